/*
 * Callbacks that report focus changes and selection for a ButtonViewModel.
 */
package com.obratia.core_ui.listeners

import com.obratia.core_ui.viewmodels.ButtonViewModel

interface ViewModelFocusListener {
  fun onFocusChanged(viewModel: ButtonViewModel, hasFocus: Boolean)
  fun onItemSelected(viewModel: ButtonViewModel)
}
