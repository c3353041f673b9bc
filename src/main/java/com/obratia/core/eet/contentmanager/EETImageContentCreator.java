package com.obratia.core.eet.contentmanager;

import com.obratia.core.ContentManager;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.ImageContent;
import com.obratia.networking.data.v6.Packshot;
import com.obratia.networking.requests.v6.ImageRequest;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Static helpers that build an ImageContent either from a BaseItem's packshots or from an
 * ImageRequest response.
 */
public class EETImageContentCreator {

    //LANDSCAPE_PACKSHOT_SUFFIX: Height parameter for landscape packshot urls
    private static final String LANDSCAPE_PACKSHOT_SUFFIX = "?height=357";

    //DATE_REGEX: Date pattern of the image update dates
    private static final String DATE_REGEX = "yyyy-MM-dd'T'HH:mm:ss";

    /**
     * createImageContent: creates a simple ImageContent with the provided parameters
     *
     * @param baseItem the BaseItem to derive data from
     * @param landscape whether or not landscape packshots are required
     * @return ImageContent
     */
    protected static ImageContent createImageContent(BaseItem baseItem,
                                                     boolean landscape) {
        // The main packshot thumbnail is the default. It is kept when landscape is false or when
        // no packshot is landscape.
        ImageContent imageContent = new ImageContent(baseItem.getMainPackshot().getThumbnailUrl());

        //If a landscape image is required, prefer the smallest landscape packshot
        if (landscape) {
            Packshot smallestLandscapePackshot = null;
            for (Packshot packshot : baseItem.getPackshots()) {
                if (packshot.isLandscape()) {
                    // Strict less-than keeps the first packshot among equal heights. For example,
                    // heights 720, 357, 357 select the second.
                    if (smallestLandscapePackshot == null || (packshot.getHeight() < smallestLandscapePackshot.getHeight())) {
                        smallestLandscapePackshot = packshot;
                    }
                }
            }
            if (smallestLandscapePackshot != null) {
                StringBuilder packshotURLBuilder = new StringBuilder(smallestLandscapePackshot.getThumbnailUrl());
                packshotURLBuilder.append(LANDSCAPE_PACKSHOT_SUFFIX);
                imageContent.setImageUrl(packshotURLBuilder.toString());
                imageContent.setImageWidth(smallestLandscapePackshot.getWidth());
                imageContent.setImageHeight(smallestLandscapePackshot.getHeight());
            }
        }

        return imageContent;
    }

    /**
     * createImageContent: creates a simple ImageContent with the provided parameters
     *
     * @param response the response from the ImageRequest
     * @param imageSelection ImageSelection enum that determines the rules for image selection
     * @return ImageContent
     */
    protected static ImageContent createImageContent(ImageRequest.Response response,
                                                      ContentManager.ImageSelection imageSelection) throws ParseException {
        ImageRequest.Response.Image selectedImage = null;
        ArrayList<ImageRequest.Response.Image> images = response.getImages();
        // An empty image list, or a selection that matches none of the branches, leaves
        // selectedImage null.
        if (images.size() > 0) {
            if (imageSelection == ContentManager.ImageSelection.FIRST) {
                selectedImage = images.get(0);
            } else if (imageSelection == ContentManager.ImageSelection.NEWEST) {
                // Every date must match DATE_REGEX. One unparsable date throws ParseException out
                // of the method. Ties keep the earliest index.
                int newestIndex = 0;
                for (int i = 0; i < images.size(); i++) {

                    SimpleDateFormat sdf = new SimpleDateFormat(DATE_REGEX, Locale.US);
                    Date date1 = sdf.parse(images.get(i).getDateUpdated());
                    Date date2 = sdf.parse(images.get(newestIndex).getDateUpdated());

                    if (date1.getTime() > date2.getTime()) {
                        newestIndex = i;
                    }
                }
                selectedImage = images.get(newestIndex);
            } else if (imageSelection == ContentManager.ImageSelection.SMALLEST) {
                int smallestIndex = 0;
                for (int i = 0; i < images.size(); i++) {
                    // The smallest image is chosen by width only. For example, widths 640, 320,
                    // 320 select index 1.
                    if (images.get(i).getWidth() < images.get(smallestIndex).getWidth()) {
                        smallestIndex = i;
                    }
                }
                selectedImage = images.get(smallestIndex);
            }
        }
        // Returns null when no image was selected.
        return selectedImage != null ? new ImageContent(selectedImage) : null;
    }
}
