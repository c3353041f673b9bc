/*
 * Holds the display state for a screen with text fields and a generated bitmap. Each value is a
 * data-binding property whose setter notifies observers, so bound views refresh. The constructor
 * hands the click listener to the base class. buildUrl joins a base URL with the data source's
 * language and last-updated values. loadImage turns a string into a bitmap and stores it in image.
 */
package com.obratia.bravialounge.viewmodels

import com.obratia.bravialounge.managers.StringManager
import android.graphics.Bitmap
import android.view.View
import androidx.databinding.Bindable
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.core.AudioFormatUtils
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.utility.QrCodeBitmapFactory

class ScreenInfoViewModel constructor(onClickListener: View.OnClickListener) : BindingAdapters() {

    init {
        this.clickListener = onClickListener
    }
    @Bindable
    var image: Bitmap? = null
        set(value) {
            field = value
            // Each setter notifies with its own property id. loadImage relies on this setter so
            // the view shows the new bitmap.
            notifyPropertyChanged(624)
        }

    @Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(82)
        }

    @Bindable
    var subtitle: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(800)
        }

    @Bindable
    var detail: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(756)
        }

    @Bindable
    var label: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(623)
        }

    @Bindable
    var caption: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(35)
        }

    fun buildUrl(baseUrl: String): String {
        // The result has the form baseUrl/language/lastUpdated. A baseUrl ending in a slash yields
        // a double slash.
        val language = AudioFormatUtils.findLanguageIgnoreCase(StringManager.getDataSource().getLanguageCode())
        return "$baseUrl/$language/${StringManager.getDataSource().getLastUpdated()}"
    }

    /**
     * This has no backing field or setter, so its value comes from BraviaAppManager each time it
     * is evaluated.
     */
    @Bindable
    fun isRebrandEnabled2(): Boolean = BraviaAppManager.isRebranded()

    fun loadImage(imageUrl: String) {
        image = QrCodeBitmapFactory.createBitmap(imageUrl)
    }
}
