/*
 * Plain serializable bean for one purchase record, filled and read only through setters and
 * getters, with no parsing or checks.
 */
package com.obratia.networking.data;

public class PurchaseRecord implements java.io.Serializable {
	private static final long serialVersionUID = 5076138528244948745L;

	/**
	 * Defaults to 0 until setRank is called; the remaining fields are declared below the
	 * accessors.
	 */
	private int rank;
	public int getRank() {
		return rank;
	}
	public String getLabel() {
		return label;
	}
	public long getPurchaseId() {
		return purchaseId;
	}
	public String getCode() {
		return code;
	}
	public int getCount() {
		return count;
	}
	public int getKind() {
		return kind;
	}
	public long getExpiry() {
		return expiry;
	}
	public String getToken() {
		return token;
	}
	public boolean isEnabled() {
		return enabled;
	}
	public void setRank(int rank) {
		this.rank = rank;
	}
	public void setLabel(String label) {
		this.label = label;
	}
	public void setPurchaseId(long purchaseId) {
		this.purchaseId = purchaseId;
	}
	public void setCode(String code) {
		this.code = code;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public void setKind(int kind) {
		this.kind = kind;
	}
	public void setExpiry(long expiry) {
		this.expiry = expiry;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}
	/**
	 * Object fields start null and primitives start at 0 or false until their setters run.
	 */
	private String label;
	private long purchaseId;
	private String code;
	private int count;
	private int kind;
	private long expiry;
	private String token;
	private boolean enabled;



}
