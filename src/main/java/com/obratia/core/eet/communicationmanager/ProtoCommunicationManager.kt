/*
 * Connects this app's playback control to an MQTT client library: it fetches broker details over
 * HTTP, opens the connection, sends playback commands to other devices, and turns incoming MQTT
 * commands into listener callbacks. connect() has to come first, because every send goes through
 * MqttClientLibrary.instance, which is only created once getConnectUrl's request answers.
 * requestWatchDevices fills mDeviceList, and the send methods walk that list when no target device
 * is given. Incoming commands reach comListener, which offers them to mCommandListeners from the
 * last index to the first until one returns true.
 */
package com.obratia.core.eet.communicationmanager

import android.content.Context
import android.util.Log

import com.draratro.mqtt.MqttClientLibrary
import com.draratro.mqtt.MqttException
import com.draratro.mqtt.MqttScreen
import com.draratro.mqtt.mqtt.MqttCommand
import com.draratro.mqtt.mqtt.MqttConnectionDetails
import com.draratro.mqtt.mqtt.MqttContentPlayingState
import com.draratro.mqtt.mqtt.MqttContentStatusCommandParameters
import com.draratro.mqtt.mqtt.MqttEventListener
import com.draratro.mqtt.mqtt.MqttPlayContentCommandParameters
import com.obratia.core.CommunicationManager
import com.obratia.core.SessionManager
import com.obratia.core.data.BaseItem
import com.obratia.core.data.WatchDevice
import com.obratia.core.eet.EETSessionManager
import com.obratia.core.eet.communicationmanager.EETCommunicationManager.PlaybackState
import com.obratia.networking.NDKStringManager
import com.obratia.networking.NetworkManager
import com.obratia.networking.NetworkResponseListener
import com.obratia.networking.requests.ApiRequest
import com.obratia.networking.requests.GenericGetRequest

import kotlinx.coroutines.runBlocking

class ProtoCommunicationManager(
    context: Context,
    userName:String,
    sessionManager: EETSessionManager
) : CommunicationManager() {
    val TAG: String = "ProtoCommunicationManager"
    /**
     * Read once at construction and used by getConnectUrl as the address of the GET request that
     * returns the broker details.
     */
    private val MQTT_CONNECT_URL = NDKStringManager.getProtoCommunicationManagerMQTTConnectUrl()
    private var mSessionManager: EETSessionManager
    private val ALL_DEVICE_ID = "all_devices"
    /**
     * Placed as the position of every WatchDevice built in comListener.mediaPosition.
     */
    private val NO_PLAYBACK_POSITION = -1
    /**
     * Sent as the content id when sendPlaybackStatus has no item. It is negative, so a receiver's
     * mediaPosition check of contentId >= 0 leaves the device in PlaybackState.none.
     */
    val NO_CONTENT_ID = -1
    val mContext: Context

    init {
        mContext = context
        mSessionManager = sessionManager
        // Because a non-null name is stored here, a later setUserName call finds an old name and
        // reconnects.
        mUserName=userName
    }

    override fun connect() {
       runBlocking {

           // getConnectUrl only queues the request and returns, so the outer runBlocking ends
           // right away. The connection is made later, inside this callback, when the response
           // listener fires.
           getConnectUrl(mSessionManager){
               // Null means a session error, a failed request, or a response missing paho, host or
               // topic. In that case no client is created and nothing connects.
               if (it!=null){

                   val mqttConnectionDetails = it.first
                   val topic = it.second

                   // The current user name fills all four MqttScreen arguments, so this device is
                   // identified by that name.
                   MqttClientLibrary.create(
                       mContext,
                       MqttScreen(userName, userName, userName, userName),
                       topic,
                       mqttConnectionDetails
                   )
                   // The listener is registered before conductor.connect(), so it is already in
                   // place when the connection opens.
                   MqttClientLibrary.instance.receiver.addListener(comListener)
                   runBlocking {
                       try {
                           MqttClientLibrary.instance.conductor.connect()
                           Log.v(TAG, "connected")
                       } catch (e: MqttException) {
                           Log.v(TAG, "mqtt error:" + e.message)
                       }
                   }

               }
           }
       }
      }

    override fun disconnect() {
        runBlocking {
            MqttClientLibrary.instance.conductor.disconnect()
        }
    }

    override fun setUserName(userName: String?) {
        Log.v(TAG,"Setting user name:"+userName)
        if (userName != null) {
            val oldUserName: String? = mUserName
            mUserName = userName
            // On the first non-null name nothing reconnects. If a name was already held, for
            // example "a" followed by "b", the client disconnects and then connects again under
            // the new name.
            if (oldUserName != null) {
                Log.v(TAG,"reconnecting after user name set to:"+userName)
                //a reconnect is needed
                disconnect()
                connect()
            }
        }

    }




    /**
     * Returns true if this device matches the object passed in
     */
    override fun isThisDevice(watchDevice: WatchDevice?): Boolean {
        // A null watchDevice gives null == id, which is false, because getDeviceId() never returns
        // null.
        return watchDevice?.deviceId == getDeviceId()
    }

    /**
     * Returns the expected device ID for this current device
     */
    override fun getDeviceId(): String {
        // The device id and the user name are the same value, so a device is matched purely by
        // user name.
        return getUserName()
    }

    /**
     * Sends a play command
     * If device is null, then it's sent to all devices
     */
    override fun sendPlayCommand(device: WatchDevice?, movieId: Int, position: Long) {

        // The device id is passed for both target arguments. position.toInt() keeps only the low
        // 32 bits, so values above Int.MAX_VALUE wrap.
        runBlocking {
            if (device != null) {
                MqttClientLibrary.instance.sender.playMovie(device.deviceId, device.deviceId, movieId, position.toInt(), ""
                )
            } else {
                // Sends to every entry in mDeviceList, which includes this device after
                // requestWatchDevices has succeeded. If the list is empty, nothing is sent.
                for (entry in mDeviceList) {
                    MqttClientLibrary.instance.sender.playMovie(entry.deviceId,entry.deviceId,movieId,position.toInt(),"")
                }
            }
        }

    }

    override fun sendSyncCommand(device: WatchDevice?, movieId: Int, position: Long) {
        runBlocking {
            // With no device given, the sync is addressed to this device's own id.
            val targetId = device?.deviceId ?: getUserName()
            MqttClientLibrary.instance.sender.mediaSync(targetId,targetId,movieId,position.toInt(),1, MqttContentPlayingState.Playing,"")
        }
    }

    /**
     * Issues a playback status request
     */
    override fun sendPlaybackStatusRequestCommand() {
        Log.v(TAG,"playback status request")
        runBlocking {
            // On receivers, an incoming discoverLocal command is handled by
            // comListener.discoverLocal, which asks the listeners for their playback status.
            MqttClientLibrary.instance.sender.discoverLocal()
        }

    }

    /**
     * Sends playback status
     */
    override fun sendPlaybackStatus(
        baseItem: BaseItem?,
        position: Long,
        playbackSessionTime: Long
    ) {
        //TODO:possibly start a thread that keeps sending this over and over to guarantee message received
        Log.v(TAG,"send playback status")
        runBlocking {
            if (baseItem != null) {
                // The item's parentProductId is reported as the content id with state Playing.
                // Both position and session time are narrowed to Int.
                MqttClientLibrary.instance.sender.mediaPosition(baseItem.parentProductId,position.toInt(),playbackSessionTime.toInt(),MqttContentPlayingState.Playing,"")
            }else{
                // With no item, the status uses NO_CONTENT_ID and state Stopped, so receivers will
                // not mark this device as playing.
                MqttClientLibrary.instance.sender.mediaPosition(NO_CONTENT_ID,position.toInt(),playbackSessionTime.toInt(),MqttContentPlayingState.Stopped,"")
            }
        }
    }

    /**
     * Issues a pause command
     * If it's null then it's for all devices
     */
    override fun sendPauseCommand(device: WatchDevice?) {
        runBlocking {
            if (device != null) {
                MqttClientLibrary.instance.sender.mediaPause(device.deviceId,device.deviceId)
            }else{
                // With a null device, the pause goes to each device in mDeviceList.
                for (entry in mDeviceList) {
                    MqttClientLibrary.instance.sender.mediaPause(entry.deviceId,entry.deviceId)
                }
            }
        }

    }

    /**
     * Issues a stop command
     * If it's null then it's for all devices
     */
    override fun sendStopCommand(device: WatchDevice?) {
        runBlocking {
            if (device != null) {
                MqttClientLibrary.instance.sender.mediaPause(device.deviceId,device.deviceId)
            }else{
                for (entry in mDeviceList) {
                    MqttClientLibrary.instance.sender.mediaPause(entry.deviceId,entry.deviceId)
                }
            }
        }
    }

    /**
     * Issues a resume command
     * If it's null then it's for all devices
     */
    override fun sendResumeCommand(device: WatchDevice?) {
        runBlocking {
            if (device != null) {
                MqttClientLibrary.instance.sender.mediaPlay(device.deviceId,device.deviceId)
            }else{
                // With a null device, the resume goes to each device in mDeviceList.
                for (entry in mDeviceList) {
                    MqttClientLibrary.instance.sender.mediaPlay(entry.deviceId,entry.deviceId)
                }
            }
        }
    }

    override fun requestWatchDevices(response: SessionManager.ContentResponse<ArrayList<WatchDevice>>?) {


        // Wraps the caller's response so that the base class's result can be extended before it is
        // passed on.
        super.requestWatchDevices(object: SessionManager.ContentResponse<ArrayList<WatchDevice>>{
            override fun onSuccess(
                responseObject: ArrayList<WatchDevice>?,
                requestType: SessionManager.RequestType?
            ) {
                // Adds an entry for this device itself, named and identified by the user name,
                // with no playback state, so it appears in the list.
                val watchDevice: WatchDevice = WatchDevice()
                watchDevice.setName(getUserName())
                watchDevice.deviceId = getDeviceId()
                watchDevice.playbackState = PlaybackState.none
                // If the list is null, this add is skipped and filterWatchDevices receives null.
                responseObject?.add(watchDevice)
                // The filtered list replaces mDeviceList, which the broadcast send methods walk
                // when their device argument is null.
                mDeviceList = filterWatchDevices(responseObject)
                response?.onSuccess(mDeviceList,requestType)
            }

            override fun onUpdate(
                responseObject: ArrayList<WatchDevice>?,
                requestType: SessionManager.RequestType?
            ) {
                // Updates are passed through unchanged: this device is not added, and mDeviceList
                // is not updated.
                response?.onUpdate(responseObject, requestType)
            }

            override fun onFailure(
                errorType: SessionManager.ErrorType,
                failureMessage: String,
                responseCode: Int,
                exception: Exception,
                requestType: SessionManager.RequestType
            ) {
                response?.onFailure(errorType, failureMessage, responseCode, exception, requestType)
            }

        })

    }

    private fun getConnectUrl(sessionManager: EETSessionManager,onComplete:(Pair<MqttConnectionDetails,String>?) -> Unit) {
        val nameValuePairAL: ArrayList<android.util.Pair<String, String>> = ArrayList()
        // The session token is sent as the "session" query parameter.
        nameValuePairAL.add(android.util.Pair("session", sessionManager.sessionToken))
        val getRequest = GenericGetRequest(nameValuePairAL, MQTT_CONNECT_URL)
        getRequest.setResponseListener(object : NetworkResponseListener {
            override fun sessionError(
                sentRequest: ApiRequest?,
                data: ApiRequest.ApiResponse?
            ) {
                onComplete(null)
            }

            override fun failedWithException(request: ApiRequest?, status: Exception?) {
                onComplete(null)
            }

            override fun receivedResponse(
                sentRequest: ApiRequest?,
                data: ApiRequest.ApiResponse?
            ) {
                val body = data?.body
                val paho = body?.getString("paho")
                val host = body?.getString("host")
                val topic = body?.getString("topic")
                // All three fields must be present; if any of them is null, the caller gets null
                // instead of partial details.
                if (paho != null && host != null && topic != null) {
                    onComplete(Pair(MqttConnectionDetails(paho, host), topic))
                }else{
                    onComplete(null)
                }
            }
        })
        NetworkManager.getInstance().queueNetworkRequest(getRequest)
    }

    /**
     * Every handler that forwards a command walks mCommandListeners from the last index down to
     * zero and stops at the first listener that returns true. Handlers that only log ignore the
     * command.
     */
    val comListener = object: MqttEventListener{
        override fun deviceBroadcast(command: MqttCommand) {
            Log.v(TAG,"on device broadcast")
        }

        override fun discoverAccount(command: MqttCommand) {
            Log.v(TAG,"on discover account")
        }

        override fun discoverAudioSubtitle(command: MqttCommand) {
            Log.v(TAG,"on discover audio")
        }

        override fun discoverLocal(command: MqttCommand) {
            Log.v(TAG,"on discover local")
            for (it in mCommandListeners.indices.reversed()) {
                // A listener asked for status here may answer through sendPlaybackStatus, which
                // arrives at the requester as mediaPosition.
                if (mCommandListeners[it].onPlaybackStatusRequest()) break
            }
        }

        override fun disconnect(command: MqttCommand) {
        }

        override fun mediaAudio(command: MqttCommand) {
            Log.v(TAG,"on media audio")
        }

        override fun mediaPause(command: MqttCommand) {
            Log.v(TAG,"on media pause")
            for (it in mCommandListeners.indices.reversed()) {
                //true means stop further processing
                if (mCommandListeners[it].onPauseCommand()) break
            }
        }

        override fun mediaPlay(command: MqttCommand) {
            Log.v(TAG,"on media play")
            for (it in mCommandListeners.indices.reversed()) {
                if (mCommandListeners[it].onResumeCommand()) break
            }
        }

        override fun mediaPosition(command: MqttCommand) {
            Log.v(TAG,"on media position")

            // This cast throws if the command carries parameters of another type.
            val parameters = command.parameters as MqttContentStatusCommandParameters
            val watchDevice = WatchDevice()
            watchDevice.deviceId=command.deviceId
            watchDevice.contentId = parameters.contentId
            watchDevice.name = command.deviceName
            watchDevice.playbackState = PlaybackState.none
            // Content id 5 gives playing; NO_CONTENT_ID (-1) stays none.
            if (watchDevice.contentId >= 0) {
                watchDevice.playbackState = PlaybackState.playing
            }

            // Neither the session time nor the position is taken from the message. Both are set to
            // -1, and the position is stamped with the current time.
            watchDevice.setPlaybackSessionTime(-1L)
            watchDevice.setPlaybackPosition(NO_PLAYBACK_POSITION.toLong(),System.currentTimeMillis())

            for (it in mCommandListeners.indices.reversed()) {
                if (mCommandListeners[it].onPlaybackStatusReceived(watchDevice)) break
            }


        }

        override fun mediaSeek(command: MqttCommand) {
            Log.v(TAG,"on media seek")
        }

        override fun mediaSubtitle(command: MqttCommand) {
            Log.v(TAG,"on media subtitle")
        }

        override fun mediaSync(command: MqttCommand) {
            Log.v(TAG,"on media sync")
        }

        override fun playMovie(command: MqttCommand) {
            Log.v(TAG,"on play movie")

            // This cast throws if the command carries parameters of another type.
            val parameters = command.parameters as MqttPlayContentCommandParameters
            Log.v(TAG,"on Play movie message arrived")
            val movieId = parameters.contentId
            for (it in mCommandListeners.indices.reversed()) {
                //true means stop further processing
                if (mCommandListeners[it].onPlayCommand(
                        movieId,
                        parameters.position,
                        System.currentTimeMillis()
                    )
                ) break
            }
        }

        override fun playVam(command: MqttCommand) {
            Log.v(TAG,"on play vam")
        }

        override fun audioSubtitle(command: MqttCommand) {
        }


    }
}
