/*
 * Picasso callback for the retry load that ImageLoadListener starts; it only logs a failure, so a
 * second error ends the chain, and success does nothing.
 */
package app.ui.util;

import com.obratia.networking.Logger2;
import com.squareup.picasso.Callback;

public final class FallbackImageListener implements Callback {
    public final ImageLoadListener parent;

    public FallbackImageListener(ImageLoadListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(Exception ex) {
        Logger2.logError("q", "Failed to load image from URL");
    }
}
