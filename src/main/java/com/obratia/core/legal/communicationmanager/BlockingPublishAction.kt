package com.obratia.core.legal.communicationmanager

import com.obratia.core.data.MediaSession2
import com.obratia.core.PlaybackState
import kotlinx.coroutines.runBlocking
import kotlin.jvm.internal.Ref

// Runs the captured work in a coroutine, blocking the calling thread until it completes
internal class BlockingPublishAction(
    private val sessions: Ref.ObjectRef<ArrayList<MediaSession2>>,
    private val manager: ProtoCommunicationManager,
    private val attempt: Int,
    private val timeoutMs: Long,
    private val state: PlaybackState,
    private val index: Int,
    private val deviceName: Ref.ObjectRef<String>
): () -> Unit {
    override fun invoke() {
        publish()
    }

    fun publish() {
        // runBlocking holds the calling thread until the block returns, so invoke() does not
        // return before the task passed to it has run.
        runBlocking(
            block = SendSyncCommandTask(
                sessions, manager, attempt, timeoutMs, state, index, deviceName
            )
        )
    }
}
