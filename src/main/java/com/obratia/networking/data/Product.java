/*
 * Models a product parsed from a JSON object by parseJson, together with client-side state set
 * later through setters such as source, category, catalog id, selection and audio or subtitle
 * preferences. The nested Packshot parses one image entry, and parseJson keeps the one with the
 * smallest height. ItemType maps integer networking codes to enum values. parseJson appends to
 * lists that start empty, so calling it twice on one instance duplicates genres, audio languages
 * and flags. Instances are Serializable, so the serialVersionUID values must stay fixed for stored
 * objects to load.
 */
package com.obratia.networking.data;

import androidx.annotation.Nullable;

import com.obratia.networking.NetworkHelper;
import com.obratia.networking.requests.GetGenresRequest;

import java.io.Serializable;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Product implements Serializable {

    public static class Packshot implements Serializable {
        private int height;
        private String thumbnailUrl;
        private int width;
        private static final long serialVersionUID = 1622056690961020741L;

        public int getHeight() {
            return height;
        }

        public String getThumbnailUrl() {
            return thumbnailUrl;
        }

        public int getWidth() {
            return width;
        }

        /**
         * A missing Height or Width becomes 0 and a missing ThumbnailUrl stays null;
         * packshotObject must be non-null.
         */
        public void parseJson(JSONObject packshotObject) {
            height = packshotObject.optInt(HEIGHT_KEY);
            width = packshotObject.optInt(WIDTH_KEY);
            thumbnailUrl = NetworkHelper.optNullableString(packshotObject, THUMBNAIL_URL_KEY);
        }

    }
    public enum ItemType {
        ANY(-1),
        UNKNOWN(0),
        MOVIE(1),
        SERIES(2),
        SEASON(3),
        EPISODE(4),
        TRAILER(Integer.MIN_VALUE);
        private final int networkingValue;
        ItemType(int networkingValue){
            this.networkingValue = networkingValue;
        }
        public int getNetworkingValue() {
            return networkingValue;
        }
        /**
         * Maps a networking code back to its constant; null, 0 and any code not listed, such as 7,
         * give UNKNOWN.
         */
        public static ItemType getBaseItemTypeFromNetworkingValue(@Nullable Integer networkingValue) {
            if (networkingValue == null) {
                return UNKNOWN;
            }
            switch (networkingValue) {
                case -1:
                    return ANY;
                case 1:
                    return MOVIE;
                case 2:
                    return SERIES;
                case 3:
                    return SEASON;
                case 4:
                    return EPISODE;
                case Integer.MIN_VALUE:
                    return TRAILER;
            }
            return UNKNOWN;
        }
    }
    public Product() {
    }
    public void setSource(PriceOption source) {
        this.source = source;
    }
    public void setCategory(PriceSummary category) {
        this.category = category;
    }

    public void setCatalogId(String catalogId) {
        this.catalogId = catalogId;
    }

    public void setSelected(boolean selected){
        this.selected = selected;
    }

    public void setSubtitleLanguages(ArrayList<String> langs) {
        subtitleLanguages2 = langs;
    }

    public void setDefinition(int consumerDefinition) {
        this.consumerDefinition = consumerDefinition;
    }
    /**
     * False when no source has been set; otherwise compares the source label with label using
     * equals.
     */
    public boolean isFromSource(String label) {
        if(source != null) {
            return source.getLabel().equals(label);
        }
        return false;
    }

    /**
     * One entry per audio language, each set to 0 by parseJson.
     */
    public ArrayList<Integer> getLanguageFlags() {
        return languageFlags;
    }

    public ArrayList<String> getAudioLanguages() {
        return audioLanguages;
    }

    public String getDefaultAudioLanguage() {
        return defaultAudioLanguage;
    }

    public int getSubtitleMode() {
        return subtitleMode;
    }

    public String getDefaultSubtitleLanguage() {
        return defaultSubtitleLanguage;
    }

    public String getLocale() {
        return locale;
    }

    private int definitionId;
    private String title;
    private String synopsis;
    private boolean available = true;
    public PriceOption getSource() {
        return source;
    }
    public PriceSummary getCategory() {
        return category;
    }

    public String getCatalogId() {
        return catalogId;
    }

    public Packshot getPackshot() {
        return packshot;
    }




    private static final long serialVersionUID = 5746176394326508819L;
    public static final int SUBTITLE_MODE_OFF = 0;
    public static final int SUBTITLE_MODE_ON = 1;
    public static final int SUBTITLE_MODE_DEFAULT = 2;
    private boolean consumerProduct;
    private int consumerDefinition;
    private Packshot packshot = new Packshot();

    private ArrayList<GetGenresRequest.GenresResponse.Genre> genres = new ArrayList<>();
    private int priority;
    private int parentProductId;
    private ArrayList<String> audioLanguages = new ArrayList<>();
    private ArrayList<Integer> languageFlags = new ArrayList<>();
    private ArrayList<String> subtitleLanguages2 = new ArrayList<>();
    /**
     * Preferred audio language; parseJson keeps it only if the parsed audio list contains it
     * exactly, case included.
     */
    private String defaultAudioLanguage = "EN";
    private String defaultSubtitleLanguage = "EN";
    private String locale = null;

    private String[] subtitleLanguages;
    /**
     * Starts as SUBTITLE_MODE_DEFAULT; setSubtitleMode stores any int without checking it against
     * the three constants.
     */
    private int subtitleMode = 2;

    private byte[] data;
    private PriceOption source;
    private PriceSummary category;
    private String catalogId;
    private int sortOrder = 0;
    private ArrayList<PriceOption> relatedRequests = new ArrayList<>();
    private String expiryDate;
    private String note;
    private boolean selected = false;
    private static final String DEFINITION_KEY = "Definition";
    private static final String SYNOPSIS_KEY = "Synopsis";
    private static final String PACKSHOTS_KEY = "Packshots";
    private static final String HEIGHT_KEY = "Height";
    private static final String THUMBNAIL_URL_KEY = "ThumbnailUrl";
    private static final String WIDTH_KEY = "Width";
    private static final String PARENT_PRODUCT_ID_KEY = "ParentProductId";
    private static final String TITLE_KEY = "Title";
    private static final String IS_AVAILABLE_KEY = "IsAvailable";
    private static final String GENRES_KEY = "Genres";
    private static final String ID_KEY = "Id";
    private static final String LOCALISED_TITLE_KEY = "LocalisedTitle";
    private static final String AUDIO_LANGUAGES_KEY = "AudioLanguages";
    private static final String SUBTITLE_LANGUAGES_KEY = "SubtitleLanguages";
    private static final String CONSUMER_PRODUCT_KEY = "ConsumerProduct";


    /**
     * Reads expiryDate as dd/MM/yyyy HH:mm:ss in UTC and compares it with the current time in
     * milliseconds. Setting c's time zone afterwards changes only its field view, not the instant
     * compared.
     */
    public boolean isExpired() {
        Calendar c = Calendar.getInstance();
        try {
            DateFormat format3 = new java.text.SimpleDateFormat(
                    "dd/MM/yyyy HH:mm:ss");
            format3.setTimeZone(TimeZone.getTimeZone("UTC"));

            c.setTime(format3.parse(expiryDate));
        }
        catch (ParseException ex) {
            ex.printStackTrace();
        }
        Calendar now = Calendar.getInstance();
        c.setTimeZone(now.getTimeZone());

        return now.getTimeInMillis() > c.getTimeInMillis();
    }


    public boolean isUnavailable() {
        return (!available);
    }
    public boolean isSelected() {
        return selected;
    }
    public void parseJson(JSONObject itemObject) throws JSONException {

        // The presence of the ConsumerProduct object alone marks this as a consumer product, and a
        // missing Definition inside it gives 0. When the object is absent, both fields keep their
        // earlier values.
        JSONObject consumerProductObject = itemObject.optJSONObject(CONSUMER_PRODUCT_KEY);
        if (consumerProductObject != null ) {
            consumerProduct = true;
            consumerDefinition = consumerProductObject.optInt(DEFINITION_KEY);
        }
        JSONArray packshots = itemObject.optJSONArray(PACKSHOTS_KEY);
        if(packshots != null) {
            int packCount = packshots.length();

            for (int p = 0; p < packCount; p++) {
                JSONObject pack = packshots.optJSONObject(p);
                Packshot nextPack = new Packshot();
                nextPack.parseJson(pack);
                // The initial Packshot has no thumbnail URL, so the first entry always replaces
                // it; after that, a smaller height wins. Heights 400, 200, 300 leave the 200
                // entry.
                if(packshot.thumbnailUrl == null || (nextPack.height < packshot.height)) {
                    packshot = nextPack;
                }
            }
        }
        JSONArray genres = itemObject.optJSONArray(GENRES_KEY);
        if (genres != null) {
            for (int g = 0; g < genres.length(); g++) {
                // Each entry must be an object or getJSONObject throws; a missing Id becomes -1,
                // and genres are appended to any already present.
                JSONObject genre = genres.getJSONObject(g);
                GetGenresRequest.GenresResponse.Genre newGenre = new GetGenresRequest.GenresResponse.Genre();
                newGenre.setId(genre.optInt(ID_KEY, -1));
                newGenre.setLocalisedTitle(NetworkHelper.optNullableString(genre, LOCALISED_TITLE_KEY));
                this.genres.add(newGenre);
            }
        }
        String audioLangs = NetworkHelper.optNullableString(itemObject, AUDIO_LANGUAGES_KEY);
        if(audioLangs != null) {
            // Splits on commas without trimming, so EN,FR gives EN and FR, but EN, FR gives EN and
            // a FR with a leading space; an empty string yields one empty entry.
            String [] langs = audioLangs.split(",");
            audioLanguages.addAll(Arrays.asList(langs));
        }
        // Adds one 0 per audio language, so after a single parse the flags line up index for index
        // with audioLanguages.
        for (int i=0;i<audioLanguages.size();i++) {
            languageFlags.add(0);
        }

        // Fall back to the first audio language when the default one is not offered.
        int i = 0;
        for (;i<audioLanguages.size();i++) {
            if(        audioLanguages.get(i).equals(defaultAudioLanguage)  ) {

                break;
            }

        }
        // For example, with FR,DE parsed and EN as the default, the loop runs past the end and FR
        // becomes the default; an empty list leaves EN in place.
        if(i == audioLanguages.size() && audioLanguages.size()>0){
            defaultAudioLanguage=audioLanguages.get(0);

        }
        String subtitleLangs = NetworkHelper.optNullableString(itemObject, SUBTITLE_LANGUAGES_KEY);
        if(subtitleLangs != null) {
            String [] langs = subtitleLangs.split(",");
            subtitleLanguages2.addAll(Arrays.asList(langs));
        }
        // Definition, ParentProductId and Title are required: getInt and getString throw
        // JSONException when one is missing. By then the lists above are already filled, so the
        // object is left partly parsed.
        definitionId = itemObject.getInt(DEFINITION_KEY);
        parentProductId = itemObject.getInt(PARENT_PRODUCT_ID_KEY);
        title = itemObject.getString(TITLE_KEY);
        synopsis = NetworkHelper.optNullableString(itemObject, SYNOPSIS_KEY);

        // IsAvailable defaults to true when absent.
        available = itemObject.optBoolean(IS_AVAILABLE_KEY, true);
    }
    /**
     * Replaces the list instance; languageFlags and defaultAudioLanguage are not recomputed, so
     * keeping them consistent with the new list is up to the caller.
     */
    public void setAudioLanguages(ArrayList<String> audioLanguages) {
        this.audioLanguages = audioLanguages;
    }

    public void setDefaultAudioLanguage(String defaultAudioLanguage) {
        this.defaultAudioLanguage = defaultAudioLanguage;
    }

    public void setSubtitleMode(int subtitleMode) {
        this.subtitleMode = subtitleMode;
    }

    public void setDefaultSubtitleLanguage(String defaultSubtitleLanguage) {
        this.defaultSubtitleLanguage = defaultSubtitleLanguage;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }

    public int getParentProductId() {
        return  parentProductId;
    }

    /**
     * Returns the list filled from SubtitleLanguages by parseJson or set through
     * setSubtitleLanguages.
     */
    public ArrayList<String> getSubtitleLanguages() {
        return subtitleLanguages2;
    }

    public String getTitle() {
        return title;
    }
    public boolean isConsumerProduct() {
        return consumerProduct;
    }
}
