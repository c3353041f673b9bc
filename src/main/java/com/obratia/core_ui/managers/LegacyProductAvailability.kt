package com.obratia.core_ui.managers

import com.obratia.core.BaseSession
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.StreamCandidate
import com.obratia.core_ui.utility.ProductDetailsLoader
import com.obratia.core_ui.utility.ProductInfo
import com.obratia.core_ui.utility.Utility

@Deprecated("Improper use of paradigm, use BraviaProductAvailabilityCalculator instead")
open class LegacyProductAvailability(
  var releaseBuild: Boolean
) : ProductDetailsLoader() {

  /**
   * Set on every request and never cleared here.
   */
  var refreshing: Boolean = false

  fun canStream(): Boolean {
    return !state.isLocked
      && !state.isRentedNow
      && !state.isBlocked
      && !state.isDownloaded
      && state.hasTitle
  }

  fun canBuy(): Boolean {
    // Buying requires count to be at most primaryCatalogSize, for example count 3 against a
    // catalog size of 5.
    return !isPremium() && !state.isRentedNow
      && state.hasExtras && state.hasSubtitles && state.hasCount && state.isPurchaseEligible && state.count <= state.primaryCatalogSize
  }

  fun canRent(): Boolean {
    return !isPremium() && !state.isRentedNow
      && state.sdAvailable && state.isRented && state.hasSubtitles && (!state.hasCount || !state.isPurchaseEligible || !state.hasExtras || state.count > state.primaryCatalogSize)
      && (state.rentalContent != null || !releaseBuild)
      && (!Utility.isBlankOrNull(state.playbackUrl))
  }

  fun canWatchFree(): Boolean {
    // Outside release builds, no trailer is required.
    return !isRestricted() && state.sdAvailable && state.downloadable && state.isSecondaryLicensed && (state.trailer != null || !releaseBuild) && !Utility.isBlankOrNull(state.previewUrl)
  }

  override fun requestDetails(productId: Int, metadata: ContentDetails, refreshOwnership: Boolean, refreshCapability: Boolean, refreshProductSku: Boolean, refreshUserSubscription: Boolean, refreshCreditCount: Boolean, refreshAvailability: Boolean, response: BaseSession.Callback<ProductInfo>) {
    refreshing = true
    super.requestDetails(productId, metadata, refreshOwnership, refreshCapability, refreshProductSku, refreshUserSubscription, refreshCreditCount, refreshAvailability, response)
  }

  fun getActiveSku(): StreamCandidate? {
    // The first matching flag wins, so isRentedNow takes priority over isLocked, and so on.
    return when {
      state.isRentedNow -> {
        state.lastPurchase
      }
      state.isLocked -> {
        state.isSeasonPass
      }
      state.isDownloaded -> {
        state.bundleItem
      }
      state.isBlocked -> {
        state.lastRental
      }
      state.isSelected -> {
        state.activeTransaction
      }
      else -> {
        null
      }
    }
  }

  fun isRestricted(): Boolean {
    return isPremium() || state.isDownloaded || state.isRentedNow || state.isBlocked
  }

  fun isPremium(): Boolean {
    return state.isPlayerReady && state.hdAvailable && state.hasPrimaryLicense
  }

  fun isRentalOwned(): Boolean {
    return state.isSecondaryLicensed && state.isDownloaded
  }

}
