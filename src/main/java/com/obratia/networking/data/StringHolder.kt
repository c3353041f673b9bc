/*
 * Serializable mutable holder for one nullable string, null by default.
 */
package com.obratia.networking.data

import java.io.Serializable

class StringHolder : Serializable {
    var value: String? = null

    companion object {
        private const val serialVersionUID = 6531383038691307501L
    }
}
