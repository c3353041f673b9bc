package com.obratia.networking.data.content;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Represents the rejection of a legal agreement.
 */
public class LegalRejection  implements Serializable {
    /**
     * Unlike LegalAcceptance, this type can only be built from JSON. After that, every field
     * except the key constants can be changed through setters.
     */
    private static final long serialVersionUID = -6848561349787794164L;
    private static final String rejectionReasonKey = "rejectionReason";
    private static final String rejectionReasonTextKey = "rejectionReasonText";
    private static final String acceptKey = "accept";
    private static final String legalTypeKey = "legalType";
    private static final String versionKey = "version";
    /**
     * Package-private fields can be written directly by classes in this package, bypassing the
     * setters.
     */
    int rejectionReason;
    String rejectionReasonText;
    boolean accept;
    int legalType;
    String version;

    /**
     * Creates a {@link LegalRejection} object.
     *
     * @param jsonObject Object from which will be used to generate this object.
     */
    public LegalRejection(JSONObject jsonObject) throws JSONException {
        // All five keys are required. The reads run in order, and the first missing or
        // unconvertible value throws JSONException, so no partly filled object is ever returned.
        this.rejectionReason = jsonObject.getInt(rejectionReasonKey);
        this.rejectionReasonText = jsonObject.getString(rejectionReasonTextKey);
        this.accept = jsonObject.getBoolean(acceptKey);
        this.legalType = jsonObject.getInt(legalTypeKey);
        this.version = jsonObject.getString(versionKey);
    }

    /**
     * @return Has this legal agreement been accepted or not.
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
     * @return The ID of the rejection reason.
     */
    public int getRejectionReason() {
        return rejectionReason;
    }

    /**
     * @return The text of the rejection reason.
     */
    public String getRejectionReasonText() {
        return rejectionReasonText;
    }

    /**
     * @return The version of the legal type.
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
     * Sets The ID of the legal type.
     */
    public void setLegalType(int legalType) {
        this.legalType = legalType;
    }

    /**
     * Sets the ID for the rejection reason.
     */
    public void setRejectionReason(int rejectionReason) {
        this.rejectionReason = rejectionReason;
    }

    /**
     * Sets the text of the rejection reason.
     */
    public void setRejectionReasonText(String rejectionReasonText) {
        this.rejectionReasonText = rejectionReasonText;
    }

    /**
     * Sets the version of the legal type.
     */
    public void setVersion(String version) {
        this.version = version;
    }
}
