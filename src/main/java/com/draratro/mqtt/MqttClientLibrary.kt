/*
 * Keeps one process-wide library object built on a Koin application and exposes its conductor,
 * device manager, receiver and sender. Callers must run create first, and getInstance throws until
 * then. Later create calls keep the first object and its screen, and only switch the conductor's
 * topic and connection details, disconnecting first when needed.
 */
package com.draratro.mqtt

import android.content.Context
import android.util.Log

import com.draratro.mqtt.mqtt.MqttConnectionDetails

import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.logger.Level

/**
 * The constructor is private, so objects arise only through create; init loads the library modules
 * into the global Koin context with the screen from first creation.
 */
class MqttClientLibrary private constructor(val koinApplication: KoinApplication, val screen: MqttScreen) {
    companion object {
        private var instance: MqttClientLibrary? = null

        fun getInstance(): MqttClientLibrary {
            if (instance == null) {
                throw MqttException("${MqttClientLibrary::class.java.simpleName} not created.")
            }
            return instance!!
        }

        internal var unitTesting = false

        suspend fun create(context: Context,
                           screen: MqttScreen,
                           topic: String,
                           mqttConnectionDetails: MqttConnectionDetails) {
            val koin: KoinApplication
            // Koin is started only on the first call, because the global Koin context can be
            // started once; later calls reuse the application held by the existing instance.
            if (instance == null) {
                koin = startKoin {
                    androidLogger(Level.NONE)
                    androidContext(context)
                    Log.d(this::class.java.simpleName, "Started Koin internally.")
                }
            }
            else {
                koin = instance!!.koinApplication
                Log.d(this::class.java.simpleName, "Using existing Koin.")
            }
            create(koin, screen, topic, mqttConnectionDetails)
        }

        suspend fun create(koinApplication: KoinApplication, screen: MqttScreen, topic: String, mqttConnectionDetails: MqttConnectionDetails) {
            // A new instance falls through to set topic and details; with an existing instance,
            // the Koin application and screen passed here are ignored.
            if (instance == null) {
                Log.d(this::class.java.simpleName, "Creating MQTT SDK.")
                instance = MqttClientLibrary(koinApplication, screen)
            }
            else {
                // A change in either topic or details (compared by equals) counts; when both
                // match, the call returns without touching the connection.
                if (topic != instance!!.conductor.topic || mqttConnectionDetails != instance!!.conductor.mqttConnectionDetails) {
                    Log.d(this::class.java.simpleName, "\"Re-creating\" MQTT SDK.")
                }
                else {
                    Log.d(this::class.java.simpleName, "\"Re-creating\" MQTT SDK unnecessary as MQTT topic and connection details are same.")
                    return
                }
            }

            Log.d(this::class.java.simpleName, "Setting MQTT topic and connection details.")
            // setTopicAndConnectionDetails throws while connected, so a live connection is closed
            // first; nothing here reconnects afterwards.
            if (instance!!.conductor.isConnected()) {
                instance!!.conductor.disconnect()
            }
            instance!!.conductor.setTopicAndConnectionDetails(topic, mqttConnectionDetails)
        }
    }

    init {
        val modulesToLoad = arrayListOf(Modules.getMainLibraryModule(), Modules.getAwsEclipsePahoLibraryModule(screen))
        loadKoinModules(modulesToLoad)
        Log.d(this::class.java.simpleName, "Loaded Koin modules.")
        Log.v(this::class.java.simpleName, "Screen is ${screen}.")
    }

    /**
     * Each property asks Koin on every access instead of keeping a reference.
     */
    val conductor: MqttConductor get() = koinApplication.koin.get<MqttConductor>()
    val deviceManager: MqttDeviceManager get() = koinApplication.koin.get<MqttDeviceManager>()
    val receiver: MqttReceiver get() = koinApplication.koin.get<MqttReceiver>()
    val sender: MqttSender get() = koinApplication.koin.get<MqttSender>()
}
