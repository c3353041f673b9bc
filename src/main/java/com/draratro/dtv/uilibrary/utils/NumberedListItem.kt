package com.draratro.dtv.uilibrary.utils

/**
 * Token representing a numbered list item (e.g., "1.").
 *
 * @param start Start index of the number in the text
 * @param end End index of the newline
 */
internal class NumberedListItem(
    start: Int,
    end: Int,
) : TokenRange(start, end)
