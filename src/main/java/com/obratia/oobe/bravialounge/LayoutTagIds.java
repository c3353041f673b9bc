/*
 * Reverse lookup from layout tag string to layout resource id, filled once when the class loads
 * and read by DataBinderMapperImpl.getLayoutId.
 */
package com.obratia.oobe.bravialounge;

import java.util.HashMap;

public abstract class LayoutTagIds {
    public static final HashMap<String, Integer> layoutIdByTag = new HashMap<>(2);

    static {
        layoutIdByTag.put("layout/activity_loading_wizard_0", R.layout.activity_loading_wizard);
        layoutIdByTag.put("layout/activity_wizard_0", R.layout.activity_wizard);
    }
}
