package com.obratia.bravialounge.views;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Stand-in written for the build: the scrolling text view the playback settings and scrolling
 * text bindings hold; their code only tags it and sets its text.
 */
public class CustomScrollingTextView extends AppCompatTextView {
    public CustomScrollingTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
