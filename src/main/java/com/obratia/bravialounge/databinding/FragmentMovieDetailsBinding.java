package com.obratia.bravialounge.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.DetailsViewModel2;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.core_ui.utility.ProductInfo;

/**
 * Binds a movie's DetailsViewModel2 to fragment_movie_details: the title, the title line, the
 * synopsis and the credit note, and each button's label and visibility (download's too); the buttons' clicks and
 * focus go to the view model, which hands them to the fragment. The other variables the fragment
 * sets (the extras adapter's state, the download listener) are kept for getVariable.
 */
public class FragmentMovieDetailsBinding extends DetailsViewModelBinding<DetailsViewModel2> {

    public FragmentMovieDetailsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 13);
    }

    @Override
    protected void bind(@NonNull DetailsViewModel2 model) {
        ProductInfo product = model.getAccountManager().getState();
        views[1].setText(model.getTitle());
        views[2].setText(model.getFullTitleLine());
        views[3].setText(model.getRatingSubtitle());
        views[4].setText(model.getCreditText());
        bindButton(model, 5, model.getGenreLabel(), model.isPlayable() || model.isStartable());
        bindButton(model, 6, model.getGenreSummary(), model.getResumeVisibility() == View.VISIBLE);
        // Redeem: a title the account holds in no way, with the capability to redeem with a credit (Credit EST).
        bindButton(model, 7, model.getUpperLabel(), model.isVisible() && !model.hasSelectedPlan() && product.getStreamable());
        bindButton(model, 8, model.getUpperLabel(), model.isVisible() && model.isPremiumAvailable());
        // Buying uses the EST product (primary), for a title the account doesn't own (isSignedIn: canRent), renting the
        // TVOD product (secondary) at the store's price.
        bindButton(model, 9, model.getRentText(), model.isSignedIn());
        bindButton(model, 10, model.getTransactionText(), product.getSecondaryLicense() != null);
        bindButton(model, 11, model.getSynopsisText(), model.isTrailerAvailable());
        // Download (a handheld's): its label follows the download's state that the view model keeps; the status text,
        // which DetailsFragment.showDownloadState also sets, carries the like label too (setUserRanking).
        bindButton(model, 12, downloadLabel(model.getDownloadState()), model.isDownloadEligible() && LoungeUtils.isDownloadSupported());
    }

    /** A download state's label, worded as DetailsFragment.showDownloadState words it (none or UNKNOWN as NOT_STARTED). */
    private static String downloadLabel(@Nullable VideoPlayerDownloader.DownloadState state) {
        StringManager.StringKey key = state == VideoPlayerDownloader.DownloadState.DOWNLOADING ? StringManager.StringKey.details_downloading
                : state == VideoPlayerDownloader.DownloadState.PAUSED ? StringManager.StringKey.details_download_paused
                : state == VideoPlayerDownloader.DownloadState.SAVED ? StringManager.StringKey.details_download_saved
                : StringManager.StringKey.details_download;
        return StringManager.getText(key).toUpperCase();
    }

    private void bindButton(DetailsViewModel2 model, int index, String label, boolean visible) {
        TextView button = views[index];
        button.setText(label);
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        button.setOnClickListener(model);
        button.setOnFocusChangeListener(model);
    }
}
