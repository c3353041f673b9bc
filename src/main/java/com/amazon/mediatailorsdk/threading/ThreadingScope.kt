package com.amazon.mediatailorsdk.threading

import kotlinx.coroutines.CoroutineScope

/** The coroutine scope that the SDK's background work runs in. */
interface ThreadingScope {
    fun scope(): CoroutineScope
}
