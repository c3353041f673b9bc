/*
 * Holds one layout id per screen shape. The wide and tall ids are optional, and the standard id
 * stands in where they are null.
 */
package com.obratia.core_ui.utility

data class ResourceIdMap(
    val standardResourceId: Int,
    val wideResourceId: Int? = null,
    val tallResourceId: Int? = null
)
