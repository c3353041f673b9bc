package com.draratro.dtv.uilibrary.utils

/**
 * Token returned when no list item is found.
 */
internal class NoListItem : TokenRange(-1, -1)
