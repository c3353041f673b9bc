package app.bundle;

import android.net.Uri;
import android.os.Bundle;

public final class Icon {

  private final Uri uri;
  private final int size;

  /**
   * For constructing instances of {@link Icon}.
   */
  public static final class IconBuilder {

    private Uri uri;
    /**
     * Size defaults to 0, and toBundle writes it even when never set.
     */
    private int size = 0;

    public IconBuilder() {
    }

    /**
     * Sets uri object.
     *
     * @param uri the icon's uri object.
     */
    public IconBuilder setUri(Uri uri) {
      this.uri = uri;
      return this;
    }

    /**
     * Sets size.
     *
     * @param size the icon size.
     */
    public IconBuilder setSize(int size) {
      this.size = size;
      return this;
    }

    public Icon build() {
      return new Icon(this);
    }
  }

  private Icon(IconBuilder builder) {
    uri = builder.uri;
    size = builder.size;
  }

  /**
   * "A" holds the uri only when it is set. "B" always holds the size, 0 if unset.
   */
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (uri != null) {
      bundle.putParcelable("A", uri);
    }
    bundle.putInt("B", size);
    return bundle;
  }
}
