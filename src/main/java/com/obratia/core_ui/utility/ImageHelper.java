/*
 * Builds sized image URLs, blurs ImageView bitmaps, walks view trees to clear or gather their
 * ImageViews, computes a fill-scaling Matrix, and fetches HES artwork URLs with an optional
 * fallback id. appendSizeParam is the shared step: loadHesImage passes every resolved artwork URL
 * through it with ImageKind.HES. blurImageView splits a large radius into repeated RenderScript
 * passes through blurBitmap, each at most 25, and recycles the intermediate bitmaps but not the
 * ImageView's own. The view-tree helpers recurse depth-first through nested ViewGroups. The
 * helpers are static and share no mutable state.
 */
package com.obratia.core_ui.utility;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.OptIn;
import androidx.media3.common.util.UnstableApi;

import com.obratia.core.BaseSession;
import com.obratia.core.DataSource2;
import com.obratia.core.data.Artwork;

import java.util.ArrayList;

/**
 * Helpers related to images
 */
public class ImageHelper {
    public static final float ZERO_VALUE = 0.0f;
    public static final String WIDTH_1920_QUERY = "width=1920";
    public static final String WIDTH_1920_WITH_SEPARATOR = "?" + WIDTH_1920_QUERY;
    public static final String HEIGHT_128_QUERY = "height=128";
    public static final String HEIGHT_357_QUERY = "height=357";
    public static final String HEIGHT_612_QUERY = "height=612";
    public static final String HEIGHT_1080_QUERY = "height=1080";

    /**
     * Selects which size query appendSizeParam adds: STT gives height=128, LANDSCAPE height=357,
     * HES height=612, BACKGROUND height=1080 and HERO width=1920.
     */
    public enum ImageKind {
        STT,
        BACKGROUND,
        HES,
        LANDSCAPE,
        HERO
    }

    /**
     * Pairs a URL with the id it was fetched for, so a caller with several requests in flight can
     * tell which result belongs to which id.
     */
    public static class ImageResult {
        private final String url;
        private final int id;

        public ImageResult(int id, String url) {
            this.id = id;
            this.url = url;
        }

        public String getUrl() {
            return url;
        }

        public int getId() {
            return id;
        }
    }

    /**
     * Appends a size query parameter to an image URL if there isn't one already
     * @param url - string
     * @param imageKind - type of image this url is
     */
    public static String appendSizeParam(String url, ImageKind imageKind) {
        // Any URL that already has a query string is returned unchanged, even if it has no size
        // parameter, so a size is never added twice.
        if (url.contains("?")) {
            return url;
        }
        StringBuilder builder = new StringBuilder(url);
        builder.append("?");
        // With a null imageKind the URL still gains the "?" and nothing after it, so "a.jpg"
        // becomes "a.jpg?". The url itself must not be null, because contains is called on it
        // first. Example: "a.jpg" with HES becomes "a.jpg?height=612".
        if (imageKind != null) {
            switch (imageKind) {
                case HES:
                    builder.append(HEIGHT_612_QUERY);
                    break;
                case STT:
                    builder.append(HEIGHT_128_QUERY);
                    break;
                case LANDSCAPE:
                    builder.append(HEIGHT_357_QUERY);
                    break;
                case HERO:
                    builder.append(WIDTH_1920_QUERY);
                    break;
                case BACKGROUND:
                    builder.append(HEIGHT_1080_QUERY);
                    break;
            }
        }
        return builder.toString();
    }

    /**
     * Converts a bitmap into a blurred version.
     */
    @OptIn(markerClass = UnstableApi.class)
    private static Bitmap blurBitmap(Context context, Bitmap sentBitmap, float radius, boolean canReuseInBitmap) {
        // Each call creates its own RenderScript context and destroys it after the copy, so no
        // RenderScript objects are kept between calls.
        RenderScript rs = RenderScript.create(context);

        Allocation input = Allocation.createFromBitmap(rs, sentBitmap);

        Allocation output = Allocation.createTyped(rs, input.getType());

        ScriptIntrinsicBlur script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        // ScriptIntrinsicBlur accepts radii greater than 0 and up to 25, which is why
        // blurImageView splits larger radii into several passes.
        script.setRadius(radius);

        script.setInput(input);

        // A bitmap without a config cannot be passed to Bitmap.createBitmap below, so the input is
        // returned unblurred.
        if (sentBitmap.getConfig() == null) {
            return sentBitmap;
        }

        script.forEach(output);

        Bitmap blur = Bitmap.createBitmap(sentBitmap.getWidth(), sentBitmap.getHeight(),sentBitmap.getConfig());

        output.copyTo(blur);

        // Destroy
        input.destroy();
        output.destroy();
        script.destroy();
        rs.destroy();

        // When the flag is set, the input is recycled only after its pixels have been copied out
        // and the allocations destroyed, so the caller must not use it again.
        if (canReuseInBitmap) {
            sentBitmap.recycle();
        }

        return blur;
    }

    /**
     * Converts a view to blur based on radius
     */
    public static Bitmap blurImageView(final ImageView imageView, int radius) {
        // The radius is split into full passes of 25 plus a remainder. Example: 60 gives times 2
        // and remainder 10, so one pass at 10 and then two passes at 25. For 50 the remainder is
        // 0, so times drops to 1 and the first pass uses 25, which still makes two passes in
        // total. A radius of 0 returns the original bitmap.
        int times = radius / 25;
        //last operation
        float restRadius = radius % 25;
        boolean hasRestRadius = restRadius > 0;
        //original Bitmap
        Bitmap bmpOriginal = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        if (times == ZERO_VALUE && restRadius == ZERO_VALUE) {
            return bmpOriginal;
        }
        Bitmap newBlurWrapImage = bmpOriginal;
        times = hasRestRadius ? times : --times;
        // The first pass passes false so the ImageView's own bitmap is never recycled. Later
        // passes recycle only the intermediate bitmaps made by earlier passes.
        if (hasRestRadius)
            newBlurWrapImage = blurBitmap(imageView.getContext(), newBlurWrapImage, restRadius, false);
        else
            newBlurWrapImage = blurBitmap(imageView.getContext(), newBlurWrapImage, 25, false);
        for (int i = 0; i < times; i++) {
            newBlurWrapImage = blurBitmap(imageView.getContext(), newBlurWrapImage, 25, true);
        }
        return newBlurWrapImage;
    }

    /**
     * Helper to clear out all images from a viewgroup
     */
    public static void clearImages(ViewGroup viewGroup) {
        // A null group is ignored. Nested groups are cleared recursively, so every ImageView at
        // any depth loses its bitmap.
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof ViewGroup) {
                    clearImages((ViewGroup) childView);
                } else if (childView instanceof ImageView) {
                    ((ImageView) childView).setImageBitmap(null);
                }
            }
        }
    }

    /**
     * Take a viewgroup and collect all the imageviews from it
     */
    public static ArrayList<ImageView> collectImages(ViewGroup viewGroup) {
        // Returns a new list, which is empty for a null group, filled in depth-first child order.
        ArrayList<ImageView> imageViews = new ArrayList<>();
        collectImagesInto(viewGroup, imageViews);
        return imageViews;
    }

    /**
     * Helper method to add images to a list
     */
    public static void collectImagesInto(ViewGroup viewGroup, ArrayList<ImageView> imageViews) {
        // A null list makes this a no-op rather than a failure, and a null group adds nothing.
        // Found ImageViews are appended after any entries the list already holds.
        if (imageViews == null) {
            return;
        }
        if (viewGroup != null) {
            for (int i = 0; i < viewGroup.getChildCount(); i++) {
                View childView = viewGroup.getChildAt(i);
                if (childView instanceof ViewGroup) {
                    collectImagesInto((ViewGroup) childView, imageViews);
                } else if (childView instanceof ImageView) {
                    imageViews.add((ImageView) childView);
                }
            }
        }
    }

    /**
     * Creates a matrix that scales the bitmap to fill the image view
     */
    @NonNull
    public static Matrix createFitMatrix(Bitmap bitmap, ImageView imageView) {
        Matrix imageMatrix = new Matrix();

        // A bitmap with a zero width or height returns the identity matrix, which avoids dividing
        // by zero below.
        if (bitmap.getWidth() == 0 || bitmap.getHeight() == 0) {
            return imageMatrix;
        }

        float scaleX = (float) imageView.getWidth() / (float) bitmap.getWidth();
        float scaleY = (float) imageView.getHeight() / (float) bitmap.getHeight();
        // Uses the larger ratio on both axes, so the bitmap keeps its aspect ratio and covers the
        // whole view, with any overflow past the right or bottom edge because scaling is anchored
        // at 0,0. Example: a 1920x1080 view and a 960x720 bitmap give scaleX 2 and scaleY 1.5, so
        // the scale is 2 and the result is 1920x1440, 360 px taller than the view. A view that has
        // not been laid out yet has size 0, which gives a scale of 0.
        if (scaleX > scaleY) {
            imageMatrix.postScale(scaleX, scaleX, 0, 0);
        } else {
            imageMatrix.postScale(scaleY, scaleY, 0,0);
        }
        return imageMatrix;
    }

    /**
     * Fetches a hes image url based on hesId
     * @param dataSource      - the data source
     * @param hesId           - the hes for which we want an image
     * @param defaultHesId    - if there is no content for hesId, we can provide a default
     * @param callback        - callback with ImageResult so we know which url refers to which id
     */
    public static void loadHesImage(DataSource2 dataSource, int hesId, int defaultHesId, BaseSession.Callback<ImageResult> callback) {
        // Results always arrive through onSuccess, and an empty URL means no image. Error types
        // other than NO_CONTENT report hesId with an empty URL.
        dataSource.fetchImage("hes", hesId, DataSource2.SortOrder.SMALLEST, new BaseSession.Callback<Artwork>() {
            @Override
            public void onSuccess(Artwork artwork, BaseSession.RequestKind requestKind) {
                String urlString = artwork.resolve(dataSource);
                // The resolved artwork URL gets the HES height parameter unless it already carries
                // a query.
                urlString = appendSizeParam(urlString, ImageKind.HES);
                ImageResult result = new ImageResult(hesId, urlString);
                callback.onSuccess(result, BaseSession.RequestKind.OTHER);
            }

            // Progress updates are ignored; only the final result or error is reported.
            @Override
            public void onProgress(Artwork artwork, BaseSession.RequestKind requestKind) {

            }

            @Override
            public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
                if (BaseSession.ErrorType.NO_CONTENT.equals(type)) {
                        // A defaultHesId of -1 means no fallback. The result then carries -1 as
                        // its id instead of hesId, with an empty URL.
                        if (defaultHesId == -1) {
                            callback.onSuccess(new ImageResult(defaultHesId, ""), BaseSession.RequestKind.OTHER);
                        } else {
                            dataSource.fetchImage("hes", defaultHesId, DataSource2.SortOrder.SMALLEST, new BaseSession.Callback<Artwork>() {
                                @Override
                                public void onSuccess(Artwork artwork, BaseSession.RequestKind requestKind) {
                                    String urlString = artwork.resolve(dataSource);
                                    urlString = appendSizeParam(urlString, ImageKind.HES);
                                    // The fallback image is reported under the requested hesId,
                                    // not defaultHesId, so the caller sees it as the image for its
                                    // own request.
                                    ImageResult result = new ImageResult(hesId, urlString);
                                    callback.onSuccess(result, BaseSession.RequestKind.OTHER);
                                }

                                @Override
                                public void onProgress(Artwork artwork, BaseSession.RequestKind requestKind) {

                                }

                                @Override
                                public void onError(BaseSession.ErrorType type, String message, int statusCode, Exception exception, BaseSession.RequestKind requestKind) {
                                    // A failed fallback fetch reports hesId with an empty URL.
                                    ImageResult result = new ImageResult(hesId, "");
                                    callback.onSuccess(result, BaseSession.RequestKind.OTHER);
                                }
                            });
                        }
                } else {
                    callback.onSuccess(new ImageResult(hesId, ""), BaseSession.RequestKind.OTHER);
                }
            }
        });
    }
}
