/*
 * Base for playlist requests, holding playlist, paging, filter and codec parameters for
 * subclasses. Construction adds a Session header only for a non-empty session and forces a refresh
 * unless the playlist is a consumer one.
 */
package com.obratia.networking.requests

import android.util.Pair
import com.obratia.networking.NetworkHelper

abstract class PlaylistRequest(
    apikey: String,
    language: String,
    protected val session: String?,
    protected val playlistId: String,
    protected val pageSize: Int?,
    protected val pageNumber: Int?,
    protected val isConsumerPlaylist: Boolean,
    protected val isKidFriendly: Boolean?,
    protected val isImaxSupported: Boolean?,
    protected val transactionFilters: String,
    protected val svodCountryId: Int,
    protected val streamType: Int,
    protected val supportedCodecs: String
) : BaseRequest(apikey, language) {

    init {
        if (session != null && !NetworkHelper.isNullOrEmptyString(session)) {
            headers.add(Pair("Session", session))
        }
        setForceRefresh(!isConsumerPlaylist)
    }

}
