/*
 * Holds a list of legal documents and caches the HTML of the first document for each of the type
 * codes 1, 2, 3, 6 and 7 in its own string field. The constructor fills those fields by scanning
 * the list once per code. The getters read the cached strings, and the setters overwrite them
 * without touching the list. removeLegalItem drops the first list entry of a type and sets the
 * matching cached string to null, so a removed document then reads as null rather than the empty
 * string the constructor gives for a type that never appeared.
 */
package com.obratia.core.data;

import java.util.List;

public class LegalsCollection {
    /**
     * The caller's list is kept by reference, not copied, so removeLegalItem removes entries from
     * that same list.
     */
    private List<LegalContent> mLegalContents;
    private String             mFaq                       = "";
    private String mPrivacyPolicy = "";
    private String             mTermsOfService            = "";
    private String             mTermsOfUse                = "";
    private String             mPromotionTermsConditions  = "";

    public LegalsCollection(List<LegalContent> legalContents) {
        this.mLegalContents = legalContents;
        // findFirst takes the earliest match in list order. For example, with types [2, 1, 2] the
        // FAQ comes from index 1 and the privacy policy from index 0. A code with no match yields
        // "". A null list throws NullPointerException here.
        this.mFaq = legalContents.stream().filter(content -> content.getType() == 1).map(LegalContent::getHtmlContent).findFirst().orElse("");
        this.mPrivacyPolicy = legalContents.stream().filter(content -> content.getType() == 2).map(LegalContent::getHtmlContent).findFirst().orElse("");
        this.mTermsOfService = legalContents.stream().filter(content -> content.getType() == 3).map(LegalContent::getHtmlContent).findFirst().orElse("");
        this.mTermsOfUse = legalContents.stream().filter(content -> content.getType() == 6).map(LegalContent::getHtmlContent).findFirst().orElse("");
        this.mPromotionTermsConditions = legalContents.stream().filter(content -> content.getType() == 7).map(LegalContent::getHtmlContent).findFirst().orElse("");
    }

    public List<LegalContent> getLegalContents() {
        return mLegalContents;
    }

    public String getFaq() {
        return mFaq;
    }

    public void setFaq(String mFaq) {
        this.mFaq = mFaq;
    }

    public String getPrivacyPolicy() {
        return mPrivacyPolicy;
    }

    public void setPrivacyPolicy(String mPrivacyPolicy) {
        this.mPrivacyPolicy = mPrivacyPolicy;
    }

    public String getTermsOfService() {
        return mTermsOfService;
    }

    public void setTermsOfService(String mTermsOfService) {
        this.mTermsOfService = mTermsOfService;
    }

    public String getTermsOfUse() {
        return mTermsOfUse;
    }

    public void setTermsOfUse(String mTermsOfUse) {
        this.mTermsOfUse = mTermsOfUse;
    }

    public String getPromotionTermsConditions() {
        return mPromotionTermsConditions;
    }

    public void setPromotionTermsConditions(String mPromotionTermsConditions) {
        this.mPromotionTermsConditions = mPromotionTermsConditions;
    }

    /**
     * id is matched against getType, not against an identifier. Only the first entry of that type
     * is removed, yet the cached string is nulled even if another entry of the same type remains.
     * If nothing matches, the method returns without changing any field.
     */
    public void removeLegalItem(int id) {
        LegalContent legalContentToRemove = mLegalContents.stream()
            .filter(element -> (element.getType() == id))
            .findFirst().orElse(null);
        if (legalContentToRemove == null)
            return;
        mLegalContents.remove(legalContentToRemove);
        switch (id) {
            case 1:
                setFaq(null);
                break;
            case 2:
                setPrivacyPolicy(null);
                break;
            case 3:
                setTermsOfService(null);
                break;
            case 6:
                setTermsOfUse(null);
                break;
            case 7:
                setPromotionTermsConditions(null);
            default:
                break;
        }
    }

}
