/*
 * Holds lazily created, process-wide instances of the threading scope and network client; each is
 * built on first access through its getter and then shared.
 */
package com.amazon.mediatailorsdk

import com.amazon.mediatailorsdk.network.NetworkClient
import com.amazon.mediatailorsdk.threading.ThreadingScope
import com.amazon.mediatailorsdk.threading.ThreadingScopeImp

private val threadingScopeLazy: Lazy<ThreadingScope> = lazy { ThreadingScopeImp() }
internal fun getThreadingScope() = threadingScopeLazy.value

private val networkClientLazy: Lazy<NetworkClient> = lazy { NetworkClient() }
internal fun getNetworkClient() = networkClientLazy.value
