/*
 * Fetches the category layout of a page and parses it into CategoryItem objects plus page-level
 * text translations. The Builder requires a key and language, and may also carry a page,
 * comma-joined support flags, an IMAX flag and a demo flag. The constructor copies these values
 * and calls setUseCache(true). generateHttpRequestUrl picks one of three resource templates
 * depending on which of page and support flags are set. Response.parseResponse walks the
 * categories array, rebuilding the per-category lists for each entry, then reads the optional
 * pageTextTranslations array.
 */
package com.obratia.networking.requests.v8;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.CategoryColourItem;
import com.obratia.networking.data.CategoryImageItem;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.CategoryTextTranslationItem;
import com.obratia.networking.data.PageTextTranslationItem;
import com.obratia.networking.requests.ApiRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CategoriesRequestV8 extends ApiRequest
{
	/**
	 * When null or empty, the page-less template is used and the support flags, IMAX and demo
	 * values are not sent.
	 */
	private String mPage;
	private String mSupportFlags;
	private boolean mIsImaxSupported;
	private boolean mIsDemo = false;

	@Override
	public ApiResponse getResponse() {
		return new Response();
	}

	@Override
	public String generateHttpRequestUrl(String requestUrl) {
		StringBuilder sb = new StringBuilder(BASE_V6_URL);
		// Branch choice by example: with page null, the base template is used. With page "home"
		// and no flags, the page template is used. With page "home" and flags, the full template
		// gets page, demo, IMAX and flags in that order. Flags without a page are ignored.
		if (mPage == null || mPage.isEmpty())
		{
			sb.append(String.format(Locale.ENGLISH,
					APPLICATION_CONTEXT.getString(R.string.v8_category_request_string)));
		}
		else if (mSupportFlags == null || mSupportFlags.isEmpty())
		{
			sb.append(String.format(Locale.ENGLISH,
					APPLICATION_CONTEXT.getString(R.string.v8_category_request_string_page),
					mPage));
		}
		else
		{
			// Demo is passed before IMAX here, the reverse of the constructor's parameter order.
			sb.append(String.format(Locale.ENGLISH,
					APPLICATION_CONTEXT.getString(R.string.v8_category_request_string_support_flags),
					mPage,
					mIsDemo,
					mIsImaxSupported,
					mSupportFlags));
		}
		return sb.toString();
	}

	@Override
	public int getRequestType() {
		return ServiceConstants.ApiRequestCode.CATEGORIES_V8.
				ordinal();
	}

	public static class Response extends ApiResponse
	{
		private static final String ID_KEY = "id";
		private static final String NAME_KEY = "name";
		private static final String PLAYLIST_ID_KEY = "playlistId";
		private static final String CONSUMER_PLAYLIST_ID_KEY = "consumerPlaylistId";
		private static final String CUSTOM_LIST_ID_KEY = "customListId";
		private static final String CATEGORY_TEMPLATE_TYPE_KEY = "categoryTemplateType";
		private static final String FEATURE_TYPES_KEY = "featureTypes";
		private static final String CATEGORY_COLOURS_ARRAY_KEY = "categoryColours";
		private static final String CATEGORY_IMAGES_ARRAY_KEY = "categoryImages";
		private static final String CATEGORIES_ARRAY_KEY = "categories";
		private static final String HEX_CODE_KEY = "hexCode";
		private static final String IMAGE_URL_KEY = "imageUrl";
		private static final String CATEGORY_TEXT_TRANSLATIONS_ARRAY_KEY = "categoryTextTranslations";
		private static final String PAGE_TEXT_TRANSLATIONS_ARRAY_KEY = "pageTextTranslations";
		private static final String VALUE_KEY = "value";
		private static final String TEXT_KEY = "text";
		private static final String CATEGORY_OTHERS_KEY = "categoryOthers";

		/**
		 * Filled only by parseResponse, so getCategories returns null until a response has been
		 * parsed.
		 */
		private ArrayList<CategoryItem> mCategories;
		/**
		 * Scratch fields reused for each category in turn. After parsing, they hold the last
		 * category's values, and none of them has a getter.
		 */
		private ArrayList<CategoryColourItem> mCategoryColours;
		private ArrayList<CategoryImageItem> mCategoryImages;
		private ArrayList<CategoryTextTranslationItem> mCategoryTextTranslations;
		private ArrayList<PageTextTranslationItem> mPageTextTranslations;
		private ArrayList<String> mFeatureTypes;
		private HashMap<String, String> mCategoryOthers;

		@Override
		protected void parseResponse(JSONObject response) throws JSONException {
			// categories is required, and getJSONArray throws JSONException if it is missing.
			// getInt and getString below also throw for a category lacking id or name, so one such
			// category stops the whole parse.
			JSONArray categories = response.getJSONArray(CATEGORIES_ARRAY_KEY);
			mCategories = new ArrayList<>();
			for (int i = 0; i < categories.length(); i++) {
				JSONObject categoryItem = categories.getJSONObject(i);
				int id =
						categoryItem.getInt(ID_KEY);
				String name =
						categoryItem.getString(NAME_KEY);
				String playlistId =
						NetworkHelper.optNullableString(categoryItem, PLAYLIST_ID_KEY);
				String consumerPlaylistId =
						NetworkHelper.optNullableString(categoryItem, CONSUMER_PLAYLIST_ID_KEY);
				String customListId =
						NetworkHelper.optNullableString(categoryItem, CUSTOM_LIST_ID_KEY);
				String categoryTemplateType =
						NetworkHelper.optNullableString(categoryItem, CATEGORY_TEMPLATE_TYPE_KEY);

				// Reset before each category so that a category lacking an array gets null, not
				// the previous category's list. Each list that is present is created fresh, so no
				// two CategoryItems share one.
				mFeatureTypes = null;
				mCategoryColours = null;
				mCategoryImages = null;
				mCategoryTextTranslations = null;
				mCategoryOthers = null;

				// Every feature type entry is kept, read with optString, so the list has one
				// string per array element.
				JSONArray featureTypes = categoryItem.optJSONArray(FEATURE_TYPES_KEY);
				if (featureTypes != null)
				{
					mFeatureTypes = new ArrayList<>();
					for (int j = 0; j < featureTypes.length(); j++) {
						String featureType = featureTypes.optString(j);
						mFeatureTypes.add(featureType);
					}
				}

				JSONArray categoryColours = categoryItem.optJSONArray(CATEGORY_COLOURS_ARRAY_KEY);
				if (categoryColours != null)
				{
					mCategoryColours = new ArrayList<>();
					for (int j = 0; j < categoryColours.length(); j++) {
						JSONObject categoryColourResult = categoryColours.getJSONObject(j);
						String hexCode = NetworkHelper.optNullableString(categoryColourResult, HEX_CODE_KEY);
						String colourName = NetworkHelper.optNullableString(categoryColourResult, NAME_KEY);
						// Colours without a hex code are dropped, so the list can be shorter than
						// the array or even empty; the name may still be null.
						if (hexCode != null)
						{
							CategoryColourItem categoryColourItem =
									new CategoryColourItem(hexCode, colourName);
							mCategoryColours.add(categoryColourItem);
						}
					}
				}

				JSONArray categoryImages = categoryItem.optJSONArray(CATEGORY_IMAGES_ARRAY_KEY);
				if (categoryImages != null)
				{
					mCategoryImages = new ArrayList<>();
					for (int j = 0; j < categoryImages.length(); j++) {
						JSONObject categoryImageResult = categoryImages.getJSONObject(j);
						String imageUrl = NetworkHelper.optNullableString(categoryImageResult, IMAGE_URL_KEY);
						String imageName =
								NetworkHelper.optNullableString(categoryImageResult, NAME_KEY);
						// Images without a URL are skipped; the name may still be null.
						if (imageUrl != null)
						{
							CategoryImageItem categoryImageItem =
									new CategoryImageItem(imageUrl, imageName);
							mCategoryImages.add(categoryImageItem);
						}
					}
				}

				JSONArray categoryTextTranslations =
						categoryItem.optJSONArray(CATEGORY_TEXT_TRANSLATIONS_ARRAY_KEY);
				if (categoryTextTranslations != null) {
					mCategoryTextTranslations = new ArrayList<>();
					for (int j = 0; j < categoryTextTranslations.length(); j++) {
						JSONObject categoryTextTranslation = categoryTextTranslations.getJSONObject(j);
						String translationName =
								NetworkHelper.optNullableString(categoryTextTranslation, NAME_KEY);
						String text =
								NetworkHelper.optNullableString(categoryTextTranslation, TEXT_KEY);
						// Translations without a name are skipped; the text may be null.
						if (translationName != null) {
							CategoryTextTranslationItem categoryTextTranslationItem =
									new CategoryTextTranslationItem(translationName, text);
							mCategoryTextTranslations.add(categoryTextTranslationItem);
						}
					}
				}

				JSONArray categoryOthers = categoryItem.optJSONArray(CATEGORY_OTHERS_KEY);
				if (categoryOthers != null) {
					mCategoryOthers = new HashMap<>();
					for (int j = 0; j < categoryOthers.length(); j++) {
						JSONObject categoryOther = categoryOthers.getJSONObject(j);
						String otherName =
								NetworkHelper.optNullableString(categoryOther, NAME_KEY);
						String value =
								NetworkHelper.optNullableString(categoryOther, VALUE_KEY);
						// Unlike the lists above, no entry is skipped here. A repeated name keeps
						// only its last value because put replaces the earlier one, and a missing
						// name is stored under the null key.
						mCategoryOthers.put(otherName, value);
					}
				}

				CategoryItem category = new CategoryItem(
						id, name, playlistId, consumerPlaylistId, customListId, categoryTemplateType,
						mFeatureTypes, mCategoryColours, mCategoryImages,
						mCategoryTextTranslations, mCategoryOthers);
				mCategories.add(category);
			}


			// Optional: when it is absent, mPageTextTranslations stays null, so
			// getPageTextTranslations returns null rather than an empty list.
			JSONArray pageTextTranslations = response.optJSONArray(PAGE_TEXT_TRANSLATIONS_ARRAY_KEY);
			if (pageTextTranslations != null) {
				mPageTextTranslations = new ArrayList<>();
				for (int i = 0; i < pageTextTranslations.length(); i++) {
					JSONObject pageTextTranslation = pageTextTranslations.getJSONObject(i);
					String name =
							NetworkHelper.optNullableString(pageTextTranslation, NAME_KEY);
					String text =
							NetworkHelper.optNullableString(pageTextTranslation, TEXT_KEY);
					// Page translations without a name are skipped, as with category translations.
					if (name != null) {
						PageTextTranslationItem pageTextTranslationItem =
								new PageTextTranslationItem(name, text);
						mPageTextTranslations.add(pageTextTranslationItem);
					}
				}
			}
		}


		public ArrayList<CategoryItem> getCategories() {
			return mCategories;
		}

		public ArrayList<PageTextTranslationItem> getPageTextTranslations() {
			return mPageTextTranslations;
		}
	}

	/**
	 * Builds a {@link CategoriesRequestV8}.
	 */
	public static class Builder
	{
		private String mApiKey;
		private String mAppLanguage;
		private String mPage;
		private String mSupportFlags;
		private boolean mIsImaxSupport;
		private boolean mIsDemo = false;

		public Builder setApiKey(String apiKey) {
			mApiKey = apiKey;
			return this;
		}

		public Builder setAppLanguage(String language) {
			mAppLanguage = language;
			return this;
		}

		public Builder setPage(String page) {
			mPage = page;
			return this;
		}

		/**
		 * Joins through NetworkHelper.joinStrings. A null or empty list leaves the earlier value,
		 * null by default, which keeps the URL on the page-only template.
		 */
		public Builder setSupportFlags(ArrayList<String> supportFlags) {
			if (supportFlags != null && !supportFlags.isEmpty()) {
				mSupportFlags = NetworkHelper.joinStrings(supportFlags);
			}
			return this;
		}

		/**
		 * Only key and language are required; with no page set, the request uses the base
		 * template.
		 */
		public CategoriesRequestV8 createCategoriesRequest() throws ApiRequestException
		{
			if (mApiKey == null) {
				throw new ApiRequestException("ApiKey cannot be null");
			}
			if (mAppLanguage == null) {
				throw new ApiRequestException("AppLang cannot be null");
			}
			return new CategoriesRequestV8(
					mApiKey,
					mAppLanguage,
					mPage,
					mSupportFlags,
					mIsImaxSupport,
					mIsDemo);
		}

		public Builder setImaxSupport(boolean support)
		{
			mIsImaxSupport = support;
			return this;
		}

		public Builder setDemo(boolean isDemo) {
			mIsDemo = isDemo;
			return this;
		}
	}

	/**
	 * Private, so instances come only from createCategoriesRequest.
	 */
	private CategoriesRequestV8(
			String apiKey,
			String language,
			String page,
			String supportFlags,
			boolean developmentIsImaxSupport,
			boolean demo)
	{
		super(apiKey, language);
		mPage = page;
		mSupportFlags = supportFlags;
		mIsImaxSupported = developmentIsImaxSupport;
		mIsDemo = demo;
		setUseCache(true);
	}
}
