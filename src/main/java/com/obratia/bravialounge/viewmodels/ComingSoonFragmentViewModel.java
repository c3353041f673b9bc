/*
 * Holds the text shown for an upcoming title: screen title and description, movie title, release,
 * director, story credit, cast, button labels, autoplay text and carousel title, each read through
 * a bindable getter. The setters for screen title, description, movie title, release, director,
 * story credit and cast notify a fixed numeric property id after storing, so bound views update at
 * once.
 */
package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class ComingSoonFragmentViewModel extends BaseObservable {

    private String mTitle;
    private String mDescription;
    private String mPlayButtonText;
    private String mReminderButtonText;
    private String mCarouselTitle;
    private String mMovieTitle;
    private String mRelease;
    private String mDirector;
    private String mStoryBy;
    private String mStarring;
    private String mAutoplayText;

    @Bindable
    public String getTitle() {
        return mTitle;
    }
    public void setTitle(String title) {
        this.mTitle = title;
        // Stores first and notifies second, so observers reading the getter on the event see the
        // new value.
        notifyPropertyChanged(123);
    }

    @Bindable
    public String getDescription() {
        return mDescription;
    }
    public void setDescription(String description) {
        this.mDescription = description;
        notifyPropertyChanged(121);
    }

    @Bindable
    public String getPlayButtonText() {
        return mPlayButtonText;
    }
    /**
     * Like the autoplay, reminder button and carousel title setters, this one stores without
     * notifying, so a change made after binding stays hidden until the binding reads the getters
     * again.
     */
    public void setPlayButtonText(String buttonText) {
        this.mPlayButtonText = buttonText;
    }

    public void setMovieTitle(String movieTitle) {
        this.mMovieTitle = movieTitle;
        notifyPropertyChanged(210);
    }
    @Bindable
    public String getMovieTitle() {
        return mMovieTitle;
    }

    public void setRelease(String release) {
        this.mRelease = release;
        notifyPropertyChanged(167);
    }
    @Bindable
    public String getRelease() {
        return mRelease;
    }

    public void setDirector(String director) {
        this.mDirector = director;
        notifyPropertyChanged(179);
    }
    @Bindable
    public String getDirector() {
        return mDirector;
    }

    public void setStoryBy(String storyBy) {
        this.mStoryBy = storyBy;
        notifyPropertyChanged(255);
    }
    @Bindable
    public String getStoryBy() {
        return mStoryBy;
    }

    public void setStarring(String starring) {
        this.mStarring = starring;
        notifyPropertyChanged(307);
    }
    @Bindable
    public String getStarring() {
        return mStarring;
    }

    public void setAutoplayText(String autoplayText) {
        this.mAutoplayText = autoplayText;
    }
    @Bindable
    public String getAutoplayText() {
        return mAutoplayText;
    }

    public void setReminderButtonText(String buttonText) {
        this.mReminderButtonText = buttonText;
    }
    @Bindable
    public String getReminderButtonText() {
        return mReminderButtonText;
    }

    public void setCarouselTitle(String carouselTitle) {
        this.mCarouselTitle = carouselTitle;
    }
    @Bindable
    public String getCarouselTitle() {
        return mCarouselTitle;
    }
}
