package com.draratro.dtv.uilibrary.utils

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Configuration for the [InactivityTimerLiveData].
 *
 * This Parcelable configuration object defines all parameters controlling the inactivity
 * timer's behavior, including timeout duration, the posted description, and timer control mode.
 *
 * @property timeoutDuration The duration in milliseconds before timeout. Set to 0 to disable the timer.
 * @property ignoreInteractions If true, manual interaction calls are ignored.
 * @property ignoreLifecycle If true, the timer continues running even when no observers are attached.
 * @property timeoutDescription Value posted to observers when the timeout occurs.
 */
@Parcelize
public data class InactivityTimeoutConfiguration(
    val timeoutDuration: Long = InactivityDefaults.DEFAULT_TIMEOUT_DURATION,
    val ignoreInteractions: Boolean = false,
    val ignoreLifecycle: Boolean = false,
    val timeoutDescription: String = ""
) : Parcelable
