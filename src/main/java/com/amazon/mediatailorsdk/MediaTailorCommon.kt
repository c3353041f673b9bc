/*
 * Starts session creation on the shared threading scope and hands the result to the caller's
 * callback on the main dispatcher, with exactly one of session or error non-null.
 */
package com.amazon.mediatailorsdk

import com.amazon.mediatailorsdk.logs.LogLevel
import com.amazon.mediatailorsdk.logs.createLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

abstract class MediaTailorCommon protected constructor()  {

    fun createSession(config: SessionConfiguration, callback: (Session?, SessionError?) -> Unit) {
        val palNonceParams = config.palNonceRequestParams

        // Logs the success message, then posts the session to the callback on the main thread with
        // a null error.
        val reportSuccess: (Session, String) -> Unit = { session, message ->
            createLogger().info("createSession: $message")
            getThreadingScope().scope().launch(Dispatchers.Main) {
                callback(session, null)
            }
        }

        // Builds a SessionError from the code and message, either of which may be null, logs both,
        // and posts the error with a null session.
        val reportError: (Int?, String?) -> Unit = { errorCode, errorMessage ->
            val error = SessionError(errorCode, errorMessage)

            createLogger().error("createSession: ($errorCode) $errorMessage")
            getThreadingScope().scope().launch(Dispatchers.Main) {
                callback(null, error)
            }
        }

        getThreadingScope().scope().launch {
            initSession(
                config = config,
                givn = config.sessionId,
                palNonceManager = null,
                onSuccess = reportSuccess,
                onError = reportError
            )
        }
    }

    fun setLogLevel(logLevel: LogLevel) {
        createLogger().setLevel(logLevel)
    }
}
