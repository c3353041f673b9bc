package com.draratro.exoplayer.drm

import android.util.Base64
import android.util.Log
import androidx.media3.common.C
import androidx.media3.common.DrmInitData
import androidx.media3.common.util.UnstableApi
import androidx.media3.exoplayer.drm.ExoMediaDrm
import com.draratro.exoplayer.drm.request.MultiKeyRequest
import com.google.gson.Gson

/**
 * Helpers to build single or multi-key license requests and to extract key identifiers
 * from DRM init data.
 */
class DrmKeyUtil {

    /**
     * Provides the functions used to build license requests and to convert key identifiers.
     */
    @UnstableApi
    companion object KeyRequestHelper {
        const val TAG: String = "SonyDrmUtil"

        /**
         * Build the license request body. For a multi-key request the key request data is
         * base64 encoded and sent as JSON together with all key IDs.
         *
         * @param keyRequest - the library DRM KeyRequest object
         * @param keyIds - the key IDs to include in a multi-key request
         * @param multiKey - whether to build a multi-key request
         * @return Returns the request body as a [ByteArray].
         */
        fun buildLicenseRequest(
            keyRequest: ExoMediaDrm.KeyRequest,
            keyIds: List<String>,
            multiKey: Boolean,
        ): ByteArray {
            // The single-key body is the raw key request data unchanged, and keyIds are not used.
            if (!multiKey) {
                Log.d(TAG, "Constructing single key request.")
                return keyRequest.data
            }

            Log.d(TAG, "Constructing multi-key request.")

            // Base64.DEFAULT wraps the output every 76 characters and ends it with a newline, so
            // those characters become part of the JSON value.
            val ksid = Base64.encodeToString(keyRequest.data, Base64.DEFAULT)

            val requestJsonRequest = MultiKeyRequest(ksid, keyIds)

            Log.d(TAG, "Loaded ${keyIds.size} key IDs:")
            for (key in keyIds) {
                Log.d(TAG, key)
            }
            val json = Gson().toJson(requestJsonRequest)

            return json.toByteArray(Charsets.UTF_8)
        }

        /**
         * Build a lowercase hex string from the byte data.
         *
         * @return Returns a hex [String] of the receiver [ByteArray]
         */
        private fun ByteArray.toHexString(): String {
            // Each byte becomes exactly two digits, and negative bytes print as unsigned: 10 gives
            // "0a" and -1 gives "ff".
            return joinToString("") { "%02x".format(it) }
        }

        /**
         * Convert a hex string to a byte array.
         *
         * The receiver is a [String] with an even number of hex chars (0-9; aA-fF), with the component char pairs representing a byte
         * @return Returns a byte array from the receiver hex [String]
         * @throws IllegalStateException if the length is odd
         */
        fun String.hexToBytes(): ByteArray {
            // A non-hex pair throws NumberFormatException. Example: "0aff" gives [10, -1], because
            // "ff" parses to 255 and toByte wraps it.
            check(length % 2 == 0) { "Must have an even length" }
            val parsedValues =
                chunked(2)// convert to array of hex pairs
                    .map {// convert each hex pair to byte
                        it.toInt(16).toByte()
                    }
            return parsedValues.toByteArray()
        }

        /**
         * Format a 16-byte array into a UUID hex string
         *
         * @param oldBytes - a raw 16-byte key identifier
         * @return Returns a hex [String] of the reordered bytes.
         */
        fun reorderUuidBytes(oldBytes: ByteArray): String {
            // Needs at least 16 bytes, and anything past index 15 is ignored. Example: 00 11 22 33
            // 44 55 66 77 followed by bytes 8-15 gives 33 22 11 00 55 44 77 66 with bytes 8-15
            // unchanged.
            val output = ByteArray(16)
            for (i in 8..15) {
                output[i] = oldBytes[i]
            }

            // Swap the byte order of the first three UUID fields
            output[3] = oldBytes[0]
            output[2] = oldBytes[1]
            output[1] = oldBytes[2]
            output[0] = oldBytes[3]
            output[5] = oldBytes[4]
            output[4] = oldBytes[5]
            output[6] = oldBytes[7]
            output[7] = oldBytes[6]

            return output.toHexString()
        }

        /**
         * Extract the key identifier from the common encryption scheme data of the given [DrmInitData].
         *
         * @return the hex key identifier of the first common 'pssh' scheme data, or an empty string if there is none
         * @param drmInitData
         */
        fun getCommonPsshHex(drmInitData: DrmInitData): String {
            for (i in 0 until drmInitData.schemeDataCount) {
                val schemeData: DrmInitData.SchemeData = drmInitData.get(i)
                if (schemeData.data != null && schemeData.uuid == C.COMMON_PSSH_UUID) {
                    // Only the first common entry with data is used; like extractPsshHex, entries
                    // without data are skipped.
                    val atom = schemeData.data!!

                    return extractPsshDataHex(atom)
                }
            }
            return ""
        }

        /**
         * Extract the key identifier from a common encryption scheme 'pssh' atom.
         *
         * @param commonAtom The scheme data bytes of a [C.COMMON_PSSH_UUID] entry
         * @return a hex string of the 16 bytes that precede the last 4 bytes of the atom
         */
        fun extractPsshDataHex(commonAtom: ByteArray): String {
            // Takes the 16 bytes before the final 4. For a 52-byte atom that is bytes 32 to 47.
            // Atoms shorter than 20 bytes throw IndexOutOfBoundsException.
            return commonAtom.copyOfRange(commonAtom.size - 20, commonAtom.size - 4).toHexString()
        }

        /**
         * Extract the key identifier from a list of scheme data entries.
         *
         * @return the hex key identifier of the last common 'pssh' entry, or an empty string if there is none
         */
        fun extractPsshHex(schemeDatas: List<DrmInitData.SchemeData>?): String {
            var kid = ""

            // return early if there's no schemeDatas
            if (schemeDatas === null) {
                // A null list gives the same empty string as a list with no common entry.
                return ""
            }

            // The last matching entry wins.
            for (i in schemeDatas.indices) {
                val schemeData = schemeDatas[i]
                val data = schemeData.data
                if (data !== null && schemeData.uuid == C.COMMON_PSSH_UUID) {
                    kid =
                        extractPsshDataHex(data)
                }
            }

            return kid
        }

        /**
         * Split the key IDs into pages.
         *
         * @param pageSize the maximum number of key IDs per page; all key IDs go into a single page if it is not positive
         * @param keyIds the key IDs to split
         * @return the pages of key IDs
         */
        fun chunkKeyIds(pageSize: Int, keyIds: List<String>): List<List<String>> {
            return if (pageSize <= 0) {
                // An empty list gives one empty page, because chunked needs a positive size.
                if (keyIds.isEmpty()) listOf(keyIds) else keyIds.chunked(keyIds.size)
            } else {
                // Example: five IDs with pageSize 2 give [[a, b], [c, d], [e]].
                keyIds.chunked(pageSize)
            }
        }

        /**
         * Find the page that contains the given key ID.
         *
         * @param pagedKeyIds the pages of key IDs
         * @param keyIdToPrioritise the key ID to look for
         * @return the first page containing [keyIdToPrioritise], or a new list holding only [keyIdToPrioritise]
         */
        fun pageContainingKeyId(pagedKeyIds: List<List<String>>, keyIdToPrioritise: String): List<String> {
            // The matching page is returned as is, not copied. Only the fallback is a new list.
            val chunkWithKey = pagedKeyIds.indexOfFirst {
                it.contains(keyIdToPrioritise)
            }
            return if (chunkWithKey >= 0) { // indexOfFirst returns -1 if no matches
                pagedKeyIds[chunkWithKey]
            } else { // Fallback: provide at least the prioritised key ID
                mutableListOf(keyIdToPrioritise)
            }
        }
    }
}
