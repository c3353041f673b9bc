/*
 * Carries the title, description and button text for the super-people screen. The setters store
 * values without notifying, so layouts see them only when they next read the bindable getters.
 */
package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class SuperPeopleFragmentViewModel extends BaseObservable {
    private String mTitle, mDescription, mButtonText;

    public void setTitle(String title) { mTitle = title; }

    public void setDescription(String description) { mDescription = description; }

    public void setButtonText(String buttonText) { mButtonText = buttonText; }

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    @Bindable
    public String getDescription() {
        return mDescription;
    }

    @Bindable
    public String getButtonText() {
        return mButtonText;
    }

}
