package com.draratro.dtv.uilibrary.utils

import android.text.SpannableStringBuilder

/**
 * Finds the next list item at or after [start] and returns its range, typed by its marker.
 */
internal fun parseListItem(source: SpannableStringBuilder, start: Int): TokenRange {
    // A non-negative index always points at '-' or a digit, because that is where
    // findListItemStart reports a match.
    val markerIndex = source.findListItemStart(start)
    return when {
        markerIndex == -1 -> NoListItem()
        source[markerIndex] == '-' -> BulletMarker(
            markerIndex,
            source.findItemEnd(markerIndex)
        )
        source[markerIndex].isDigit() -> NumberedListItem(
            markerIndex,
            source.findItemEnd(markerIndex)
        )
        else -> NoListItem()
    }
}

/**
 * The lambda runs only in TOKEN_2 on a character that is not a newline, so the nested scan is
 * skipped for most characters.
 */
private fun nextListStep(currentChar: Char, isNextTokenStartOfList: () -> Boolean, currentStep: ListParseState): ListParseState = when {
    currentStep == ListParseState.TOKEN_1 && currentChar == '\n' -> ListParseState.TOKEN_2
    currentStep == ListParseState.TOKEN_2 && currentChar == '\n' -> ListParseState.TOKEN_3
    currentStep == ListParseState.TOKEN_2 && isNextTokenStartOfList() -> ListParseState.TOKEN_3
    else -> ListParseState.TOKEN_1
}

/**
 * Digits loop in TOKEN_3, so "12. " matches. Any unexpected character resets to TOKEN_1 until the
 * next newline.
 */
private fun nextNumberedStep(currentChar: Char, currentStep: NumberedListStep): NumberedListStep = when {
    currentChar == '\n' -> NumberedListStep.TOKEN_2
    currentStep == NumberedListStep.TOKEN_2 && currentChar.isDigit() -> NumberedListStep.TOKEN_3
    currentStep == NumberedListStep.TOKEN_3 && currentChar.isDigit() -> NumberedListStep.TOKEN_3
    currentStep == NumberedListStep.TOKEN_3 && currentChar == '.' -> NumberedListStep.TOKEN_4
    currentStep == NumberedListStep.TOKEN_4 && currentChar == ' ' -> NumberedListStep.TOKEN_5
    else -> NumberedListStep.TOKEN_1
}

private fun nextDashStep(currentChar: Char, currentStep: ListToken): ListToken = when {
    currentChar == '\n' -> ListToken.TOKEN_2
    currentStep == ListToken.TOKEN_2 && currentChar == '-' -> ListToken.TOKEN_3
    currentStep == ListToken.TOKEN_3 && currentChar == ' ' -> ListToken.TOKEN_4
    else -> ListToken.TOKEN_1
}

/**
 * Returns the index of the newline that ends the list item starting at [start],
 * or the text length if the item runs to the end.
 */
private fun SpannableStringBuilder.findItemEnd(start: Int): Int {
    var listEnd = length
    var searchIndex = start
    var currentStep = ListParseState.TOKEN_1
    // The loop stops at the first item end. If none is found, listEnd stays at length.
    while (listEnd == length && searchIndex < length) {
        val currentChar = get(searchIndex)
        currentStep = nextListStep(
            currentChar = currentChar,
            isNextTokenStartOfList = { findListItemStart(searchIndex) == searchIndex },
            currentStep = currentStep
        )
        if (currentStep.isLastToken) {
            // This points at the newline before the blank line or the next marker. For "- a\n- b"
            // the end is 3.
            listEnd = searchIndex - 1
        }
        searchIndex++
    }
    return listEnd
}

private fun findLineStartOffset(text: CharSequence): Int {
    val newlineIndex = text.lastIndexOf('\n')
    return if (newlineIndex == -1) 0 else newlineIndex + 1
}

/**
 * Returns the index of the first list marker ("- " or "N. " at a line start) at or after
 * [startIndex], or -1 if there is none. [startIndex] itself counts as a line start.
 */
private fun SpannableStringBuilder.findListItemStart(startIndex: Int): Int {
    // Starting at TOKEN_2 treats startIndex as a line start, as if a newline preceded it.
    var numberedStep = NumberedListStep.TOKEN_2
    var dashStep = ListToken.TOKEN_2
    var markerIndex = -1
    var searchIndex = startIndex
    while (markerIndex == -1 && searchIndex < length) {
        val currentChar = get(searchIndex)
        numberedStep = nextNumberedStep(currentChar, numberedStep)
        dashStep = nextDashStep(currentChar, dashStep)
        if (numberedStep.isLastToken || dashStep.isLastToken()) {
            // The match completes on the space, and the marker begins after the last newline
            // before it. For "ab\n12. x" scanned from 0, the line is "ab\n12." and the marker is
            // at 3.
            val line = subSequence(startIndex, searchIndex)
            markerIndex = startIndex + findLineStartOffset(line)
        }
        searchIndex++
    }
    return markerIndex
}
