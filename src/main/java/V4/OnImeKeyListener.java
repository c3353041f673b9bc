package V4;

import android.view.KeyEvent;

/**
 * Sees a key before the input method of a CustomEditText does; returning true consumes it.
 */
public interface OnImeKeyListener {
    boolean onImeKey(int keyCode, KeyEvent event);
}
