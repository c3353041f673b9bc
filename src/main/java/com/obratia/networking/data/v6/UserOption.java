package com.obratia.networking.data.v6;

import com.obratia.networking.data.catalog.OptionResponse;

import org.json.JSONObject;

/**
 * A user option of the v6 user options requests: the catalog {@link OptionResponse} under the
 * name its callers use.
 */
public class UserOption extends OptionResponse {

	public UserOption(JSONObject optionJson) {
		super(optionJson);
	}

	public boolean getIsEnabled() {
		return isEnabled();
	}
}
