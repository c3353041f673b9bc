/*
 * Holds one popup's settings as mutable, serializable properties: texts, button captions,
 * alignment flags, an optional banner span and navigation arguments. Every constructor parameter
 * has a default, so callers pass only what differs. Two nested enums pick the overall popup style
 * and the positive button style. Subclasses such as MovieDetailsContent call the no-argument form
 * and fix popupStyle in their initializer. subtext1Text reads and writes the same field as
 * subtext1.
 */
package com.obratia.core_ui.data

import android.os.Bundle
import android.text.SpannableString
import java.io.Serializable

open class PopupContent @JvmOverloads constructor(var popupStyle: PopupStyle = PopupStyle.STYLE_1,
                               var title: String? = null,
                               var description: String? = null,
                               var positiveMessage: String? = null,
                               var alternativePositiveMessage: String? = null,
                               var negativeMessage: String? = null,
                               var subtext1 : String? = null,
                               var subtext2 : String? = null,
                               var alternativePositiveButtonCaption: String? = null,
                               var bottomBannerText: SpannableString? = null,
                               var positiveButtonStyle: ButtonStyle = ButtonStyle.STYLE_1,
                               var descriptionCentered: Boolean = false,
                               var subtext1Centered: Boolean = false,
                               var descriptionTextAlignment: Int = 0,
                               var maintenanceModeOverlay: Boolean = false,
                               var navDestinationArgs : Bundle? = null,
                               var navGraphId : Int = Int.MIN_VALUE
) : Serializable {

    /**
     * Not a constructor parameter, so it starts empty and can only be assigned after construction.
     */
    var extraText = ""

    enum class PopupStyle {
        STYLE_1,
        STYLE_2,
        BANNER,
        CONTAINER,
        SYNOPSIS,
        OTHER;
    }

    enum class ButtonStyle {
        STYLE_1,
        REDEEM,
        OTHER;
    }


    // Alias accessor backed by subtext1
    var subtext1Text : String?
        get() = subtext1
        set(value) { subtext1 = value }
}
