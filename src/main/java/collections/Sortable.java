/*
 * Implementations reorder themselves using the supplied AbstractComparator; nothing is returned.
 */
package collections;

public interface Sortable {
    void sort(AbstractComparator comparator);
}
