/*
 * Holder whose single static instance is created on demand by ImageLoadListener's error path.
 */
package app.ui.util;

import java.util.ArrayList;

public final class SharedHolder {
    public static SharedHolder instance;

    public SharedHolder() {
        new ArrayList<>();
    }
}
