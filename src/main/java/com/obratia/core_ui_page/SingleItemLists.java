/*
 * Returns an immutable list holding just the given object, typed as raw List.
 */
package com.obratia.core_ui_page;

import java.util.List;

public abstract class SingleItemLists {
    public static List toList(Object o) {
        return java.util.Collections.singletonList(o);
    }
}
