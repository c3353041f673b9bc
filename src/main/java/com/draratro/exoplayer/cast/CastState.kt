/*
 * Connection states that the provider reports and CastController stores.
 */
package com.draratro.exoplayer.cast

enum class CastState {
  NO_DEVICES_AVAILABLE,
  CONNECTED,
  CONNECTING,
  NOT_CONNECTED,
  UNKNOWN
}
