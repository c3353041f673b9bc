/*
 * Holds an enabled flag, an optional label and setting items copied from a SettingsBuilder, and
 * writes them to one Bundle.
 */
package app.bundle;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class Settings2 {

  private final List<BaseItem> items;
  private final Label label;
  private final boolean enabled;

  Settings2(SettingsBuilder builder, Marker marker) {
    items = SettingsBuilder.getItems(builder).build();
    enabled = SettingsBuilder.getFlag(builder);
    label = SettingsBuilder.getLabel(builder);
  }

  public final Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putBoolean("A", enabled);
    if (label != null) {
      bundle.putBundle("B", label.toBundle());
    }
    // Keys B and C are written only when present, so readers must treat them as optional; A is
    // always written.
    if (!items.isEmpty()) {
      ArrayList<Bundle> bundleList = new ArrayList<>();
      for (BaseItem item : items) {
        bundleList.add(item.toBundle());
      }
      bundle.putParcelableArrayList("C", bundleList);
    }
    return bundle;
  }
}
