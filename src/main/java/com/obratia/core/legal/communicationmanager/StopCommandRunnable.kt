/*
 * Wraps a stop request for one session as a zero-argument function that blocks its caller until
 * the send attempt finishes.
 */
package com.obratia.core.legal.communicationmanager

import com.obratia.core.data.MediaSession2
import kotlinx.coroutines.runBlocking

internal class StopCommandRunnable(private val device: MediaSession2?, private val manager: ProtoCommunicationManager) : () -> Unit {
    override fun invoke() {
       runBlocking {
           sendStopCommandTask(device,manager)
       }
    }
}
