package com.obratia.core.data;

import java.io.Serializable;

/**
 * A download recorded on this device, written to and read back from the device download report
 * files that VideoPlayerDownloader keeps per product.
 */
public class DeviceDownload implements Serializable {
	private static final long serialVersionUID = 1L;
	private final int mParentProductId;
	private final int mRating;

	public DeviceDownload(int parentProductId, int rating)
	{
		mParentProductId = parentProductId;
		mRating = rating;
	}

	public int getParentProductId()
	{
		return mParentProductId;
	}
}
