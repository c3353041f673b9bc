/*
 * Declares a Koin module that keeps one shared CPU provider and one shared memory provider, and
 * builds two view models, filling constructor arguments through get().
 */
package com.draratro.exoplayer.di

import com.draratro.exoplayer.debug.graph.SonyBitrateGraphingViewModel
import com.draratro.exoplayer.deviceusage.CpuDataProvider
import com.draratro.exoplayer.deviceusage.CpuUsageViewModel
import com.draratro.exoplayer.deviceusage.MemoryDataProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val libraryModule = module {
    single { CpuDataProvider() }
    single { MemoryDataProvider(get()) }
    // Each get() is resolved by its constructor parameter's type, so a definition for that type
    // must be in a loaded module.
    viewModel { CpuUsageViewModel(get(), get()) }
    viewModel { SonyBitrateGraphingViewModel() }
}
