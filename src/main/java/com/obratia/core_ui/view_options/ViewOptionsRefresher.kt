/*
 * Single-method callback both options fragments implement to rebind their lists.
 */
package com.obratia.core_ui.view_options

interface ViewOptionsRefresher {


    fun refresh()
}
