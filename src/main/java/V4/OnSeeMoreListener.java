package V4;

/**
 * Receives the "See More" action of a list: the list index and the position of the action.
 */
public interface OnSeeMoreListener {
    void onSeeMore(int section, int position);
}
