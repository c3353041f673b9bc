/*
 * Produces a six-digit time-based one-time code from a Base64 secret. generateTotp turns the
 * current time into a 30-second step count, and hotp computes an HMAC-SHA1 over that count and
 * reduces the hash to six digits. The code therefore changes once every 30 seconds.
 */
package com.obratia.core_ui.utility

import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object TotpGenerator {

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    fun generateTotp(base64Secret: String): String {
        // Invalid Base64 makes the decoder throw IllegalArgumentException, besides the declared
        // exceptions.
        val secretBytes = Base64.getDecoder().decode(base64Secret)
        val timeStep = System.currentTimeMillis() / 1000 / 30 // 30 second window
        return hotp(secretBytes, timeStep)
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class)
    private fun hotp(key: ByteArray, timeStepInput: Long): String {
        var timeStepLocal = timeStepInput
        val data = ByteArray(8)
        // Writes the counter big-endian into the 8-byte array, with the lowest byte at index 7 and
        // unused leading bytes left as zero. For example, step 258 ends the array in 01 02.
        var i = 7
        while (timeStepLocal > 0) {
            data[i] = (timeStepLocal and 0xFF).toByte()
            timeStepLocal = timeStepLocal shr 8
            i--
        }

        val mac = Mac.getInstance("HmacSHA1")
        mac.init(SecretKeySpec(key, "HmacSHA1"))

        val hash = mac.doFinal(data)
        // The low four bits of the last byte pick an offset from 0 to 15 in the 20-byte hash. The
        // four bytes from there form a number whose top bit is masked off, so it stays
        // non-negative.
        val offset = hash[hash.size - 1].toInt() and 0xF
        val binary = ((hash[offset].toInt() and 0x7F) shl 24) or
                ((hash[offset + 1].toInt() and 0xFF) shl 16) or
                ((hash[offset + 2].toInt() and 0xFF) shl 8) or
                (hash[offset + 3].toInt() and 0xFF)

        // Keeps the last six decimal digits, and %06d pads with leading zeros, so 42 becomes
        // 000042.
        val otp = binary % 1_000_000
        return String.format("%06d", otp)
    }
}
