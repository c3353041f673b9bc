/*
 * Holds the bindable heading, caption, footnote and image for an image screen. Each setter stores
 * its value and notifies data binding, so bound views refresh.
 */
package com.obratia.bravialounge.sign_in.viewmodels

import android.graphics.Bitmap
import androidx.databinding.Bindable
import com.obratia.bravialounge.viewmodels.BindingAdapters
import com.obratia.core_ui.utility.QrCodeBitmapFactory

class ImageViewModel: BindingAdapters() {

    @get:Bindable
    var heading: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(800)
        }

    @get:Bindable
    var caption: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(626)
        }

    @get:Bindable
    var footnote: String = ""
        set(value){
            field = value
            notifyPropertyChanged(625)
        }

    @get:Bindable
    var image: Bitmap?=null
        set(value){
            field = value
            notifyPropertyChanged(624)
        }

    /**
     * Builds a bitmap from the string with QrCodeBitmapFactory and assigns it to image, so the
     * setter notifies bound views.
     */
    fun loadImage(imageUrl: String){
        image = QrCodeBitmapFactory.createBitmap(imageUrl)
    }
}
