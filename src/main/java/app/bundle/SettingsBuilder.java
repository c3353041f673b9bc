package app.bundle;

import com.google.common.collect.ImmutableList;

/**
 * For constructing instances of {@link Settings2}.
 */
public final class SettingsBuilder {

  /**
   * Keeps insertion order and duplicates. ImmutableList.Builder throws NullPointerException on a
   * null item.
   */
  private final ImmutableList.Builder<BaseItem> items = ImmutableList.builder();
  private Label label;
  private boolean flag = false;


  public SettingsBuilder() {
  }

  /**
   * Adds Setting item.
   *
   * @param item the setting item {@link BaseItem}.
   */
  public final SettingsBuilder addItem(BaseItem item) {
    items.add(item);
    return this;
  }

  /**
   * Sets label object.
   *
   * @param label the setting Label object {@link Label}.
   */
  public final SettingsBuilder setLabel(Label label) {
    this.label = label;
    return this;
  }

  /**
   * Sets flag object.
   *
   * @param flag the setting flag object.
   */
  public final SettingsBuilder setFlag(boolean flag) {
    this.flag = flag;
    return this;
  }

  /**
   * These package-private accessors let Settings2 read builder state without public getters.
   */
  static Label getLabel(SettingsBuilder builder) {
    return builder.label;
  }

  static ImmutableList.Builder<BaseItem> getItems(SettingsBuilder builder) {
    return builder.items;
  }

  /**
   * Returns false unless setFlag was called.
   */
  static boolean getFlag(SettingsBuilder builder) {
    return builder.flag;
  }
}
