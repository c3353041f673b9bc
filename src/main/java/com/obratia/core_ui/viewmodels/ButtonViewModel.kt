/*
 * Wraps one Button2 for data binding: it copies the button's colours, id and text, exposes focus
 * and badge flags to the layout, and turns a click into a ServiceLocator call chosen by the
 * button's navigation type.
 */
package com.obratia.core_ui.viewmodels

import androidx.databinding.Bindable
import com.google.gson.Gson
import com.obratia.core.data.ContentDetails
import com.obratia.core.data.MediaItem2
import com.obratia.core.data.MediaTitle
import com.obratia.core.data.buttons.Button2
import com.obratia.core.data.buttons.TrailerButtonItem
import com.obratia.core_ui.BR
import com.obratia.core_ui.ServiceLocator
import com.obratia.networking.data.Product
import kotlin.properties.Delegates.notNull

class ButtonViewModel(val button: Button2): ViewBindingAdapters() {

    @field:Bindable
    var focused = false
        set(value){
            field = value
            notifyPropertyChanged(BR.focused)
        }

    /**
     * These notNull delegates throw IllegalStateException if read before the init block assigns
     * them.
     */
    var backgroundColor by notNull<Int>()

    var textColor by notNull<Int>()

    var index by notNull<Int>()

    var text: String = button.text

    /**
     * Shown only when requested and the count is above zero; a null count reads as 0, so
     * badgeRequested=true with badgeCount=null keeps it hidden.
     */
    @get:Bindable
    val isBadgeShown get() = badgeRequested && (badgeCount ?: 0) > 0

    /**
     * Both this setter and badgeRequested's notify BR.badgeShown, because isBadgeShown has no
     * field and is derived from the two.
     */
    var badgeCount: Int? = null
        set(value) {
            field = value
            notifyPropertyChanged(BR.badgeShown)
        }

    var badgeRequested = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.badgeShown)
        }

    fun updateFocus(hasFocus: Boolean) {
        focused = hasFocus
    }

    init {
        backgroundColor = button.backgroundColor
        textColor = button.textColor
        badgeCount = null
        index = button.buttonId
    }

    fun performAction() {
        when (button.navType) {
            Button2.NavType.GEN_VID, Button2.NavType.SERIES_ITEM_ID -> {
                // link is parsed with toInt, so a non-numeric link throws NumberFormatException
                // here.
                val title = MediaTitle(button.link.toInt()).apply {
                    kind = Product.ItemType.SERIES
                }
                ServiceLocator.getInstance().queueDownload(title, button.link.toInt(), null)
            }
            Button2.NavType.TRAILER -> {
                // The cast assumes every TRAILER button is a TrailerButtonItem; its link holds
                // JSON parsed into ContentDetails.Warning.
                val item = button as TrailerButtonItem
                val trailer = Gson().fromJson(item.link, ContentDetails.Warning::class.java)
                // A blank trailer url skips the call entirely.
                if (trailer.url.isNotBlank()) {
                    ServiceLocator.getInstance().handleDownloadStatus(MediaItem2(trailer.url), item.baseItem.productId, trailer.id)
                }
            }
            Button2.NavType.PLAY -> ServiceLocator.getInstance().onLegacyEvent(button)
            Button2.NavType.ITEM_ID, Button2.NavType.LIVE_ID -> {
                ServiceLocator.getInstance().queueDownload(null, button.link.toInt(), null)
            }
            Button2.NavType.LIVE_LINK -> {
                // Event payload: the live id followed by a false flag
                val args = arrayListOf<Any>(button.link.toInt(), false)
                ServiceLocator.getInstance().onLegacyEvent(args)
            }
            else -> {}
        }
    }

}
