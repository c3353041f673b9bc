/*
 * Sets up shared services when constructed and turns media items into ExoPlayer media sources. The
 * first construction in a process builds a Koin application and keeps it in SonyKoinContext, and
 * later constructions reuse it. Every construction replaces the ThermalRecorder and
 * DebugDataProvider singletons and loads the latest download speed test result. onTrackSelection
 * rebuilds the DRM key id list in DrmSessionRequestHandler from the selected formats.
 * createMediaSource picks a factory from the URI's inferred content type, and the list and
 * concatenation helpers build on it.
 */
package com.draratro.exoplayer

import android.content.Context
import android.util.Log
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.MediaItem
import com.google.android.exoplayer2.drm.DefaultDrmSessionManagerProvider
import com.google.android.exoplayer2.drm.DrmSessionManagerProvider
import com.google.android.exoplayer2.source.ConcatenatingMediaSource
import com.google.android.exoplayer2.source.MediaSource
import com.google.android.exoplayer2.source.ProgressiveMediaSource
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.google.android.exoplayer2.source.hls.HlsMediaSource
import com.google.android.exoplayer2.trackselection.TrackSelectionArray
import com.google.android.exoplayer2.upstream.DefaultDataSourceFactory
import com.google.android.exoplayer2.util.Util
import com.draratro.exoplayer.debug.DebugDataProvider
import androidx.media3.exoplayer.ExoPlayer
import com.draratro.exoplayer.di.getModule
import com.draratro.exoplayer.drm.SonyDrmUtil
import com.draratro.exoplayer.drm.DrmSessionRequestHandler
import com.draratro.exoplayer.feature.thermal.ThermalRecorder
import com.draratro.exoplayer.speedtest.DownloadSpeedTestResult
import org.koin.android.ext.koin.androidContext
import org.koin.android.ext.koin.androidLogger
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.koinApplication

class SonyLibrary(player : ExoPlayer, context : Context) {
	
	/**
	 * Holds the Koin application at process scope so that every instance of the class shares the
	 * first one built.
	 */
	object SonyKoinContext {
		var koinApp : KoinApplication? = null
	}
	
	init {
		// Only the first construction builds Koin, so the context passed to later constructions
		// never reaches the Koin module.
		if(SonyKoinContext.koinApp == null) {
			with(koinApplication {
				androidLogger(Level.NONE)
				androidContext(context)
				modules(getModule())
			}){
				SonyKoinContext.koinApp = this
			}
		}
		// Runs on every construction: each new instance replaces the previous recorder and debug
		// provider and registers the thermal listener again.
		ThermalRecorder.instance = ThermalRecorder()
		ThermalRecorder.instance.registerThermalListener(context)
		DebugDataProvider.instance = DebugDataProvider(player)
		DownloadSpeedTestResult(context).loadLatestResult()
	}

	/**
	 * Clears the keys first so the handler ends up with only the key ids of this selection. Null
	 * groups are skipped, and formats without drmInitData add nothing.
	 */
	fun onTrackSelection(trackSelections : TrackSelectionArray) {
		DrmSessionRequestHandler.resetKeys()
		trackSelections.all.forEach { group ->
			group?.run {
				for(i in 0 until length()) {
					val format = getFormat(i)
					format.drmInitData?.run {
						val keyId : String = SonyDrmUtil.getKeyId(this)
						Log.i(TAG, "DRM KeyId: $keyId")
						DrmSessionRequestHandler.addKeyId(keyId)
					}
				}
			}
		}
	}
	
	/**
	 * Returns null when the item has no playback uri or its inferred type is not DASH, HLS or
	 * other. For example, a ".m3u8" uri is inferred as HLS. Only the DASH factory gets a DRM
	 * provider, and a default one is created when null is passed.
	 */
	fun createMediaSource (mediaItem: MediaItem, context: Context, drmSessionManagerProvider: DrmSessionManagerProvider? = null ) : MediaSource? {
		val dataSourceFactory = DefaultDataSourceFactory(context)
		val uri = mediaItem.playbackProperties?.uri
		if (uri == null) {
			Log.e(TAG, "Unable to create Media Source - Unknown playbackUri $uri")
			return null
		}
		val contentType = Util.inferContentType(uri)
		val mediaSource : MediaSource? = when (contentType) {
			C.TYPE_DASH -> DashMediaSource.Factory(dataSourceFactory).setDrmSessionManagerProvider(drmSessionManagerProvider ?: DefaultDrmSessionManagerProvider()).createMediaSource(mediaItem)
			C.TYPE_HLS -> HlsMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
			C.TYPE_OTHER -> ProgressiveMediaSource.Factory(dataSourceFactory).createMediaSource(mediaItem)
			else -> null
		}
		// The elvis is used only to log; the null result is still returned below.
		mediaSource ?: Log.e(TAG, "Unable to create Media Source - Unknown content type $contentType")
		return mediaSource
	}

	/**
	 * Items that yield no source are left out, so the result can be shorter than the input and its
	 * indices need not match the item list.
	 */
	fun createMediaSources(mediaItems: List<MediaItem>, context: Context, drmSessionManagerProvider: DrmSessionManagerProvider? = null) : List<MediaSource> {
		val mediaSources = mutableListOf<MediaSource>()
		mediaItems.forEach { mediaSource ->
			createMediaSource(mediaSource, context, drmSessionManagerProvider)?.let { mediaSources.add(it) }
		}
		return mediaSources
	}
	
	/**
	 * With three items where one fails, two sources are wrapped into one atomic concatenation. A
	 * single source is returned unwrapped, and no sources gives null.
	 */
	fun createConcatenatedMediaSource(mediaItems: List<MediaItem>, context: Context, drmSessionManagerProvider: DrmSessionManagerProvider? = null) : MediaSource?{
		val mediaSources = createMediaSources(mediaItems, context, drmSessionManagerProvider)
		return if (mediaSources.size > 1) {
			val anArray = mediaSources.toTypedArray()
			ConcatenatingMediaSource(true /* isAtomic */, *anArray /* mediaSources */)
		} else if (mediaSources.size == 1){
			mediaSources[0]
		} else {
			null
		}
	}
	
	fun getExoPlayerVersion() : String = "2.15.1"
	fun getSDKVersion() : String = "2.8.5"
	
	companion object {
		const val TAG = "SonyLibrary"
	}
}
