package com.obratia.networking.data.v6;

import com.obratia.networking.NetworkHelper;

import java.io.Serializable;

import org.json.JSONObject;

/**
 * One "vam" entry in MetadataV6. Every key is optional, with 0 or false as the default for numbers
 * and flags.
 */
public class VAMItem implements Serializable {

    private static final String PRODUCT_TITLE_KEY = "productTitle";
    private static final String PRODUCT_ID_KEY = "productId";
    private static final String CONTENT_ID_KEY = "contentId";
    private static final String ID_KEY = "id";
    private static final String IMAGE_URL_KEY = "imageUrl";
    private static final String TITLE_KEY = "title";
    private static final String PAYWALL_KEY = "paywall";
    private static final String SUMMARY_KEY = "summary";
    private static final String TYPE_KEY = "type";
    private static final String SUB_TYPE_KEY = "subType";
    private static final String VAM_STATUS_KEY = "vamStatus";
    private static final String STREAM_URL_KEY = "streamUrl";
    
    private String mProductTitle;
    private int mProductId;
    private String mContentId;
    /**
     * Boxed, but the constructor always assigns it from optBoolean, so isPaywalled cannot unbox a
     * null after construction.
     */
    private Boolean mIsPaywalled;
    private int mVamStatus;
    private int mId;
    private String mImageUrl;
    private String mTitle;
    private String mSummary;
    private String mType;
    private String mSubType;
    private String mStreamUrl;

	private static final long serialVersionUID = -377160704904597418L;

    public VAMItem(JSONObject o) {
    	mProductTitle = NetworkHelper.optNullableString(o, PRODUCT_TITLE_KEY);
    	mProductId = o.optInt(PRODUCT_ID_KEY);
    	mContentId = NetworkHelper.optNullableString(o, CONTENT_ID_KEY);
    	// false when the key is absent or not a boolean.
    	mIsPaywalled = o.optBoolean(PAYWALL_KEY);
    	// Integer.MIN_VALUE marks an absent or non-numeric status, so it cannot be confused with a
    	// real status of 0.
    	mVamStatus = o.optInt(VAM_STATUS_KEY, Integer.MIN_VALUE);
    	mId = o.optInt(ID_KEY);
    	mImageUrl = NetworkHelper.optNullableString(o, IMAGE_URL_KEY);
    	mTitle = NetworkHelper.optNullableString(o, TITLE_KEY);
    	mSummary = NetworkHelper.optNullableString(o, SUMMARY_KEY);
    	mType = NetworkHelper.optNullableString(o, TYPE_KEY);
    	mSubType = NetworkHelper.optNullableString(o, SUB_TYPE_KEY);
    	mStreamUrl = NetworkHelper.optNullableString(o, STREAM_URL_KEY);
    }
    
	public String getProductTitle() {
		return mProductTitle;
	}

	public int getProductId() {
		return mProductId;
	}

	public int getId() {
		return mId;
	}

	public String getImageUrl() {
		return mImageUrl;
	}
	
	public String getTitle() {
		return mTitle;
	}

	public String getStreamUrl() {
		return mStreamUrl;
	}

	public String getSummary() {
		return mSummary;
	}

	public String getType() {
		return mType;
	}
	
	public String getSubType() {
		return mSubType;
	}
	
	public int getVamStatus() {
		return mVamStatus;
	}
	
	public String getContentId() {
		return mContentId;
	}
	
	public boolean isPaywalled() {
		return mIsPaywalled;
	}
}
