package com.draratro.dtv.uilibrary.pininput.ui

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.draratro.dtv.uilibrary.ui.GuidanceViewModel

/**
 * A [androidx.lifecycle.ViewModel] holding the selected PIN input type and the entered PIN code.
 */
class PinInputViewModel(
    application: Application,
) : GuidanceViewModel(application) {

    private val pinInputTypeData = MutableLiveData<PinInputType>()

    private var lastPinInputType: PinInputType? = null

    val pinInputType: LiveData<PinInputType> = pinInputTypeData

    /** True when the input type just switched from hidden to normal. */
    var isNormalPinInput = false
        private set

    private val pinCodeData = MutableLiveData<IntArray>()

    val pinCode: LiveData<IntArray> = pinCodeData

    fun setSupportedPinInput(supportedPinInput: PinInputType) {
        // Compares against the type passed on the previous call, since posted values may not
        // have been delivered yet.
        isNormalPinInput =
            lastPinInputType == PinInputType.PIN_INPUT_HIDDEN && supportedPinInput == PinInputType.PIN_INPUT_NORMAL
        lastPinInputType = supportedPinInput
        // postValue delivers on the main thread later, so pinInputType.value may still hold the
        // old type right after this call.
        pinInputTypeData.postValue(supportedPinInput)
    }

    fun setPinCode(pinCode: IntArray) {
        // Same as above: pinCode.value may briefly lag behind the array passed here.
        pinCodeData.postValue(pinCode)
    }
}
