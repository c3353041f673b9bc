package app.widget;

import android.widget.FrameLayout;

public abstract class BaseFrameLayout extends FrameLayout {

  /**
   * FrameLayout is built with a null context, so subclasses pass none.
   */
  protected BaseFrameLayout() {
    super(null);
  }
}
