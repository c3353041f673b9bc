/*
 * Base for Bundle-writable objects that stamp a fixed int format type into their Bundle under C_T.
 */
package app.bundle;

import android.os.Bundle;

public abstract class BaseBundle2 {

  private final int formatType;

  protected BaseBundle2(int formatType) {
    this.formatType = formatType;
  }

  public Bundle toBundle() {
    Bundle bundle = new Bundle();
    bundle.putInt("C_T", formatType);
    return bundle;
  }
}
