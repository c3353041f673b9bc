package viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Keeps the sample-card spinner's position across view recreation.
 */
class CardDetailsViewModel : ViewModel() {
    private val position = MutableLiveData<Int>()

    val selectedPosition: LiveData<Int> get() = position

    fun selectPosition(value: Int) {
        position.value = value
    }
}
