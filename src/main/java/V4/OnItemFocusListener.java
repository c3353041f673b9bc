package V4;

/**
 * Receives the focus of an item of a list: the list index, the item's id and its position.
 */
public interface OnItemFocusListener {
    void onItemFocused(int section, int id, int position);
}
