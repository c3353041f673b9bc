package V4;

/**
 * Receives a click on an item of a list: the list (section or row) index and the item's position.
 */
public interface OnItemClickListener {
    void onItemClick(int section, int position);
}
