/*
 * Holds one bindable text value; each assignment stores it and notifies bound views.
 */
package com.obratia.bravialounge.sign_in.viewmodels

import androidx.databinding.Bindable
import com.obratia.bravialounge.viewmodels.BindingAdapters

class InputViewModel(): BindingAdapters()  {

    @get:Bindable
    var text: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(306)
        }
}
