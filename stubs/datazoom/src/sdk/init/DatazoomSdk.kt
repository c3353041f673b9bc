/*
 * Stand-in for the Datazoom SDK's entry (sdk.init: SdkManager, SdkInitConfig, BasePlaybackTracker; the SDK is not
 * served, and the copies of its internals in src/main/java stay out of the build): no Datazoom collector can be
 * reached here, so initialize keeps the configuration and sends nothing, and a tracker only holds its player.
 */
package sdk.init

import androidx.media3.exoplayer.ExoPlayer
import app.logging.LoggingLevel

object SdkManager {
    /** The configuration of the last initialize. */
    var config: SdkInitConfig? = null
        private set

    fun initialize(config: SdkInitConfig) {
        this.config = config
    }
}

class SdkInitConfig private constructor(val configId: String, val logLevel: LoggingLevel?) {
    class Builder(private val configId: String) {
        private var logLevel: LoggingLevel? = null

        fun setLogLevel(logLevel: LoggingLevel): Builder = apply { this.logLevel = logLevel }

        fun build(): SdkInitConfig = SdkInitConfig(configId, logLevel)
    }
}

/** The playback context the SDK keeps for one player. */
open class BasePlaybackTracker(val player: ExoPlayer)
