package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The default series_details_fragment layout holds the same views as the one SeriesDetailsFragmentBindingTelevisionImpl binds, so it binds the same way. */
public class SeriesDetailsFragmentBindingImpl extends SeriesDetailsFragmentBindingTelevisionImpl {

    public SeriesDetailsFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
