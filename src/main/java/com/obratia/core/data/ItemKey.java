/*
 * Serializable holder for a single key string, compared through isSameKey.
 */
package com.obratia.core.data;

import androidx.annotation.Nullable;

import com.obratia.networking.NetworkHelper;

import java.io.Serializable;

public class ItemKey implements Serializable {

    private static final long serialVersionUID = -3497545864277744069L;

    private String s;

    public String getKey() {
        return s;
    }

    /**
     * A null argument gives false. If the other key is null or empty by
     * NetworkHelper.isNullOrEmptyString, it matches only a null or empty own key, so null and ""
     * count as the same key. Otherwise plain string equality decides.
     */
    public boolean isSameKey(@Nullable ItemKey otherKey) {

        if (otherKey == null) return false;

        String newKey = otherKey.getKey();
        if (NetworkHelper.isNullOrEmptyString(newKey)) {
            return NetworkHelper.isNullOrEmptyString(getKey());
        } else {
            if (newKey.equals(getKey())) return true;
        }
        return false;
    }

    public void setKey(String key) {
        this.s = key;
    }
}
