package V4;

/**
 * Receives both actions of an episode list (EpisodeAdapter): a card's click plays the list from
 * that card, its "See More" asks for the episode's full info.
 */
public interface ItemActionListener extends OnItemClickListener, OnSeeMoreListener {
    void onItemInfoRequested(int section, int position);

    void onPlayFromIndex(int section, int position);

    @Override
    default void onItemClick(int section, int position) {
        onPlayFromIndex(section, position);
    }

    @Override
    default void onSeeMore(int section, int position) {
        onItemInfoRequested(section, position);
    }
}
