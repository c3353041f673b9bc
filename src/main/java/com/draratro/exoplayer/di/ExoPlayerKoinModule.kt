/*
 * Registers the library's Koin bindings: two data providers as singletons shared across injections
 * and two view models tied to their ViewModel owners, exposed through getModule.
 */
package com.draratro.exoplayer.di

import androidx.media3.common.util.UnstableApi
import com.draratro.exoplayer.debug.graph.PerformanceGraphViewModel
import com.draratro.exoplayer.deviceusage.CpuDataProvider
import com.draratro.exoplayer.deviceusage.CpuUsageViewModel
import com.draratro.exoplayer.deviceusage.MemoryDataProvider
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

@UnstableApi
private val module = module {
    single { CpuDataProvider() }
    single { MemoryDataProvider(get()) }
    // Each get() call resolves its argument by the declared parameter type.
    viewModel { CpuUsageViewModel(get(), get()) }
    viewModel { PerformanceGraphViewModel() }
}

/**
 * Dependency injection module for ExoPlayer and associated player code.
 */
@OptIn(UnstableApi::class)
fun getModule() = module
