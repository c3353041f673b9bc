package V4;

import android.view.KeyEvent;
import android.view.View;

/**
 * Receives a key that an item of a list hands on to its screen.
 */
public interface OnItemKeyListener {
    void onItemKey(View view, int keyCode, KeyEvent event);
}
