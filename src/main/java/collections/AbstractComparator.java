/*
 * Joins a SortCriterion with the raw Comparator interface for Sortable.
 */
package collections;

import java.util.Comparator;

public abstract class AbstractComparator extends SortCriterion implements Comparator {
}
