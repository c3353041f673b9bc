package app.bundle;

import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

/**
 * A media item with uri, width and height that can be written to a {@link Bundle}.
 */
public final class MediaItem2 {

  /**
   * Width and height stay -1 unless set, because the builder starts them there.
   */
  private final int width;
  private final int height;
  private final Uri uri;
  private final String title;
  private final int flags;

  /**
   * For constructing instances of {@link MediaItem2}.
   */
  public static final class MediaItemBuilder {

    /**
     * -1 marks an unset size. It is not filtered, so toBundle writes -1 as is.
     */
    private int width = -1;
    private int height = -1;
    private Uri uri;
    private String title;
    private int flags = 0;

    public MediaItemBuilder() {

    }

    /**
     * Sets width.
     *
     * @param width media item's width.
     */
    public MediaItemBuilder setWidth(int width) {
      this.width = width;
      return this;
    }

    /**
     * Sets height.
     *
     * @param height media item's height.
     */
    public MediaItemBuilder setHeight(int height) {
      this.height = height;
      return this;
    }

    /**
     * Sets uri.
     *
     * @param uri media item's uri.
     */
    public MediaItemBuilder setUri(Uri uri) {
      this.uri = uri;
      return this;
    }

    public MediaItem2 build() {
      return new MediaItem2(this);
    }
  }

  private MediaItem2(MediaItemBuilder mediaItemBuilder) {
    uri = mediaItemBuilder.uri;
    width = mediaItemBuilder.width;
    height = mediaItemBuilder.height;
    title = mediaItemBuilder.title;
    flags = mediaItemBuilder.flags;
  }

  public int getWidth() {
    return width;
  }

  public Uri getUri() {
    return uri;
  }

  public int getHeight() {
    return height;
  }

  /**
   * "A" holds the uri only when it is non-null and "D" the title only when non-empty. "B" width,
   * "C" height and "E" flags are always written, e.g. B=-1, C=-1, E=0 for a bare builder.
   */
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (uri != null) {
      bundle.putParcelable("A", uri);
    }
    bundle.putInt("B", width);
    bundle.putInt("C", height);
    bundle.putInt("E", flags);
    if (!TextUtils.isEmpty(title)) {
      bundle.putString("D", title);
    }
    return bundle;
  }
}
