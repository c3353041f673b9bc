package com.amazon.mediatailorsdk.network

/**
 * Seven retry delays that double from 1 and then stay at 8.
 */
internal val retryBackoffs = listOf(1, 2, 4, 8, 8, 8, 8)
