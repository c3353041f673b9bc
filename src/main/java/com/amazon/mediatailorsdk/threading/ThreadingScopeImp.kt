package com.amazon.mediatailorsdk.threading

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

/** One scope on the IO dispatcher; a failed job doesn't cancel the others. */
internal class ThreadingScopeImp : ThreadingScope {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    override fun scope(): CoroutineScope = scope
}
