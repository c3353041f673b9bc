/*
 * Option row with only the check flag and label, both counted in equals and copy.
 */
package app.options

data class GenericOptionsViewModel(
    override var showCheck: Boolean,
    override val text: String,
) : OptionsViewModel(showCheck, text)
