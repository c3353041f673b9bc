package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obratia.bravialounge.viewmodels.TitleDetailsViewModel;
import com.obratia.core_ui.utility.ProductInfo;

/**
 * Binds a title's TitleDetailsViewModel to tdp2_fragment (the TV details screen): the title, the title
 * line, the seasons, the synopsis, each button's label and visibility (with the box that holds it) and
 * the credit and price notes; the buttons' clicks and focus go to the view model, which hands them to
 * the fragment. The other variables the fragment sets are kept for getVariable.
 */
public class Tdp2FragmentBinding extends DetailsViewModelBinding<TitleDetailsViewModel> {

    public Tdp2FragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 14);
    }

    @Override
    protected void bind(@NonNull TitleDetailsViewModel model) {
        ProductInfo product = model.getAccountManager().getState();
        views[1].setText(model.getTitle());
        views[2].setText(model.getFullTitleLine());
        views[3].setText(model.getSeasonText());
        views[4].setText(model.getRatingSubtitle());
        bindButton(model, 5, model.getGenreLabel(), model.isPlayable() || model.isStartable() || model.isSeasonsVisible());
        bindButton(model, 6, model.getGenreSummary(), model.getResumeVisibility() == View.VISIBLE);
        // Redeem: a title the account holds in no way, with the capability to redeem with a credit (Credit EST).
        bindButton(model, 7, model.getUpperLabel(), model.isVisible() && !model.hasSelectedPlan() && product.getStreamable());
        // Buying uses the EST product (primary), renting the TVOD product (secondary), each with its price below.
        bindButton(model, 8, model.getTransactionText(), product.getPrimaryCatalog() != null);
        bindButton(model, 9, model.getRentLabel(), product.getSecondaryLicense() != null);
        bindButton(model, 10, model.getSynopsisText(), model.isTrailerAvailable());
        views[11].setText(model.getCreditText());
        views[12].setText(model.getRentText());
        views[13].setText(model.getStatusLine());
    }

    private void bindButton(TitleDetailsViewModel model, int index, String label, boolean visible) {
        TextView button = views[index];
        button.setText(label);
        ((View) button.getParent()).setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(model);
        button.setOnFocusChangeListener(model);
    }
}
