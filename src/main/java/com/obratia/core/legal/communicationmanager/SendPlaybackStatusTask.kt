/*
 * Records this device's playback position, start time, row, seat and state on the manager's own
 * device record. It then publishes those values as an MQTT media position message and hands the
 * updated record to the watch-device listeners. The record is written before the send, so the
 * message reads its values back from it. A failed send is only logged, and the listeners are still
 * notified.
 */
package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.MqttException
import com.obratia.core.WatchGroupManager
import com.obratia.core.data.MediaTitle
import com.obratia.core.videoplayer.VideoPlayerController
import com.obratia.networking.Logger2
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendPlaybackStatusTask(
    manager: ProtoCommunicationManager,
    playedMs: Long,
    startTime: Long,
    title: MediaTitle?,
    seatIndex: Int,
    playbackState: WatchGroupManager.PlaybackState
) {
    try {
        manager.getThisDevice().setPlayback(playedMs, System.currentTimeMillis())
        manager.getThisDevice().startTime = startTime
        // A null title resets the record to the no-content row, the not-initialized state, an
        // empty name and seat 0. The message below still carries the seatIndex argument as given,
        // not the reset seat.
        if (title == null) {
            manager.getThisDevice().rowNumber = manager.getNoContentId()
            manager.getThisDevice().state = WatchGroupManager.toPlaybackState(VideoPlayerController.PlayerState.NOT_INITIALIZED)
            manager.getThisDevice().name = ""
            manager.getThisDevice().seatIndex = 0
        } else {
            manager.getThisDevice().rowNumber = title.number
            manager.getThisDevice().seatIndex = seatIndex
            manager.getThisDevice().state = playbackState
        }
        try {
            MqttClientLibrary.getInstance().sender.mediaPosition(
                manager.getThisDevice().rowNumber,
                seatIndex,
                manager.getThisDevice().getPlayedMs(false).toInt(),
                manager.getThisDevice().startTime.toInt(),
                PlaybackStateMapper.toMqttState(manager.getThisDevice().state),
                manager.getThisDevice().getName() ?: ""
            )
        } catch (e: Exception) {
            Logger2.logError(manager.getLogTag(), e.message)
        }
        // Listeners are asked from last to first; the first one that handles it ends the walk
        for (index in manager.getWatchDevices().size - 1 downTo 0) {
            if (manager.getWatchDevices()[index].onDeviceFound(manager.getThisDevice())) break
        }

    } catch (e: MqttException) {
        Logger2.logError(this::class.java.simpleName, "sendPlaybackStatus() - " + e.message)
    }
}
