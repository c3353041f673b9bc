package com.draratro.dtv.uilibrary.utils

/**
 * State markers for the list item end state machine.
 *
 * A newline followed by either another newline or the start of the next list item
 * ends the current list item.
 */
internal enum class ListParseState {
    /**
     * TOKEN_1 is inside an item, TOKEN_2 follows a newline, and TOKEN_3 ends the item.
     */
    TOKEN_1,
    TOKEN_2,
    TOKEN_3;

    val isLastToken: Boolean
        get() = this == TOKEN_3
}
