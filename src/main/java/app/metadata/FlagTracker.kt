package app.metadata

import io.datazoom.sdk.model.Flag
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class FlagTracker: FlagManager {
    private var monitorJob: Job? = null
    private val timerJobs = ConcurrentHashMap<Flag, Job>()
    /**
     * Default starts active, so hasActiveFlags is true until Default is disabled.
     */
    private val activeFlags: MutableSet<Flag> = Collections.synchronizedSet(mutableSetOf<Flag>(Flag.Default))


    override suspend fun enableFlag(flag: Flag) {
        timerJobs.remove(flag)?.cancel()
        activeFlags.add(flag)
        if (flag.hasTimeout()) {
            // Disable the flag once its timeout has elapsed
            val job = CoroutineScope(Dispatchers.Default).launch {
                if (isActive) {
                    // Each enable starts its own timer and cancels the timer from an earlier
                    // enable, so only the latest timeout removes the flag.
                    delay(flag.timeoutMillis())
                    disableFlag(flag)
                }
            }
            monitorJob = job
            timerJobs[flag] = job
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
