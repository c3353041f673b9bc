/*
 * Holds playback sync values as an observable data-binding model and exposes each one as a
 * labelled text string. Callers write the raw properties, and each write notifies the binding id
 * of the matching text getter so bound views re-read the string. Latency readings are kept as a
 * short history with the newest first.
 */
package com.obratia.core_ui_player

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable

class PlaybackInfo: BaseObservable() {

    /**
     * Each setter stores the value and then notifies the id of its text getter below, not of the
     * raw property.
     */
    var currentPosition = 0L
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.currentPositionText)
        }

    var targetPosition = 0L
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.targetPositionText)
        }

    var playSpeed = 1.0f
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.playSpeedText)
        }
    var playSessionId =""
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.playSessionIdText)
        }

    var deviceCount = 0
        set(value) {
            field=value
            notifyPropertyChanged(BindingIds.devicesText)
        }

    var leaderName = "none"
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.leaderText)
        }
    /**
     * Unlike the other values, isPlaying is itself bindable; togglePlaying goes through this
     * setter, so a flip is notified too.
     */
    @get:Bindable
    var isPlaying = false
        set(value) {
            field = value
            notifyPropertyChanged(BindingIds.playing)
        }

    public fun togglePlaying() {
        isPlaying = !isPlaying
    }

    val latencyHistorySize = 20
    var latencyHistory = ArrayList<Long>()

    /**
     * The new value goes in at index 0, and once the size reaches 20 the oldest is dropped, so the
     * list holds at most 19: at 19 entries an add makes 20 and the last entry is removed.
     */
    public fun addLatency(latency: Long) {
        latencyHistory.add(0, latency)
        if(latencyHistory.size >= latencyHistorySize) {
            latencyHistory.removeAt(latencyHistory.size - 1)
        }
        notifyPropertyChanged(BindingIds.latencyText);
        notifyPropertyChanged(BindingIds.latencyHistoryText)
    }

    public fun clearLatencyHistory() {
        latencyHistory.clear();
        notifyPropertyChanged(BindingIds.latencyText)
        notifyPropertyChanged(BindingIds.latencyHistoryText)
    }

    @Bindable
    fun getCurrentPositionText() : String {
        return "Current Position: " + currentPosition;
    }
    @Bindable
    fun getTargetPositionText(): String {
        return "Target Position: " + targetPosition
    }

    @Bindable
    fun getPlaySpeedText(): String {
        return "Play Speed: " + playSpeed
    }
    @Bindable
    fun getPlaySessionIdText(): String {
        return "Play Session Id: " + playSessionId
    }

    @Bindable
    fun getDevicesText(): String {
        return "Devices: " + deviceCount
    }

    @Bindable
    fun getLeaderText() : String {
        return "Leader: " + leaderName
    }

    /**
     * Shows the newest latency, or 0 while the history is empty.
     */
    @Bindable fun getLatencyText() : String {
        return "Latency:" + (latencyHistory.getOrNull(0)?: 0L).toString()
    }
    /**
     * Lists entries newest first, each followed by ", ", so the text ends with a separator; an
     * empty history gives only the label.
     */
    @Bindable fun getLatencyHistoryText() : String {
        var str = "Latency Prev: "
        for(i in 0 until latencyHistory.size) {
            str += latencyHistory[i].toString() + ", "
        }
        return str
    }
}
