/*
 * Callbacks for a status change or a removal, each carrying an AudioProfileViewModel.
 */
package com.obratia.core_ui.listeners;

import com.obratia.core_ui.viewmodels.AudioProfileViewModel;

public interface StateListener
{
    void onStateChanged(boolean status, AudioProfileViewModel viewModel);
    void onItemRemoved(AudioProfileViewModel model);
}
