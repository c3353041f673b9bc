package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/** The portrait series_details_fragment layout holds the same views as the one SeriesDetailsFragmentBindingTelevisionImpl binds, so it binds the same way. */
public class SeriesDetailsFragmentBindingPortImpl extends SeriesDetailsFragmentBindingTelevisionImpl {

    public SeriesDetailsFragmentBindingPortImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
