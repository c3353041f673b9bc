/*
 * Bundles an Android context with a Chromecast receiver app ID string.
 */
package app.cast2

import android.content.Context

class CastConfig(val context: Context, val chromecastReceiverAppId: String)
