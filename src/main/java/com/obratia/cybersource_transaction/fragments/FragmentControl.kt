/*
 * Serializable contract to query and switch a screen's busy, enabled, loading and interactive
 * state.
 */
package com.obratia.cybersource_transaction.fragments

import java.io.Serializable

interface FragmentControl : Serializable {
    fun isBusy(): Boolean

    fun isEnabled(): Boolean
    fun setLoading(loading: Boolean)
    fun setInteractive(interactive: Boolean)
}
