/*
 * Receives each cast connection state change together with the device type.
 */
package com.draratro.exoplayer.cast

import model.CastEvent

interface CastStateListener {
  fun onStateChanged(state: CastState, deviceType: CastEvent)
}
