/*
 * Builds Koin modules: one with a shared MqttService singleton, and one that wires the MQTT
 * repository, conductor, device manager, receiver and sender around a given screen.
 */
package com.draratro.mqtt

import com.draratro.mqtt.mqtt.MqttRepository
import com.draratro.mqtt.mqtt.MqttService
import org.koin.core.module.Module
import org.koin.dsl.module

object Modules {
    fun getMainLibraryModule(): Module = module {
        single { MqttService(get()) }
    }

    fun getAwsEclipsePahoLibraryModule(screen: MqttScreen): Module = module {
        single { MqttRepository(screen, get()) }
        single { MqttConductor(get(), get(), get(), get()) }
        single { MqttDeviceManager() }
        single { MqttReceiver(get(), get(), get()) }
        single { MqttSender(get()) }
    }
}
