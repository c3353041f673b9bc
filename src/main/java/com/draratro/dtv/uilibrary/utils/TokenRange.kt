package com.draratro.dtv.uilibrary.utils

/**
 * Token range for text parsing and formatting.
 *
 * Represents a token with start and end indices for processing text segments.
 */
internal sealed class TokenRange(
    val start: Int,
    val end: Int,
)
