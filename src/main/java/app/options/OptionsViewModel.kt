/*
 * Base for option rows: a mutable check flag and a fixed label.
 */
package app.options

abstract class OptionsViewModel(open var showCheck: Boolean, open val text: String)
