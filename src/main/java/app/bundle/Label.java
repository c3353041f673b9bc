package app.bundle;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.common.base.Optional;

/**
 * A class to describe the Label object which is optionally used in {@link Settings2}
 */
public final class Label {

  private final String name;
  private final String alias;

  /**
   * For constructing instances of {@link Label}.
   */
  public static final class LabelBuilder {

    private String name;
    private String alias;

    public LabelBuilder() {
    }

    /**
     * Sets name.
     *
     * @param name {@link String} the label name.
     */
    public LabelBuilder setName(String name) {
      this.name = name;
      return this;
    }

    public Label build() {
      return new Label(this);
    }
  }

  private Label(LabelBuilder builder) {
    name = builder.name;
    alias = builder.alias;
  }

  public String getName() {
    return name;
  }

  /**
   * A null or empty alias reads as absent, so callers never get Optional.of("").
   */
  public Optional<String> getAlias() {
    if (TextUtils.isEmpty(alias)) {
      return Optional.absent();
    } else {
      return Optional.of(alias);
    }
  }

  /**
   * Name goes under "A" and alias under "B", each only when non-empty. A blank value leaves its
   * key out rather than storing "".
   */
  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    if (!TextUtils.isEmpty(name)) {
      bundle.putString("A", name);
    }
    if (!TextUtils.isEmpty(alias)) {
      bundle.putString("B", alias);
    }
    return bundle;
  }
}
