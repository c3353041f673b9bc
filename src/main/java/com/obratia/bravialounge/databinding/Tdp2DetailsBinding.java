/*
 * Writes the view model's rating subtitle into views[1] each time DetailsViewModelBinding calls
 * bind with a model. No other view is touched here.
 */
package com.obratia.bravialounge.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;

/** Binds the TV details screen's Details tab (tdp2_details) to its TitleDetailsViewModel: the synopsis. */
public class Tdp2DetailsBinding extends DetailsViewModelBinding<TitleDetailsViewModel> {

    public Tdp2DetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 2);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any id other than BR.viewModel returns false before the superclass sees it; the
        // superclass decides the result for BR.viewModel itself.
        return variableId == BR.viewModel && super.setVariable(variableId, variable);
    }

    @Override
    protected void bind(@NonNull TitleDetailsViewModel model) {
        views[1].setText(model.getRatingSubtitle());
    }
}
