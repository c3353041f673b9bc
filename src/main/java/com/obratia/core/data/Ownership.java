/*
 * Converts catalog PurchaseStatus entries into Ownership values. The constructor copies the
 * product id, transaction type, owned flag, highest quality, country id and response code.
 * convertArray maps a whole list.
 */
package com.obratia.core.data;

import com.obratia.networking.data.catalog.PurchaseStatus;

import java.util.ArrayList;

/**
 * Copy of a PurchaseStatus with no setters, so its values are fixed at construction.
 */
public class Ownership {
	private int mParentProductId;
	private int mTransactionType;
	private boolean mOwned;
	private int mHighestQuality;
	private int mCountryId;
	private int mResponseCode;

	public Ownership(PurchaseStatus ownership)
	{
		mParentProductId = ownership.getParentProductId();
		mTransactionType = ownership.getTransactionType();
		mOwned = ownership.isOwned();
		mHighestQuality = ownership.getHighestQuality();
		mCountryId = ownership.getCountryId();
		mResponseCode = ownership.getResponseCode();
	}

	/**
	 * Builds one Ownership per entry in input order, so an empty list gives an empty list. A null
	 * list throws NullPointerException.
	 */
	public static ArrayList<Ownership> convertArray(ArrayList<PurchaseStatus> array)
	{
		ArrayList<Ownership> ownerships = new ArrayList<Ownership>();
		for( PurchaseStatus item : array )
		{
			ownerships.add( new Ownership( item ) );
		}
		return ownerships;
	}

	public int getParentProductId()
	{
		return mParentProductId;
	}

	public int getTransactionType()
	{
		return mTransactionType;
	}

	public boolean getOwned()
	{
		return mOwned;
	}

	public int getHighestQuality() {
		return mHighestQuality;
	}

	public int getCountryId()
	{
		return mCountryId;
	}

	/**
	 * Returns the copied response code; the accessor carries the field's name.
	 */
	public int mResponseCode() {
		return mResponseCode;
	}
}
