package com.draratro.exoplayer.drm

/**
 * The DRM key ids of the current stream and those queued for the next license request, shared by
 * the player and the downloader. Callers hold [lock] while they rebuild a list.
 */
object DrmSessionRequestHandler {
    @JvmField
    val lock = Any()

    private val keyIds = LinkedHashSet<String>()
    private val requests = LinkedHashSet<String>()

    @JvmStatic
    fun resetKeys() = synchronized(lock) { keyIds.clear() }

    @JvmStatic
    fun addKeyId(keyId: String) = synchronized(lock) { keyIds.add(keyId) }

    @JvmStatic
    fun clearRequests() = synchronized(lock) { requests.clear() }

    @JvmStatic
    fun addRequest(keyId: String) = synchronized(lock) { requests.add(keyId) }

    /** The key ids for the next license request: those queued, else the current stream's. */
    fun licenseKeyIds(): List<String> = synchronized(lock) { (requests.ifEmpty { keyIds }).toList() }
}
