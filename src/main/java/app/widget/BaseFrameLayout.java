package app.widget;

import android.content.Context;
import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {

  /**
   * FrameLayout is built with the context that the subclass passes.
   */
  protected BaseFrameLayout(Context context) {
    super(context);
  }
}
