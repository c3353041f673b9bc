package com.obratia.networking.data.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

public class LegalAcceptance implements Serializable {
    private static final long serialVersionUID = 5328408075969440315L;
    private static final String acceptKey = "accept";
    private static final String legalTypeKey = "legalType";
    private static final String versionKey = "version";
    /**
     * Package-private fields can be written directly by classes in this package, bypassing the
     * setters.
     */
    boolean accept;
    int legalType;
    String version;

    /**
     * Creates a new legal acceptance object from the given values.
     *
     * @param accept    the accept status
     * @param legalType the ID of the legal type
     * @param version   the version of the legal type
     */
    public LegalAcceptance(boolean accept, int legalType, String version) {
        this.accept = accept;
        this.legalType = legalType;
        // version is stored as given and may be null. Only the JSON constructor requires it.
        this.version = version;
    }

    /**
     * Deserializes and creates a LegalAcceptance object using its JSON representation.
     *
     * @param jsonObject Object from which will be used to generate this object.
     */
    public LegalAcceptance(JSONObject jsonObject) throws JSONException {
        // All three keys are required. Each get call throws JSONException if its key is missing or
        // cannot be converted, with no fallback.
        this.accept = jsonObject.getBoolean(acceptKey);
        this.legalType = jsonObject.getInt(legalTypeKey);
        this.version = jsonObject.getString(versionKey);
    }

    /**
     * @return The accept status of this legal type.
     */
    public boolean isAccept() {
        return accept;
    }

    /**
     * @return The ID of this legal type.
     */
    public int getLegalType() {
        return legalType;
    }

    /**
     * The version of the legal type.
     */
    public String getVersion() {
        return version;
    }

    /**
     * Sets the accept status of the legal agreement.
     */
    public void setAccept(boolean accept) {
        this.accept = accept;
    }

    /**
     * @param legalType Sets the ID of the legal type.
     */
    public void setLegalType(int legalType) {
        this.legalType = legalType;
    }

    /**
     * @param version Sets the version of the legal type.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
