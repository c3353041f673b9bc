/*
 * A text field that gives a registered listener first look at each key before the input method; a
 * true return consumes the key, otherwise default pre-IME handling runs.
 */
package com.obratia.bravialounge.views;

import V4.OnImeKeyListener;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class CustomEditText extends AppCompatEditText {
    public CustomEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    OnImeKeyListener imeKeyListener;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Without a listener, every key falls through to the default handling.
        if (imeKeyListener !=null)
            if (this.imeKeyListener.onImeKey(keyCode, event))
                return true;

        return super.onKeyPreIme(keyCode, event);
    }
    public void setOnImeKeyListener(OnImeKeyListener imeKeyListener) {
        this.imeKeyListener = imeKeyListener;
    }
}
