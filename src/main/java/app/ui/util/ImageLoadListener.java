/*
 * Picasso callback for a first image load into an ImageView. Success does nothing; on error it
 * builds a new request for the stored URL and loads it into the same view, reporting to a
 * FallbackImageListener.
 */
package app.ui.util;

import android.widget.ImageView;

import com.obratia.networking.NetworkHelper;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

public final class ImageLoadListener implements Callback {

    public final ImageRequest request;
    public final ImageView imageView;

    public ImageLoadListener(ImageRequest request, ImageView imageView) {
        this.request = request;
        this.imageView = imageView;
    }

    @Override
    public void onSuccess() {

    }

    // Retries the load once with a fresh request for the same URL
    @Override
    public void onError(Exception ex) {
        if(SharedHolder.instance == null) SharedHolder.instance = new SharedHolder();
        SharedHolder holder = SharedHolder.instance;
        String url = request.url;

        ImageRequest fallbackRequest;
        // A non-empty URL gets a fresh Picasso request built from that same URL.
        if(!NetworkHelper.isNullOrEmptyString(url)) {
            fallbackRequest = new ImageRequest(url, Picasso.get().load(url));
        }
        else fallbackRequest = new ImageRequest();

        // The retry reports to FallbackImageListener, not to this listener, so a second failure is
        // only logged and does not come back here.
        fallbackRequest.creator.into(imageView, new FallbackImageListener(this));
    }
}
