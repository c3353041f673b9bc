/*
 * Builds a v6 request for images of one named type, either limited to a parent product or not,
 * then parses the reply into Image entries. Builder requires key, language and type name. It
 * passes the parent id through without checking it, because -1 (unset) is a valid state.
 * generateHttpRequestUrl chooses between two string resources according to that id. Response and
 * its nested Image are Serializable. parseResponse turns each element of the images array into an
 * Image that holds URL, size, parent id, type and update date.
 */
package com.obratia.networking.requests.v6;

import com.obratia.networking.R;
import com.obratia.networking.ServiceConstants;
import com.obratia.networking.requests.ApiRequest;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ImageRequest extends ApiRequest
{
	/**
	 * The nested Builder also uses this constant as its default, so a builder that never calls
	 * setParentProductId produces the URL with no parent.
	 */
	private static final int UNSET_ID = -1;

	private String mImageTypeName;
	private int mParentProductId = UNSET_ID;

	private ImageRequest(String apiKey, String appLanguage, String imageTypeName, int parentProductId)
	{
		super(apiKey, appLanguage);

		mImageTypeName = imageTypeName;
		mParentProductId = parentProductId;
	}

	@Override
	public ApiResponse getResponse()
	{
		return new Response();
	}

	@Override
	public String generateHttpRequestUrl(String path)
	{
		StringBuilder builder = new StringBuilder(BASE_V6_URL);

		// Only exactly -1 selects the template with no parent. For example, id 12 gives the parent
		// template filled with the type name and 12. A value such as -5 also goes to the parent
		// template, because it is not equal to -1.
		if (mParentProductId != UNSET_ID)
		{
			// The type name is formatted before the id, so the resource's placeholders must come
			// in that order.
			builder.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.v6_image_request_string), mImageTypeName, mParentProductId));
		}
		else 
		{
			builder.append(String.format(Locale.ENGLISH, APPLICATION_CONTEXT.getString(R.string.v6_image_request_string_no_parent), mImageTypeName));
		}

		return builder.toString();
	}

	@Override
	public int getRequestType()
	{
		return ServiceConstants.ApiRequestCode.IMAGES_V6.ordinal();
	}

	public static class Builder
	{
		private String mApiKey;

		private String mLanguage;

		private String mImageTypeName;

		private int mParentProductId = UNSET_ID;

		public Builder setApiKey(String apiKey)
		{
			mApiKey = apiKey;
			return this;
		}

		public Builder setLanguage(String language)
		{
			mLanguage = language;
			return this;
		}

		public Builder setImageTypeName(String imageTypeName)
		{
			mImageTypeName = imageTypeName;
			return this;
		}

		public Builder setParentProductId(int parentProductId)
		{
			mParentProductId = parentProductId;
			return this;
		}

		public ImageRequest createImagesRequest() throws ApiRequestException
		{
			// The parent id is not checked here, so a negative id other than -1 reaches
			// generateHttpRequestUrl unchanged.
			if (mApiKey == null)
			{
				throw new ApiRequestException("ApiKey cannot be null");
			}
			else if (mLanguage == null)
			{
				throw new ApiRequestException("AppLang cannot be null");
			}
			else if (mImageTypeName == null)
			{
				throw new ApiRequestException("ImageTypeName cannot be null");
			}

			return new ImageRequest(mApiKey, mLanguage, mImageTypeName, mParentProductId);
		}
	}

	public static class Response extends ApiResponse implements Serializable
	{
		private static final String IMAGE_URL_KEY = "imageUrl";

		private static final String WIDTH_KEY = "width";

		private static final String HEIGHT_KEY = "height";

		private static final String PARENT_PRODUCT_ID_KEY = "parentProductId";

		private static final String IMAGE_TYPE_KEY = "imageType";

		private static final String DATE_UPDATED_KEY = "dateUpdated";

		private static final String IMAGES_KEY = "images";

		private static final long serialVersionUID = -4439603991477902665L;

		private ArrayList<Image> mImages = new ArrayList<>();

		@Override
		protected void parseResponse(JSONObject response) throws JSONException
		{
			// getJSONArray throws JSONException when images is missing or is not an array, and
			// getJSONObject throws on an element that is not an object. Images added before the
			// failure stay in mImages.
			JSONArray images = response.getJSONArray(IMAGES_KEY);
			if (images != null)
			{
				for (int i = 0; i < images.length(); i++)
				{
					JSONObject imagesObj = images.getJSONObject(i);
					Image image = new Image(imagesObj);
					mImages.add(image);
				}
			}
		}

		public ArrayList<Image> getImages()
		{
			return mImages;
		}

		/**
		 * One parsed image. Every field is read with an opt method, so absent keys throw nothing:
		 * the int fields fall back to 0 and the strings to the library default.
		 */
		public static class Image implements Serializable
		{
			private static final long serialVersionUID = 4842400622651635316L;

			private String mImageUrl;

			private int mWidth;

			private int mHeight;

			private int mParentProductId;

			private String mImageType;

			private String mDateUpdated;

			public Image(JSONObject jsonObject) throws JSONException
			{
				mImageUrl = jsonObject.optString(IMAGE_URL_KEY);
				mWidth = jsonObject.optInt(WIDTH_KEY);
				mHeight = jsonObject.optInt(HEIGHT_KEY);
				mParentProductId = jsonObject.optInt(PARENT_PRODUCT_ID_KEY);
				mImageType = jsonObject.optString(IMAGE_TYPE_KEY);
				mDateUpdated = jsonObject.optString(DATE_UPDATED_KEY);
			}

			public String getImageUrl()
			{
				return mImageUrl;
			}

			public int getWidth()
			{
				return mWidth;
			}

			public int getHeight()
			{
				return mHeight;
			}

			public String getImageType()
			{
				return mImageType;
			}

			public String getDateUpdated()
			{
				return mDateUpdated;
			}

			public int getParentProductId()
			{
				return mParentProductId;
			}

			/**
			 * Among the fields, only the parent id has a setter, so a caller can replace the
			 * parsed value after parsing.
			 */
			public void setParentProductId(int parentProductId)
			{
				mParentProductId = parentProductId;
			}
		}
	}
}
