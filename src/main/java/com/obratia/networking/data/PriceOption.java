/*
 * Plain serializable bean for one price option, filled through setters. PriceSummary.totalPrice
 * adds its amount and selects it by currency code, and SeriesProduct.Episode.matchesOption
 * compares its label.
 */
package com.obratia.networking.data;

public class PriceOption implements java.io.Serializable {
	private static final long serialVersionUID = -7585138322512216367L;
	private int tier;
	private String currencyCode;
	private String label;
	/**
	 * Stored as a long; PriceSummary adds these directly with no currency conversion.
	 */
	private long amount;
	private String description;



	public int getTier() {
		return tier;
	}
	public String getCurrencyCode() {
		return currencyCode;
	}
	public String getLabel() {
		return label;
	}
	public long getAmount() {
		return amount;
	}
	public String getDescription() {
		return description;
	}
	public void setTier(int tier) {
		this.tier = tier;
	}
	public void setCurrencyCode(String currencyCode) {
		this.currencyCode = currencyCode;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setAmount(long amount) {
		this.amount = amount;
	}
	public void setDescription(String description) {
		this.description = description;
	}

}
