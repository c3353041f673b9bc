/*
 * Exposes a byte array as call data, with size set to its length.
 */
package app.bytes

import call.CallHandle

class ByteArrayData(private val bytes: ByteArray) : CallHandle.Data() {
    override val size: Long = bytes.size.toLong()

    /**
     * Returns the wrapped array itself, not a copy.
     */
    override fun bytes(): ByteArray = bytes
}
