/*
 * Empty holder class that cannot be instantiated.
 */
package com.draratro.mqtt;

public final class MqttConstants {

    private MqttConstants() {
        // Prevent instantiation
    }
}
