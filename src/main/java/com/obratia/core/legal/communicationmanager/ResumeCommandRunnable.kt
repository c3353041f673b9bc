/*
 * Wraps a resume request as a zero-argument function that blocks its caller until
 * sendResumeCommandTask has gone through the whole list.
 */
package com.obratia.core.legal.communicationmanager

import com.obratia.core.data.MediaSession2
import kotlinx.coroutines.runBlocking

internal class ResumeCommandRunnable(
    private val list: ArrayList<MediaSession2?>,
    private val manager: ProtoCommunicationManager
) : () -> Unit {
    override fun invoke() {
        runBlocking {
            sendResumeCommandTask(list, manager)
        }
    }
}
