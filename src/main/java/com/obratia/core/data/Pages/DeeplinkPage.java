/*
 * Turns a networking catalog page into a deeplink page for the core layer, copying the catalog
 * page's name into the inherited page key and its uid into the title, then reading four named
 * lists. Translations fill the description texts, colours go into the inherited styles map that
 * the colour getters read, images fill the logo and packshot URLs, and the other-values list
 * supplies the deeplink target. Everything is read once in the constructor, and later changes come
 * only through the three setters.
 */
package com.obratia.core.data.Pages;

import com.obratia.networking.data.catalog.Page.PageColour;
import com.obratia.networking.data.catalog.Page.PageImage;
import com.obratia.networking.data.catalog.Page.PageOther;
import com.obratia.networking.data.catalog.Page.PageTranslation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class DeeplinkPage extends Page {
    private static final long serialVersionUID = -2374849024538179152L;

    // Text
    private static final String TEXT_DESCRIPTION_KEY = "text-description";
    private static final String TEXT_SELECTED_KEY = "text-selected";
    private static final String TEXT_UNSELECTED_KEY = "text-unselected";
    private static final String TEXT_DEEPLINK_KEY = "text-deeplink";

    // Colour
    private static final String BACKGROUND_KEY = "background";
    private static final String BUTTON_SELECTED_KEY = "button-selected";
    private static final String BUTTON_UNSELECTED_KEY = "button-unselected";

    // Image
    private static final String PACKSHOT_KEY = "packshot";
    private static final String LOGO_KEY = "logo";

    // Other
    private static final String DEEPLINK_KEY = "deeplink";

    private String textDeeplink;
    private String textDescription;
    private String logoUrl;
    private String deeplink;
    private String packshotUrl = null;

    /**
     * Translation names are lowercased before lookup, so "Text-Deeplink" and "text-deeplink" both
     * match; colour, image and other-value names are compared exactly as sent. When two
     * translations or two colours share a name, the later one overwrites the earlier.
     */
    public DeeplinkPage(com.obratia.networking.data.catalog.Page deeplinkPage) {
        this.pageType = PageType.DEEPLINK_PAGE;
        this.setPageKey(deeplinkPage.getName());
        this.setTitle(deeplinkPage.getUid());

        HashMap<String, String> translations = new HashMap<>();
        for (PageTranslation pageTranslation : deeplinkPage.getPageTranslations()) {
            translations.put(pageTranslation.getName().toLowerCase(), pageTranslation.getText());
        }
        // The secondary text uses the base class's "description" key, which is separate from the
        // "text-description" value stored in textDescription.
        this.setSecondaryText(translations.get(DESCRIPTION_KEY));
        this.textDeeplink = translations.get(TEXT_DEEPLINK_KEY);
        this.textDescription = translations.get(TEXT_DESCRIPTION_KEY);

        // Replaces the map the superclass created, so styles holds only this catalog page's
        // colours, keyed by their exact names.
        this.styles = new HashMap<>();
        ArrayList<PageColour> pageColours = deeplinkPage.getPageColours();
        if (pageColours != null){
            for (PageColour pageColour : pageColours) {
                styles.put(pageColour.getName(), pageColour.getHexCode());
            }
        }

        ArrayList<PageImage> pageImages = deeplinkPage.getPageImages();
        if (pageImages != null) {
            for (PageImage pageImage : pageImages) {
                String url = pageImage.getImageUrl();
                // Image names other than "logo" and "packshot" are skipped; if a name repeats, the
                // last URL in the list is kept.
                switch (pageImage.getName()) {
                    case (LOGO_KEY):
                        logoUrl = url;
                        break;
                    case (PACKSHOT_KEY):
                        packshotUrl = url;
                        break;
                }
            }
        }

        ArrayList<PageOther> pageOthers = deeplinkPage.getPageOther();
        if (pageOthers != null){
            for (PageOther pageOther : pageOthers) {
                // The first "deeplink" entry wins: return ends the constructor at once, so later
                // entries are never read, and as this is the last step nothing else is skipped.
                if (pageOther.getName().equals(DEEPLINK_KEY)) {
                    deeplink = pageOther.getValue();
                    return;
                }
            }
        }
    }

    // Colours
    @Override
    public String getBackground() {
        // For this page type the background is the "background" colour's hex code from styles
        // rather than an image URL, and it is null when the catalog sent no such colour.
        return styles.get(BACKGROUND_KEY);
    }

    public String getButtonSelected() {
        return styles.get(BUTTON_SELECTED_KEY);
    }

    public String getButtonUnselected() {
        return styles.get(BUTTON_UNSELECTED_KEY);
    }

    public String getDeeplink() {
        return deeplink;
    }

    // Translations
    public String getTextDeeplink() {
        return textDeeplink;
    }
    public String getLogoUrl() { return logoUrl; }
    public String getPackshotUrl() { return packshotUrl; }

    public String getTextDescription() {
        return textDescription;
    }

    /**
     * Reads the colour map, so "text-selected" resolves only if the catalog sent a colour with
     * exactly that name.
     */
    public String getTextSelected() {
        return styles.get(TEXT_SELECTED_KEY);
    }

    public String getTextUnselected() {
        return styles.get(TEXT_UNSELECTED_KEY);
    }

    public void setDeeplink(String deeplink){
        this.deeplink= deeplink;
    }

    public void setLogoUrl(String logoUrl) {
        this.logoUrl= logoUrl;
    }

    public void setPackshotUrl(String packshotUrl) {
        this.packshotUrl= packshotUrl;
    }
}
