/*
 * Finishes a trailer metadata load once audio profiles arrive. It ignores the profile list, stores
 * the earlier bundle in the owner's metadata, marks the owner loaded and runs the completion.
 * Storing non-null data also makes the owner's audioSubtitles check fail on later focus.
 */
package com.obratia.core_ui_page.viewmodels.carouselitemviewmodels

import com.obratia.core.BaseSession
import com.obratia.core.data.AudioProfile
import com.obratia.core.data.DelimitedFilter

internal class SubDataCallback(
    private val owner: SeriesTrailerViewModel,
    private val audioSubData: DelimitedFilter?,
    private val onTrailerLoaded: Runnable?
) : BaseSession.Callback<ArrayList<AudioProfile>> {

    override fun onSuccess(
        responseObject: ArrayList<AudioProfile>?,
        requestType: BaseSession.RequestKind?
    ) {
        owner.topDetailsConfig.metadata.audioSubtitles = audioSubData
        owner.trailerLoaded = true
        onTrailerLoaded?.run()
    }

    override fun onError(
        errorType: BaseSession.ErrorType,
        failureMessage: String,
        responseCode: Int,
        exception: Exception,
        requestType: BaseSession.RequestKind
    ) {
    }
}
