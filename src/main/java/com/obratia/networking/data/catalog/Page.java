/*
 * Builds a page description from JSON: id, name, uid, template type and definition id, plus
 * optional lists of images, colours, translations, extra name/value entries and nested mapped
 * pages. Each list is created only when its key holds an array, so a getter returns null when the
 * key is absent and an empty list when the array is empty; callers must handle both. Mapped pages
 * are parsed by calling this same constructor, so the page tree is built depth-first and an error
 * in any nested page aborts the whole parse.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static com.obratia.networking.NetworkHelper.optNullableString;

public class Page implements Serializable {
    private static final long serialVersionUID = -1326091379632031303L;

    private String templateType;
    private int id;
    private String name;
    private ArrayList<PageImage> pageImages;
    private ArrayList<PageColour> pageColours;
    private ArrayList<PageTranslation> pageTranslations;
    private ArrayList<PageOther> pageOther;
    private ArrayList<Page> mappedPages;
    private int definitionId;
    private String uid;
    
    private static final String ID_KEY = "id";
    private static final String NAME_KEY = "name";
    private static final String UID_KEY = "uid";
    private static final String PAGE_TEMPLATE_TYPE_KEY = "pageTemplateType";
    private static final String PAGE_DEFINITION_ID_KEY = "pageDefinitionId";
    private static final String PAGE_IMAGES_KEY = "pageImages";
    /**
     * The colour array is read from the singular key pageColour, even though the field and getter
     * use the plural.
     */
    private static final String PAGE_COLOUR_KEY = "pageColour";
    private static final String PAGE_TRANSLATIONS_KEY = "pageTranslations";
    private static final String PAGE_OTHER_KEY = "pageOther";
    private static final String MAPPED_PAGES_KEY = "mappedPages";


    /**
     * Scalar fields never throw; optInt gives 0 for a missing id or definition id. JSONException
     * comes only from getJSONObject, when an entry of the image, colour, translation or mapped
     * page arrays is not an object.
     */
    public Page(JSONObject pageObj) throws JSONException {
        templateType = "";
        id = pageObj.optInt(ID_KEY);
        name = optNullableString(pageObj, NAME_KEY);
        uid = optNullableString(pageObj, UID_KEY);
        templateType = optNullableString(pageObj, PAGE_TEMPLATE_TYPE_KEY);
        definitionId = pageObj.optInt(PAGE_DEFINITION_ID_KEY);

        // All five arrays are looked up before any is parsed. optJSONArray yields null both for a
        // missing key and for a value that is not an array, and either case leaves the matching
        // list null.
        final JSONArray pageImagesArray = pageObj.optJSONArray(PAGE_IMAGES_KEY);
        final JSONArray pageColourArray = pageObj.optJSONArray(PAGE_COLOUR_KEY);
        final JSONArray pageTranslationsArray = pageObj.optJSONArray(PAGE_TRANSLATIONS_KEY);
        final JSONArray pageOtherArray = pageObj.optJSONArray(PAGE_OTHER_KEY);
        final JSONArray mappedPagesArray = pageObj.optJSONArray(MAPPED_PAGES_KEY);

        if (null != pageImagesArray) {
            pageImages = new ArrayList<>();
            for (int i = 0; i < pageImagesArray.length(); ++i) {
                final PageImage pageImage = new PageImage(pageImagesArray.getJSONObject(i));
                pageImages.add(pageImage);
            }
        }

        if (null != pageColourArray) {
            pageColours = new ArrayList<>();
            for (int i = 0; i < pageColourArray.length(); ++i) {
                final PageColour pageColour = new PageColour(pageColourArray.getJSONObject(i));
                pageColours.add(pageColour);
            }
        }

        if (null != pageTranslationsArray) {
            pageTranslations = new ArrayList<>();
            for (int i = 0; i < pageTranslationsArray.length(); ++i) {
                final PageTranslation pageTranslation = new PageTranslation(pageTranslationsArray.getJSONObject(i));
                pageTranslations.add(pageTranslation);
            }
        }

        if (null != pageOtherArray) {
            pageOther = new ArrayList<>();
            for (int i = 0; i < pageOtherArray.length(); ++i) {
                // pageOther entries use optJSONObject instead, so a non-object entry does not
                // throw here and is handed to PageOther as null.
                final PageOther other = new PageOther(pageOtherArray.optJSONObject(i));
                pageOther.add(other);
            }
        }

        if (null != mappedPagesArray) {
            mappedPages = new ArrayList<>();
            for (int i = 0; i < mappedPagesArray.length(); ++i) {
                // Each mapped page may carry its own mappedPages, so depth follows the JSON
                // nesting. For example, a page with two mapped pages, one of which maps one more,
                // yields four Page objects.
                final Page page = new Page(mappedPagesArray.getJSONObject(i));
                mappedPages.add(page);
            }
        }
    }

    public int getId() {
        return this.id;
    }

    /**
     * The list getters return the stored lists themselves, or null when the array was absent.
     */
    public ArrayList<Page> getMappedPages() {
        return this.mappedPages;
    }

    public String getName() {
        return this.name;
    }

    public ArrayList<PageColour> getPageColours() {
        return this.pageColours;
    }

    public int getDefinitionId() {
        return this.definitionId;
    }

    public ArrayList<PageImage> getPageImages() {
        return this.pageImages;
    }

    public ArrayList<PageOther> getPageOther() {
        return this.pageOther;
    }

    public String getTemplateType() {
        return this.templateType;
    }

    public ArrayList<PageTranslation> getPageTranslations() {
        return this.pageTranslations;
    }

    public String getUid() {
        return this.uid;
    }

    /**
     * One colour entry. A missing id gives 0, and hexCode is kept as text, not converted into a
     * colour value.
     */
    public static class PageColour implements Serializable {
        private static final long serialVersionUID = -5850572550039937196L;

        private int id;
        private String name;
        private String hexCode;

        private static final String ID_KEY = "id";
        private static final String NAME_KEY = "name";
        private static final String HEX_CODE_KEY = "hexCode";

        public PageColour(JSONObject colorObject) {
            id = colorObject.optInt(ID_KEY);
            name = optNullableString(colorObject, NAME_KEY);
            hexCode = optNullableString(colorObject, HEX_CODE_KEY);
        }

        public String getHexCode() {
            return this.hexCode;
        }

        public int getId() {
            return this.id;
        }

        public String getName() {
            return this.name;
        }
    }

    /**
     * One named image reference; both values are kept as the strings found in the JSON.
     */
    public static class PageImage implements Serializable {
        private static final long serialVersionUID = -1000476861551596237L;
        private String imageUrl;
        private String name;

        private static final String IMAGE_URL_KEY = "imageUrl";
        private static final String NAME_KEY = "name";

        public PageImage(JSONObject pageImage) {
            imageUrl = optNullableString(pageImage, IMAGE_URL_KEY);
            name = optNullableString(pageImage, NAME_KEY);
        }

        public String getImageUrl() {
            return this.imageUrl;
        }

        public String getName() {
            return this.name;
        }
    }

    /**
     * A free-form name/value pair for page settings not covered by the other lists.
     */
    public static class PageOther implements Serializable {
        private static final long serialVersionUID = 2136058702578293444L;

        private String name;
        private String value;

        private static final String NAME_KEY = "name";
        private static final String VALUE_KEY = "value";

        public PageOther(JSONObject pageOther) {
            name = optNullableString(pageOther, NAME_KEY);
            value = optNullableString(pageOther, VALUE_KEY);
        }

        public String getName() {
            return this.name;
        }

        public String getValue() {
            return this.value;
        }
    }

    /**
     * One named piece of translated text for the page.
     */
    public static class PageTranslation implements Serializable {
        private static final long serialVersionUID = -7710705591183271252L;

        private String name;
        private String text;

        private static final String NAME_KEY = "name";
        private static final String TEXT_KEY = "text";

        public PageTranslation(JSONObject pageTranslation) {
            name = optNullableString(pageTranslation, NAME_KEY);
            this.text = optNullableString(pageTranslation, TEXT_KEY);
        }

        public String getName() {
            return this.name;
        }

        public String getText() {
            return this.text;
        }
    }


}
