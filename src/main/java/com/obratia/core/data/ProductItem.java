/*
 * Describes one purchasable tier: sku, title, description, image URL, price, quantity limits, a
 * ProductType and an optional bundleInfo. The two tier constructors copy a tier from either
 * ProductRequest version with the same field mapping. The others build partial items from the
 * given values, and sortByMaxQuantity orders lists of them.
 */
package com.obratia.core.data;

import androidx.annotation.NonNull;

import com.obratia.networking.requests.v7.ProductRequest;

import java.util.ArrayList;

public class ProductItem {
    private int index;
    private String title;
    private String description;
    private String sku;
    private String imageUrl;
    private int quantity;
    private int maxQuantity;
    private double price;
    /**
     * Marked non-null, but the constructors store whatever they receive, and getTypeValue needs it
     * set.
     */
    private @NonNull ProductType type;
    private ContentDetails bundleInfo;

    public enum ProductType {
        PARENT_PRODUCT(1),
        BUNDLE(2);

        private int value;

        ProductType(int value) {
            this.value = value;
        }

        public int value() {
            return value;
        }

        /**
         * Returns the constant with that value, or null for any other, such as fromValue(3).
         */
        public static ProductType fromValue(int value) {
            for (ProductType v : values()) if (v.value() == value) return v;
            return null;
        }
    }

    public ProductItem(String sku, int index, ProductType type) {
        this.sku = sku;
        this.type = type;
        this.index = index;
    }
    /**
     * Leaves index at 0 and the remaining fields at their defaults.
     */
    public ProductItem(String sku, ProductType type) {
        this.sku = sku;
        this.type = type;
    }
    public ProductItem(int index, int quantity, int maxQuantity, ProductType type) {
        this.index = index;
        this.quantity = quantity;
        this.maxQuantity = maxQuantity;
        this.type = type;
    }
    /**
     * Fields come from differently named tier getters, and type is always PARENT_PRODUCT.
     */
    public ProductItem(ProductRequest.TierDetail tier, int index) {
        this.title      = tier.getCountryCode();
        this.sku        = tier.getSku();
        this.quantity   = tier.getTransactionTypeId();
        this.maxQuantity = tier.getVideoType();
        this.imageUrl   = tier.getProfile();
        this.price      = tier.getPrice();
        this.description = tier.getCurrency();
        this.index      = index;
        this.type       = ProductType.PARENT_PRODUCT;
    }
    public ProductItem(com.obratia.networking.requests.v8.ProductRequest.ProductTierDetails tier, int index) {
        this.title = tier.getCountryCode();
        this.sku = tier.getSku();
        this.quantity = tier.getTransactionTypeId();
        this.maxQuantity = tier.getVideoType();
        this.imageUrl = tier.getProfile();
        this.price = tier.getPrice();
        this.description = tier.getCurrency();
        this.index = index;
        this.type = ProductType.PARENT_PRODUCT;
    }

    //region Static Functions
    private static int compareByMaxQuantity(ProductItem o1, ProductItem o2) {
        return Integer.compare(o2.getMaxQuantity(), o1.getMaxQuantity());
    }
    //endregion

    //region ArrayList<ProductItem> Functions
    public static ArrayList<ProductItem> sortByMaxQuantity(ArrayList<ProductItem> items) {
        if (items != null) {
            items.sort((o1, o2) -> ProductItem.compareByMaxQuantity(o1, o2));
        }
        return items;
    }
    //endregion



    public String getTitle() { return this.title; }
    public String getDescription() { return this.description; }
    public ContentDetails getBundleInfo() { return this.bundleInfo; }
    public int           getIndex()         { return this.index; }
    public double        getPrice()         { return this.price; }
    public int           getTypeValue()     { return this.type.value(); }

    public String getImageUrl() { return this.imageUrl; }
    public String getSku() {
        return this.sku;
    }
    public int           getQuantity()      { return this.quantity; }
    public int           getMaxQuantity() { return this.maxQuantity; }


    /**
     * The only way bundleInfo is set; every constructor leaves it null.
     */
    public void setBundleInfo(ContentDetails bundleInfo) { this.bundleInfo = bundleInfo; }
    public void setSku(String sku) { this.sku = sku; }

}
