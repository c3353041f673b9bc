/*
 * Holds four display strings, a title, a description, a button label and a carousel title, and
 * exposes each through a bindable getter for data binding layouts.
 */
package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class BackstagePassFragmentViewModel extends BaseObservable {

    private String mTitle;
    private String mDescription;
    private String mButtonText;
    private String mCarouselTitle;

    @Bindable
    public String getTitle() {
        return mTitle;
    }
    /**
     * These setters only store the value and fire no change event, so bound views pick it up only
     * when the binding next reads the getters.
     */
    public void setTitle(String title) {
        this.mTitle = title;
    }

    @Bindable
    public String getDescription() {
        return mDescription;
    }
    public void setDescription(String description) {
        this.mDescription = description;
    }

    @Bindable
    public String getButtonText() {
        return mButtonText;
    }
    public void setButtonText(String buttonText) {
        this.mButtonText = buttonText;
    }

    @Bindable
    public String getCarouselTitle() {
        return mCarouselTitle;
    }
    public void setCarouselTitle(String carouselTitle) {
        this.mCarouselTitle = carouselTitle;
    }
}
