/*
 * Finds the enum constant whose name matches a string regardless of case, or null when none
 * matches.
 */
package com.obratia.core.utility

open class EnumUtils {

    companion object {
        @JvmStatic
        fun <T : Enum<T>> findEnumIgnoreCase(enumClass: Class<T>, key: String?): T? {
            // A null key gives null; otherwise the first constant in declaration order wins, e.g.
            // "red" finds RED.
            if (key == null) return null
            val enumValues = enumClass.enumConstants ?: return null

            for (enumValue in enumValues) {
                if (enumValue.name.equals(key, ignoreCase = true)) {
                    return enumValue
                }
            }
            return null
        }
    }

}
