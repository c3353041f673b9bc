/*
 * Builds a request for option sections and turns its JSON reply into a tree of serializable
 * objects. The Builder collects the API key, the language, the session and two optional flags. It
 * checks the first two and passes everything to the private constructor. buildUrl then puts the
 * session, plus any flag that was set explicitly, into the query string. OptionsResponse reads the
 * "sections" array into Section objects. Each Section parses its wordings, its Option entries and,
 * recursively, its child sections. Wording entries are kept in lists and also copied into named
 * text fields by their key, so callers can use either form.
 */
package com.obratia.networking.requests.v7;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

public class OptionsRequest extends BaseRequest {
    /**
     * Sent as a query parameter; build() does not check it, so it can hold null here.
     */
    String session;
    /**
     * forcedSet and requiredSet record whether the builder's forced() or required() was called,
     * and buildUrl sends forced or required only when its matching flag is true.
     */
    boolean forced, required, forcedSet, requiredSet;

    /**
     * Only Builder.build() calls this, after it has checked apiKey and appLang; all values are
     * stored as given.
     */
    private OptionsRequest(String apiKey, String appLang, String session, boolean forced, boolean required, boolean forcedSet, boolean requiredSet) {
        super(apiKey, appLang);
        this.session = session;
        this.forced = forced;
        this.required = required;
        this.forcedSet = forcedSet;
        this.requiredSet = requiredSet;
    }

    /**
     * Starts from BaseRequest.baseUrlV6 followed by the options path string resource, then lets
     * QueryUrlBuilder append parameters. For example, if forced(false) was called and required()
     * never was, the query holds the session and forced=false but no required parameter.
     */
    @Override
    public String buildUrl(String url) {
        StringBuilder sb = new StringBuilder(BaseRequest.baseUrlV6).
                append(appContext.getString(R.string.options_path));
        NetworkHelper.QueryUrlBuilder qb = new NetworkHelper.QueryUrlBuilder(sb.toString());
        // The session parameter is added on every call, whatever value build() accepted for it.
        qb.addParam(appContext.getString(R.string.session_param), session);
        // The flag parameters are only sent when they were set explicitly on the builder
        if (forcedSet || requiredSet) {
            if (forcedSet)
                qb.addParam(appContext.getString(R.string.forced_param), forced);
            if (requiredSet)
                qb.addParam(appContext.getString(R.string.required_param), required);
        }
        // qb.build() yields the full URL with its query, which replaces the base-only text held in
        // sb.
        sb = new StringBuilder(qb.build());

        return sb.toString();
    }

    /**
     * Returns the position of GET_OPTIONS_REQUEST_V7 within the RequestType enum, so reordering
     * that enum or inserting constants before it changes this number.
     */
    @Override
    public int getRequestType() {
        return NetworkConstants.RequestType.GET_OPTIONS_REQUEST_V7.ordinal();
    }

    /**
     * Returns a new, empty OptionsResponse whose sections list is filled by onJsonParsed.
     */
    @Override
    public BaseRequest.Response createResponse() {
        return new OptionsResponse();
    }

    /**
     * Collects request values through chained setters that each return this; when a setter is
     * called more than once, the last call wins.
     */
    public static class Builder {
        private String apiKey, appLanguage, session;
        /**
         * forced and required start as true but are not sent until their setter runs, because
         * forcedSet and requiredSet start as false. So forced(true) sends forced=true, while never
         * calling forced() sends nothing.
         */
        private boolean forced = true, required = true, forcedSet = false, requiredSet = false;

        /**
         * Throws RequestException if apiKey or appLanguage was never set or was set to null,
         * checking apiKey first; session is not checked and may stay null.
         */
        public OptionsRequest build() throws BaseRequest.RequestException {
            if (apiKey == null)
                throw new BaseRequest.RequestException("ApiKey cannot be null");
            if (appLanguage == null)
                throw new BaseRequest.RequestException("AppLanguage cannot be null");

            // Passes forcedSet and requiredSet along with the values, so buildUrl can tell a
            // default from an explicit choice.
            return new OptionsRequest(apiKey, appLanguage, session, forced, required, forcedSet, requiredSet);
        }

        public Builder apiKey(String apiKey) {
            this.apiKey = apiKey;
            return this;
        }

        public Builder appLanguage(String appLanguage) {
            this.appLanguage = appLanguage;
            return this;
        }

        /**
         * Stores the value and marks it as set, so buildUrl includes it even when it equals the
         * default true; required() below works the same way.
         */
        public Builder forced(boolean forced) {
            this.forced = forced;
            this.forcedSet = true;
            return this;
        }

        public Builder required(boolean required) {
            this.required = required;
            this.requiredSet = true;
            return this;
        }

        public Builder session(String session) {
            this.session = session;
            return this;
        }
    }

    /**
     * Holds the parsed sections in array order; the list starts empty and is never replaced.
     */
    public static class OptionsResponse extends BaseRequest.Response {
        private static final String SECTIONS_KEY = "sections";

        private ArrayList<Section> sections = new ArrayList<>();

        @Override
        protected void onJsonParsed(JSONObject resp) throws JSONException {
            // optJSONArray returns null when "sections" is missing or is not an array, so such a
            // reply leaves sections empty instead of failing.
            JSONArray sectionArr = resp.optJSONArray(SECTIONS_KEY);
            if (sectionArr != null) {
                for (int i = 0; i < sectionArr.length(); i++) {
                    // getJSONObject throws JSONException if an element is not an object, and any
                    // exception from a Section constructor also ends the loop. The sections parsed
                    // before that point stay in the list.
                    Section section = new Section(sectionArr.getJSONObject(i));
                    // Each call appends to sections, so parsing a second reply with the same
                    // object adds to the earlier results.
                    sections.add(section);
                }
            }
        }

        /**
         * Returns the list itself rather than a copy, so a caller that changes it changes this
         * response's data.
         */
        public ArrayList<Section> getSections() {
            return sections;
        }

        /**
         * One node of a section tree, built entirely in its constructor from a JSON object; each
         * child is a Section of the same shape.
         */
        public static class Section implements Serializable {
            private static final String ID_KEY = "id",
                    NAME_KEY = "name",
                    PARENT_SECTION_ID_KEY = "parentSectionId",
                    SECTION_WORDING_KEY = "sectionWording",
                    OPTIONS_KEY = "options",
                    CHILD_SECTIONS_KEY = "childSections",
                    SECTION_TITLE_KEY = "section-title",
                    SECTION_DESCRIPTION_KEY = "section-description",
                    READ_MORE_TITLE_1_KEY = "section-read-more-title-1",
                    READ_MORE_TITLE_2_KEY = "section-read-more-title-2",
                    READ_MORE_1_KEY = "section-read-more-1",
                    READ_MORE_2_KEY = "section-read-more-2",
                    AGREE_KEY = "section-agree";
            /**
             * Pinned so Java serialization matches streams by this number rather than by a hash
             * computed from the class.
             */
            private static final long serialVersionUID = -300723516693293861L;

            /**
             * These texts come only from wording entries with matching keys; a section that has no
             * such entry keeps the empty string.
             */
            String title = "", description = "", readMoreTitle1 = "", readMoreTitle2 = "",
                    readMore1 = "", readMore2 = "", agreeLabel = "";
            /**
             * optInt gives 0 when the key is missing or is not a number, so a missing id or parent
             * id reads as 0.
             */
            int id, parentSectionId;
            String name;
            ArrayList<SectionWording> wordings = new ArrayList<>();
            ArrayList<Option> options = new ArrayList<>();
            ArrayList<Section> childSections = new ArrayList<>();

            /**
             * Parses in three passes: wordings, then options, then child sections. Each pass reads
             * an optional array, and a missing array leaves its list empty. A JSONException from
             * any nested element propagates out and abandons this whole section.
             */
            public Section(JSONObject resp) throws JSONException {
                id = resp.optInt(ID_KEY);
                name = NetworkHelper.optNullableString(resp, NAME_KEY);
                parentSectionId = resp.optInt(PARENT_SECTION_ID_KEY);

                JSONArray wordingsArr = resp.optJSONArray(SECTION_WORDING_KEY);
                if (wordingsArr != null) {
                    for (int i = 0; i < wordingsArr.length(); i++) {
                        SectionWording sectionWording = new SectionWording(wordingsArr.getJSONObject(i));
                        // A missing key matches no case. Recognised keys fill the matching field.
                        // When a key repeats, the last one wins: two "section-title" entries leave
                        // title holding the second text.
                        switch (sectionWording.getKey() == null ? "" : sectionWording.getKey()) {
                            case SECTION_TITLE_KEY:
                                title = sectionWording.getTextValue();
                                break;
                            case SECTION_DESCRIPTION_KEY:
                                description = sectionWording.getTextValue();
                                break;
                            case READ_MORE_TITLE_1_KEY:
                                readMoreTitle1 = sectionWording.getTextValue();
                                break;
                            case READ_MORE_TITLE_2_KEY:
                                readMoreTitle2 = sectionWording.getTextValue();
                                break;
                            case READ_MORE_1_KEY:
                                readMore1 = sectionWording.getTextValue();
                                break;
                            case READ_MORE_2_KEY:
                                readMore2 = sectionWording.getTextValue();
                                break;
                            case AGREE_KEY:
                                agreeLabel = sectionWording.getTextValue();
                        }
                        // Every entry, recognised or not, is kept in wordings in array order,
                        // including the entries already copied into the text fields.
                        wordings.add(sectionWording);
                    }
                }

                JSONArray optionsArr = resp.optJSONArray(OPTIONS_KEY);
                if (optionsArr != null) {
                    for (int i = 0; i < optionsArr.length(); i++) {
                        Option option = new Option(optionsArr.getJSONObject(i));
                        options.add(option);
                    }
                }

                JSONArray childSectionsArr = resp.optJSONArray(CHILD_SECTIONS_KEY);
                if (childSectionsArr != null) {
                    for (int i = 0; i < childSectionsArr.length(); i++) {
                        // Recurses into this same constructor, so each child builds its own
                        // options and children before the next sibling is read; nesting depth is
                        // bounded only by the call stack.
                        Section childSection = new Section(childSectionsArr.getJSONObject(i));
                        childSections.add(childSection);
                    }
                }
            }

            public String getAgreeLabel() {
                return agreeLabel;
            }

            /**
             * Like the other list getters here, returns the stored list rather than a copy.
             */
            public ArrayList<Section> getChildSections() {
                return childSections;
            }

            public String getDescription() {
                return description;
            }

            public int getId() {
                return id;
            }

            public String getName() {
                return name;
            }

            public ArrayList<Option> getOptions() {
                return options;
            }

            public int getParentSectionId() {
                return parentSectionId;
            }

            public String getReadMore1() {
                return readMore1;
            }

            public String getReadMoreTitle1() {
                return readMoreTitle1;
            }

            public String getReadMoreTitle2() {
                return readMoreTitle2;
            }

            public String getReadMore2() {
                return readMore2;
            }

            public ArrayList<SectionWording> getWordings() {
                return wordings;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Replaces the list parsed from JSON with the caller's list, which is stored as given;
             * getOptions then returns that same object.
             */
            public void setOptions(ArrayList<Option> options) {
                this.options = options;
            }

            /**
             * A key and text pair taken from one "sectionWording" entry; its constructor is
             * private, so only code inside OptionsRequest creates these.
             */
            public static class SectionWording implements Serializable {
                private static final String KEY_JSON_KEY = "key",
                        TEXT_VALUE_KEY = "textValue";
                private static final long serialVersionUID = -868050411333758554L;

                String key, textValue;

                /**
                 * Both values are read through NetworkHelper.optNullableString with no key check,
                 * so an entry that lacks either key still becomes a SectionWording.
                 */
                private SectionWording(JSONObject resp) {
                    key = NetworkHelper.optNullableString(resp, KEY_JSON_KEY);
                    textValue = NetworkHelper.optNullableString(resp, TEXT_VALUE_KEY);
                }

                public String getKey() {
                    return key;
                }

                public String getTextValue() {
                    return textValue;
                }
            }
        }

        /**
         * One item within a section, holding its flags, its wording-derived texts, its raw wording
         * entries and its list of OptionResponse entries.
         */
        public static class Option implements Serializable {
            private static final String OPTION_ID_KEY = "optionId",
                    NAME_KEY = "name",
                    FORCED_KEY = "forced",
                    REQUIRED_KEY = "required",
                    SECTION_TYPE_KEY = "sectionType",
                    QUESTION_TYPE_KEY = "questionType",
                    OPTIONS_WORDINGS_KEY = "optionsWordings",
                    OPTIONS_RESPONSES_KEY = "optionsResponses",
                    OPTION_TITLE_KEY = "option-title",
                    OPTION_DESCRIPTION_KEY = "option-description",
                    OPTION_READ_MORE_TITLE_KEY = "option-read-more-title",
                    OPTION_READ_MORE_1_KEY = "option-read-more-1";
            private static final long serialVersionUID = -834931515677137810L;

            /**
             * title, description, readMoreTitle and readMore1 keep "" unless a matching wording
             * entry sets them. sectionType and questionType lose their "" defaults, because the
             * constructor overwrites them with whatever optNullableString returns.
             */
            String title = "", description = "", questionType = "", readMoreTitle = "", readMore1 = "", sectionType = "";
            int optionId;
            String name;
            /**
             * optBoolean yields false when the key is missing or its value cannot be read as a
             * boolean, so an absent flag reads as false.
             */
            boolean forced, required;
            /**
             * Created in the constructor rather than here; both lists are non-null once the
             * constructor finishes normally.
             */
            ArrayList<OptionWording> wordings;
            ArrayList<OptionResponse> responses;

            /**
             * Reads the scalar fields first, then the wordings, then the responses. A
             * JSONException from any nested element abandons the whole Option and, through
             * Section, the surrounding parse.
             */
            public Option(JSONObject resp) throws JSONException {
                optionId = resp.optInt(OPTION_ID_KEY);
                name = NetworkHelper.optNullableString(resp, NAME_KEY);
                forced = resp.optBoolean(FORCED_KEY);
                required = resp.optBoolean(REQUIRED_KEY);
                sectionType = NetworkHelper.optNullableString(resp, SECTION_TYPE_KEY);
                questionType = NetworkHelper.optNullableString(resp, QUESTION_TYPE_KEY);

                wordings = new ArrayList<>();
                JSONArray wordingsArr = resp.optJSONArray(OPTIONS_WORDINGS_KEY);
                if (wordingsArr != null) {
                    for (int i = 0; i < wordingsArr.length(); i++) {
                        OptionWording optionWording = new OptionWording(wordingsArr.getJSONObject(i));
                        // Same rules as in Section: a null key matches no case, and a repeated key
                        // means the last one wins. All entries are still added to wordings.
                        switch (optionWording.getKey() == null ? "" : optionWording.getKey()) {
                            case OPTION_TITLE_KEY:
                                title = optionWording.getTextValue();
                                break;
                            case OPTION_DESCRIPTION_KEY:
                                description = optionWording.getTextValue();
                                break;
                            case OPTION_READ_MORE_TITLE_KEY:
                                readMoreTitle = optionWording.getTextValue();
                                break;
                            case OPTION_READ_MORE_1_KEY:
                                readMore1 = optionWording.getTextValue();
                        }
                        wordings.add(optionWording);
                    }
                }

                responses = new ArrayList<>();
                JSONArray responsesArr = resp.optJSONArray(OPTIONS_RESPONSES_KEY);
                if (responsesArr != null) {
                    for (int i = 0; i < responsesArr.length(); i++) {
                        // OptionResponse reads its id with getInt, so a single entry without a
                        // numeric id throws and stops the parsing of this Option.
                        OptionResponse response = new OptionResponse(responsesArr.getJSONObject(i));
                        responses.add(response);
                    }
                }
            }

            public String getDescription() {
                return description;
            }

            public boolean isForced() {
                return forced;
            }

            public String getName() {
                return name;
            }

            public int getOptionId() {
                return optionId;
            }

            public ArrayList<OptionResponse> getResponses() {
                return responses;
            }

            public ArrayList<OptionWording> getWordings() {
                return wordings;
            }

            public String getQuestionType() {
                return questionType;
            }

            public String getReadMore1() {
                return readMore1;
            }

            public String getReadMoreTitle() {
                return readMoreTitle;
            }

            public boolean isRequired() {
                return required;
            }

            public String getSectionType() {
                return sectionType;
            }

            public String getTitle() {
                return title;
            }

            /**
             * An id and text pair; unlike the wording classes, the id is required and a missing
             * one fails parsing.
             */
            public static class OptionResponse implements Serializable {
                private static final String ID_KEY = "id",
                        RESPONSE_KEY = "response";
                private static final long serialVersionUID = 7870903618581342399L;

                int id;
                String response;

                private OptionResponse(JSONObject resp) throws JSONException {
                    // getInt throws JSONException if "id" is missing or cannot be read as an int,
                    // so an entry such as {"response":"x"} fails here.
                    id = resp.getInt(ID_KEY);
                    response = NetworkHelper.optNullableString(resp, RESPONSE_KEY);
                }

                public int getId() {
                    return id;
                }

                public String getResponse() {
                    return response;
                }
            }

            /**
             * Same shape as SectionWording, kept as a separate class with its own
             * serialVersionUID.
             */
            public static class OptionWording implements Serializable {
                private static final String KEY_JSON_KEY = "key",
                        TEXT_VALUE_KEY = "textValue";
                private static final long serialVersionUID = 1521019674149110206L;

                String key, textValue;

                private OptionWording(JSONObject resp) {
                    key = NetworkHelper.optNullableString(resp, KEY_JSON_KEY);
                    textValue = NetworkHelper.optNullableString(resp, TEXT_VALUE_KEY);
                }

                public String getKey() {
                    return key;
                }

                public String getTextValue() {
                    return textValue;
                }
            }
        }
    }
}
