/*
 * Holds state for a circular download-progress indicator: the percent as LiveData, an "N%" label,
 * and visible and paused flags. setProgress uses postValue, so it can be called from any thread;
 * observers get the new values later on the main thread. It also notifies data binding.
 */
package com.obratia.core_ui.viewmodels;

import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.obratia.core_ui.BR;

public class DownloadProgressCircleViewModel extends BaseViewModel {

    private MutableLiveData<Integer> mProgress;
    private MutableLiveData<String> mProgressText;
    protected boolean mIsVisible;
    private final String PERCENT_SYMBOL = "%";
    protected boolean mIsPaused;

    public DownloadProgressCircleViewModel() {
        mProgress = new MutableLiveData<>(0);
        mProgressText = new MutableLiveData<>("");
        // Starts visible at 0 with an empty label; paused starts false.
        mIsVisible = true;
    }

    @Bindable
    public MutableLiveData<Integer> getProgress() {
        return mProgress;
    }

    @Bindable
    public MutableLiveData<String> getProgressText() { return mProgressText; }

    @Bindable
    public boolean isVisible() {
        return mIsVisible;
    }
    public void setVisible(boolean visible) {
        mIsVisible = visible;
        notifyPropertyChanged(BR.visible);
    }

    @Bindable
    public boolean isPaused() {
        return mIsPaused;
    }

    public void setPaused(boolean paused) {
        mIsPaused = paused;
        notifyPropertyChanged(BR.paused);
    }

    public void setProgress(int progress) {
        mProgress.postValue(progress);
        // For example, progress 42 posts the label "42%".
        mProgressText.postValue(progress + PERCENT_SYMBOL);
        if (mProgress == null) {
            return;
        }
        // The getters return the LiveData objects themselves, so data binding is also told to
        // re-read them.
        notifyPropertyChanged(BR.progress);
        notifyPropertyChanged(BR.progressText);
    }

}
