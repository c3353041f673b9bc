/*
 * Base for items with an int type that toBundle writes under E_T; subclasses can add entries to
 * that Bundle.
 */
package app.bundle;

import android.os.Bundle;

public abstract class BaseItem {

  private final int type;

  protected BaseItem(int type) {
    this.type = type;
  }

  public int getType() {
    return this.type;
  }

  protected Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt("E_T", getType());
    return bundle;
  }
}
