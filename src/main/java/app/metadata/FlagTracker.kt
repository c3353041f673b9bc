package app.metadata

import io.datazoom.sdk.model.Flag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch

class FlagTracker: FlagManager {
    private var monitorJob: Job? = null
    /**
     * Default starts active, so hasActiveFlags is true until Default is disabled.
     */
    private val activeFlags = mutableSetOf<Flag>(Flag.Default)


    override suspend fun enableFlag(flag: Flag) {
        activeFlags.add(flag)
        if (flag.hasTimeout()) {
            // Disable the flag once its timeout has elapsed
            monitorJob = CoroutineScope(Dispatchers.Default).launch {
                if (isActive) {
                    // Each enable starts its own timer, so a timer from an earlier enable still
                    // removes the flag when it fires.
                    delay(flag.timeoutMillis())
                    disableFlag(flag)
                }
            }
        }
    }

    override fun hasActiveFlags() = activeFlags.isNotEmpty()

    override fun disableFlag(flag: Flag) {
        // Disabling a flag that is not active does nothing.
        if (activeFlags.contains(flag)) {
            activeFlags.remove(flag)
        }
    }

    override fun isEnabled(flag: Flag): Boolean = activeFlags.contains(flag)

}
