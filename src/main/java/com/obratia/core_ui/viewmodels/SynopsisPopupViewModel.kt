/*
 * Holds the text of a synopsis popup as bindable strings, each setter notifying its own BR id; the
 * secondary constructor fills them from a MovieDetailsContent.
 */
package com.obratia.core_ui.viewmodels

import androidx.databinding.Bindable
import com.obratia.core_ui.BR
import com.obratia.core_ui.data.MovieDetailsContent

class SynopsisPopupViewModel(): StatusViewModel() {
    /**
     * Each setter notifies on every assignment, even when the value is unchanged.
     */
    @field:Bindable
    var title: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.title)
        }
    @field:Bindable
    var subtitle2: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.subtitle2)
        }
    @field:Bindable
    var genre: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.genre)
        }
    @field:Bindable
    var tagline: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.tagline)
        }
    @field:Bindable
    var plot: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.plot)
        }
    @field:Bindable
    var releaseYear: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.releaseYear)
        }
    @field:Bindable
    var runtime: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.runtime)
        }

    /**
     * Fields are filled by position rather than by matching names: e.g. genre gets
     * directedByTitle, releaseYear gets directedBy and plot gets closedCaptions, so the layout's
     * use of each property follows this mapping.
     */
    constructor(synopsisPopupContent: MovieDetailsContent) : this() {
        title = synopsisPopupContent.synopsisTitle
        subtitle2 = synopsisPopupContent.synopsis
        genre = synopsisPopupContent.directedByTitle
        releaseYear = synopsisPopupContent.directedBy
        runtime = synopsisPopupContent.starringTitle
        // rating, cast, director and writer are declared below, but their initializers run in the
        // primary constructor before this body, so these assignments are not overwritten.
        rating = synopsisPopupContent.starring
        cast = synopsisPopupContent.audioLanguagesTitle
        director = synopsisPopupContent.audioLanguages
        writer = synopsisPopupContent.closedCaptionsTitle
        tagline = synopsisPopupContent.copyright
        plot = synopsisPopupContent.closedCaptions
    }
    @field:Bindable
    var rating: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.rating)
        }

    @field:Bindable
    var cast: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.cast)
        }
    @field:Bindable
    var director: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.director)
        }
    @field:Bindable
    var writer: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.writer)
        }

}
