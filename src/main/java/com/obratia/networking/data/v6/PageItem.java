/*
 * Parses a page description from JSON. It reads an id, name, uid, template type and definition id,
 * plus optional lists of images, colours, translations, name/value extras and child pages. Each
 * list is created only when its key is present, so its getter returns null rather than an empty
 * list for an absent section. Mapped pages are built by calling this constructor recursively, so
 * the object tree follows the nesting of the JSON. A JSONException in any child aborts the parent.
 * Each nested class reads one small object whose fields are all optional.
 */
package com.obratia.networking.data.v6;

import com.obratia.networking.NetworkHelper;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PageItem implements Serializable {

	private static final long serialVersionUID = -1326091379632031303L;

	private static final String ID_KEY = "id";
	private static final String NAME_KEY = "name";
	private static final String UID_KEY = "uid";
	private static final String PAGE_TEMPLATE_TYPE_KEY = "pageTemplateType";
	private static final String PAGE_DEFINITION_ID_KEY = "pageDefinitionId";
	private static final String PAGE_IMAGES_ARRAY_KEY = "pageImages";
	private static final String PAGE_COLOUR_ARRAY_KEY = "pageColour";
	private static final String PAGE_TRANSLATIONS_ARRAY_KEY= "pageTranslations";
	private static final String MAPPED_PAGES_ARRAY_KEY = "mappedPages";
	private static final String PAGE_OTHER_ARRAY_KEY = "pageOther";

	private int mId;
	private String mName;
	private String mUid;
	/**
	 * The empty string is overwritten in the constructor by whatever optNullableString returns for
	 * pageTemplateType.
	 */
	private String mPageTemplateType = "";
	private int mPageDefinitionId;
	/**
	 * Null until the constructor sees the matching key; an empty JSON array gives an empty list.
	 */
	private ArrayList<PageImage> mPageImages;
	private ArrayList<PageColour> mPageColour;
	private ArrayList<PageTranslation> mPageTranslations;
	private ArrayList<PageOther> mPageOthers;
	
	/**
	 * Child pages of the same type, nested as deep as the JSON goes.
	 */
	private ArrayList<PageItem> mMappedPages;

	public PageItem(JSONObject obj) throws JSONException {
		// Missing numeric ids become 0 through optInt.
		mId = obj.optInt(ID_KEY);
		mName = NetworkHelper.optNullableString(obj, NAME_KEY);
		mUid = NetworkHelper.optNullableString(obj, UID_KEY);
		mPageTemplateType = NetworkHelper.optNullableString(obj,
				PAGE_TEMPLATE_TYPE_KEY);
		mPageDefinitionId = obj.optInt(PAGE_DEFINITION_ID_KEY);

		JSONArray pageImages = obj.optJSONArray(PAGE_IMAGES_ARRAY_KEY);
		JSONArray pageColours = obj.optJSONArray(PAGE_COLOUR_ARRAY_KEY);
		JSONArray pageTranslations = obj.optJSONArray(PAGE_TRANSLATIONS_ARRAY_KEY);
		JSONArray pageOthers = obj.optJSONArray(PAGE_OTHER_ARRAY_KEY);

		// All arrays are fetched first and then converted in turn. The sections are independent,
		// so the order of conversion does not change the result.
		JSONArray mappedPages = obj.optJSONArray(MAPPED_PAGES_ARRAY_KEY);
		if (pageImages != null) {
			mPageImages = new ArrayList<>();
			for (int i = 0; i < pageImages.length(); i++) {
				// getJSONObject throws JSONException for an element that is not an object, here
				// and in the colour, translation and mapped page loops.
				mPageImages.add(new PageImage(pageImages.getJSONObject(i)));
			}
		}
		if (pageColours != null) {
			mPageColour = new ArrayList<>();
			for (int i = 0; i < pageColours.length(); i++) {
				mPageColour.add(new PageColour(pageColours.getJSONObject(i)));
			}
		}
		if (pageTranslations != null) {
			mPageTranslations = new ArrayList<>();
			for (int i = 0; i < pageTranslations.length(); i++) {
				mPageTranslations.add(new PageTranslation(pageTranslations.getJSONObject(i)));
			}
		}
		if (pageOthers != null) {
			mPageOthers = new ArrayList<>();
			for (int i = 0; i < pageOthers.length(); i++) {
				// This loop uses optJSONObject instead, so an element that is not an object does
				// not throw here but reaches PageOther as null.
				mPageOthers.add(new PageOther(pageOthers.optJSONObject(i)));
			}
		}
		if (mappedPages != null) {
			mMappedPages = new ArrayList<>();
			for (int i = 0; i < mappedPages.length(); i++) {
				// Each element becomes a full PageItem with its own images, colours, extras and
				// further mapped pages.
				mMappedPages.add(new PageItem(mappedPages.getJSONObject(i)));
			}
		}
	}

	public int getId() {
		return mId;
	}

	public String getName() {
		return mName;
	}

	public String getUid() {
		return mUid;
	}

	public String getPageTemplateType() {
		return mPageTemplateType;
	}

	public int getPageDefinitionId() {
		return mPageDefinitionId;
	}

	public ArrayList<PageImage> getPageImages() {
		return mPageImages;
	}

	public ArrayList<PageColour> getPageColour() {
		return mPageColour;
	}

	public ArrayList<PageTranslation> getPageTranslations() {
		return mPageTranslations;
	}
	
	public ArrayList<PageOther> getPageOthers() {
		return mPageOthers;
	}

	public ArrayList<PageItem> getMappedPages() {
		return mMappedPages;
	}

	public static class PageImage implements Serializable {
		private static final long serialVersionUID = -1000476861551596237L;

		private static final String NAME_KEY = "name";
		private static final String IMAGE_URL_KEY = "imageUrl";

		private String mName;
		private String mImageUrl;

		public PageImage(JSONObject obj) {
			mImageUrl = NetworkHelper.optNullableString(obj, IMAGE_URL_KEY);
			mName = NetworkHelper.optNullableString(obj, NAME_KEY);
		}

		public String getImageUrl() {
			return mImageUrl;
		}

		public String getName() {
			return mName;
		}
	}

	public static class PageTranslation implements Serializable {

		private static final long serialVersionUID = -7710705591183271252L;
		private static final String TEXT_KEY = "text";
		private static final String NAME_KEY = "name";
		private String mName;
		private String mText;

		public PageTranslation(JSONObject obj) {
			mName = NetworkHelper.optNullableString(obj, NAME_KEY);
			mText = NetworkHelper.optNullableString(obj, TEXT_KEY);
		}
		
		public String getName() {
			return mName;
		}
		
		public String getText() {
			return mText;
		}

	}

	public static class PageOther implements Serializable {

		private static final long serialVersionUID = 2136058702578293444L;
		private static final String NAME_KEY = "name";
		/**
		 * Read from the JSON key value and exposed through getValue.
		 */
		private static final String TEXT_KEY = "value";
		private String mName;
		private String mValue;
		
		public PageOther(JSONObject obj) {
			mName = NetworkHelper.optNullableString(obj, NAME_KEY);
			mValue = NetworkHelper.optNullableString(obj, TEXT_KEY);
		}
		
		public String getName() {
			return mName;
		}
		
		public String getValue() {
			return mValue;
		}
	}

	public static class PageColour implements Serializable {

		private static final long serialVersionUID = -5850572550039937196L;

		private static final String ID_KEY = "id";
		private static final String NAME_KEY = "name";
		/**
		 * Kept as the received text; it is not parsed into a numeric colour here.
		 */
		private static final String HEX_CODE_KEY = "hexCode";
		private int mId;
		private String mName;
		private String mHexCode;

		public PageColour(JSONObject obj) {
			// 0 when id is absent or not numeric.
			mId = obj.optInt(ID_KEY);
			mName = NetworkHelper.optNullableString(obj, NAME_KEY);
			mHexCode = NetworkHelper.optNullableString(obj, HEX_CODE_KEY);
		}

		public int getId() {
			return mId;
		}

		public String getName() {
			return mName;
		}

		public String getHexCode() {
			return mHexCode;
		}
	}
}
