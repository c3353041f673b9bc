/*
 * Resolves Koin dependencies from the KoinApplication held in SonyPlayerLibrary.KoinHolder rather
 * than the global Koin context.
 */
package com.draratro.exoplayer.di

import androidx.media3.common.util.UnstableApi
import com.draratro.exoplayer.SonyPlayerLibrary
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

@UnstableApi
abstract class ExoPlayerKoinComponent: KoinComponent {
    override fun getKoin(): Koin {
        val koinApp = SonyPlayerLibrary.KoinHolder.koinApplication
        // koinApplication must be set before any lookup, or this throws NullPointerException.
        return koinApp!!.koin
    }
}
