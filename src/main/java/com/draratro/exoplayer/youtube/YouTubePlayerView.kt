/*
 * Hosts a local HTML player page in a WebView and drives it with JavaScript calls, while the page
 * reports back through a bridge object registered as "Android". The first cueVideo loads the page
 * and stores the id, which the page reads through getVideoId. Later cueVideo calls switch videos
 * by script. State reports from the page update currentPlayerState, which togglePlayback reads,
 * and are passed on to the listener.
 */
package com.draratro.exoplayer.youtube

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.webkit.JavascriptInterface
import android.webkit.WebView

import io.sentry.android.core.SentryLogcatAdapter
import org.json.JSONObject

class YouTubePlayerView(context: Context, attrs: AttributeSet): WebView(context, attrs) {

    companion object {
        const val TAG = "YouTubePlayer"
    }

    /**
     * Set once the player page has been requested, so later cueVideo calls switch videos by script
     * instead of reloading the page.
     */
    private var ready = false
    private var videoId = ""
    var listener: YouTubePlayerListener? = null
    var currentPlayerState: PlayerState = PlayerState.UNSTARTED

    init {
        // Skips WebView setup when the view is drawn in a layout editor preview.
        if (!isInEditMode) {
            settings.javaScriptEnabled = true
            settings.loadWithOverviewMode = true
            settings.allowFileAccess = true
            settings.allowContentAccess = true
            // Lets the page start playback from script without a user gesture.
            settings.mediaPlaybackRequiresUserGesture = false
            webChromeClient = ConsoleLogChromeClient()
            // Bridge exposed to the player page's JavaScript as "Android"
            addJavascriptInterface(object : Any() {
                @JavascriptInterface
                fun getVideoId(): String {
                    return videoId
                }

                @JavascriptInterface
                fun getWidth(): Int {
                    // Reports the size in dp rather than pixels, so 1080 px at density 3.0 gives
                    // 360.
                    return pixelsToDp(context, width)
                }

                @JavascriptInterface
                fun getHeight(): Int {
                    return pixelsToDp(context, height)
                }

                @JavascriptInterface
                fun playerStateChange(newState: Int) {
                    // Bridge methods are called on the WebView's JavaScript thread, not the main
                    // thread, so these listener callbacks run off the UI thread.
                    currentPlayerState = PlayerState.fromValue(newState)
                    when(currentPlayerState) {
                        PlayerState.ENDED -> {
                            // ENDED reaches the listener only after a 3-second sleep on a separate
                            // new thread.
                            Thread {
                                Thread.sleep(3000)
                                listener?.onEnded()
                            }.start()
                        }
                        PlayerState.PLAYING -> listener?.onPlaying()
                        PlayerState.PAUSED -> listener?.onPaused()
                        PlayerState.BUFFERING -> listener?.onBuffering()
                        else -> Unit
                    }
                }

                @JavascriptInterface
                fun onPlayerError(error: Int) {
                    SentryLogcatAdapter.e(TAG, "YouTube Player Error $error")
                    listener?.onError(error)
                }

                @JavascriptInterface
                fun youTubePlaybackFinished() {
                    // Posted to the main thread because WebView methods such as clearCache must be
                    // called there.
                    mainHandler.post(myRunnable)
                }
            }, "Android")
        }
    }

    private fun loadVideo(videoId: String) {
        ready = true
        this.videoId = videoId

        // Posted so that the page load runs on the view's UI thread after the current work.
        post { loadUrl("file:///android_asset/sony_youtube.html") }
    }

    fun cueVideo(videoId: String) {
        if(ready) {
            // JSONObject.quote escapes the id into a quoted JavaScript string literal before it is
            // put into the script URL.
            loadUrl("javascript:loadVideoById(${JSONObject.quote(videoId)});")
        } else {
            loadVideo(videoId)
        }
    }

    fun playVideo() {
        loadUrl("javascript:playVideo();")
    }

    fun pauseVideo() {
        loadUrl("javascript:pauseVideo();")
    }

    fun stopVideo() {
        loadUrl("javascript:stopVideo();")
    }

    fun togglePlayback() {
        // Only switches between playing and paused, so BUFFERING, ENDED or any other state leaves
        // playback as it is.
        when(currentPlayerState) {
            PlayerState.PAUSED -> playVideo()
            PlayerState.PLAYING -> pauseVideo()
            else -> Unit
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false reports every touch as not consumed by this view.
        return false
    }

    private fun pixelsToDp(context: Context, pixels: Int): Int {
        val density = context.resources.displayMetrics.density
        // Integer conversion truncates, so 100 px at density 2.625 gives 38.
        return (pixels / density).toInt()
    }

    var mainHandler = Handler(Looper.getMainLooper())
    /**
     * Runs on the main thread when the page reports that playback has finished. It clears the
     * WebView cache, including disk files, and then notifies the listener.
     */
    val myRunnable = Runnable {
        clearCache(true)

        listener?.onEnded()
    }
}
