/*
 * Keeps the playlist screen's visibility state for the top details, the grid and the progress bar,
 * and exposes it to layouts as View visibility values through data binding. Each setter stores a
 * flag and notifies so bound views refresh.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

public class PlaylistFragmentViewModel extends BaseObservable {
    private boolean mPlaylistTopDetailsVisible, mPlaylistGridViewVisible, mPlaylistProgressBarVisible;

    /**
     * Starts with the grid shown and the details and progress bar hidden. Going through the
     * setters also raises their notifications, though nothing is observing yet.
     */
    public PlaylistFragmentViewModel() {
        setPlaylistTopDetailsVisible(false);
        setPlaylistVerticalGridViewVisible(true);
        setPlaylistProgressBarVisible(false);
    }

    public void setPlaylistVerticalGridViewVisible(boolean playlistGridViewVisible) {
        mPlaylistGridViewVisible = playlistGridViewVisible;
        notifyPropertyChanged(105);
    }

    @Bindable
    public int getPlaylistVerticalGridViewVisibility() {
        return mPlaylistGridViewVisible ? View.VISIBLE : View.GONE;
    }

    public void setPlaylistProgressBarVisible(boolean playlistProgressBarVisible) {
        mPlaylistProgressBarVisible = playlistProgressBarVisible;
        notifyPropertyChanged(217);
    }

    @Bindable
    public int getPlaylistProgressBarVisibility() {
        return mPlaylistProgressBarVisible ? View.VISIBLE : View.GONE;
    }

    /**
     * Both bindable getters below read this flag, one as a boolean and one as a visibility value,
     * and this setter raises two notifications rather than one.
     */
    public void setPlaylistTopDetailsVisible(boolean topDetailsVisible) {
        mPlaylistTopDetailsVisible = topDetailsVisible;
        notifyPropertyChanged(92);
        notifyPropertyChanged(169);
    }

    @Bindable
    public boolean getPlayListTopDetailsVisible() { return mPlaylistTopDetailsVisible; }

    @Bindable
    public int getPlaylistTopDetailsVisibility() {
        return mPlaylistTopDetailsVisible ? View.VISIBLE : View.GONE;
    }
}
