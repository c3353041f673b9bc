/*
 * Shows a YouTube player page, loaded from the app's assets, inside a WebView and talks to it both
 * ways. Kotlin methods run functions in the page through javascript: URLs, and the page calls back
 * through a bridge object named Android. The first loadVideoById call only stores the id and loads
 * the page; later calls reuse that page. State reports from the page update currentPlayerState,
 * which togglePlayPause reads, and are passed on to the listener.
 */
package com.draratro.exoplayer.youtube

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.util.Log
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView
import org.json.JSONObject

class YouTubePlayer(context: Context, attrs: AttributeSet) : WebView(context, attrs) {

    companion object {
        const val TAG = "YouTubePlayer"
    }

    var listener: YouTubePlayerListener? = null
    private var initialised: Boolean = false
    var mainHandler: Handler
    private var currentVideoId: String = ""
    var currentPlayerState: YouTubePlayerState = YouTubePlayerState.UNSTARTED
    /**
     * Posted to the main looper because bridge calls arrive on a background thread and WebView
     * methods such as clearCache must run on the UI thread. It clears disk files too, then reports
     * the end.
     */
    val myRunnable = Runnable {
        clearCache(true)

        listener?.onEnded()
    }

    private fun initialise(videoId: String) {
        initialised = true
        currentVideoId = videoId
        post {
            loadUrl("file:///android_asset/sony_youtube.html")
        }
    }

    /**
     * Truncates toward zero: 1080 px at density 2.75 gives 392.7, reported as 392.
     */
    private fun pxToDp(context: Context, pixels: Int) = (pixels / context.resources.displayMetrics.density).toInt()

    init {
        settings.apply {
            setAppCacheEnabled(true)
            javaScriptEnabled = true
            loadWithOverviewMode = true
            allowFileAccess = true
            allowContentAccess = true
            mediaPlaybackRequiresUserGesture = false
        }

        webChromeClient = ConsoleLogChromeClient()
        // Bridge exposed to the player page's script as "Android"
        addJavascriptInterface(object {

            @JavascriptInterface
            fun youTubePlaybackFinished() {
                mainHandler.post(myRunnable)
            }

            @JavascriptInterface
            fun playerStateChange(playerState: Int) {
                currentPlayerState = YouTubePlayerState.from(playerState)
                // Playing, paused and buffering reach the listener straight away, on the bridge's
                // background thread rather than the main thread.
                when (currentPlayerState) {
                    YouTubePlayerState.ENDED -> {
                        // Unlike youTubePlaybackFinished, this path calls the listener on the
                        // main looper after 3000 ms without clearing the cache.
                        mainHandler.postDelayed({ listener?.onEnded() }, 3000)
                    }
                    YouTubePlayerState.PLAYING -> listener?.onPlaying()
                    YouTubePlayerState.PAUSED -> listener?.onPaused()
                    YouTubePlayerState.BUFFERING -> listener?.onBuffering()
                    else -> {}
                }
            }

            @JavascriptInterface
            fun getVideoId(): String {
                return currentVideoId
            }

            @JavascriptInterface
            fun getHeight(): Int {
                // Reports size in dp for the page's script; this is zero if the view has not yet
                // been laid out.
                return pxToDp(context, height)
            }

            @JavascriptInterface
            fun getWidth(): Int {
                return pxToDp(context, width)
            }

            @JavascriptInterface
            fun onPlayerError(errorCode: Int) {
                Log.e(TAG, "YouTube Player Error $errorCode")
                listener?.onError(errorCode)
            }
        }, "Android")

        // Bridge methods read mainHandler only when page script calls them, and that needs a page
        // loaded after construction, so it is set by then.
        mainHandler = Handler(Looper.getMainLooper())
    }

    fun play() {
        loadUrl("javascript:playVideo();")
    }

    fun pause() {
        loadUrl("javascript:pauseVideo();")
    }

    fun stop() {
        loadUrl("javascript:stopVideo();")
    }

    fun loadVideoById(videoId: String) {
        if (initialised) {
            // JSONObject.quote escapes and wraps the id, so an id a"b is sent as "a\"b" rather
            // than ending the JavaScript string early.
            loadUrl("javascript:loadVideoById(${JSONObject.quote(videoId)});")
        } else {
            initialise(videoId)
        }
    }

    /**
     * Returning false leaves touches unconsumed, so they go to the parent instead of the page.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        //Ignore all touch events in here
        return false
    }

    fun togglePlayPause() {
        // Acts only when the page last reported playing or paused; unstarted, buffering, ended and
        // cued states are ignored.
        when (currentPlayerState) {
            YouTubePlayerState.PLAYING -> pause()
            YouTubePlayerState.PAUSED -> play()
            else -> {
            }
        }
    }
}
