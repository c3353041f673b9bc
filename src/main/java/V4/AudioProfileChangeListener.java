package V4;

/**
 * Receives the focus of an option row in OptionsAdapter: its position, the option's id, whether it
 * is checked, and its initial value.
 */
public interface AudioProfileChangeListener {
    void onRowFocused(int position, int optionId, boolean checked, int initialValue);
}
