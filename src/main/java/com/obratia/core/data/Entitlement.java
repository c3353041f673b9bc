/*
 * Wraps one transaction entry as a read-only entitlement record: the constructor copies selected
 * entry values into fields, and getStatus derives an EntitlementStatus from three of them.
 */
package com.obratia.core.data;

import com.obratia.networking.NetworkHelper;

public class Entitlement {
	private String description;
	private String title;
	private int redeemedFlag;
	private int refundState;
	private String contentId;
    private double price;
	private int purchaseType;
	
	public enum EntitlementStatus {
		PURCHASED,
		REDEEMED,
		RENTED,
		REFUNDED,
		OTHER
	};
	
	public Entitlement(TransactionEntry entry) {
		// contentId takes the subtitle unless isNullOrEmptyString rejects it, then falls back to
		// the title. Each other field copies one entry value, for example title from the timestamp
		// and purchaseType from the sort order.
		contentId = NetworkHelper.isNullOrEmptyString(entry.getSubtitle()) ? entry.getTitle() : entry.getSubtitle();
		title = entry.getTimestamp();
		redeemedFlag = entry.getType();
		refundState = entry.getPaymentStatus();
		price = entry.getRatio();
		description = entry.getLabel();
		purchaseType = entry.getSortOrder();
	}
	
	public String getDescription() {
		return description;
	}

	public String getTitle() {
		return title;
	}
	
	public int getRedeemedFlag() {
		return redeemedFlag;
	}
	
	public int getRefundState() {
		return refundState;
	}
	
	public String getContentId() {
		return contentId;
	}
	
	/**
	 * The checks run in a fixed order, so the refund state wins. refundState 4 with redeemedFlag 1
	 * gives REFUNDED, and redeemedFlag 1 with purchaseType 3 gives REDEEMED, not RENTED. Any value
	 * that no check matches falls through to OTHER.
	 */
	public EntitlementStatus getStatus() {
		if (refundState == 4 || refundState == 7) return EntitlementStatus.REFUNDED;
		if (redeemedFlag == 1) return EntitlementStatus.REDEEMED;
		if (purchaseType == 1) return EntitlementStatus.PURCHASED;
		if (purchaseType == 3) return EntitlementStatus.RENTED;
		return EntitlementStatus.OTHER;
	}
	
	public double getPrice() {
	    return price;
    }
}
