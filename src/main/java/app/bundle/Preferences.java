package app.bundle;

import android.os.Bundle;

public final class Preferences extends BaseBundle2 {

  private final Settings2 settings;

  /**
   * For constructing instances of {@link Preferences}.
   */
  public static final class PreferencesBuilder {

    /**
     * Items, label and flag collect in this SettingsBuilder and are read once, when the
     * constructor builds Settings2.
     */
    private final SettingsBuilder builder = new SettingsBuilder();

    public PreferencesBuilder() {

    }

    /**
     * Adds Setting item.
     *
     * @param item the setting item {@link BaseItem}.
     */
    public PreferencesBuilder addItem(BaseItem item) {
      builder.addItem(item);
      return this;
    }

    /**
     * Sets label object.
     *
     * @param label the setting Label object {@link Label}.
     */
    public PreferencesBuilder setLabel(Label label) {

      builder.setLabel(label);
      return this;
    }

    /**
     * Sets flag object.
     *
     * @param flag the setting flag object.
     */
    public PreferencesBuilder setFlag(boolean flag) {
      builder.setFlag(flag);
      return this;
    }

    public Preferences build() {
      return new Preferences(this);
    }
  }

  private Preferences(PreferencesBuilder builder) {
    // Format type 3 lands in the base bundle under "C_T". The Settings2 marker argument is passed
    // as null.
    super(3);
    settings = new Settings2(builder.builder, null);
  }

  /**
   * The nested settings bundle goes under "A", next to the "C_T" key written by the base class.
   */
  @Override
  public Bundle toBundle() {
    Bundle bundle = super.toBundle();
    bundle.putBundle("A", settings.toBundle());
    return bundle;
  }
}
