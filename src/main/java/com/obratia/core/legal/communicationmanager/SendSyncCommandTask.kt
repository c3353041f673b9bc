/*
 * Sends each target session an MQTT sync command carrying the position, seat, played time, the
 * session's start time, the mapped playback state and a code. Sessions that the manager marks as
 * excluded get no message. Instead, the change is reported to the watch-device listeners, with the
 * manager's unset position as the first argument. Null entries and failures are logged and
 * skipped, so one bad target does not stop the rest.
 */
package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.MqttException
import com.obratia.core.WatchGroupManager
import com.obratia.core.data.MediaSession2
import com.obratia.networking.Logger2
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.sendSyncCommandTask(
    targetDevices: ArrayList<MediaSession2?>,
    manager: ProtoCommunicationManager,
    position: Int,
    playedMs: Long,
    seatIndex: Int,
    playbackState: WatchGroupManager.PlaybackState,
    code: String
) {
    for (device in targetDevices) {
        if(device==null){
            try{
                Logger2.logError(this::class.java.simpleName,"device is null, unable to send sync command")
            }catch (e: MqttException) {
                Logger2.logError(this::class.java.simpleName, "sendSyncCommand() - " + e.message)
            }
            continue
        }
        // The exclusion check comes before any send, and the continue after the listener walk
        // keeps an excluded session from also receiving mediaSync.
        try {
            if(manager.isExcluded(device)) {
                // Listeners are asked from last to first; the first one that handles it ends the walk
                for (index in manager.getWatchDevices().size - 1 downTo 0) {
                    if (manager.getWatchDevices()[index].onPlaybackChanged(
                            manager.unsetPosition(),
                            position, playedMs,
                            System.currentTimeMillis(),
                            playbackState
                        )
                    ) break
                }
                continue
            }
        }catch (e: MqttException) {
            Logger2.logError(this::class.java.simpleName, "sendSyncCommand() - " + e.message)
            continue
        }
        try {
            // playedMs comes from the argument and is the same for every target, while the start
            // time is read from each session.
            MqttClientLibrary.getInstance().sender.mediaSync(
                device.deviceId,
                device.deviceId,
                position,
                seatIndex,
                playedMs.toInt(),
                device.startTime.toInt(),
                PlaybackStateMapper.toMqttState(playbackState),
                code,
            )
        } catch (ex: Exception) {
            try {
                Logger2.logError(manager.getLogTag(), ex.message)
            } catch (e: MqttException) {
                Logger2.logError(this::class.java.simpleName, "sendSyncCommand() - " + e.message)
            }
        }
    }
}
