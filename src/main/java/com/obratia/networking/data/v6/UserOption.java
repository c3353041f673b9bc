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

	/** An option as the data management screen's choice gives it. */
	public UserOption(OptionResponse option) {
		super(option.getOptionId(), option.isEnabled(), option.getOptionResponseId());
	}

	public boolean getIsEnabled() {
		return isEnabled();
	}
}
