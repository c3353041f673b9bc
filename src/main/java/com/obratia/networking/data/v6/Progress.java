/*
 * Holds one product's stream progress read from JSON, keyed by parent product id. Both values are
 * required: getInt throws JSONException when either is missing or not numeric, so no partial
 * Progress is built.
 */
package com.obratia.networking.data.v6;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class Progress implements Serializable {

	private static final long serialVersionUID = -16981212509305442L;

	private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";
	private static final String STREAM_PROGRESS_KEY = "streamProgress";

	private int mParentProductId;
	private int mStreamProgress;

	public Progress(JSONObject obj) throws JSONException {
		mParentProductId = obj.getInt(PARENT_PRODUCT_ID_KEY);
		mStreamProgress = obj.getInt(STREAM_PROGRESS_KEY);
	}

	public int getParentProductId() {
		return mParentProductId;
	}

	public int getStreamProgress() {
		return mStreamProgress;
	}
}
