/*
 * Callback taking one Item; it returns nothing, so its effects are side effects.
 */
package collections;

public interface Filter {
    void filter(Item item);
}
