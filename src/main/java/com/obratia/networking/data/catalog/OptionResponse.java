/*
 * Holds one option setting: the option id, whether it is enabled, and a response id. It can be
 * parsed from JSON or built directly from values. When parsing, missing ids become
 * Integer.MIN_VALUE so they stay distinct from a real 0, and a missing isEnabled becomes false.
 */
package com.obratia.networking.data.catalog;

import java.io.Serializable;

import org.json.JSONObject;

public class OptionResponse implements Serializable{

    private static final long serialVersionUID = -2299045160242216851L;
    private static final String OPTION_ID_KEY = "optionId";
    private static final String IS_ENABLED_KEY = "isEnabled";
    private static final String OPTION_RESPONSE_ID_KEY = "optionResponseId";

    private int optionId, optionResponseId;
    private boolean isEnabled;

    public OptionResponse(JSONObject jsonObject){

        optionId = jsonObject.optInt(OPTION_ID_KEY, Integer.MIN_VALUE);
        isEnabled = jsonObject.optBoolean(IS_ENABLED_KEY);
        optionResponseId = jsonObject.optInt(OPTION_RESPONSE_ID_KEY, Integer.MIN_VALUE);
    }

    public OptionResponse(int optionId, boolean isEnabled, int optionResponseId){

        this.optionId = optionId;
        this.isEnabled = isEnabled;
        this.optionResponseId = optionResponseId;
    }

    public boolean isEnabled() {
        return isEnabled;
    }

    public int getOptionId() {
        return optionId;
    }

    public int getOptionResponseId() {
        return optionResponseId;
    }
}
