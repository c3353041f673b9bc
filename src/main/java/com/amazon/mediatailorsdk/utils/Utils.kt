package com.amazon.mediatailorsdk.utils

import java.net.URI
import java.time.Duration
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneOffset

/**
 * Seconds since the epoch of an ISO-8601 date time such as "2024-05-01T10:00:05.5Z" (UTC when it
 * has no offset); null when the text is missing or not a date time.
 */
fun parseDateTime(dateTime: String?): Double? {
    if (dateTime.isNullOrBlank()) return null
    val instant = try {
        OffsetDateTime.parse(dateTime).toInstant()
    } catch (e: Exception) {
        try {
            LocalDateTime.parse(dateTime).toInstant(ZoneOffset.UTC)
        } catch (e: Exception) {
            return null
        }
    }
    return instant.epochSecond + instant.nano / 1_000_000_000.0
}

/** Seconds of an ISO-8601 duration such as "PT1M2.5S"; null when missing or not a duration. */
fun parseDuration(duration: String?): Double? {
    if (duration.isNullOrBlank()) return null
    return try {
        Duration.parse(duration).toNanos() / 1_000_000_000.0
    } catch (e: Exception) {
        null
    }
}

/** [url] resolved against [baseUrl], so a relative path from a response becomes a full URL. */
fun resolveUrl(url: String, baseUrl: String): String = URI(baseUrl).resolve(url).toString()

/**
 * Index of the last ad (in start order) that starts at or before [position], by binary search;
 * [comparator] gives position minus the ad's start. -1 when every ad starts later.
 */
fun <T> findAdIndex(position: Double, ads: List<T>, comparator: (Double, T) -> Double): Int {
    var low = 0
    var high = ads.size - 1
    var found = -1
    while (low <= high) {
        val mid = (low + high) ushr 1
        if (comparator(position, ads[mid]) >= 0.0) {
            found = mid
            low = mid + 1
        } else {
            high = mid - 1
        }
    }
    return found
}

/** Index of the ad that starts exactly at [start] (ads in start order), or -1. */
fun <T> findAdIndexByStart(start: Double, ads: List<T>, comparator: (Double, T) -> Double): Int {
    val index = findAdIndex(start, ads, comparator)
    return if (index >= 0 && comparator(start, ads[index]) == 0.0) index else -1
}
