/*
 * Holds the bindable state of the sign-in screen: the approval flag, caption, background
 * visibility, loading flag, and hint and error texts for the username, password and email fields.
 * Each setter stores its value and notifies data binding, so bound views refresh.
 */
package com.obratia.bravialounge.sign_in.viewmodels

import android.view.View
import androidx.databinding.Bindable
import com.obratia.bravialounge.viewmodels.BindingAdapters

/**
 * The click listener becomes the inherited clickListener; the long-click listener is only exposed
 * as a public property.
 */
class SignInViewModel (onClickListener: View.OnClickListener, val onLongClickListener: View.OnLongClickListener): BindingAdapters()  {

    init {
        clickListener = onClickListener
    }

    /**
     * Changed through approve or by direct assignment.
     */
    @get:Bindable
    var approved: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(296)
        }

    /**
     * Nullable, unlike the other texts; it starts as null.
     */
    @get:Bindable
    var caption: String?=null
        set(value) {
            field = value
            notifyPropertyChanged(44)
        }

    @get:Bindable
    var bgVisible: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(45)
        }

    /**
     * This stays the inverse of bgVisible only when both are changed through updateBgVisibility.
     */
    @get:Bindable
    var bgHidden: Boolean = true
        set(value) {
            field = value
            notifyPropertyChanged(410)
        }

    /**
     * Starts false; bound views refresh on each change.
     */
    @get:Bindable
    var loading: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(418)
        }

    @get:Bindable
    var usernameHint: String = ""
        set(value){
            field = value
            notifyPropertyChanged(800)
        }

    @get:Bindable
    var passwordHint: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(162)
        }

    @get:Bindable
    var emailHint: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(406)
        }

    /**
     * The error texts start empty; each assignment notifies its own binding id.
     */
    @get:Bindable
    var emailError: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(137)
        }

    @get:Bindable
    var usernameError: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(289)
        }

    @get:Bindable
    var passwordError: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(367)
        }

    /**
     * Sets both background flags together; for example, passing true gives bgVisible true and
     * bgHidden false, and each setter sends its own notification.
     */
    fun updateBgVisibility(bgVisible: Boolean) {
        this.bgVisible = bgVisible
        bgHidden = !bgVisible
    }

    fun approve(approved: Boolean) {
        this.approved = approved
    }
}
