/*
 * Loads a bitmap for an ImageView on a background thread, trying an in-memory LRU cache, then a
 * file in the app cache directory, then an HTTP download, and shows a companion TextView when no
 * image can be placed. Each request becomes an ImageLoadTask that holds its views weakly and keys
 * both caches by an id built from the numeric id and the image file's base name. Downloaded
 * bitmaps go into both caches, are optionally scaled to fit a requested box, and are posted to the
 * UI thread only if the view's tag still matches the request.
 */
package com.obratia.networking;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.LruCache;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import io.sentry.instrumentation.file.SentryFileInputStream;
import io.sentry.instrumentation.file.SentryFileOutputStream;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class ImageLoader {

    private static final String TAG = "d";
    private static LruCache<String, Bitmap> bitmapCache;

    static String getTag() {
        return TAG;
    }

    /**
     * Null until initCache runs; each task calls initCache before its first lookup.
     */
    static LruCache<String, Bitmap> getBitmapCache() {
        return bitmapCache;
    }

    static String getCacheId(long drmId, String imagePath) {
        return buildCacheId(drmId, imagePath);
    }

    /**
     * Example: drmId 12 and "a/b/pic.webp" give "12_pic". A null path, or one whose last dot comes
     * before its last slash, throws inside the try, is logged and leaves just "12". Paths
     * differing only in folder or extension share a key: "x/pic.png" and "y/pic.webp" both give
     * "12_pic".
     */
    private static String buildCacheId(long drmId, String imagePath) {
        String cacheId = "" + drmId;
        try {
            cacheId = drmId + "_" + imagePath.substring(imagePath.lastIndexOf("/") + 1, imagePath.lastIndexOf("."));
        } catch (Exception e) {
            Logger2.logError(TAG, "getCacheId exception: " + e.getMessage());
        }
        return cacheId;
    }

    /**
     * Synchronized so that concurrent tasks create the cache once; later calls return at once.
     */
    public static synchronized void initCache() {
        if (bitmapCache == null) {
            // Get max available VM memory, exceeding this amount will throw an
            // OutOfMemory exception. Stored in kilobytes as LruCache takes an
            // int in its constructor.
            final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

            // Use 1/8th of the available memory for this memory cache.
            final int cacheSize = maxMemory / 8;

            // Example: a 256 MB heap is 262144 KB, giving a 32768 KB cache; both the limit and
            // sizeOf are in KB, so eviction tracks bitmap memory rather than entry count.
            bitmapCache = new LruCache<String, Bitmap>(cacheSize) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // The cache size will be measured in kilobytes rather than
                    // number of items.
                    return bitmap.getByteCount() / 1024;
                }
            };
        }
    }

    public static void loadImage(Context context, ImageView imageView, TextView textView,
                                 int tagNumber, String imagePath, long drmId) {
        // NO_VALUE for both sizes tells the task to keep the decoded size.
        new ImageLoadTask(context, imageView, textView, tagNumber, imagePath, drmId, ApiConstants.NO_VALUE,
                ApiConstants.NO_VALUE).execute();
    }

    public static void loadImageWithSize(Context context, ImageView imageView, TextView textView,
                                         int tagNumber, String imagePath, long drmId, int width, int height) {
        // Scaling happens only when height is not NO_VALUE; width is then used as given.
        new ImageLoadTask(context, imageView, textView, tagNumber, imagePath, drmId, width,
                height).execute();
    }

    /**
     * One load request, whose thread checks the view, reads the caches, downloads if needed,
     * scales and posts the result.
     */
    private static class ImageLoadTask {
        WeakReference<ImageView> imageViewRef;
        WeakReference<TextView> textViewRef;
        String url;
        int tag;
        Context context;
        String cacheKey;
        int requestWidth;
        int requestHeight;

        /**
         * Views are held through WeakReference so the background thread does not keep a destroyed
         * screen alive; the cache key is derived once here.
         */
        public ImageLoadTask(Context context, ImageView imageView, TextView textView,
                             int tag, String url, long drmId, int requestWidth, int requestHeight) {
            // need the view to do callback
            this.context = context;
            imageViewRef = new WeakReference<>(imageView);
            textViewRef = new WeakReference<>(textView);
            this.tag = tag;
            this.url = url;
            // getCacheId never returns null, since it falls back to the bare id.
            this.cacheKey = getCacheId(drmId, url);
            this.requestWidth = requestWidth;
            this.requestHeight = requestHeight;
        }

        /**
         * Each call starts its own Thread; nothing limits how many run at once.
         */
        public void execute() {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // No URL: post to whichever view is still alive so the text view is shown on
                    // the UI thread, then stop.
                    if (url == null) {
                        View host = imageViewRef.get();
                        if (host == null) host = textViewRef.get();
                        if (host != null) host.post(new Runnable() {
                            @Override
                            public void run() {
                                if (textViewRef != null && textViewRef.get() != null) {
                                    textViewRef.get().setVisibility(View.VISIBLE);
                                }
                            }
                        });
                        return;
                    }

                    try {
                        // download URL and return Bitmap
                        URL imageUrl = new URL(url);

                        // If the view has been recycled, show the text view
                        if (imageViewRef != null) {
                            ImageView view = imageViewRef.get();
                            // tag is the view's tag at request time, and a different tag means the
                            // view now shows another item; getTag must hold an Integer, as the
                            // cast unboxes it. Loading still continues and fills the caches.
                            if (view == null || (int) view.getTag() != tag) {
                                View host = view != null ? view : textViewRef.get();
                                if (host != null) host.post(new Runnable() {
                                    @Override
                                    public void run() {

                                        if (textViewRef != null && textViewRef.get() != null) {
                                            textViewRef.get().setVisibility(View.VISIBLE);
                                        }
                                    }
                                });
                            }
                        } else {
                            imageViewRef.get().post(new Runnable() {
                                @Override
                                public void run() {

                                    if (textViewRef != null && textViewRef.get() != null) {
                                        textViewRef.get().setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                        // Created lazily here, so the first task on any thread sets up the shared
                        // cache.
                        initCache();

                        Bitmap downloadedBitmap = null;

                        // Check cache for image
                        if (cacheKey != null) {
                            downloadedBitmap = bitmapCache.get(cacheKey);
                        }

                        if (downloadedBitmap == null) {
                            try {
                                // Disk cache: a file named by the cache key in the app cache
                                // directory.
                                if (context != null && cacheKey != null) {
                                    File dir = context.getCacheDir();
                                    File file = new File(dir, cacheKey);
                                    if (file.exists()) {
                                        InputStream in = SentryFileInputStream.Factory.create(new FileInputStream(file), file);
                                        // decodeStream returns null for an unreadable file;
                                        // LruCache rejects null values with NullPointerException,
                                        // so the catch below logs and the image is downloaded
                                        // instead.
                                        downloadedBitmap = BitmapFactory.decodeStream(in);
                                        in.close();
                                        if (cacheKey != null) {
                                            bitmapCache.put(cacheKey, downloadedBitmap);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                Logger2.logWarning(getTag(), "Failed to load image from cache");
                            }
                        }

                        // did not find bitmap on cache; so downloading it
                        if (downloadedBitmap == null) {
                            // Firebase Performance wraps the connection to record the request.
                            HttpURLConnection connection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(imageUrl.openConnection());
                            // Prefers WebP but accepts any image type.
                            connection.setRequestProperty("accept", "image/webp, image/*");
                            // 15 s each for connect and read; a timeout throws to the outer catch.
                            connection.setConnectTimeout(15000);
                            connection.setReadTimeout(15000);
                            connection.setDoInput(true);
                            InputStream input = null;
                            try {
                                connection.connect();
                                input = connection.getInputStream();
                                downloadedBitmap = BitmapFactory.decodeStream(input);
                            } finally {
                                if (input != null) {
                                    input.close();
                                }
                                connection.disconnect();
                            }

                            // put new bitmap on cache
                            if (cacheKey != null) {
                                // Stored before the null check below, so a failed decode puts
                                // null, which LruCache rejects; the exception reaches the outer
                                // catch and the text view is shown.
                                bitmapCache.put(cacheKey, downloadedBitmap);
                            }

                            if (downloadedBitmap != null) {
                                try {
                                    if (context != null) {
                                        File dir = context.getCacheDir();
                                        File file = new File(dir, cacheKey);
                                        // An existing file is not rewritten; PNG is lossless, so
                                        // the quality value 100 has no effect on it.
                                        if (!file.exists()) {
                                            file.createNewFile();
                                            FileOutputStream out = SentryFileOutputStream.Factory.create(new FileOutputStream(file), file);
                                            downloadedBitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                                            out.close();
                                        }
                                    }
                                } catch (Exception e) {
                                    Logger2.logWarning(getTag(), "Failed to download image or decode bitmap: " + e.getMessage());
                                }
                            }
                        }

                        // Example: a 400x200 bitmap and a 100x100 request give ratios 0.25 and
                        // 0.5; the smaller wins, so height becomes 50 and the result is 100x50,
                        // fitting the box with the aspect ratio kept.
                        if (requestHeight != ApiConstants.NO_VALUE) {
                            int width = downloadedBitmap.getWidth();
                            int height = downloadedBitmap.getHeight();
                            float shrinkProportionX = requestWidth / (float) width;
                            float shrinkProportionY = requestHeight / (float) height;
                            int shrinkWidth = requestWidth;
                            int shrinkHeight = requestHeight;

                            if (shrinkProportionX < shrinkProportionY) {
                                shrinkHeight = (int) (height * shrinkProportionX);
                            } else {
                                shrinkWidth = (int) (width * shrinkProportionY);
                            }

                            // filter false uses nearest-neighbour sampling instead of bilinear
                            // filtering.
                            downloadedBitmap = Bitmap.createScaledBitmap(downloadedBitmap, shrinkWidth, shrinkHeight, false);
                        }

                        final Bitmap finalBitmap = downloadedBitmap;
                        if (imageViewRef != null && imageViewRef.get() != null) {
                            imageViewRef.get().post(
                                    new Runnable() {
                                        @Override
                                        public void run() {
                                            try {
                                                // check if the view has not yet been recycled
                                                if (imageViewRef == null) {
                                                    return;
                                                }

                                                ImageView imageView = imageViewRef.get();
                                                // Rechecked on the UI thread because the view may
                                                // have been rebound during the download; a stale
                                                // result is dropped.
                                                if (imageView == null || (int) imageView.getTag() != tag) {
                                                    return;
                                                }
                                                imageView.setImageBitmap(finalBitmap);
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                        }
                    } catch (Exception e) {
                        // Any failure above, such as a bad URL, a network error or a missing
                        // bitmap, ends here: the URL is logged and the text view is shown through
                        // whichever view is still alive.
                        e.printStackTrace();
                        Logger2.logWarning("Image Loader", url);
                        View host = imageViewRef != null ? imageViewRef.get() : null;
                        if (host == null && textViewRef != null) {
                            host = textViewRef.get();
                        }
                        if (host != null) {
                            host.post(new Runnable() {
                                @Override
                                public void run() {
                                    if (textViewRef != null && textViewRef.get() != null) {
                                        textViewRef.get().setVisibility(View.VISIBLE);
                                    }
                                }
                            });
                        }
                    }
                }
            }).start();
        }
    }

}
