/*
 * Holds one image reference: a key URL plus width, height, a product id and two extra strings,
 * built from an image response entry, content details, metadata or a bare URL. Callers never read
 * the key directly. getUrl and render both go through the DataSource2-aware paths: resolve returns
 * the key as stored or asks a data source to transform it, and render hands the whole object to a
 * data source to load a bitmap.
 */
package com.obratia.core.data;

import android.graphics.Bitmap;

import com.obratia.core.DataSource2;
import com.obratia.networking.requests.v6.ImagesRequest;

import java.io.Serializable;

public class Artwork implements Serializable {
    private static final long serialVersionUID = 2753735352136179269L;
    private String key;
    private int height;
    private int width;
    /**
     * Holds a product id, not a time: getProductId and setProductId read and write it, and every
     * constructor except the URL one fills it from a product id.
     */
    private int duration;
    private String imageUrl;
    private String alt;

    /**
     * Sets only the key; width, height and product id stay 0 and the other strings stay null.
     */
    public Artwork(String url) {
        key = url;
    }

    /**
     * imageUrl receives the image type and alt receives the update date string, so getImageUrl and
     * getAlt return those values.
     */
    public Artwork(ImagesRequest.ImagesResponse.Image source) {
        key = source.getImageUrl();
        width = source.getWidth();
        height = source.getHeight();
        imageUrl = source.getImageType();
        alt = source.getDateUpdated();
        duration = source.getParentProductId();

    }
    public Artwork(com.obratia.core.data.ContentDetails source) {
        com.obratia.networking.data.catalog.Packshot packshot = source.getMainPackshot();
        key = packshot.getUrl();
        width = packshot.getWidth();
        height = packshot.getHeight();
        duration = source.getProductId();
    }

    /**
     * Uses the main packshot's thumbnail for key and size, and the parent product id for duration,
     * as the image request does.
     */
    public Artwork(Metadata source) {
        com.obratia.networking.data.v6.Packshot packshot = source.getMainPackshot();
        key = packshot.getThumbnailUrl();
        width = packshot.getWidth();
        height = packshot.getHeight();
        duration = source.getParentProductId();
    }

    /**
     * The data source receives this object rather than a URL and does all the loading.
     */
    public Bitmap render(DataSource2 source) {
        return source.loadPoster(this);
    }
    public int getHeight() {
        return height;
    }

    public String getUrl() {
        return resolve(null);
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getAlt() {
        return alt;
    }

    /**
     * With a null source the stored key comes back unchanged; otherwise the data source's
     * transformUrl decides the URL that is returned.
     */
    public String resolve(DataSource2 source) {
        if (source == null) {
            return key;
        }
        return source.transformUrl(key);
    }

    public int getWidth() {
        return width;
    }

    public int getProductId() {
        return duration;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setUrl(String url) {
        this.key = url;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setProductId(int productId) {
        this.duration = productId;
    }
}
