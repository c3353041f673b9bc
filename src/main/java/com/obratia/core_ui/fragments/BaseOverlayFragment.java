package com.obratia.core_ui.fragments;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obratia.core_ui.data.OptionItem;

/**
 * A fragment which can be embedded within an alert, dialog or similar area;
 * runs a tear-down action when destroyed
 */
public class BaseOverlayFragment extends Fragment {

  protected OptionItem data = null;
  protected Runnable destroyAction = null;
  protected Runnable backAction = null;

  public Runnable getDestroyAction() {
    return destroyAction;
  }

  public OptionItem getData() {
    return data;
  }

  public Runnable getBackAction() {
    return backAction;
  }

  /**
   * Handle back when overlaying content
   * @return true to consume back behavior
   */
  public boolean handleBack() {
    // Without a back action, the activity's own back handling runs. The result is false only when
    // there is no activity to pass it to.
    if (backAction == null) {
      final FragmentActivity activity = getActivity();
      if (activity == null || activity.getSupportFragmentManager() == null) {
        // we do not have access to back action
        return false;
      }
      activity.onBackPressed();
    } else {
      backAction.run();
    }

    return true;
  }

  public void setDestroyAction(Runnable action) {
    this.destroyAction = action;
  }
  public void setData(OptionItem data) {
    this.data = data;
  }

  public void setBackAction(Runnable backAction) {
    this.backAction = backAction;
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // The tear-down action runs after the fragment's own onDestroy, once per destroy.
    if (destroyAction == null) {
      return;
    }
    destroyAction.run();
  }
}
