/*
 * Builds a title and a one-line credit info text for one product redemption, both exposed for data
 * binding. The secondary constructor fills them once. The title is the product name. The info text
 * comes from one of six string templates, chosen first by whether the credit bundle was removed
 * and then by the redemption's amount and count. Each property setter notifies observers.
 */
package com.obratia.bravialounge.viewmodels

import androidx.databinding.Bindable
import com.obratia.bravialounge.LoungeUtils
import com.obratia.bravialounge.managers.StringManager
import com.obratia.core.data.CreditBundle
import com.obratia.core.data.ProductRedemption
import com.obratia.core.utility.CoreUtils
import com.obratia.core_ui.viewmodels.ViewBindingAdapters

/**
 * The no-argument constructor leaves both properties as empty strings; only the secondary
 * constructor fills them.
 */
class CreditRedemptionViewModel() : ViewBindingAdapters() {
    constructor(productRedemption: ProductRedemption, creditHistory: CreditBundle) : this() {
        title = productRedemption.productName
        // A removed bundle dates the text by its removal time. Any other state dates it by the
        // timestamp parsed from the redemption's code.
        if (creditHistory.state == CreditBundle.CreditBundleState.REMOVED) {
            val date = CoreUtils.parseTimestamp(creditHistory.removedAt)
            // If parseTimestamp gives null, this block is skipped and creditInfoText stays empty.
            date?.let {

                // A negative amount shows only the date. Otherwise a non-negative count that
                // differs from the amount shows both numbers: amount 5 with count 3 uses the
                // used-and-cost template with 5 then 3. Count 5 or count -1 falls to the last
                // branch, which shows only the amount.
                if (productRedemption.amount < 0) {
                    creditInfoText = StringManager.format(
                            StringManager.StringKey.revoked_credit_info_revoked_date_text,
                            LoungeUtils.getDateFormat().format(date)
                    )

                } else if (productRedemption.count >= 0 && productRedemption.count != productRedemption.amount) {
                    creditInfoText = StringManager.format(
                            StringManager.StringKey.revoked_credit_info_revoked_date_with_credit_used_and_cost_text,
                            LoungeUtils.getDateFormat().format(date),
                            productRedemption.amount,
                            productRedemption.count
                    )
                } else {
                    creditInfoText = StringManager.format(
                            StringManager.StringKey.revoked_credit_info_revoked_date_with_credit_used_text,
                            LoungeUtils.getDateFormat().format(date),
                            productRedemption.amount
                    )
                }

            }
        } else {
            val date = CoreUtils.parseTimestamp(productRedemption.code)
            date?.let {

                // This is the same three-way choice as the removed branch, with the redeemed
                // templates.
                if (productRedemption.amount < 0) {
                    creditInfoText = StringManager.format(
                            StringManager.StringKey.redeemed_credit_info_redeemed_date_text,
                            LoungeUtils.getDateFormat().format(date)
                    )

                } else if (productRedemption.count >= 0 && productRedemption.count != productRedemption.amount) {
                    creditInfoText = StringManager.format(
                            StringManager.StringKey.redeemed_credit_info_redeemed_date_with_credit_used_and_cost_text,
                            LoungeUtils.getDateFormat().format(date),
                            productRedemption.amount,
                            productRedemption.count
                    )
                } else {
                    creditInfoText = StringManager.format(
                            StringManager.StringKey.redeemed_credit_info_redeemed_date_with_credit_used_text,
                            LoungeUtils.getDateFormat().format(date),
                            productRedemption.amount
                    )
                }
            }
        }

    }

    /**
     * Set only by the secondary constructor here; the setter notifies on every assignment, even of
     * an equal value.
     */
    @field:Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(641)
        }

    @field:Bindable
    var creditInfoText: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(155)
        }
}
