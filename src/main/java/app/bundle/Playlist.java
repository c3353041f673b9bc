/*
 * Holds a title and media items built by PlaylistBuilder and writes them to a Bundle, with each
 * item nested as its own Bundle.
 */
package app.bundle;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public final class Playlist {

  private final List<MediaItem2> items;
  private final String title;

  Playlist(PlaylistBuilder builder, Marker playlistMarker) {
    title = PlaylistBuilder.getTitle(builder);
    // build snapshots the items added so far, so later addItem calls don't change this playlist.
    items = PlaylistBuilder.getItems(builder).build();
  }

  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (!TextUtils.isEmpty(title)) {
      bundle.putString("A", title);
    }
    if (!items.isEmpty()) {
      ArrayList<Bundle> bundleList = new ArrayList<>();
      for (MediaItem2 item : items) {
        bundleList.add(item.toBundle());
      }
      bundle.putParcelableArrayList("B", bundleList);
    }
    return bundle;
  }
}
