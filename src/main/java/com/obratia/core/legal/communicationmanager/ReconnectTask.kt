/*
 * Invoking this task only stops the manager's ticker.
 */
package com.obratia.core.legal.communicationmanager

class ReconnectTask(private val manager: ProtoCommunicationManager) : () -> Unit {
    override fun invoke() {
        manager.stopTicker()
    }
}
