/*
 * Availability rules computed from the inherited state flags of ProductDetailsLoader. Each
 * predicate combines those flags, and the premium and restricted checks feed into the buy, rent
 * and free checks. When releaseBuild is false, the license checks in canRent and canWatchFree pass
 * without a license. requestDetails sets refreshing before delegating.
 */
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

  var refreshing: Boolean = false

  fun canStream(): Boolean {
    return !state.isLocked
      && !state.isRented
      && !state.isBlocked
      && !state.isDownloaded
      && state.isSelected
  }

  /**
   * Requires not premium, not rented, all four flags set, and count no greater than quality.
   */
  fun canBuy(): Boolean {
    return !isPremium() && !state.isRented
      && state.hasExtras && state.hasSubtitles && state.isOwned && state.isRestricted && state.count <= state.quality
  }

  /**
   * The parenthesised clause is the negation of canBuy's flag-and-count part. With the same
   * premium, rental and subtitle flags, canBuy and canRent therefore cannot both be true.
   */
  fun canRent(): Boolean {
    return !isPremium() && !state.isRented
      && state.sdAvailable && state.rented && state.hasSubtitles && (!state.isOwned || !state.isRestricted || !state.hasExtras || state.count > state.quality)
      && (state.primaryLicense != null || !releaseBuild)
      && (!Utility.isBlankOrNull(state.subtitle))
  }

  fun canWatchFree(): Boolean {
    return !isRestricted() && state.sdAvailable && state.downloadable && state.isGeoLocked && (state.secondaryLicense != null || !releaseBuild) && !Utility.isBlankOrNull(state.title)
  }

  override fun requestDetails(productId: Int, metadata: ContentDetails, refreshOwnership: Boolean, refreshCapability: Boolean, refreshProductSku: Boolean, refreshUserSubscription: Boolean, refreshCreditCount: Boolean, refreshAvailability: Boolean, response: BaseSession.Callback<ProductInfo>) {
    // refreshing is set before delegating and is not cleared anywhere in this class.
    refreshing = true
    super.requestDetails(productId, metadata, refreshOwnership, refreshCapability, refreshProductSku, refreshUserSubscription, refreshCreditCount, refreshAvailability, response)
  }

  /**
   * The first matching flag wins, in the order rented, locked, downloaded, blocked, selected; with
   * none set, the result is null.
   */
  fun getActiveSku(): StreamCandidate? {
    return when {
      state.isRented -> {
        state.lastPurchase
      }
      state.isLocked -> {
        state.nextTransaction
      }
      state.isDownloaded -> {
        state.previousTransaction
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

  /**
   * Premium counts as restricted, so canWatchFree is false for any premium product.
   */
  fun isRestricted(): Boolean {
    return isPremium() || state.isDownloaded || state.isRented || state.isBlocked
  }

  fun isPremium(): Boolean {
    return state.isOffline && state.hdAvailable && state.isSharable
  }

  fun isRentalOwned(): Boolean {
    return state.isGeoLocked && state.isDownloaded
  }

}
