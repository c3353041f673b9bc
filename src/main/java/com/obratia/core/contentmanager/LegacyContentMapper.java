/*
 * Builds Artwork objects from catalog data. toLegacyItem turns a MediaTitle into artwork,
 * optionally swapping in a landscape source, and pickByOrder selects one image from an images
 * response by a sort order. Both methods are static and share only the two constants, so neither
 * keeps state between calls.
 */
package com.obratia.core.contentmanager;

import com.obratia.core.DataSource2;
import com.obratia.core.data.Artwork;
import com.obratia.core.data.MediaTitle;
import com.obratia.networking.data.catalog.Packshot;
import com.obratia.networking.requests.v6.ImagesRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

@Deprecated
public class LegacyContentMapper {
    /**
     * Appended to the chosen landscape source's URL in toLegacyItem; nothing else here uses it.
     */
    private static final String IMAGE_HEIGHT_SUFFIX = "?height=357";
    /**
     * Used by pickByOrder with Locale.US; a date string that does not match makes parse throw
     * ParseException, which pickByOrder passes on to its caller.
     */
    private static final String DATE_PATTERN = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * Starts from the preferred image URL. The URL, width and height are replaced from the chosen
     * source only when allowLandscape is true and at least one landscape source exists; otherwise
     * only the preferred URL is set here.
     */
    protected static Artwork toLegacyItem(MediaTitle item, boolean allowLandscape) {
        Artwork legacyItem = new Artwork(item.getPreferred().getUrl());

        if (allowLandscape) {
            // picks the landscape source with the smallest height
            Packshot largestImage = null;
            for (Packshot source : item.getSources()) {
                if (source.isLandscape()) {
                    // The strict comparison keeps the earlier source on ties: heights 720, 357,
                    // 357 select the second entry.
                    if (largestImage == null || source.getHeight() < largestImage.getHeight()) {
                        largestImage = source;
                    }
                }
            }
            if (largestImage != null) {
                StringBuilder URLBuilder = new StringBuilder(largestImage.getUrl());
                URLBuilder.append(IMAGE_HEIGHT_SUFFIX);
                legacyItem.setUrl(URLBuilder.toString());
                legacyItem.setWidth(largestImage.getWidth());
                legacyItem.setHeight(largestImage.getHeight());
            }
        }
        return legacyItem;
    }

    /**
     * Returns null for an empty image list or for a sort order other than the four handled.
     * Otherwise each order walks the list once, keeping the index of the best image so far; ties
     * go to the earliest index because every comparison is strict.
     */
    protected static Artwork pickByOrder(ImagesRequest.ImagesResponse response, DataSource2.SortOrder type) throws ParseException {
        ArrayList<ImagesRequest.ImagesResponse.Image> images = response.getImages();
        if (images.size() > 0) {
            ImagesRequest.ImagesResponse.Image requiredImage = null;
            if (type == DataSource2.SortOrder.FIRST) {
                requiredImage = images.get(0);
            } else if (type == DataSource2.SortOrder.NEWEST) {
                int j = 0;
                for (int i = 0; i < images.size(); i++) {
                    // A new formatter is built on each pass and the current best date is parsed
                    // again each time, so one bad date anywhere in the list aborts the whole call.
                    SimpleDateFormat sdf = new SimpleDateFormat(DATE_PATTERN, Locale.US);
                    Date singleDate = sdf.parse(images.get(i).getDateUpdated());
                    if (singleDate.getTime() > sdf.parse(images.get(j).getDateUpdated()).getTime()) {
                        j = i;
                    }
                }
                requiredImage = images.get(j);
            } else if (type == DataSource2.SortOrder.SMALLEST) {
                int j = 0;
                for (int i = 0; i < images.size(); i++) {
                    // Only width is compared: widths 300, 200, 200 give index 1.
                    if (images.get(i).getWidth() < images.get(j).getWidth()) {
                        j = i;
                    }
                }
                requiredImage = images.get(j);
            } else if (type == DataSource2.SortOrder.LARGEST) {
                int j = 0;
                for (int i = 0; i < images.size(); i++) {
                    if (images.get(i).getWidth() > images.get(j).getWidth()) {
                        j = i;
                    }
                }
                requiredImage = images.get(j);
            }

            if (requiredImage != null) {
                return new Artwork(requiredImage);
            }
        }

        return null;
    }
}
