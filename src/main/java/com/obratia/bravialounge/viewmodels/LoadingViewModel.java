/*
 * Loading-view model that starts with auto-hide off and raises property id 398 on every auto-hide
 * change.
 */
package com.obratia.bravialounge.viewmodels;

/** View model for loading view */
public class LoadingViewModel extends BindingAdapters {

  public LoadingViewModel() {
    setAutoHide(false);
  }

  @Override public void setAutoHide(boolean autoHide) {
    super.setAutoHide(autoHide);
    notifyPropertyChanged(398);
  }
}
