package com.amazon.mediatailorsdk

/**
 * Wrapper class for non linear ads
 */
class NonLinearAdsObject internal constructor(private val adData: NonLinearAdsData)
