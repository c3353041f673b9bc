/*
 * Writes each JavaScript console message from a WebView to the Android debug log, tagged with the
 * player view's tag, then returns the default handler's result.
 */
package com.draratro.exoplayer.youtube

import android.util.Log
import android.webkit.ConsoleMessage
import android.webkit.WebChromeClient

class ConsoleLogChromeClient : WebChromeClient() {
    override fun onConsoleMessage(consoleMessage: ConsoleMessage): Boolean {
        val tag = YouTubePlayerView.TAG
        val msg = "Line Num: ${consoleMessage.lineNumber()} Msg: ${consoleMessage.message()}"
        Log.d(tag, msg)

        return super.onConsoleMessage(consoleMessage)
    }
}
