/*
 * Creates a session lazily on first request and keeps it until cleared. After that, the next
 * request starts one with a fresh time and id.
 */
package app.tracking

import time.Clock
import sdk.init.IdGenerator

class SessionManager {
    private var session: Session? = null

    fun getSession(): Session {
        return session ?: Session().also { session = it }
    }

    fun clearSession() {
        session = null
    }

    fun hasSession(): Boolean = session != null

    data class Session(
        val time: Long = Clock.now(),
        val id: String = IdGenerator.generate(),
    )
}
