/*
 * Describes a serializable snackbar message with a title, positive text, an id that defaults to
 * Random.integer32() and a duration that defaults to 5000. Message type and dismissability are set
 * after construction.
 */
package com.obratia.core_ui.data

import com.conviva.utils.Random
import java.io.Serializable

class SnackbarConfig @JvmOverloads constructor(
    var title: String? = null,
    var positiveMessage: String? = null,
    var uniqueId: Int? = Random.integer32(),
    var duration: Int? = DEFAULT_DURATION
) :
    Serializable {
    var type: MessageType = MessageType.DEFAULT
    var isDismissable: Boolean = true




    enum class MessageType {
        DEFAULT,
        POSITIVE,
        INFO,
        ERROR
    }


    companion object {
        const val DEFAULT_DURATION = 5 * 1000
    }
}
