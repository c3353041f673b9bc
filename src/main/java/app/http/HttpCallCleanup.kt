/*
 * Ends an HTTP call by cancelling a cancelable body, ignoring any error, then completing its job
 * and waiting for it.
 */
package app.http

import app.http.model.CallHandle
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

suspend fun closeCall(call: HttpCall) {

    // Calls whose context holds no completable job are left untouched.
    val job = call.callContext[Job.Key] as? CompletableJob
        ?: return

    try {
        (call.response.body as? CallHandle.Cancelable)
            ?.cancellable()
            ?.cancel(null)
    } catch (_: Throwable) { }

    job.complete()
    job.join()
}
