package com.obratia.core.legal.communicationmanager

import com.obratia.core.data.MediaSession2
import java.util.Comparator

/**
 * Orders devices by their device id using the given comparator.
 */
class KeyComparator<T> constructor(
    private val comparator: Comparator<@JvmSuppressWildcards String>
) : Comparator<MediaSession2> {

    override fun compare(o1: MediaSession2, o2: MediaSession2): Int {
        // Sessions with equal device ids compare as 0, whatever their other fields.
        return comparator.compare(o1.code, o2.code)
    }
}
