/*
 * Connects the watch-group base class to an MQTT client library. Broker connection details are
 * fetched over HTTP, the library's conductor is connected with them, and incoming MQTT commands
 * become calls on the registered listeners. connect enters connectWithRetry, which calls the base
 * connect and then, on a worker thread, requests the details, disconnects the conductor and
 * connects it again, moving to the next attempt on failure. The eventListener object updates the
 * shared devices list and walks listeners from newest to oldest until one returns true. Outgoing
 * play, ping, sync, stop and discovery work runs on fresh threads, and pendingPings links ping
 * replies to their send times to give each device a latency.
 */
package com.obratia.core.legal.communicationmanager

import android.content.Context
import android.util.Log
import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.MqttDevice
import com.draratro.mqtt.MqttScreen
import com.draratro.mqtt.mqtt.MqttCommand
import com.draratro.mqtt.mqtt.MqttConnectionDetails
import com.draratro.mqtt.mqtt.MqttContentPlayingState
import com.draratro.mqtt.mqtt.MqttContentStatusCommandParameters
import com.draratro.mqtt.mqtt.MqttDeviceType
import com.draratro.mqtt.mqtt.MqttEventListener
import com.draratro.mqtt.mqtt.MqttPingCommandParameters
import com.draratro.mqtt.mqtt.MqttPlayContentCommandParameters
import com.obratia.core.BaseSession
import com.obratia.core.BaseSession.ErrorType
import com.obratia.core.BaseSession.RequestKind
import com.obratia.core.WatchGroupManager
import com.obratia.core.WatchGroupManager.ContentType
import com.obratia.core.WatchGroupManager.PlaybackState
import com.obratia.core.data.MediaSession2
import com.obratia.core.data.MediaTitle
import com.obratia.core.data.Playlist
import com.obratia.networking.Logger2
import com.obratia.networking.NDKStringManager
import com.obratia.networking.NetworkManager
import com.obratia.networking.RequestCallback
import com.obratia.networking.requests.BaseRequest
import com.obratia.networking.requests.GenericGetRequest
import java.util.ArrayList
import java.util.HashMap
import kotlin.Pair
import kotlin.concurrent.thread
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.runBlocking

/**
 * init stores thisDevice as localDevice. sessionManager supplies the user id sent with the
 * connection-details request.
 */
class ProtoCommunicationManager(context: Context, private var sessionManager: BaseSession, thisDevice: MediaSession2) : WatchGroupManager() {
    /**
     * Paired with reconnecting, this holds back a new attempt that starts within
     * reconnectIntervalMs of the previous one.
     */
    private var lastConnectTime = 0L
    private var reconnecting = false
    /**
     * Set to true only after conductor.connect returns normally, and nothing in this class sets it
     * back to false. isConnected still asks the conductor whenever this is true.
     */
    private var connected2 = false
    /**
     * Filled by requestConnectionDetails on a good response. first goes to conductor.connect, and
     * second holds the response's topic string.
     */
    private var connectionDetails: Pair<MqttConnectionDetails, String>? = null
    private val logTag = "ProtoCommunicationManager"
    private val protocolVersion = 28
    private var port = 1883
    private var host: String? = null
    private var topic: String? = null
    private val retryBase = 1
    private val maxRetries = 3
    private var retryStep = 0
    /**
     * Id of the most recent ping sent by either ping coroutine. pingBack ignores any reply
     * carrying another id, so only the latest ping is ever timed.
     */
    private var pingId: Int = 0
    /**
     * Holds the send time of the last broadcast ping from pingCoroutine.
     */
    private var playbackSessionTime: Long = 0
    private val allDevicesKey = "all_devices"
    private val unsetPosition = -1
    /**
     * A contentId equal to this value marks a device as playing nothing (ContentType.NONE) in
     * mediaPosition.
     */
    private val noContentId = -1
    private val context: Context = context
    private val reconnectIntervalMs = 30000L
    /**
     * A round trip longer than this many milliseconds is discarded in pingBack, and the device's
     * elapsed value is left unchanged.
     */
    private val pingTimeoutMs = 5000L

    /**
     * Maps ping id to send time in milliseconds. Both ping coroutines add to it, and an entry is
     * removed only in pingBack when a reply with that id arrives.
     */
    private val pendingPings = HashMap<Int, Long>()
    private val lock = Any()

    /**
     * attempt starts at 0 and each failure calls this again with attempt + 1. With maxRetries 3,
     * attempts 0 to 3 run and attempt 4 only logs and returns, so at most four connections are
     * tried. Retries start from inside the worker thread's callback, and each one goes through the
     * same throttle check and starts its own thread.
     */
    private fun connectWithRetry(attempt: Int) {
        Log.v(logTag, "connect attempt:" + attempt)
        if (attempt > this.maxRetries) {
            Log.v(logTag, "Failed to reconnect, too many retries.")
            return
        }
        // While a disconnect is pending on an earlier connection, DeviceBroadcastCoroutine runs
        // with this manager on its own thread. This call does not wait for it and goes on at once.
        if (this.disconnectPending && this.connected2) {
            thread(start = true) {
                runBlocking {
                    DeviceBroadcastCoroutine(this@ProtoCommunicationManager)
                }
            }
        }
        // Calls the base version on purpose. This class's own connect comes back here, so
        // calling it would recurse.
        super.connect()

        // Skip while connected or while an attempt started less than reconnectIntervalMs ago.
        if (isConnected() || this.reconnecting && System.currentTimeMillis() - this.lastConnectTime < this.reconnectIntervalMs) {
            return
        }
        // Set before the thread starts so that a second connect during the HTTP request is skipped
        // by the check above. For example, a call 10 s later returns at once, while a call 31 s
        // later starts another attempt.
        this.reconnecting = true
        this.lastConnectTime = System.currentTimeMillis()
        thread(start = true) {
            var disconnected = false
            // The first lambda runs only on an HTTP status of 400 or more, and then the result
            // lambda is not called. The second gets the details or null, and null ends this
            // attempt without a retry.
            requestConnectionDetails(this@ProtoCommunicationManager.sessionManager, {
                onSessionExpired()
            }, { connectionDetails ->
                if (connectionDetails == null) {
                    this@ProtoCommunicationManager.reconnecting = false
                    Log.v(logTag, "failed to load connection detail successfully.")
                    return@requestConnectionDetails
                }
                // The conductor is always disconnected first. connect runs only when that
                // disconnect returns normally, because disconnected is set only after it.
                try {
                    MqttClientLibrary.getInstance().conductor.disconnect()
                    disconnected = true
                } catch (e: Exception) {
                    this@ProtoCommunicationManager.reconnecting = false
                    Log.v(logTag, "Error on reconnect.", e)
                    this@ProtoCommunicationManager.connectWithRetry(attempt + 1)
                }
                if (disconnected) {
                    try {
                        MqttClientLibrary.getInstance().conductor.connect(connectionDetails.first)
                        this@ProtoCommunicationManager.connected2 = true

                        this@ProtoCommunicationManager.reconnecting = false
                        Log.v(logTag, "MQTT connected successfully.")
                    } catch (e: IllegalStateException) {
                        this@ProtoCommunicationManager.reconnecting = false
                        Log.v(logTag, "Error on initial mqtt connection.", e)
                        this@ProtoCommunicationManager.connectWithRetry(attempt + 1)
                    } catch (e: Exception) {
                        this@ProtoCommunicationManager.reconnecting = false
                        Log.v(logTag, "Error on mqtt connection.", e)
                        this@ProtoCommunicationManager.connectWithRetry(attempt + 1)
                    }
                }
            })
        }
    }

    /**
     * Here connect runs the full reconnect sequence, starting at attempt 0.
     */
    override fun connect() {
        connectWithRetry(0)
    }

    /**
     * Returned by getEventListener. Most handlers do nothing while isConnected is false. Every
     * dispatch loop walks listeners from the last index to the first and stops at the first call
     * that returns true.
     */
    private val eventListener: MqttEventListener = object : MqttEventListener {
        override fun audioSubtitle(mqttCommand: MqttCommand) {
        }

        // Builds a device from the sender's screen id and name. A device already cached under
        // isSameAs only has its duration set to the current time and its sessionId refreshed, with
        // no listener call. Only a device not yet cached reaches onDeviceFound.
        override fun deviceBroadcast(mqttCommand: MqttCommand) {
            Log.v(logTag, "on device broadcast")
            if (isConnected()) {
                val broadcastDevice = MediaSession2()
                broadcastDevice.code = mqttCommand.screenId
                broadcastDevice.sessionId = mqttCommand.screenName
                broadcastDevice.state = PlaybackState.none
                broadcastDevice.seat = toDeviceType(mqttCommand.deviceType)
                for (device in devices) {
                    if (device.isSameAs(broadcastDevice)) {
                        device.duration = System.currentTimeMillis()
                        device.sessionId = broadcastDevice.sessionId
                        return
                    }
                }
                // Newest listeners first; stop at the first one that handles the device.
                for (j in listeners.indices.reversed()) {
                    if (listeners[j].onDeviceFound(broadcastDevice)) {
                        break
                    }
                }
            }
        }

        override fun disconnect(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            // removeIf drops every cached device whose code matches the sender's screen id, not
            // just the first.
            devices.removeIf { it.code == mqttCommand.screenId }
        }

        override fun discoverAccount(mqttCommand: MqttCommand) {
            Log.v(logTag, "on discover account")
        }

        override fun discoverAudioSubtitle(mqttCommand: MqttCommand) {
            Log.v(logTag, "on discover audio")
        }

        // A discoverLocal command reaches listeners as onWatchingChanged(false).
        override fun discoverLocal(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            Log.v(logTag, "on discover local")

            for (j in listeners.indices.reversed()) {
                if (listeners[j].onWatchingChanged(false)) {
                    break
                }
            }
        }

        override fun mediaAudio(mqttCommand: MqttCommand) {
            Log.v(logTag, "on media audio")
        }

        // A mediaPause command reaches listeners through onStart.
        override fun mediaPause(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            Log.v(logTag, "on media pause")

            for (j in listeners.indices.reversed()) {
                if (listeners[j].onStart()) {
                    break
                }
            }
        }

        // A mediaPlay command reaches listeners through onConnected.
        override fun mediaPlay(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            Log.v(logTag, "on media play")

            for (j in listeners.indices.reversed()) {
                if (listeners[j].onConnected()) {
                    break
                }
            }
        }

        // Acts only when the parameters are MqttContentStatusCommandParameters. It reuses the
        // cached device for the screen id or builds a new one, which is not added to devices here,
        // and then passes it to onDeviceFound.
        override fun mediaPosition(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            Log.v(logTag, "on media position")

            val params = mqttCommand.parameters
            if (params is MqttContentStatusCommandParameters) {
                var device = findDevice(mqttCommand.screenId)
                if (device == null) device = MediaSession2()
                device.name = params.playSessionId
                device.code = mqttCommand.screenId
                device.seat = toDeviceType(mqttCommand.deviceType)
                device.rowNumber = params.contentId
                device.seatIndex = params.vamId
                device.sessionId = mqttCommand.screenName

                // Mode is taken from the two ids. For example, contentId -1 gives NONE whatever
                // vamId is, contentId 12 with vamId 3 gives VAM, and contentId 12 with vamId 0
                // gives MOVIE.
                if (params.contentId == noContentId) {
                    device.mode = ContentType.NONE
                } else if (params.vamId != 0) {
                    device.mode = ContentType.VAM
                } else {
                    device.mode = ContentType.MOVIE
                }
                device.sessionId = mqttCommand.screenName
                device.state = PlaybackState.none
                if (device.rowNumber >= 0) {
                    device.state = PlaybackState.playing
                }
                device.endTime = -1
                // The reported position is paired with the time the command was received.
                // startTime receives the reported duration.
                device.setPlayback(params.position, System.currentTimeMillis())
                device.startTime = params.duration
                // This reset means the final state comes from params.state alone. A value not
                // matched below leaves it as none, whatever the rowNumber check set.
                device.state = PlaybackState.none
                when (params.state) {
                    MqttContentPlayingState.Playing -> device.state = PlaybackState.playing
                    MqttContentPlayingState.Paused -> device.state = PlaybackState.paused
                    MqttContentPlayingState.Stopped -> device.state = PlaybackState.stopped
                    else -> {}
                }
                for (j in listeners.indices.reversed()) {
                    if (listeners[j].onDeviceFound(device)) {
                        break
                    }
                }
            }
        }

        override fun mediaSeek(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            Log.v(logTag, "on media seek")
        }

        // A mediaStop command reaches listeners through onDisconnected.
        override fun mediaStop(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            Log.v(logTag, "on media stop")

            for (j in listeners.indices.reversed()) {
                if (listeners[j].onDisconnected()) {
                    break
                }
            }
        }

        override fun mediaSubtitle(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            Log.v(logTag, "on media subtitle")
        }

        override fun mediaSync(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            Log.v(logTag, "on media sync")

            // The parameters must be MqttContentStatusCommandParameters, since any other type
            // makes this cast throw.
            val params = mqttCommand.parameters as MqttContentStatusCommandParameters
            val state = params.state

            // Only commands whose playSessionId equals localDeviceName are applied. All others are
            // logged and dropped.
            if (localDeviceName != params.playSessionId) {
                Logger2.logWarning(this::class.java.simpleName, "Ignoring sync command: Play session id mismatch")
                return
            }

            val device = findDevice(mqttCommand.screenId)
            // elapsed is half the last measured round trip to the sender, set in pingBack, and it
            // is added to the reported position. For example, position 60000 with elapsed 120 is
            // passed on as 60120. An unknown sender adds 0.
            val elapsedTime = device?.elapsed ?: 0L

            for (i in listeners.indices.reversed()) {
                if (listeners[i].onPlaybackChanged(device, params.contentId, params.position + elapsedTime,
                                System.currentTimeMillis(), PlaybackStateMapper.fromMqttState(state))) {
                    break
                }
            }
        }

        // Replies through PingBackRunner on a new thread. The IntRef carries the received ping id,
        // or stays 0 when the parameters are not ping parameters. After that, listeners are
        // notified through onStop.
        override fun ping(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            Log.v(logTag, "on ping")
            val parameters = mqttCommand.parameters
            var pingId: Int? = null
            if (parameters is MqttPingCommandParameters) {
                pingId = parameters.pingId
            }
            val pingIdRef = Ref.IntRef()
            if (pingId != null) {
                pingIdRef.element = pingId
            }
            thread(start = true) {
                PingBackRunner(mqttCommand, pingIdRef, this@ProtoCommunicationManager).run()
            }

            for (j in listeners.indices.reversed()) {
                if (listeners[j].onStop()) {
                    break
                }
            }
        }

        // Missing ping parameters count as id 0. A reply is timed only when its id equals the
        // latest pingId and a send time is still pending for it.
        override fun pingBack(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            val parameters = mqttCommand.parameters
            val pingCommandP = if (parameters is MqttPingCommandParameters) {
                parameters
            } else {
                null
            }

            if ((pingCommandP?.pingId ?: 0) != pingId) return

            val pingId: Int? = pingCommandP?.pingId
            val sentLong = if (pingId != null) {
                pendingPings[pingId]
            } else {
                null
            }

            if (sentLong != null) {
                val sentValue = sentLong
                if (pingId != null) {
                    pendingPings.remove(pingId)
                }
                // For example, a ping sent at 1000 and answered at 1240 gives a round trip of 240
                // and elapsed 120. A reply at 7000 gives 6000, which is over the timeout, so the
                // method returns before notifying listeners.
                val roundTripTime = System.currentTimeMillis() - sentValue
                if (roundTripTime > pingTimeoutMs) return
                val device = findDevice(mqttCommand.screenId)
                if (device != null) {
                    device.elapsed = roundTripTime / 2
                }
                Log.v(logTag, "set latency device: ${mqttCommand.screenId} $roundTripTime")
            }
            // Reached both after a timed reply and when no send time was pending. Only the timeout
            // return skips this.
            for (j in listeners.indices.reversed()) {
                if (listeners[j].onPause()) {
                    break
                }
            }
        }

        // Casts the parameters to play-content parameters. The sender's elapsed value is added to
        // the position. The group holds only devices already cached under the listed screen ids,
        // and unknown ids are dropped.
        override fun playMovie(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            Log.v(logTag, "on play movie")

            val params = mqttCommand.parameters as MqttPlayContentCommandParameters
            val sender = findDevice(mqttCommand.screenId)
            val elapsedTime = sender?.elapsed ?: 0L
            val movieId = params.contentId
            val seatIndex = params.vamId
            val group = ArrayList<MediaSession2>()
            for (device in params.devices) {
                val groupDevice = findDeviceById(device.screenId)
                if (groupDevice != null) {
                    group.add(groupDevice)
                }
            }
            for (j in listeners.indices.reversed()) {
                if (listeners[j].onCommandSent(sender, movieId, seatIndex, params.position + elapsedTime, System.currentTimeMillis(), params.playSessionId, group)) {
                    break
                }
            }
        }

        // playVam follows the same path as playMovie. Its vamId reaches listeners as the seatIndex
        // argument.
        override fun playVam(mqttCommand: MqttCommand) {
            if (!isConnected()) return

            Log.v(logTag, "on play vam")
            playMovie(mqttCommand)
        }

    }

    /**
     * The base stopTicker runs first. DisconnectCoroutine is then started on its own thread, but
     * only while isConnected is true.
     */
    override fun stopTicker() {
        Logger2.logDebug(logTag, "mqtt disconnect")

        super.stopTicker()

        if (isConnected()) {
            thread(start = true) {
                runBlocking {
                    DisconnectCoroutine(this@ProtoCommunicationManager)
                }
            }
        }
    }

    init {
        this.localDevice = thisDevice
    }

    /**
     * SenderDisconnectCoroutine starts at once when connected. delay is only logged here and
     * passed on to the base scheduleDisconnect, which always runs.
     */
    override fun scheduleDisconnect(delay: Long) {
        if (this.connected2 && isConnected()) {
            Logger2.logDebug(logTag, "mqtt delayed disconnect:" + delay)
            thread(start = true) {
                runBlocking {
                    SenderDisconnectCoroutine(this@ProtoCommunicationManager)
                }
            }
        }
        super.scheduleDisconnect(delay)
    }

    override fun getCurrentDeviceName(): String {
        return localDevice.code
    }

    /**
     * Before connecting, the base groups are returned as they are. Afterwards, each library screen
     * whose id is not yet among the devices, and whose notResponding flag is false, is added
     * before the base builds the groups.
     */
    override fun getGroups(): ArrayList<Playlist> {
        if (!this.connected2) {
            return super.getGroups()
        }

        val allMqttScreens = MqttClientLibrary.getInstance().deviceManager.screens
        val localDevices: MutableList<MediaSession2> = devices

        screenLoop@ for (screen in allMqttScreens) {
            for (cacheDevice in localDevices) {
                if (cacheDevice.code == screen.screenId) {
                    continue@screenLoop
                }
            }
            if (!screen.notResponding) {
                localDevices.add(updateDeviceFromScreen(screen))
            }
        }

        return super.getGroups()
    }

    /**
     * Devices that are active, have a content id of 0 or more and have a non-empty name are
     * grouped by that name. All other devices go to the group under the "" key, which always
     * appears in the result even when it has no sessions. Each group's timestamp is the largest
     * endTime among its sessions. Groups are sorted in reverse natural order, and sessions within
     * a group by sessionId, ignoring case.
     */
    override fun toGroups(watchDevices: ArrayList<MediaSession2>): ArrayList<Playlist> {
        val groups = HashMap<String, Playlist>()
        val empty = Playlist()
        groups[""] = empty
        for (i in watchDevices.indices) {
            val mediaId = watchDevices[i].rowNumber
            val title = watchDevices[i].name
            if (watchDevices[i].isActive && mediaId >= 0 && title != null && title.isNotEmpty()) {
                var group: Playlist? = null
                val url = watchDevices[i].name
                if (groups.containsKey(url)) {
                    group = groups[url]
                }
                if (group == null) {
                    group = Playlist()
                    group.url = url
                    // url is the same name value checked for null and empty in the condition
                    // above, so the !! cannot throw here.
                    groups[url!!] = group
                }
                group.addSession(watchDevices[i])
                if (watchDevices[i].endTime > group.timestamp) {
                    group.timestamp = watchDevices[i].endTime
                }
            } else {
                empty.addSession(watchDevices[i])
            }
        }
        val sortedGroups = ArrayList(groups.values)
        sortedGroups.sortWith(Comparator.reverseOrder())
        for (group in sortedGroups) {
            group.sessions.sortWith(compareBy(String.CASE_INSENSITIVE_ORDER) { watchDevice ->
                watchDevice.sessionId
            })
        }
        return sortedGroups
    }

    /**
     * Wraps the caller's callback. On success the scanned list is de-duplicated, merged and
     * cleaned of stale entries, and the caller then receives the whole devices list, not the raw
     * scan result. Progress and errors are passed through unchanged.
     */
    override fun scanDevices(callback: BaseSession.Callback<ArrayList<MediaSession2>>?) {
        super.scanDevices(object : BaseSession.Callback<ArrayList<MediaSession2>>() {
            override fun onSuccess(watchDevices: ArrayList<MediaSession2>?, requestType: RequestKind?) {
                mergeDevices(removeDuplicateDevices(watchDevices))
                removeStaleDevices()
                if (callback != null) {
                    callback.onSuccess(devices, requestType)
                }
            }

            override fun onProgress(watchDevices: ArrayList<MediaSession2>?, requestType: RequestKind?) {
                callback?.onProgress(watchDevices, requestType)
            }

            override fun onError(errorType: ErrorType, failureMessage: String, responseCode: Int, exception: Exception, requestType: RequestKind) {
                callback?.onError(errorType, failureMessage, responseCode, exception, requestType)
            }
        })
    }

    /**
     * Always returns a new list. Null gives every cached device. Otherwise it gives the sessions
     * of the group found under the device's name, or just the device itself when no such group or
     * session list exists.
     */
    private fun getGroupDevices(watchDevice: MediaSession2?): ArrayList<MediaSession2> {
        val groupWatchDevices = ArrayList<MediaSession2>()
        if (watchDevice != null) {
            val group = findGroup(watchDevice.name)
            if (group != null && group.sessions != null) {
                groupWatchDevices.addAll(group.sessions)
            } else {
                groupWatchDevices.add(watchDevice)
            }
        } else {
            groupWatchDevices.addAll(devices)
        }
        return groupWatchDevices
    }

    /**
     * The group list is built on the calling thread and then handed to ResumeCommandRunnable on a
     * new thread.
     */
    override fun onDeviceAdded(watchDevice: MediaSession2?) {
        val groupWatchDevices = getGroupDevices(watchDevice)
        thread(start = true) {
            ResumeCommandRunnable(groupWatchDevices, this@ProtoCommunicationManager).run()
        }
    }

    /**
     * The group list is built on the calling thread and then handed to GroupCommandRunnable on a
     * new thread.
     */
    override fun sendGroupCommand(watchDevice: MediaSession2?) {
        val groupWatchDevices = getGroupDevices(watchDevice)
        thread(start = true) {
            GroupCommandRunnable(groupWatchDevices, this@ProtoCommunicationManager).run()
        }
    }

    override fun onDeviceUpdated(watchDevice: MediaSession2?) {
        thread(start = true) {
            StopCommandRunnable(watchDevice, this@ProtoCommunicationManager).run()
        }
    }

    /**
     * A broadcast ping is sent only after a successful connect and while the conductor reports a
     * connection.
     */
    override fun pingDevices() {
        if (this.connected2 && isConnected()) {
            thread(start = true) {
                runBlocking {
                    pingCoroutine()
                }
            }
        }
    }

    /**
     * device is appended to the group unless a member already matches it under isSameAs. Each
     * MqttDevice uses the device code for both of its ids, and a null device gives an empty-string
     * sending device.
     */
    override fun addToGroup(device: MediaSession2?, movieId: Int, vamId: Int, position: Long, playSessionId: String, groupWatchDevices: java.util.ArrayList<MediaSession2>) {
        if (device != null && !groupWatchDevices.stream().filter { otherWatchDevice -> device.isSameAs(otherWatchDevice) }.findFirst().isPresent) {
            groupWatchDevices.add(device)
        }

        MqttClientLibrary.getInstance().deviceManager.screens.stream().filter { screen -> screen.screenId == device?.code }.findFirst()
        val sendingDevice = MqttDevice(device?.code ?: "", device?.code ?: "")
        val serialized = Array(groupWatchDevices.size) { i -> MqttDevice(groupWatchDevices[i].code, groupWatchDevices[i].code) }
        thread(start = true) {
            // PlayCommandBlock receives movieId as pos, vamId as fps, position as startTime,
            // playSessionId as movieName, the group as excludedList, the sending device as cmd and
            // the serialized group as cmd_list.
            PlayCommandBlock(device, this, movieId, vamId, position, playSessionId, groupWatchDevices, sendingDevice, serialized).invoke()
        }
    }

    /**
     * A null device triggers a broadcast ping through pingDevices. Otherwise a ping goes only to
     * that device's code.
     */
    override fun onDeviceSeen(device: MediaSession2?) {
        if (device == null) {
            pingDevices()
            return
        }

        MqttClientLibrary.getInstance().deviceManager.screens.stream().filter { screen -> screen.screenId == device.code }.findFirst()
        val sendingDevice = MqttDevice(device.code ?: "", device.code ?: "")

        thread (start = true) {
            runBlocking {
                pingDeviceCoroutine(sendingDevice)
            }
        }
    }

    override fun play(mediaTitle: MediaTitle?, index: Int, position: Long, duration: Long, playbackSessionTime: Long, playbackState: PlaybackState) {
        Log.v(logTag, "send playback status")

        thread(start = true) {
            runBlocking {
                // SendPlaybackStatusTask receives the position, duration, title, index and state
                // given to play.
                SendPlaybackStatusTask(this@ProtoCommunicationManager, position, duration, mediaTitle, index, playbackState)
            }
        }
    }

    override fun startScan() {
        Log.v(logTag, "playback status request")

        thread(start = true) {
            runBlocking {
                // DiscoverLocalTask runs with this manager inside runBlocking on a new thread.
                DiscoverLocalTask(this@ProtoCommunicationManager)
            }
        }
    }

    /**
     * The name is always stored in the base and in localDevice. It is pushed to the library screen
     * only after a connection has been made, and then playDefault runs with positions of -1 and
     * state none.
     */
    override fun setSelectedDeviceName(deviceName: String) {
        super.setSelectedDeviceName(deviceName)
        localDevice.sessionId = deviceName
        if (this.connected2) {
            MqttClientLibrary.getInstance().screen.deviceName = deviceName
            MqttClientLibrary.getInstance().screen.screenName = deviceName
        }
        playDefault(null, unsetPosition.toLong(), unsetPosition.toLong(), 0, PlaybackState.none)
    }

    /**
     * The base is updated first. A failure in the library update is logged and does not reach the
     * caller.
     */
    override fun setDeviceCallback(deviceType: MediaSession2.SeatPosition) {
        super.setDeviceCallback(deviceType)
        try {
            MqttClientLibrary.getInstance().screen.deviceType = toMqttDeviceType(deviceType)
        } catch (e: Exception) {
            Logger2.logException(e)
        }
    }

    /**
     * Returns false until the first connect succeeds. After that it reports the conductor's own
     * state.
     */
    override fun isConnected(): Boolean {
        return if (this.connected2) {
            MqttClientLibrary.getInstance().conductor.isConnected
        } else false
    }

    /**
     * A null name is ignored. The first non-null name is only stored. Any later non-null name,
     * even the same one, runs stopTicker and then connect, which starts again from attempt 0.
     */
    override fun setUsername(userName: String?) {
        Log.v(logTag, "Setting user name:$userName")
        if (this.connected2) {
            MqttClientLibrary.getInstance().screen
        }
        val currentName = username
        if (null != userName) {
            username = userName
            if (null != currentName) {
                Log.v(logTag, "reconnecting after user name set to:$userName")
                stopTicker()
                connect()
            }
        }
    }

    /**
     * Reuses the cached device for the screen id when there is one. It sets endTime to 0 and
     * stamps duration with the current time.
     */
    private fun updateDeviceFromScreen(screen: MqttScreen): MediaSession2 {
        var device = findDevice(screen.screenId)
        if (device == null) device = MediaSession2()
        device.code = screen.screenId
        device.sessionId = screen.screenName
        device.endTime = 0
        device.duration = System.currentTimeMillis()
        return device
    }

    /**
     * Linear scan over devices that returns the first device whose code equals screenId, or null.
     */
    private fun findDeviceById(screenId: String): MediaSession2? {
        val localDevices: MutableList<MediaSession2> = devices
        for (cacheDevice in localDevices) {
            if (screenId == cacheDevice.code) {
                return cacheDevice
            }
        }
        return null
    }

    /**
     * Sends an asynchronous GET with a single "session" option holding the user id. An error or
     * exception gives onResult(null). A status of 400 or more calls only onSessionExpired, which
     * leaves reconnecting set in connectWithRetry. A response missing any of the three fields
     * gives null, and a full one stores and passes connectionDetails.
     */
    private fun requestConnectionDetails(session: BaseSession, onSessionExpired: () -> Unit, onResult: (Pair<MqttConnectionDetails, String>?) -> Unit) {
        val options = ArrayList<android.util.Pair<String, String>>()
        options.add(android.util.Pair("session", session.userId))
        val url = BaseRequest.getBaseUrlV6() + NDKStringManager.getProtoCommunicationManagerMQTTConnectUrl()
        val requestGetMQTTConnectionInfo = GenericGetRequest(options, url)
        requestGetMQTTConnectionInfo.callback = object : RequestCallback {
            override fun onErrorResponse(request: BaseRequest?, response: BaseRequest.Response?) {
                Logger2.logError(logTag, "Failed to get MQTT connectUrl: Session Error")
                onResult.invoke(null)
            }

            override fun onResponse(request: BaseRequest?, response: BaseRequest.Response?) {
                // A null response or status counts as 0 and falls through to the JSON checks
                // below.
                if ((response?.httpStatusCode?: 0) >= 400) {
                    onSessionExpired.invoke()
                    return
                }
                val jsonObject = response?.json
                val pahoUrl = jsonObject?.getString("paho")
                val hostUrl = jsonObject?.getString("host")
                val topicUrl = jsonObject?.getString("topic")
                if (pahoUrl != null && hostUrl != null && topicUrl != null) {
                    connectionDetails = Pair(MqttConnectionDetails(pahoUrl, hostUrl), topicUrl)
                    onResult(connectionDetails)
                } else {
                    onResult(null)
                }
            }

            override fun onException(request: BaseRequest?, status: Exception?) {
                Logger2.logError(logTag, "Failed to get MQTT connectUrl: Session Error")
                onResult(null)
            }
        }
        NetworkManager.getInstance().enqueue(requestGetMQTTConnectionInfo)
    }

    /**
     * Maps each library device type to the seat position of the same name. Null maps to NotSet.
     */
    private fun toDeviceType(mqttDeviceType: MqttDeviceType?): MediaSession2.SeatPosition {
        if (mqttDeviceType == null) return MediaSession2.SeatPosition.NotSet

        return when (mqttDeviceType) {
            MqttDeviceType.NotSet -> MediaSession2.SeatPosition.NotSet
            MqttDeviceType.Front -> MediaSession2.SeatPosition.Front
            MqttDeviceType.FrontPassenger -> MediaSession2.SeatPosition.FrontPassenger
            MqttDeviceType.RearLeft -> MediaSession2.SeatPosition.RearLeft
            MqttDeviceType.RearRight -> MediaSession2.SeatPosition.RearRight
            MqttDeviceType.Companion -> MediaSession2.SeatPosition.Companion
        }
    }

    /**
     * Inverse of toDeviceType, name for name. Null maps to NotSet.
     */
    private fun toMqttDeviceType(deviceType: MediaSession2.SeatPosition?): MqttDeviceType {
        if (deviceType == null) return MqttDeviceType.NotSet

        return when (deviceType) {
            MediaSession2.SeatPosition.NotSet -> MqttDeviceType.NotSet
            MediaSession2.SeatPosition.Front -> MqttDeviceType.Front
            MediaSession2.SeatPosition.FrontPassenger -> MqttDeviceType.FrontPassenger
            MediaSession2.SeatPosition.RearLeft -> MqttDeviceType.RearLeft
            MediaSession2.SeatPosition.RearRight -> MqttDeviceType.RearRight
            MediaSession2.SeatPosition.Companion -> MqttDeviceType.Companion
        }
    }

    /**
     * With sendToGroup, the targets are getGroupDevices(targetDevice), so null means every device.
     * Without it, the list holds only targetDevice and is empty when that is null. A null
     * sessionId is sent as "".
     */
    override fun sendCommandTo(targetDevice: MediaSession2?, movieId: Int, vamId: Int, position: Long, playbackState: PlaybackState, sessionId: String?, sendToGroup: Boolean) {
        var targetDevices = ArrayList<MediaSession2>()
        if (sendToGroup) {
            targetDevices = getGroupDevices(targetDevice)
        } else {
            if (targetDevice != null) {
                targetDevices.add(targetDevice)
            }
        }

        val syncSessionId = sessionId  ?: ""
        Log.v(logTag, "playback sync command" + targetDevice?.sessionId)
        thread(start = true) {
            BlockingPublishAction(targetDevices, this, movieId, position, playbackState, vamId, syncSessionId).invoke()
        }
    }

    /**
     * True when the device's code equals the local device's code. A null device counts only when
     * that code is also null.
     */
    override fun isExcluded(watchDevice: MediaSession2?): Boolean {
        return watchDevice?.code == localDevice.code
    }

    fun getEventListener(): MqttEventListener = eventListener

    fun getPort(): Int = port

    fun getHost(): String? = host

    fun getTopic(): String? = topic

    fun getPingId(): Int = pingId

    fun getPlaybackSessionTime(): Long = playbackSessionTime

    /**
     * Returns the live map, so changes made by the caller affect pingBack's matching.
     */
    fun getPendingPings(): HashMap<Int, Long> = pendingPings

    fun getLogTag(): String = logTag

    fun setPort(port: Int) {
        this.port = port
    }

    fun setHost(host: String?) {
        this.host = host
    }

    fun setTopic(topic: String?) {
        this.topic = topic
    }

    fun setPingId(pingId: Int) {
        this.pingId = pingId
    }

    fun setPlaybackSessionTime(playbackSessionTime: Long) {
        this.playbackSessionTime = playbackSessionTime
    }

    /**
     * The id is a random whole number from 0 to Int.MAX_VALUE - 1. It is recorded with its send
     * time and becomes pingId before sending, so a reply that comes back quickly can be matched.
     * Send failures are swallowed.
     */
    internal suspend fun pingCoroutine() {
        val pingId: Int = (Math.random() * Int.MAX_VALUE).toInt()
        val pingTime: Long = System.currentTimeMillis()
        pendingPings[pingId] = pingTime
        playbackSessionTime = pingTime
        this.pingId = pingId
        try {
            MqttClientLibrary.getInstance().sender.ping(pingId)
        } catch (e: Exception) {
            // A failed broadcast ping is ignored
        }
    }

    /**
     * Also overwrites pingId, so a reply to any earlier broadcast or targeted ping is ignored
     * after this. Send failures are logged.
     */
    internal suspend fun pingDeviceCoroutine(device: MqttDevice) {
        val pingId: Int = (Math.random() * Int.MAX_VALUE).toInt()
        pendingPings[pingId] = System.currentTimeMillis()
        this.pingId = pingId
        try {
            MqttClientLibrary.getInstance().sender.ping(device.deviceId, device.screenId, pingId)
        } catch (e: Exception) {
            Logger2.logError(logTag, e.message)
        }
    }

    /**
     * A null device sends playMovie to every cached device, using its code as both ids. An
     * excluded, local device is passed to the listeners instead of MQTT. Any other device gets
     * playVam when fps is non-zero and playMovie otherwise. startTime is cut to Int, so positions
     * above 2147483647 ms wrap.
     */
    internal class PlayCommandBlock(
        private val device: MediaSession2?,
        private val owner: ProtoCommunicationManager,
        private val pos: Int,
        private val fps: Int,
        private val startTime: Long,
        private val movieName: String,
        private val excludedList: java.util.ArrayList<MediaSession2>,
        private val cmd: MqttDevice,
        private val cmd_list: Array<MqttDevice>
    ) : () -> Unit {
        override fun invoke() {
            runBlocking {
                try {
                    if (device == null) {
                        for (target in owner.devices) {
                            // Each target has its own try, so a failure on one device does not
                            // stop the sends to the rest.
                            try {
                                MqttClientLibrary.getInstance().sender.playMovie(
                                    target.code,
                                    target.code,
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
                        // Excluded devices get no MQTT message; the command goes to the
                        // listeners instead.
                        if (owner.isExcluded(device)) {
                            // Listeners are tried from last to first, and the loop stops at
                            // the first one whose onCommandSent returns true.
                            for (watchDevice in owner.listeners.indices.reversed()) {
                                val status: Boolean =
                                    owner.listeners[watchDevice].onCommandSent(
                                        device,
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
}
