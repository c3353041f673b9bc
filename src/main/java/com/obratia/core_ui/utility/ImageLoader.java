/*
 * Loads images through Picasso into ImageViews or as bitmaps, with an optional placeholder, fade,
 * resize, blur, fit matrix and error bitmap. init or initWithCacheSize installs a Picasso
 * singleton with an LRU memory cache and an OkHttp downloader, and clearAll later empties that
 * cache, so init must run first. Callers get requests from the shared instance through loadUrl or
 * loadResource, configure them with chained setters, then run them with into, fetch or
 * fetchBitmap. Reloadable requests that load successfully go into the instance's tracker as weak
 * view references, so clearAll can blank those views and a tracker's reloadAll can fill them
 * again.
 */
package com.obratia.core_ui.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.obratia.core_ui.R;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.networking.Logger2;
import com.squareup.picasso.Cache;
import com.squareup.picasso.Callback;
import com.squareup.picasso.LruCache;
import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Objects;

import okhttp3.OkHttpClient;

/**
 * ImageLoader centralizes image loading logic (cache, downloader, tracking, blur, etc.)
 */
public class ImageLoader {
    private static final String TAG = ImageLoader.class.getSimpleName();
    /**
     * Created on the first getInstance call and reused after that.
     */
    private static ImageLoader instance;
    private static Cache cache;
    /**
     * When true, loadUrl returns empty requests whose run methods all return at once.
     */
    private static boolean disabled;
    /**
     * Cache size in megabytes that init passes to initWithCacheSize.
     */
    private static int cacheSizeMb = 200;
    private static float defaultRadius = 25f;

    public static ImageLoader getInstance() {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }

    public static void init(Context context) {
        initWithCacheSize(context, cacheSizeMb);
    }

    public static void initWithCacheSize(Context context, int cacheSizeMegabytes) {
        // The client has no HTTP disk cache, so images are kept only in Picasso's memory cache.
        OkHttpClient client = new OkHttpClient.Builder().cache(null).build();
        // Megabytes become bytes, for example 200 * 1024 * 1024 = 209,715,200; the int product
        // holds only values up to 2047 megabytes.
        cache = new LruCache(cacheSizeMegabytes * 1024 * 1024);
        Picasso built = new Picasso.Builder(context).downloader(new OkHttp3Downloader(client)).memoryCache(cache).build();
        // loadUrl and loadResource call Picasso.get, so this must run before their first use.
        Picasso.setSingletonInstance(built);
    }

    /**
     * Stops any pending load for the view and returns this loader so calls can be chained.
     */
    public ImageLoader cancelRequest(ImageView imageView) {
        Picasso.get().cancelRequest(imageView);
        return this;
    }

    /**
     * Pairs a view, held weakly so tracking does not keep it alive, with the request that filled
     * it; reloadable is set when the view is cleared and reset after a reload attempt.
     */
    public static class TargetHolder {
        WeakReference<ImageView> viewRef;
        ImageRequest request;
        boolean reloadable;

        public TargetHolder(WeakReference<ImageView> viewRef, ImageRequest request) {
            this.request = request;
            this.viewRef = viewRef;
        }
    }

    public static class TargetTracker {
        public ArrayList<TargetHolder> targets = new ArrayList<TargetHolder>();

        /**
         * Builds a new tracker that holds the same holder objects, so flags changed through it are
         * also seen by this tracker; this tracker's list stays as it was.
         */
        TargetTracker filterByGroup(ViewGroup root) {
            ArrayList<ImageView> imageViews = new ArrayList<>();
            ImageHelper.collectImagesInto(root, imageViews);

            TargetTracker toReturn = new TargetTracker();
            targets.forEach(t -> collectIfInGroup(imageViews, toReturn, t));
            return toReturn;
        }

        private static void collectIfInGroup(ArrayList<ImageView> imageViews, TargetTracker toReturn, TargetHolder t) {
            // The view must still be alive and be one of the ImageViews found under the root.
            if (t.viewRef.get() != null && imageViews.contains(t.viewRef.get())) {
                toReturn.targets.add(t);
            }
        }

        /**
         * The holder is marked even when its view is gone, but reloadTarget skips such holders.
         */
        private static void clearTarget(TargetHolder t) {
            t.reloadable = true;
            ImageView view = t.viewRef.get();
            if (view != null) {
                view.setImageBitmap(null);
            }
        }

        private static void reloadTarget(TargetHolder t) {
            ImageView view = t.viewRef.get();
            boolean reloadable = t.reloadable;
            // Only views cleared earlier and still alive are filled again; the request is still
            // reloadable, so a successful load adds a new holder to the instance tracker.
            if (reloadable && view != null) {
                t.request.into(view);
            }
            // Reset in every case, so a second reloadAll without a clear in between does nothing.
            t.reloadable = false;
        }

        public void reloadAll() {
            // Loops over a copy, because a reload that succeeds can add a holder to the instance
            // tracker, which may be this same list.
            new ArrayList<>(targets).forEach(TargetTracker::reloadTarget);
        }

        /**
         * Trackers made earlier by filterByGroup still hold these holders, now marked reloadable.
         */
        public void releaseAll() {
            targets.forEach(TargetTracker::clearTarget);
            targets.clear();
        }
    }

    /**
     * An inner class, so each request uses its loader's tracker; a request built without a
     * RequestCreator does nothing when run, and each run reapplies its settings to the same
     * RequestCreator.
     */
    public class ImageRequest {
        private String url;
        private RequestCreator requestCreator;
        private boolean placeholderEnabled = false;
        private boolean centerCrop = false;
        private int blurRadius = 0;
        private boolean useMatrix = false;
        private boolean retainPlaceholder = true;
        private boolean reloadable = false;
        private boolean fadeIn = false;
        private int width = 0;
        @Nullable
        private Bitmap errorBitmap = null;

        ImageRequest(String url, RequestCreator requestCreator) {
            this.requestCreator = requestCreator;
            this.url = url;
        }

        ImageRequest() {
        }

        /**
         * The bitmap is kept only when there is a creator, and is used on failure only when
         * centerCrop is also set.
         */
        public ImageRequest withErrorBitmap(Bitmap errorBitmap) {
            if (requestCreator != null) {
                this.errorBitmap = errorBitmap;
            }
            return this;
        }

        /**
         * Downloads first with fetch, then reads the bitmap with the blocking get on a new thread,
         * since Picasso forbids get on the main thread; onBitmapLoaded then runs on that
         * background thread.
         */
        public void fetchBitmap(BitmapCallback callback) {
            if (requestCreator == null) {
                return;
            }

            requestCreator.fetch(new Callback() {
                @Override
                public void onSuccess() {
                    new Thread(() -> loadInBackground(callback)).start();
                }

                private void loadInBackground(BitmapCallback callback) {
                    try {
                        Bitmap bitmap = requestCreator.get();
                        Logger2.logDebug(TAG, "Successfully fetched bitmap from URL: " + url);
                        callback.onBitmapLoaded(bitmap);
                    } catch (Exception e) {
                        Logger2.logError(TAG, "Error fetching bitmap: " + e.getMessage());
                        callback.onError(e);
                    }
                }

                @Override
                public void onError(Exception e) {
                    // With centerCrop and an error bitmap, a failed fetch reports the error bitmap
                    // as a success.
                    if (centerCrop && errorBitmap != null) {
                        callback.onBitmapLoaded(errorBitmap);
                        return;
                    }
                    Logger2.logError(TAG, "Failed to load image from URL");
                    callback.onError(e);
                }
            });
        }

        public void into(ImageView imageView) {
            intoWithCallback(imageView, null);
        }

        public void intoWithCallback(ImageView imageView, Runnable callback) {
            if (requestCreator == null) {
                return;
            }

            // requireNonNull throws if the placeholder drawable cannot be loaded.
            if (placeholderEnabled) {
                requestCreator.placeholder(Objects.requireNonNull(ContextCompat.getDrawable(imageView.getContext(), R.drawable.placeholder)));
            }

            if (!retainPlaceholder) {
                requestCreator.noPlaceholder();
            }
            // Picasso fades a loaded image in unless told not to; a request fades only when asked.
            if (!fadeIn) {
                requestCreator.noFade();
            }
            // A height of 0 keeps the image's aspect ratio at the given width.
            if (width > 0) {
                requestCreator.resize(width, 0);
            }

            requestCreator.into(imageView, new Callback() {
                @Override
                public void onSuccess() {
                    // Only successful loads of reloadable requests are tracked, so only they can
                    // later be released and reloaded.
                    if (reloadable) {
                        tracker.targets.add(new TargetHolder(new WeakReference<ImageView>(imageView), ImageRequest.this));
                    }
                    if (blurRadius > 0) {
                        // The loaded image is replaced by a blurred bitmap built from the view.
                        Bitmap output = ImageHelper.blurImageView(imageView, blurRadius);
                        imageView.setImageBitmap(output);
                    }
                    // Runs after the blur, so the matrix fits whatever bitmap the view now shows;
                    // the drawable must be a BitmapDrawable for the cast.
                    if (useMatrix) {
                        Drawable image = imageView.getDrawable();
                        Bitmap bitmap = ((BitmapDrawable) image).getBitmap();
                        Matrix matrix = ImageHelper.createFitMatrix(bitmap, imageView);
                        // The view uses its image matrix only when the scale type is MATRIX.
                        imageView.setScaleType(ImageView.ScaleType.MATRIX);
                        imageView.setImageMatrix(matrix);
                    }
                    if (callback != null) {
                        callback.run();
                    }
                }

                @Override
                public void onError(Exception e) {
                    // The caller's callback runs only after a successful load, not after a
                    // failure.
                    if (centerCrop && errorBitmap != null) {
                        imageView.setImageBitmap(errorBitmap);
                    } else {
                        Logger2.logError(TAG, "Failed to load image from URL");
                    }
                }
            });
        }

        public void fetch() {
            fetchWithCallback(null);
        }

        /**
         * The callback runs after success and after failure, so the caller continues either way.
         */
        public void fetchWithCallback(Runnable callback) {
            if (requestCreator == null) {
                return;
            }

            requestCreator.fetch(new Callback() {
                @Override
                public void onSuccess() {
                    if (callback != null) {
                        callback.run();
                    }
                }

                @Override
                public void onError(Exception e) {
                    Logger2.logException(e);
                    if (callback != null) {
                        callback.run();
                    }
                }
            });
        }

        public ImageRequest blur(int radius) {
            this.blurRadius = radius;
            return this;
        }

        public ImageRequest withMatrix(boolean enable) {
            this.useMatrix = enable;
            return this;
        }

        public ImageRequest withPlaceholderRetained(boolean retain) {
            this.retainPlaceholder = retain;
            return this;
        }

        public ImageRequest withCenterCrop(boolean centerCrop) {
            this.centerCrop = centerCrop;
            return this;
        }

        public ImageRequest withPlaceholder() {
            this.placeholderEnabled = true;
            return this;
        }

        /**
         * A reloadable request is tracked once it has filled its view, so clearAll can blank that
         * view and a tracker's reloadAll can fill it again.
         */
        public ImageRequest setReloadable(boolean reloadable) {
            this.reloadable = reloadable;
            return this;
        }

        public ImageRequest setFadeIn(boolean fadeIn) {
            this.fadeIn = fadeIn;
            return this;
        }

        /**
         * Scales the image down or up to this width in pixels before it is shown.
         */
        public ImageRequest withWidth(int width) {
            this.width = width;
            return this;
        }
    }

    public interface BitmapCallback {
        void onBitmapLoaded(Bitmap bitmap);

        void onError(Exception e);
    }

    /**
     * Records successful loads of reloadable requests, so clearAll can blank their views and they
     * can be reloaded.
     */
    public final TargetTracker tracker = new TargetTracker();

    /**
     * Empties Picasso's memory cache, then blanks and forgets every tracked view while holding the
     * tracker's lock.
     */
    public void clearAll() {
        cache.clear();
        synchronized (this.tracker) {
            this.tracker.releaseAll();
        }
    }

    /**
     * Returns only the tracked loads whose views are inside root, for example to reload one
     * screen's images.
     */
    public TargetTracker collectTargets(ViewGroup root) {
        return tracker.filterByGroup(root);
    }

    public ImageRequest loadResource(int resourceId) {
        // The resource id as a string stands in for the url in the request.
        return new ImageRequest(resourceId + "", Picasso.get().load(resourceId));
    }

    public ImageRequest loadUrl(String url) {
        if (disabled) {
            return new ImageRequest();
        }
        // When an app session exists, it rewrites the url before loading; otherwise the url is
        // used unchanged.
        String resolvedUrl = ServiceLocator.getInstance().getAppSession() != null ? ServiceLocator.getInstance().getAppSession().transformUrl(url) : url;
        // The blank check is made on the url as given, and a blank or null url yields an empty
        // request.
        if (Utility.isBlankOrNull(url)) {
            return new ImageRequest();
        } else {
            return new ImageRequest(url, Picasso.get().load(resolvedUrl));
        }
    }
}
