package com.obratia.core_ui.utility;

import android.content.Context;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.obratia.core_ui.R;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.NetworkPolicy;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Wraps the Picasso singleton. init must run before any load or cancelRequest, since those call
 * Picasso.get().
 */
public class Rembrandt {
    private static final int MAX_CACHE_SIZE = 400;
    private static Rembrandt rembrandt;
    ArrayList<String> cacheList = new ArrayList<>();

    /**
     * Call once, before the first Picasso.get(), because Picasso rejects setting its singleton
     * after one exists. The LruCache size is chosen by Picasso from the app's available memory.
     */
    public static void init(Context context) {
        Picasso.setSingletonInstance(new Picasso.Builder(context)
                .memoryCache(new LruCache(context))
                .build());
    }

    /**
     * The first call creates the shared instance, and later calls return that same one.
     */
    public static Rembrandt getInstance() {

        if (rembrandt == null) {
            rembrandt = new Rembrandt();
        }
        return rembrandt;
    }

    public void clearCache() {
        for (String cache : cacheList) {
            Picasso.get().invalidate(cache);
        }
    }

    /**
     * A null or empty url gives an image with no request, so noFade, into and preload then do
     * nothing.
     */
    public RembrandtImage load(String url) {
        if (Utility.isBlankOrNull(url)) {
            return new RembrandtImage();
        } else {
            if (!cacheList.contains(url)) {
                cacheList.add(url);
            }
            return new RembrandtImage(url, Picasso.get()
                    .load(url));
        }
    }

    /**
     * The resource id is kept as text, for example 42 becomes "42", and onError reloads from the
     * resource id.
     */
    public RembrandtImage load(int resourceId) {
        RembrandtImage rembrandtImage = new RembrandtImage("" + resourceId, Picasso.get()
                .load(resourceId));
        rembrandtImage.resourceId = resourceId;
        return rembrandtImage;
    }

    public Rembrandt cancelRequest(ImageView image) {
        Picasso.get().cancelRequest(image);
        return this;
    }

    public static class RembrandtImage {
        private RequestCreator picassoRequest;
        private String url;
        private int resourceId;
        private boolean usePlaceholder = false;

        RembrandtImage() {}

        RembrandtImage(String url, RequestCreator request) {
            picassoRequest = request;
            this.url = url;
        }

        public RembrandtImage usePlaceholder() {
            usePlaceholder = true;
            return this;
        }

        public RembrandtImage noFade() {
            if (picassoRequest != null) {
                picassoRequest.noFade();
            }
            return this;
        }

        /**
         * First tries the cache only (OFFLINE). A miss or failure falls through to onError, which
         * builds a new request that may use the network.
         */
        public void into(ImageView image) {
            if (picassoRequest != null) {
                picassoRequest.networkPolicy(NetworkPolicy.OFFLINE).into(image, new Callback() {
                    @Override
                    public void onSuccess() {
                        // no-op
                    }

                    @Override
                    public void onError(Exception e) {
                        // The retry is a fresh request built from url or the resource id, so noFade
                        // from the first request does not carry over. The placeholder is applied
                        // only to this retry.
                        RequestCreator r = resourceId != 0 ? Picasso.get().load(resourceId)
                                : Rembrandt.getInstance().load(url).picassoRequest;
                        if (usePlaceholder) {
                            // requireNonNull throws if the drawable cannot be resolved from the
                            // view's context.
                            r.placeholder(Objects.requireNonNull(ContextCompat.getDrawable(image.getContext(), R.drawable.packshot_placeholder)));
                        }
                        r.into(image);
                    }
                });
            }
        }

        /**
         * fetch fills the cache without a target, so a later into can be served by the offline
         * attempt.
         */
        public void preload() {
            if (picassoRequest != null) {
                picassoRequest.fetch();
            }
        }

    }
}
