/*
 * Exposes one search result item to data binding: the packshot thumbnail URL, the title, and an
 * info line that joins the localized content type with the release year and duration. The content
 * type text is looked up once in the constructor, while the title, URL and info line are read from
 * the item on each call.
 */
package com.obratia.bravialounge.viewmodels;

import android.widget.ImageView;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.core_ui.utility.Rembrandt;
import com.obratia.core.data.BaseItem;

public class VerticalSearchResultItemViewModel extends BaseObservable {

    private String mContentType;
    private final String INFO_DIVIDER = " | ";
    private Utility.VerticalSearchResultViewType mViewType;

    private BaseItem mItem;
    private int mPosition;

    public VerticalSearchResultItemViewModel(BaseItem item, int position){
        this.mItem = item;
        this.mPosition = position;
        // Chosen once from the item's series flag, so a later change to that flag does not change
        // the info line.
        this.mContentType = StringManager.getText(mItem.isSeries() ? StringManager.StringKey.series : StringManager.StringKey.movie);

        mViewType = Utility.VerticalSearchResultViewType.VERTICAL_SEARCH_RESULT_ITEM;
    }

    @Bindable
    public String getPackshotUrl() {
        return mItem.getMainPackshot().getThumbnailUrl();
    }

    @Bindable
    public String getTitleText() {
        return mItem.getTitle();
    }

    public Utility.VerticalSearchResultViewType getViewType(){
        return mViewType;
    }

    @Bindable
    public String getMovieInfo(){
        // Without metadata the line is the content type alone; with metadata it is type, year and
        // upper-cased duration, separated by " | ".
        StringBuilder info = new StringBuilder();
        info.append(mContentType);

        if(mItem.getMetadata() != null) {
            info.append(INFO_DIVIDER);

            info.append(mItem.getMetadata().getReleaseYear());
            info.append(INFO_DIVIDER);

            info.append(Utility.parseHourMinutesDuration(mItem.getMetadata().getDuration()).toUpperCase());
        }

        return info.toString();
    }

    public static void loadBackground(ImageView view, String url) {
        // Clearing first stops an earlier image from showing while the new one loads, and leaves
        // the view blank when url is null.
        view.setImageDrawable(null);

        if(url != null) {
            Rembrandt.getInstance()
                    .load(url)
                    .noFade()
                    .into(view);
        }
    }
}
