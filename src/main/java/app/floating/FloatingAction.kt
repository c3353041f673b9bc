/*
 * Mirrors ActionData as a floating action, adding a title content description that is dropped by
 * conversion in either direction.
 */
package app.floating

import guidance.ActionData

data class FloatingAction @JvmOverloads constructor(
    val id: Long,
    val title: CharSequence?,
    val titleContentDescription: CharSequence? = null
) {
    constructor(dataAction: ActionData) : this(dataAction.id, dataAction.title)

    fun toDataAction(): ActionData {
        return ActionData(id, title)
    }
}
