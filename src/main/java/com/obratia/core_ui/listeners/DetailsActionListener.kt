/*
 * Callbacks for play, pause, stop and close actions.
 */
package com.obratia.core_ui.listeners

interface DetailsActionListener {
  fun onPlay()
  fun onPause()
  fun onStop()
  fun onClose()
}
