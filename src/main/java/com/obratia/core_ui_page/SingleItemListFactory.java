/*
 * Wraps one object in an immutable single-element list, returned as a raw List.
 */
package com.obratia.core_ui_page;

import java.util.List;

public abstract class SingleItemListFactory {
    public static List toList(Object o) {
        return java.util.Collections.singletonList(o);
    }
}
