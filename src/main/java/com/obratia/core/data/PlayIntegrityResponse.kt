/*
 * Carries two integrity-check flags, both false unless they are set.
 */
package com.obratia.core.data

data class PlayIntegrityResponse (
    val integrityStatus: Boolean = false,
    val hasPlayProtection: Boolean = false
)
