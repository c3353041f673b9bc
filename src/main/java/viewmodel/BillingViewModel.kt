/*
 * Holds two spinner positions in LiveData so that a recreated view can read the last chosen
 * values; both stay unset until their first update.
 */
package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Keeps the country and state spinner positions across view recreation.
 */
class BillingViewModel : ViewModel() {
    private val country = MutableLiveData<Int>()
    private val state = MutableLiveData<Int>()

    fun countryPosition(): LiveData<Int> = country

    fun statePosition(): LiveData<Int> = state

    fun updateCountryPosition(position: Int) {
        // setValue must be called on the main thread, and observers see each new position.
        country.value = position
    }

    fun updateStatePosition(position: Int) {
        state.value = position
    }
}
