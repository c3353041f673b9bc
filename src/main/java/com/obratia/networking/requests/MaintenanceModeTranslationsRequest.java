/*
 * Loads the maintenance-mode title and description from a per-name JSON file instead of the shared
 * API base URL. The constructor fixes the method to GET and stores the file name. buildUrl
 * lowercases the name into a file path, and the response keeps both strings plus the raw JSON.
 */
package com.obratia.networking.requests;

import com.obratia.networking.NDKStringManager;
import com.obratia.networking.NetworkConstants;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * Get maintenance mode translations
 *
 */

public class MaintenanceModeTranslationsRequest extends BaseRequest {

	String fileName;

	public MaintenanceModeTranslationsRequest(String fileName) {
		httpMethod = "GET";

		this.fileName = fileName;
	}

	@Override
	public String buildUrl(String baseUrl) {
		// The base URL passed in is ignored. For fileName "EN" the path ends in "en.json".
		// fileName must be non-null.
		return NDKStringManager.getMaintenanceModeTranslationBaseUrl() + fileName.toLowerCase() + ".json";
	}

	@Override
	public int getRequestType() {
		return NetworkConstants.RequestType.MAINTENANCE_MODE_TRANSLATIONS.ordinal();
	}

	public static class MaintenanceModeTranslationsResponse extends BaseRequest.Response implements Serializable {
		private static final long serialVersionUID = -8064339841444209108L;
		protected String title;
		protected String description;

		/**
		 * Transient, so after Java serialization only title and description survive and getJson2
		 * returns null.
		 */
		protected transient JSONObject json2;

		@Override
		protected void onJsonParsed(JSONObject json) {

			// Keeps the raw object so callers can read keys beyond the two taken here. Both
			// strings fall back to empty when absent.
			this.json2 = json;
			title = json.optString("maintenance_mode_title", "");
			description = json2.optString("maintenance_mode_description", "");
		}

		/****
		 * Getters
		 */
		public JSONObject getJson2() {
			return json2;
		}

		public String getDescription() {
			return description;
		}

		public String getTitle() {
			return title;
		}
	}

	@Override
	public BaseRequest.Response createResponse() {
		return new MaintenanceModeTranslationsResponse();
	}

}
