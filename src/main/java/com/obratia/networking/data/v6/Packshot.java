package com.obratia.networking.data.v6;

import org.json.JSONObject;

/**
 * The catalog {@link com.obratia.networking.data.catalog.Packshot} under the name the v6 models
 * use; its URL is the thumbnail URL.
 */
public class Packshot extends com.obratia.networking.data.catalog.Packshot {

	public Packshot() {
	}

	public Packshot(JSONObject packshotJson) {
		super(packshotJson);
	}

	public String getThumbnailUrl() {
		return getUrl();
	}
}
