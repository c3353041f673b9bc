/*
 * Masks the local part of an email address for display and keeps the domain from the at sign
 * onward. Only the first character of the local part is kept, plus the last one when it is longer
 * than one character, with four mask characters between them. Input that fails the pattern check
 * is logged and returned unchanged.
 */
package com.obratia.core_ui.utility

import com.obratia.networking.Logger2
import java.util.regex.Pattern

object EmailObfuscator {
    /**
     * The pattern is matched case-insensitively, so the two-to-four letter ending also accepts
     * lower case. No character class here allows an at sign, so a valid address has exactly one.
     */
    private const val EMAIL_REGEX = "^[\\w\\.-]+([\\+]?[\\w]+)?@([\\w\\-]+\\.)+[A-Z]{2,4}$"
    private val TAG: String = EmailObfuscator::class.java.simpleName
    private const val AT_SIGN = '@'
    private const val MASK_CHAR = '*'
    private const val MASK_LENGTH = 4

    @JvmStatic
    fun obfuscate(email: String): String {
        if (!isValidEmail(email)) {
            Logger2.logError(TAG, "Failed to obfuscate email: Invalid email address")
            return email
        }

        val atSignIndex = email.indexOf(AT_SIGN)
        val username = email.substring(0, atSignIndex)
        val domain = email.substring(atSignIndex)

        val obfuscatedUsername = buildString {
            append(username[0])
            append(MASK_CHAR.toString().repeat(MASK_LENGTH))
            if (atSignIndex > 1) {
                append(username[username.length - 1])
            }
        }

        return obfuscatedUsername + domain
    }

    private fun isValidEmail(emailAddress: String?): Boolean {
        if (emailAddress.isNullOrEmpty()) return false
        return Pattern.compile(EMAIL_REGEX, Pattern.CASE_INSENSITIVE)
            .matcher(emailAddress)
            .matches()
    }
}
