package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The television extra_carousel_item layout holds the same views as the one ExtraCarouselItemBindingImpl binds, so it binds the same way. */
public class ExtraCarouselItemBindingTelevisionImpl extends ExtraCarouselItemBindingImpl {

    public ExtraCarouselItemBindingTelevisionImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
