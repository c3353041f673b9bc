/*
 * Requests the version 6 options list and parses the reply into option objects. The builder needs
 * only an api key and language. Each of its two boolean setters stores a value and also marks it
 * for inclusion, and build hands all four flags to the private constructor. buildUrl turns those
 * flags into optional query parameters on the options path, so a flag left unset is not sent at
 * all. createResponse supplies a response that reads the options array; each option in turn reads
 * its wordings, copying six known wording keys into named fields, and its responses.
 */
package com.obratia.networking.requests.v6;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.obratia.networking.NetworkConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.R;
import com.obratia.networking.requests.BaseRequest;

/**
 *
 * This is the request used to retrieve the list of options.
 * </br>
 * </br>
 *
 * <b>Required Fields</b></br>
 * <i>GetOptionsRequestBuilder</i>.<code>setApiKey</code> <code>setAppLang</code>
 *
 */
public class GetOptionsRequest extends BaseRequest
{
    /**
     * Builder class for the options request.
     */
    public static class GetOptionsRequestBuilder {

        private String apiKey;
        private String appLang;
        private String session;

        /**
         * The values default to true but are sent only when the matching include flag is set,
         * which happens only through the setters below.
         */
        private boolean valueOne = true;
        private boolean valueTwo = true;
        private boolean includeOne = false;
        private boolean includeTwo = false;

        public GetOptionsRequestBuilder() {
        }

        /**
         * Constructs the GetOptionsRequest object based on the specified values.
         *
         * @return GetOptionsRequest object
         * @throws RequestException
         */
        public GetOptionsRequest build() throws RequestException {
            // Only the api key and language are checked; the option values need no validation
            // because each has a default.
            if (apiKey == null) {
                throw new RequestException("ApiKey cannot be null");
            } else if (appLang == null) {
                // A null language is reported only after the api key check passes.
                throw new RequestException("AppLanguage cannot be null");
            }

            return new GetOptionsRequest(apiKey, appLang, valueOne, valueTwo, includeOne, includeTwo);
        }

        /**
         * Sets the application program interface key to use in the request.
         *
         * @param apiKey - The api key associated with the application.
         * @return The builder class
         */
        public GetOptionsRequestBuilder setApiKey(final String apiKey)
        {
            this.apiKey = apiKey;

            return this;
        }

        /**
         * Sets the application language.
         *
         * @param appLang - The application language.
         *
         * @return Reference to the <i> GetOptionsRequestBuilder</i> object.
         */
        public GetOptionsRequestBuilder setAppLang(final String appLang)
        {
            this.appLang = appLang;

            return this;
        }

        /**
         * Sets the 1st value and includes it in the request.
         *
         * @param valueOne value for first option
         * @return The builder class
         */
        public GetOptionsRequestBuilder setValueOne(boolean valueOne)
        {
            this.valueOne = valueOne;
            // Calling the setter with any value, even the default true, adds the parameter to the
            // URL.
            this.includeOne = true;
            return this;
        }

        /**
         * Sets the 2nd value and includes it in the request.
         *
         * @param valueTwo value for the 2nd option
         * @return The builder class
         */
        public GetOptionsRequestBuilder setValueTwo(boolean valueTwo)
        {
            this.valueTwo = valueTwo;
            this.includeTwo = true;
            return this;
        }
    }

    /**
     * The Response class for the options request.
     */
    public static class GetOptionsResponse extends BaseRequest.Response
    {
        /**
         * The options key
         */
        private final static String OPTIONS_KEY = "options";

        /** The options */
        private ArrayList<Option> options;

        /**
         *  Class constructor that initializes the options list
         */
        public GetOptionsResponse()
        {
            // Starting with an empty list means getOptions returns an empty list, not null, when
            // the array has no elements.
            this.options = new ArrayList<>();
        }

        /**
         * getJSONArray throws JSONException when options is missing or not an array, so that case
         * ends parsing with an exception rather than reaching the null check.
         */
        @Override
        protected void onJsonParsed(JSONObject jsonObj) throws JSONException
        {
            // Gather the options to build them
            JSONArray optionsJson = jsonObj.getJSONArray(GetOptionsResponse.OPTIONS_KEY);
            if(optionsJson != null)
            {
                // Build the options
                for(int index = 0; index < optionsJson.length(); ++index)
                {
                    // Each array element must be a JSON object, since getJSONObject throws
                    // otherwise, and any exception inside the Option constructor also aborts the
                    // whole parse.
                    Option userPreference = new Option(optionsJson.getJSONObject(index));
                    options.add(userPreference);
                }
            }
        }

        /**
         * Gets the options from the response
         * @return options
         */
        public ArrayList<Option> getOptions()
        {
            return options;
        }

        /**
         * An option parsed from the response, with its wordings and responses.
         */
        public static class Option implements Serializable {
            /**
             * A fixed serialVersionUID keeps serialized options readable as long as the class
             * fields stay compatible.
             */
            private static final long serialVersionUID = -834931515677137810L;

            private final static String OPTION_ID_KEY = "optionId";
            private final static String NAME_KEY = "name";

            private final static String FORCED_KEY = "forced";
            private final static String REQUIRED_KEY = "required";
            private final static String SECTION_TYPE_KEY = "sectionType";
            private final static String QUESTION_TYPE_KEY = "questionType";
            private final static String WORDINGS_KEY = "optionsWordings";
            private final static String RESPONSES_KEY = "optionsResponses";

            /**
             * These wording keys are matched against each wording's key to fill the title,
             * description, read-more and parent fields.
             */
            private final static String TITLE_KEY = "option-title";
            private final static String DESCRIPTION_KEY = "option-description";
            private final static String READ_MORE_TITLE_KEY = "option-read-more-title";
            private final static String READ_MORE_1_KEY = "option-read-more-1";
            private final static String PARENT_TITLE_KEY = "option-parent-title";
            private final static String PARENT_DESCRIPTION_KEY = "option-parent-description";

            /**
             * The fields are package-private, so other classes in this package can read them
             * directly as well as through the getters.
             */
            int optionId;
            String name;
            boolean forced;
            boolean required;
            /**
             * Empty-string defaults hold for the wording-driven fields when no matching wording
             * appears; the constructor overwrites sectionType and questionType with whatever
             * optNullableString returns.
             */
            String sectionType = "";
            String questionType = "";
            ArrayList<OptionWording> wordings;
            ArrayList<OptionResponse> responses;
            String title = "";
            String description = "";
            String readMoreTitle = "";
            String readMore1 = "";
            String parentTitle = "";
            String parentDescription = "";
            public Option(JSONObject option) throws JSONException
            {
                // optionId, forced and required are mandatory: getInt and getBoolean throw
                // JSONException if they are missing or not convertible.
                optionId = option.getInt(OPTION_ID_KEY);
                name = NetworkHelper.optNullableString(option, NAME_KEY);

                forced = option.getBoolean(FORCED_KEY);
                required = option.getBoolean(REQUIRED_KEY);
                sectionType = NetworkHelper.optNullableString(option, SECTION_TYPE_KEY);
                questionType = NetworkHelper.optNullableString(option, QUESTION_TYPE_KEY);

                wordings = new ArrayList<>();
                // optJSONArray yields null for a missing or non-array value, leaving wordings as
                // an empty list instead of failing.
                JSONArray wordingsJson = option.optJSONArray(WORDINGS_KEY);
                if (wordingsJson != null) {
                    for (int index = 0; index < wordingsJson.length(); ++index) {
                        OptionWording userPrefWording = new OptionWording(wordingsJson.getJSONObject(index));
                        String key = userPrefWording.getKey();
                        // A null key is swapped for an empty string because switching on a null
                        // String throws NullPointerException; the empty string matches no case.
                        switch(key == null ? "" : key)
                        {
                            // If two wordings share a key the later one wins, e.g. two
                            // option-title entries leave title set to the second entry's text.
                            case TITLE_KEY:
                                title = userPrefWording.getTextValue();
                                break;

                            case DESCRIPTION_KEY:
                                description = userPrefWording.getTextValue();
                                break;

                            case READ_MORE_TITLE_KEY:
                                readMoreTitle = userPrefWording.getTextValue();
                                break;

                            case READ_MORE_1_KEY:
                                readMore1 = userPrefWording.getTextValue();
                                break;

                            case PARENT_TITLE_KEY:
                                parentTitle = userPrefWording.getTextValue();
                                break;

                            case PARENT_DESCRIPTION_KEY:
                                parentDescription = userPrefWording.getTextValue();
                                break;
                        }

                        // Every wording is kept, including those whose keys matched none of the
                        // cases.
                        wordings.add(userPrefWording);
                    }
                }

                responses = new ArrayList<>();
                // Responses are optional in the same way as wordings; each element present must be
                // an object with an id.
                JSONArray responsesJson = option.optJSONArray(RESPONSES_KEY);
                if (responsesJson != null) {
                    for (int index = 0; index < responsesJson.length(); ++index) {
                        OptionResponse response = new OptionResponse(responsesJson.getJSONObject(index));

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

            /**
             * Returns the stored list itself, so changes made by a caller are seen by this option.
             */
            public ArrayList<OptionResponse> getResponses() {
                return responses;
            }

            public ArrayList<OptionWording> getWordings() {
                return wordings;
            }

            public String getParentDescription() {
                return parentDescription;
            }

            public String getParentTitle() {
                return parentTitle;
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

            /** A key and text value pair of an option.
             *
             */
            public static class OptionWording implements Serializable {
                private static final long serialVersionUID = 1521019674149110206L;

                private final static String KEY_KEY = "key";
                private final static String TEXT_VALUE_KEY = "textValue";

                String key;
                String textValue;

                /**
                 * The constructor is private, so wordings are created only by the parsing code in
                 * this file; it declares no JSONException because both fields are read with
                 * optNullableString.
                 */
                private OptionWording(JSONObject wording)
                {
                    key = NetworkHelper.optNullableString(wording, KEY_KEY);
                    textValue = NetworkHelper.optNullableString(wording, TEXT_VALUE_KEY);
                }

                public String getKey() {
                    return key;
                }

                public String getTextValue() {
                    return textValue;
                }
            }

            /**
             * A class that contains an option's response.
             */
            public static class OptionResponse implements Serializable {
                private static final long serialVersionUID = 7870903618581342399L;

                private static final String ID_KEY = "id";
                private static final String RESPONSE_KEY = "response";

                int id;
                String response;

                private OptionResponse(JSONObject jsonObject) throws JSONException {
                    // id is required: getInt throws JSONException when it is missing or not
                    // numeric.
                    id = jsonObject.getInt(ID_KEY);
                    response = NetworkHelper.optNullableString(jsonObject, RESPONSE_KEY);
                }

                public int getId() {
                    return id;
                }

                public String getResponse() {
                    return response;
                }
            }
        }
    }

    // Members
    boolean valueOne;
    boolean valueTwo;
    boolean includeOne;
    boolean includeTwo;
    String title;

    /**
     * Init with the parameters from the builder.
     *
     * @param apiKey API key
     * @param appLang Application Language
     * @param valueOne value of the first option
     */
    private GetOptionsRequest(String apiKey, String appLang, boolean valueOne, boolean valueTwo, boolean includeOne, boolean
            includeTwo)
    {
        super(apiKey, appLang);
        this.valueOne = valueOne;
        this.valueTwo = valueTwo;
        this.includeOne = includeOne;
        this.includeTwo = includeTwo;
    }

    /**
     * The url argument is not used; the address begins with the version 6 base URL and the
     * optionsPath string resource.
     */
    @Override
    public String buildUrl(final String url)
    {
        final StringBuilder urlBuilder = new StringBuilder(BaseRequest.baseUrlV6);

        // Add the options path to the url.
        urlBuilder.append(BaseRequest.appContext.getString(R.string.optionsPath));

        // The query builder starts from the plain options URL so that added parameters are
        // appended to it.
        final NetworkHelper.QueryUrlBuilder queryUrlBuilder = new NetworkHelper.QueryUrlBuilder(urlBuilder.toString());
        // Query parameters are added only for flags set through the builder; e.g.
        // setValueTwo(false) alone adds just the second parameter with false, and with no setter
        // calls the plain path is returned.
        boolean useQueryUrl = includeOne || includeTwo;

        if(useQueryUrl)
        {
            if(includeOne)
            {
                queryUrlBuilder.addParam(BaseRequest.appContext.getString(R.string.optionsFirstParam), valueOne);
            }

            if(includeTwo)
            {
                queryUrlBuilder.addParam(BaseRequest.appContext.getString(R.string.optionsSecondParam), valueTwo);
            }

            // The plain URL in urlBuilder is cleared and replaced by the query builder's full
            // result.
            urlBuilder.setLength(0);
            urlBuilder.append(queryUrlBuilder.build());
        }

        return urlBuilder.toString();
    }

    @Override
    public int getRequestType()
    {
        // The type id is the enum constant's position in RequestType.
        return NetworkConstants.RequestType.GET_OPTIONS_REQUEST_V6.ordinal();
    }

    /**
     * Each call gives a fresh response whose options list starts empty.
     */
    @Override
    public BaseRequest.Response createResponse()
    {
        return new GetOptionsResponse();
    }
}
