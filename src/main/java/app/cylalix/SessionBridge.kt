package app.cylalix

import com.amazon.mediatailorsdk.PlaybackEvent
import com.amazon.mediatailorsdk.Session

object SessionBridge {
    private var session: Session? = null

    fun setSession(session: Session) {
        this.session = session
    }

    /**
     * Both millisecond inputs become seconds, so 2,500 becomes 2.5. A non-null progress value
     * is passed alongside the playhead.
     */
    fun reportProgress(playheadMillis: Double, progressMillis: Double?) {
        if (progressMillis != null) {
            session?.onPlayheadUpdate(
                playheadMillis / 1_000,
                progressMillis / 1_000,
            )
        } else {
            // Second argument keeps its default value
            session?.onPlayheadUpdate(playheadMillis / 1_000)
        }
    }

    fun sendPlaybackEvent(event: PlaybackEvent) {
        session?.onPlaybackEvent(event)
    }
}
