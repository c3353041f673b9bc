/*
 * Picasso callback that runs the same optional action whether the image loaded or failed, logging
 * the exception first on failure; a null action makes both events do nothing else.
 */
package app.ui.util;

import com.obratia.networking.Logger2;
import com.squareup.picasso.Callback;

public final class RunnableCallback implements Callback {
    public final Runnable action;

    public RunnableCallback(Runnable action) {
        this.action = action;
    }

    @Override
    public void onSuccess() {
        if(action != null) action.run();
    }

    @Override
    public void onError(Exception ex) {
        Logger2.logException(ex);
        if(action != null) action.run();
    }
}
