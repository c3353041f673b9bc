package com.draratro.dtv.uilibrary.utils

/**
 * Tokens of a list; [TOKEN_4] is the last one.
 */
enum class ListToken {
    /**
     * isLastToken compares against TOKEN_4, so adding a token after it also requires updating that
     * check.
     */
    TOKEN_1, TOKEN_2, TOKEN_3, TOKEN_4;

    /** Check if this is the last token. */
    fun isLastToken() = this == TOKEN_4
}
