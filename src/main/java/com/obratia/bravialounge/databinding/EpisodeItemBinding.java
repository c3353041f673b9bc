package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/** Binding of layout episode_item, written from the mapper's entries: no code looks up its views. */
public abstract class EpisodeItemBinding extends ViewDataBinding {

    protected EpisodeItemBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
