/*
 * Holds a shared table from integer binding ids to property names, filled once in the static
 * initializer with ids 0 to 7.
 */
package support;

import android.util.SparseArray;

public abstract class DataBindingKeys {
    public static final SparseArray bindingKeys;

    static {
        // Capacity 8 matches the eight entries.
        bindingKeys = new SparseArray(8);
        bindingKeys.put(0, "_all");
        bindingKeys.put(1, "backgroundDisclaimerBoldTitle");
        bindingKeys.put(2, "backgroundDisclaimerDescription");
        bindingKeys.put(3, "backgroundImageAlpha");
        bindingKeys.put(4, "backgroundImageUrl");
        bindingKeys.put(5, "backgroundImageVisible");
        bindingKeys.put(6, "displayMainSection");
        bindingKeys.put(7, "viewModel");
    }
}
