package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.MqttDevice
import com.draratro.mqtt.MqttException
import com.draratro.mqtt.MqttScreen
import com.obratia.core.data.DeviceInfo
import com.obratia.core.watch.WatchDevices
import com.obratia.networking.Logger2
import kotlinx.coroutines.runBlocking

class ProtoCommunicationManager {

    internal suspend fun pingCoroutine() {
        // The id falls in 0 until Int.MAX_VALUE, so it is never negative; a repeated id overwrites
        // the earlier entry in pendingPings.
        val pingId: Int = (Math.random() * Int.MAX_VALUE).toInt()
        val pingTime: Long = System.currentTimeMillis()
        // The send time is stored before sending, and the entry stays in the map even when the
        // send throws.
        pendingPings[pingId] = pingTime
        // Only the broadcast ping updates playbackSessionTime; pingDeviceCoroutine leaves it
        // unchanged.
        playbackSessionTime = pingTime
        // Only the newest id is kept here, while earlier ids remain in pendingPings.
        this.pingId = pingId
        try {
            MqttClientLibrary.getInstance().sender.ping(pingId)
        } catch (e: Exception) {
            // A failed broadcast ping is ignored
        }
    }

    internal suspend fun pingDeviceCoroutine(device: MqttDevice) {
        val pingId: Int = (Math.random() * Int.MAX_VALUE).toInt()
        pendingPings[pingId] = System.currentTimeMillis()
        this.pingId = pingId
        try {
            MqttClientLibrary.getInstance().sender.ping(device.deviceId, device.screenId, pingId)
        } catch (e: Exception) {
            // Unlike the broadcast ping, a failed ping to a single device is logged.
            Logger2.logError(logTag, e.message)
        }
    }

    /**
     * Sends the pause command to all the given devices
     */
    internal class PauseAllBlock(
        private val devices: java.util.ArrayList<DeviceInfo?>,
        private val owner: ProtoCommunicationManager
    ) : () -> Unit {
        override fun invoke() {
            // Blocks the calling thread until every device has been sent the command.
            runBlocking {
                for (device in devices) {
                    if (device != null) {
                        // Each device has its own try, so one failed send does not stop the rest
                        // of the list.
                        try {
                            // The device id is given for both the device and the screen argument.
                            MqttClientLibrary.getInstance().sender.mediaPause(
                                device.getDeviceId(),
                                device.getDeviceId()
                            )
                        } catch (e: java.lang.Exception) {
                            try {
                                Logger2.logError(
                                    owner.logTag,
                                    e.message
                                )
                            } catch (e: MqttException) {
                                Logger2.logError(this.javaClass.simpleName, "sendPauseCommand() - " + e.message)
                            }
                        }
                    }
                }
            }
        }

    }


    internal class PlayCommandBlock(
        private val device: DeviceInfo?,
        private val owner: ProtoCommunicationManager,
        private val pos: Int,
        private val fps: Int,
        private val startTime: Long,
        private val movieName: String,
        private val excludedList: java.util.ArrayList<DeviceInfo>,
        private val cmd: MqttDevice,
        private val cmd_list: Array<MqttDevice>
    ) : () -> Unit {
        override fun invoke() {
            // Blocks the caller until the sends, or the watch-device dispatch, have finished.
            runBlocking {
                try {
                    // A null device plays the movie on every device in the list through playMovie,
                    // so fps is not used on this path.
                    if (device == null) {
                        for (target in owner.getDevicesList()) {
                            try {
                                MqttClientLibrary.getInstance().sender.playMovie(
                                    target.getDeviceId(),
                                    target.getDeviceId(),
                                    pos,
                                    startTime.toInt(),
                                    movieName,
                                    false,
                                    cmd_list,
                                    cmd
                                )
                            } catch (e: java.lang.Exception) {
                                Logger2.logError(owner.logTag, e.message)
                            }
                        }

                    } else {
                        // Excluded devices get no MQTT message; the command goes to the watch
                        // devices instead.
                        if (owner.isExcluded(device)) {
                            // Watch devices are tried from last to first, and the loop stops at
                            // the first one whose onCommandSent returns true.
                            for (watchDevice in owner.getWatchDevicesStatic().indices.reversed()) {
                                val status: Boolean =
                                    (owner.getWatchDevicesStatic()[watchDevice] as WatchDevices).onCommandSent(
                                        owner.unsetPosition(),
                                        pos,
                                        fps,
                                        startTime,
                                        System.currentTimeMillis(),
                                        movieName,
                                        excludedList
                                    )
                                if (status) {
                                    break
                                }
                            }
                        } else {
                            try {
                                // A non-zero fps sends playVam and zero sends playMovie, both
                                // aimed at cmd's device and screen instead of device.
                                if (fps != 0) {
                                    try {
                                        MqttClientLibrary.getInstance().sender.playVam(
                                            cmd.deviceId,
                                            cmd.screenId,
                                            pos,
                                            fps,
                                            startTime.toInt(),
                                            movieName,
                                            false,
                                            cmd_list,
                                            cmd
                                        )
                                    } catch (e: java.lang.Exception) {
                                        Logger2.logError(owner.logTag, e.message)
                                    }
                                } else {
                                    try {
                                        MqttClientLibrary.getInstance().sender.playMovie(
                                            cmd.deviceId,
                                            cmd.screenId,
                                            pos,
                                            startTime.toInt(),
                                            movieName,
                                            false,
                                            cmd_list,
                                            cmd
                                        )
                                    } catch (e: java.lang.Exception) {
                                        Logger2.logError(owner.logTag, e.message)
                                    }
                                }
                            } catch (e: java.lang.Exception) {
                                Logger2.logError(owner.logTag, e.message)
                            }


                        }
                    }
                } catch (e: MqttException) {
                    Logger2.logError(this.javaClass.simpleName, "sendPlayCommand() - " + e.message)
                }
            }

        }
    }

    internal class ScreenIdMatcher(
        private val device: DeviceInfo?
    ) : (MqttScreen) -> Boolean {
        override fun invoke(screen: MqttScreen): Boolean {
            // A screen id is compared with a device id; with a null device, only a null screen id
            // matches.
            return screen.screenId == device?.getDeviceId()
        }
    }

    internal class DeviceIdMatcher(
        private val deviceId: DeviceInfo
    ) : (DeviceInfo) -> Boolean {
        override fun invoke(device: DeviceInfo): Boolean {
            // Devices match by id, not by instance.
            return device.getDeviceId() == deviceId.getDeviceId()
        }
    }

    internal class ScreenIdMatcherAlt(
        private val device: DeviceInfo?
    ) : (MqttScreen) -> Boolean {
        override fun invoke(screen: MqttScreen): Boolean {
            return screen.screenId == device?.getDeviceId()
        }
    }
}
