/*
 * Fills a details header from one of three sources: movie Metadata, a VAMItem, or a plain title
 * and description. setMetadata and setVamItem each clear the other sources, and the layout
 * visibility getters report which source is present. Display strings are rebuilt from whichever
 * source is set each time they are read; getInfo joins rating, release year, duration and quality
 * with " | ". The IMAX flag passed with the metadata controls both the IMAX icon and the quality
 * label.
 */
package com.obratia.bravialounge.viewmodels;

import static com.obratia.bravialounge.Utility.isEmptyOrNull;
import static com.obratia.bravialounge.Utility.parseHourMinutesDuration;

import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.core.data.Metadata;
import com.obratia.networking.data.v6.VAMItem;

@Deprecated
public class TopDetailsViewModel extends BaseViewModel {

    private Metadata mMetadata = null;
    private String mTitle;
    private VAMItem mVamItem = null;
    private String mHeader;
    private String mDescription;
    private boolean mIsStudioAccess = false;
    private String mVAMTitle = "";
    /**
     * Defaults to four description rows until setDescriptionRows changes it.
     */
    private int mDescriptionRows = 4;
    private boolean mSolidBackground = true;
    private String mTopDetailsImageUrl;
    private boolean mIsDefaultVamImageVisible;
    private boolean mIsVamImageVisible;
    private boolean mIMAXSupported;

    public Metadata getMetadata() { return mMetadata; }
    /**
     * Also clears mTitle and stores the IMAX support flag, which is read by getIMAXDTSIconVisible
     * and getQuality.
     */
    public void setMetadata(Metadata metadata, boolean imaxSupported) {
        mMetadata = metadata;
        mVamItem = null;
        mTitle = null;
        mDescription = null;
        mIMAXSupported = imaxSupported;
        notifyChange();
    }
    public void setSolidBackground(boolean solid) {
        mSolidBackground = solid;
        notifyPropertyChanged(484);
    }

    @Bindable
    public boolean isSolidBackground() { return mSolidBackground; }

    @Bindable
    public String getTitle() {
        // Title priority: a non-empty series title, then the metadata title, then the text given
        // to setVAMTitle (not the VAM item's own title), then mTitle. For example, an episode with
        // series title "X" shows "X".
        if (mMetadata != null && !isEmptyOrNull(mMetadata.getSeriesTitle())) {
            return mMetadata.getSeriesTitle();
        }
        else if (mMetadata != null) {
            return mMetadata.getTitle();
        }
        else if (mVamItem != null) {
            return mVAMTitle;
        }
        else {
            return mTitle;
        }
    }

    @Bindable
    public String getVamContentTitle() {
        if (mVamItem == null) {
            return "";
        }
        else {
            return mVamItem.getTitle();
        }
    }

    @Bindable
    public String getDuration() {
        // Returns "" for a missing or empty duration; otherwise it formats the value with
        // parseHourMinutesDuration.
        if (mMetadata == null || mMetadata.getDuration() == null) {
            return "";
        }
        else {
            String duration = mMetadata.getDuration();
            if (!isEmptyOrNull(duration)) {
                return parseHourMinutesDuration(duration);
            }
            else {
                return "";
            }
        }
    }

    public String getGenresText() {
        if (mMetadata == null) {
            return "";
        }
        String genres = "";
        if (mMetadata.getGenres() != null) {
            // Joins genre names with ", "; for example, Drama and Comedy give "Drama, Comedy", and
            // a null list gives "".
            for (int i = 0; i < mMetadata.getGenres().size(); i++) {
                genres += mMetadata.getGenres().get(i).getGenre();
                if (i < mMetadata.getGenres().size() - 1) {
                    genres += ", ";
                }
            }
        }
        return genres;
    }

    @Bindable
    public String getInfo() {
        if (mMetadata == null) {
            return "";
        }
        String info = "";
        if (!isEmptyOrNull(mMetadata.getRating())) {
            // addForwardSeparator of "" is always "", so the rating starts the line with no
            // separator; each later part gets " | " only when something comes before it. For
            // example, rating "PG", year "2019", no duration and an "hdr" profile without
            // supported IMAX give "PG | 2019 | 4K HDR".
            info = addForwardSeparator("", " | ") + mMetadata.getRating();
        }
        if (!isEmptyOrNull(mMetadata.getReleaseYear())) {
            info = addForwardSeparator(info, " | ") + mMetadata.getReleaseYear();
        }
        if (!isEmptyOrNull(getDuration())) {
            info = addForwardSeparator(info, " | ") + getDuration();
        }
        if (!isEmptyOrNull(getQuality())) {
            info = addForwardSeparator(info, " | ") + getQuality();
        }
        return info;
    }

    /**
     * Returns "" for an empty or null left side so the first part is not preceded by a separator.
     */
    private String addForwardSeparator(String lhs, String textToAdd) {
        if (isEmptyOrNull(lhs)) {
            return "";
        }
        else {
            return lhs + textToAdd;
        }
    }

    @Bindable
    public String getGenres() {
        if (mMetadata == null) {
            return "";
        }
        if (!isEmptyOrNull(getGenresText())) {
            // Prefixes " | " when the genre list is not empty and returns "" otherwise.
            return " | " + getGenresText();
        }
        else {
            return "";
        }
    }

    @Bindable
    public int getIMAXDTSIconVisible() {
        // The icon shows only when metadata exists, its profiles contain "imax" and IMAX support
        // was passed to setMetadata.
        return (mMetadata != null && mMetadata.getAvailableProfiles().contains("imax") && mIMAXSupported) ? View.VISIBLE : View.GONE;
    }

    /**
     * Description priority: the metadata synopsis, then the VAM summary, then the plain
     * description.
     */
    @Bindable
    public String getDescription() {
        if (mMetadata != null) {
            return mMetadata.getSynopsis();
        }
        else if (mVamItem != null) {
            return mVamItem.getSummary();
        }
        else {
            return mDescription;
        }
    }

    /**
     * Stores the description without notifying; it also decides getOtherDetailsLayoutVisible.
     */
    public void setDescription(String description) {
        mDescription = description;
    }

    @Bindable
    public int getDescriptionRows() {
        return mDescriptionRows;
    }

    public void setDescriptionRows(int rows) {
        mDescriptionRows = rows;
        notifyChange();
    }

    public void setTitle(String title) {
        mTitle = title;
    }
    @Bindable
    public String getCast() {
        if (mMetadata == null) {
            return "";
        }
        String castMembers = "";
        for (int i = 0; i < mMetadata.getCastMembers().size(); i++) {
            castMembers += mMetadata.getCastMembers().get(i).getName();
            if (i < mMetadata.getCastMembers().size() - 1) {
                castMembers += ", ";
            }
        }
        return castMembers;
    }
    private String getQuality() {
        if (mMetadata == null) {
            return "";
        }
        String quality = "";
        // Profiles are checked in order: supported "imax" gives "4K", then "hdr", "sdr" and
        // "h264". An "imax" profile without support falls through to the later checks, and no
        // match gives "".
        if (mMetadata.getAvailableProfiles().contains("imax") && mIMAXSupported) {
            quality = "4K";
        } else if (mMetadata.getAvailableProfiles().contains("hdr")) {
            quality = "4K HDR";
        } else if (mMetadata.getAvailableProfiles().contains("sdr")) {
            quality = "4K SDR";
        } else if (mMetadata.getAvailableProfiles().contains("h264")) {
            quality = "HD";
        }
        return quality;
    }
    @Bindable
    public int getMovieDetailsLayoutVisible() {
        if (mMetadata == null) {
            return View.GONE;
        }
        else {
            return View.VISIBLE;
        }
    }
    @Bindable
    public int getVamLayoutVisible() {
        if (mVamItem == null) {
            return View.GONE;
        }
        else {
            return View.VISIBLE;
        }
    }
    @Bindable
    public int getOtherDetailsLayoutVisible() {
        // This layout is visible only while a plain description is set; setMetadata and setVamItem
        // both clear it to null.
        if (mDescription == null) {
            return View.GONE;
        }
        else {
            return View.VISIBLE;
        }
    }
    @Bindable
    public int getStudioAccessItemsVisible() {
        // INVISIBLE keeps the studio-access items' layout space when they are hidden.
        return (mIsStudioAccess) ? View.VISIBLE : View.INVISIBLE;
    }
    @Bindable
    public int getVamDefaultImageVisibility() {
        return (mIsDefaultVamImageVisible) ? View.VISIBLE : View.GONE;
    }
    @Bindable
    public int getVamImageVisibility() {
        return (mIsVamImageVisible) ? View.VISIBLE : View.GONE;
    }
    @Bindable
    public String getHeader() {
        return mHeader;
    }
    @Bindable
    public String getTopDetailsImageUrl() {
        return mTopDetailsImageUrl;
    }

    public void setTopDetailsImageUrl(String imageUrl) {
        mTopDetailsImageUrl = imageUrl;
        notifyChange();
    }
    @Bindable
    public int getTopImageVisibility() {
        // The top image is hidden while its URL is empty or null.
        return (isEmptyOrNull(mTopDetailsImageUrl)) ? View.GONE : View.VISIBLE;
    }

    public void setVamHeader(String header) {
        // This header is the value returned by getHeader.
        mHeader = header;
        notifyChange();
    }

    public void setIsStudioAccess(boolean isStudioAccess) {
        mIsStudioAccess = isStudioAccess;
        notifyChange();
    }

    public void setVAMTitle(String vamTitle) {
        mVAMTitle = vamTitle;
        notifyChange();
    }

    public void setIsVamImageVisible(boolean isVamImageVisible) {
        mIsVamImageVisible = isVamImageVisible;
        notifyChange();
    }

    public void setIsDefaultVamImageVisible(boolean isDefaultVamImageVisible) {
        mIsDefaultVamImageVisible = isDefaultVamImageVisible;
        notifyChange();
    }

    /**
     * The VAM item takes over from the metadata and the plain description, so only the VAM layout
     * reports VISIBLE.
     */
    public void setVamItem(VAMItem vamItem) {
        mVamItem = vamItem;
        mMetadata = null;
        mDescription = null;
        notifyChange();
    }
}
