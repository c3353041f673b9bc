/*
 * Predicate that keeps media sessions whose code equals the given command's screen id, compared by
 * value.
 */
package com.obratia.core.legal.communicationmanager

import com.draratro.mqtt.mqtt.MqttCommand
import com.obratia.core.data.MediaSession2

class ScreenIdFilter(private val command: MqttCommand) : (MediaSession2) -> Boolean {
    override fun invoke(session: MediaSession2): Boolean {
        return session.code == command.screenId
    }
}
