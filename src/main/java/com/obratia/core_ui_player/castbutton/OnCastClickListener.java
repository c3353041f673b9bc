/*
 * Callback the cast button invokes when clicked while its state is not connected.
 */
package com.obratia.core_ui_player.castbutton;

public interface OnCastClickListener {
    void onCastClick();
}
