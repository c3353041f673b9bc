/*
 * Text view whose isFocused always returns true, so any framework code that checks focus, such as
 * marquee scrolling, treats it as focused.
 */
package com.obratia.core_ui_page.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class AlwaysFocusedTextView extends androidx.appcompat.widget.AppCompatTextView {
    public AlwaysFocusedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
