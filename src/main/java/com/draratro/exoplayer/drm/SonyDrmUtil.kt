package com.draratro.exoplayer.drm

import android.util.Base64
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.drm.DrmInitData
import com.google.android.exoplayer2.drm.ExoMediaDrm
import com.google.gson.Gson
import com.draratro.exoplayer.drm.request.MultiKeyRequest

/**
 * Utility class used to split and prioritise Key Ids.
 */
class SonyDrmUtil {

    companion object {
        /**
         * Prioritises the specific key ID.
         * Returns the page of key IDs that contains the specified key ID. If no page contains it, all key IDs are
         * returned flattened into a single list.
         *
         * @param pagedKeyIds The paged key IDs
         * @param keyIdToPrioritise The key to prioritise
         * @return list of key ids.
         */
        fun prioritiseKeyIdPage(pagedKeyIds: List<List<String>>, keyIdToPrioritise: String): List<String> {
            // Pages are searched in order, so if a key ID appears in several pages the first wins.
            // Example: [[a, b], [c]] with c gives [c]; with z gives [a, b, c].
            val index = pagedKeyIds.indexOfFirst { it.contains(keyIdToPrioritise) }
            return if (index < 0) {
                pagedKeyIds.flatten()
            } else {
                pagedKeyIds[index]
            }
        }

        /**
         * Paginates a list of key Ids by a specific page size.
         *
         * @param pageSize The size of the page.
         * @param keyIds The list of key IDs to paginate.
         * @return List of list of String representing the paged key IDs.
         */
        fun paginateKeyIds(pageSize: Int, keyIds: List<String>): List<List<String>> {
            return when {
                // Example: page size 6 with 14 key IDs gives pages of 6, 6 and 2.
                pageSize > 0 -> {
                    keyIds.chunked(pageSize)
                }

                else -> {
                    // A zero or negative size puts all key IDs in one page.
                    if (keyIds.isEmpty()) listOf(keyIds) else keyIds.chunked(keyIds.size)
                }
            }
        }

        /**
         * Retrieves the primary key ID from an PSSH box.
         *
         * @param schemeDatas The PSSH to obtain the common C.COMMON_PSSH_UUID key ID.
         * @return String representing the key ID.
         */
        fun getPrimaryKeyId(schemeDatas: List<DrmInitData.SchemeData>?): String {
            var result = ""
            // Later matches overwrite earlier ones, so the last common-PSSH entry wins; null,
            // empty or unmatched input yields an empty string.
            schemeDatas?.forEach {
                if (it.data != null && it.uuid == C.COMMON_PSSH_UUID) {
                    result = getKeyId(it.data!!)
                }
            }
            return result
        }

        /**
         * Constructs the key request.
         * This method takes an ExoMediaDrm.KeyRequest, a list of keyIds, and a flag multiKey indicating whether the request should be for multiple keys.
         * If multiKey is false, it returns the raw data from the provided keyRequest as a byte array.
         * If multiKey is true, it constructs a more complex request using Base64-encoded data and a list of keyIds, converting it to a JSON string through Gson().toJson,
         * then returning the UTF-8 encoded bytes of that JSON string.
         *
         * @param keyRequest The key request object to construct the data for.
         * @param keyIds The key IDs to include in a multi-key request.
         * @param multiKey If it should be constructed as a multi-key request.
         * @return the constructed request.
         */
        fun constructKeyRequest(
            keyRequest: ExoMediaDrm.KeyRequest,
            keyIds: List<String>,
            multiKey: Boolean,
        ): ByteArray {
            return if (!multiKey) {
                keyRequest.data
            } else {
                // Flag 0 is Base64.DEFAULT, which inserts line breaks into longer output.
                val b64Response = Base64.encodeToString(keyRequest.data, 0)
                val widevineRequest = MultiKeyRequest(widevinePayload = b64Response, keyIds = keyIds)
                // Gson omits null fields by default, so CustomData is left out when unset.
                val msoJsonRequest = Gson().toJson(widevineRequest)
                msoJsonRequest.toByteArray()
            }
        }

        /**
         * Obtains the Key ID from the DrmInitData object.
         *
         * @param drmInitData The DrmInitData to obtain the Key ID.
         * @return the key id as a string.
         */
        fun getKeyId(drmInitData: DrmInitData): String {
            // Unlike getPrimaryKeyId, this returns the first common-PSSH entry with data, and an empty
            // string when there is none.
            for (i in 0 until drmInitData.schemeDataCount) {
                val schemeData = drmInitData[i]
                if (schemeData.data != null && schemeData.uuid == C.COMMON_PSSH_UUID) {
                    return getKeyId(schemeData.data!!)
                }
            }
            return ""
        }

        /**
         * Obtains the Key ID from the moov.pssh
         *
         * @param commonAtom The pssh byte data.
         * @return the key ID as a string.
         */
        fun getKeyId(commonAtom: ByteArray): String {
            // Takes the 16 bytes that end 4 bytes before the end; for a 52-byte atom that is bytes
            // 32 to 47. Arrays shorter than 20 bytes throw IndexOutOfBoundsException.
            return commonAtom.copyOfRange(commonAtom.size - 20, commonAtom.size - 4).toHex()
        }

        /**
         * Converts a byte array to a Hexadecimal string.
         */
        fun ByteArray.toHex(): String =
            joinToString(separator = "") { eachByte -> "%02x".format(eachByte) }

        /**
         * Decodes a hexadecimal string into a byte array.
         */
        fun String.decodeHex(): ByteArray {
            // An odd length throws IllegalStateException. Each pair is parsed as base 16, so
            // "0aff" gives bytes 10 and -1.
            check(length % 2 == 0) { "Must have an even length" }
            return chunked(2)
                .map { it.toInt(16).toByte() }
                .toByteArray()
        }

        /**
         * Changes the endianness of the byte array.
         */
        fun flipEndian(oldBytes: ByteArray): String {
            // Reverses bytes 0-3, swaps 4-5 and 6-7, and copies 8-15 unchanged: 00 01 02 03 04 05
            // 06 07 becomes 03 02 01 00 05 04 07 06. Needs at least 16 input bytes; extra bytes
            // are ignored.
            val bytes = ByteArray(16)
            for (i in 8..15) {
                bytes[i] = oldBytes[i]
            }
            bytes[3] = oldBytes[0]
            bytes[2] = oldBytes[1]
            bytes[1] = oldBytes[2]
            bytes[0] = oldBytes[3]
            bytes[5] = oldBytes[4]
            bytes[4] = oldBytes[5]
            bytes[6] = oldBytes[7]
            bytes[7] = oldBytes[6]
            return bytes.toHex()
        }
    }
}
