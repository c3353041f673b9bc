/*
 * Holds a content flag's name, description and flag text, read once in the constructor from a JSON
 * object through NetworkHelper.optNullableString; no setters change them afterwards.
 */
package com.obratia.networking.data;

import java.io.Serializable;

import org.json.JSONObject;

import com.obratia.networking.NetworkHelper;

public class ContentFlag implements Serializable {
    private static final long serialVersionUID = -5577097864988359073L;
    
    private static final String KEY_NAME = "name";
    private static final String KEY_DESCRIPTION = "description";
    private static final String KEY_FLAG = "flag";
    
    
    /**
     * These "" initializers are always overwritten in the constructor by whatever
     * optNullableString returns for each key.
     */
    private String name = "";
    private String description = "";
    private String flag = "";
    
    public ContentFlag(final JSONObject jsonflag) {
        name = NetworkHelper.optNullableString(jsonflag, KEY_NAME);
        description = NetworkHelper.optNullableString(jsonflag, KEY_DESCRIPTION);
        flag = NetworkHelper.optNullableString(jsonflag, KEY_FLAG);
        
    }

    public String getDescription() {
        return description;
    }

    public String getFlag() {
        return flag;
    }

    public String getName() {
        return name;
    }
    
    
}
