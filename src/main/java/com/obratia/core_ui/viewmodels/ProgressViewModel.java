/*
 * Drives a progress indicator. The percentage and its text are LiveData, while indeterminate and
 * visible are bindable fields that raise property-change notifications. The click listener given
 * to the constructor is handed to the base class.
 */
package com.obratia.core_ui.viewmodels;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.lifecycle.MutableLiveData;

import com.obratia.core_ui.BindingIds;

public class ProgressViewModel extends ViewBindingAdapters {
    private MutableLiveData<Integer> progress = new MutableLiveData<>(0);
    private MutableLiveData<String> progressText = new MutableLiveData<>("");
    protected boolean indeterminate;
    protected boolean visible = false;
    private final String percentSuffix = "%";

    public ProgressViewModel(View.OnClickListener listener) {
        setClickListener(listener);
    }

    @Bindable
    public MutableLiveData<Integer> getProgress() {
        return progress;
    }

    @Bindable
    public MutableLiveData<String> getProgressText() {
        return progressText;
    }

    @Bindable
    public boolean isIndeterminate() {
        return indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
        notifyPropertyChanged(BindingIds.indeterminate);
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }

    /**
     * Posts the value and its text with a percent suffix, so 42 becomes "42%". postValue delivers
     * both later on the main thread. The two notifications that follow use the progress and
     * progressPercentText ids.
     */
    public void setProgress(int progress) {
        this.progress.postValue(progress);
        this.progressText.postValue(progress+percentSuffix);
        if (this.progress == null)
            return;
        notifyPropertyChanged(BindingIds.progress);
        notifyPropertyChanged(BindingIds.progressPercentText);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(BindingIds.visible);
    }
}
