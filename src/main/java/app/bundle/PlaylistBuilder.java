package app.bundle;

import com.google.common.collect.ImmutableList;

/**
 * For constructing instances of {@link Playlist}.
 */
public final class PlaylistBuilder {

  /**
   * Keeps insertion order and duplicates. A null item throws NullPointerException from
   * ImmutableList.Builder.
   */
  private final ImmutableList.Builder<MediaItem2> items = ImmutableList.builder();
  private String title;

  public PlaylistBuilder() {
  }

  /**
   * Adds mediaItem.
   *
   * @param item the media item {@link MediaItem2}.
   */
  public final PlaylistBuilder addItem(MediaItem2 item) {
    items.add(item);
    return this;
  }

  /**
   * Sets title object.
   *
   * @param title the playlist title object.
   */
  public final PlaylistBuilder setTitle(String title) {
    this.title = title;
    return this;
  }

  /**
   * Each call snapshots the items added so far. The builder stays usable for further builds.
   */
  public final Playlist build() {
    return new Playlist(this, null);
  }

  static ImmutableList.Builder<MediaItem2> getItems(PlaylistBuilder builder) {
    return builder.items;
  }

  static String getTitle(PlaylistBuilder builder) {
    return builder.title;
  }
}
