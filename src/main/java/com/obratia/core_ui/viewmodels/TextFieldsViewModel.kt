/*
 * Plain holder of three strings; setting them sends no change notification.
 */
package com.obratia.core_ui.viewmodels

class TextFieldsViewModel: ViewBindingAdapters() {
    var primary: String = ""
    var secondary: String = ""
    var tertiary: String = ""
}
