package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.Pages.DeeplinkPage;

/**
 * ViewModel for Series Details Fragment.
 **/
public class SeriesDetailsFragmentViewModel extends DetailsFragmentViewModel implements View.OnClickListener, View.OnFocusChangeListener {

    private String mExtraText = "";

    private DeeplinkPage mDeeplinkPage;

    private boolean mProviderBannerVisible = false;

    private String mEpisodeTitle = "";

    private String mTitleExtraText = "";

    private Context mContext;

    private Metadata episodeData;

    public SeriesDetailsFragmentViewModel(View.OnClickListener onClickListener, View.OnFocusChangeListener onFocusChangeListener, Context context) {
        super(onClickListener, onFocusChangeListener);
        this.mContext = context;
    }

    @Bindable
    public String getExtraText() {
        return mExtraText;
    }

    public void setExtraText(String extraText) {
        this.mExtraText = extraText;
        notifyPropertyChanged(BR.extraText);
    }

    @Bindable
    public int getProviderBannerVisible() {
        return mProviderBannerVisible ? View.VISIBLE : View.GONE;
    }

    public void setProviderBannerVisible(boolean providerBannerVisible) {
        this.mProviderBannerVisible = providerBannerVisible;
        notifyPropertyChanged(BR.providerBannerVisible);
        // Both properties derive from the same flag, so both are notified so the banner and its
        // replacement toggle together.
        notifyPropertyChanged(BR.noProviderBannerVisible);
    }

    @Bindable
    public int getNoProviderBannerVisible() {
        return mProviderBannerVisible ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getEpisodeTitle() {
        return mEpisodeTitle;
    }

    public void setEpisodeTitle(String episodeTitle) {
        this.mEpisodeTitle = episodeTitle;
        notifyPropertyChanged(BR.episodeTitle);
    }

    @Bindable
    public String getTitleExtraText() {
        return mTitleExtraText;
    }

    public void setTitleExtraText(String titleExtraText) {
        this.mTitleExtraText = titleExtraText;
        notifyPropertyChanged(BR.titleExtraText);
    }

    @Override
    public String getInfo() {
        // Appends each non-empty value followed by " | ", then strips the trailing separator; an
        // empty result is returned as is.
        String info = "";
        if (!Utility.isEmptyOrNull(getRating())) {
            info += getRating() + " | ";
        }
        if (!Utility.isEmptyOrNull(getReleaseYear())) {
            info += getReleaseYear() + " | ";
        }
        if (!Utility.isEmptyOrNull(getDuration())) {
            info += getDuration() + " | ";
        }
        if (!Utility.isEmptyOrNull(info)) {
            // For rating PG and year 2020, info is "PG | 2020 | ", the last bar is at index 10,
            // and substring(0, 9) gives "PG | 2020".
            info = info.substring(0, info.lastIndexOf("|") - 1); //strip final " | "
        }
        return info;
    }

    public void setMetaData(Metadata metadata) {
        // A null metadata argument throws NullPointerException at the first getter call.
        this.episodeData = metadata;

        // Set year, rating, duration
        setRating(episodeData.getRating());
        // Rating, year and duration are set even when empty, replacing earlier values.
        setReleaseYear(episodeData.getReleaseYear());
        setDuration(episodeData.getDuration());

        String copyright = metadata.getCopyright();
        if (!Utility.isEmptyOrNull(copyright)) {
            setCopyright(copyright);
        }

        // Set the director
        String director = Utility.getCrewMembers(metadata.getCrewMembers());
        if (!Utility.isEmptyOrNull(director)) {
            // The director heading is set only together with a director name, so no heading
            // appears without a name.
            setDetailsDirectorTitleText(StringManager.getText(StringManager.StringKey.details_director));
            setDirector(director);
        }

        // Set the cast
        String actors = Utility.getCastMembers(episodeData.getCastMembers());
        if (!Utility.isEmptyOrNull(actors)) {
            setDetailsCastTitleText(StringManager.getText(StringManager.StringKey.details_cast_crew));
            setActors(actors);
        }

        setSynopsis(episodeData.getSynopsis());
        // Joins the season-and-episode string and the episode title with a single space.
        String episodeTitle = Utility.getSeasonEpisodeString(episodeData) + " " + episodeData.getTitle();
        setEpisodeTitle(episodeTitle);
        setGenres(episodeData.getGenres());
    }

    public void setDeeplinkPage(DeeplinkPage mDeeplinkPage) {
        this.mDeeplinkPage = mDeeplinkPage;
        // notifyChange refreshes every binding, including getBackgroundColor, which is derived
        // from this page.
        notifyChange();
    }

    public String getBackgroundColor() {
        // Without a deeplink page, the colour is read from resources through the context given to
        // the constructor.
        return mDeeplinkPage == null ? mContext.getResources().getString(R.color.series_details_provider_bg) : mDeeplinkPage.getBackground();
    }

    @Bindable
    public int getCopyrightVisibility() {
        return Utility.isEmptyOrNull(getCopyright()) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getDirectorVisibility() {
        return Utility.isEmptyOrNull(getDirector()) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getActorsVisibility() {
        return Utility.isEmptyOrNull(getActors()) ? View.GONE : View.VISIBLE;
    }
}
