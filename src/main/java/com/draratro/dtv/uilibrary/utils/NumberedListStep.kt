package com.draratro.dtv.uilibrary.utils

/**
 * State markers for numbered list parsing state machine.
 *
 * Requires 5 tokens to match the pattern: newline, digit(s), period, space.
 * This ensures we only detect lines that start with a number-period-space sequence.
 */
internal enum class NumberedListStep {
    /**
     * TOKEN_2 follows a newline, TOKEN_3 the digits, TOKEN_4 the period and TOKEN_5 the space.
     */
    TOKEN_1,
    TOKEN_2,
    TOKEN_3,
    TOKEN_4,
    TOKEN_5;

    val isLastToken: Boolean
        get() = this == TOKEN_5
}
