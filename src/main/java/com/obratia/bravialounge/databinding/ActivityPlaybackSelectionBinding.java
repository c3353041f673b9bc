package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout activity_playback_selection, written from the mapper's entries: no code looks up its views. */
public abstract class ActivityPlaybackSelectionBinding extends ViewDataBinding {

    protected ActivityPlaybackSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
