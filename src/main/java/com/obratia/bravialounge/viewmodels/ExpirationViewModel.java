package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.Utility;

/**
 * One row of the settings' credit or subscription expiry list: a header (the number of credits or
 * the subscription) and the expiry date or the text that there is none.
 */
public class ExpirationViewModel extends BaseObservable {

    private Utility.ExpirationType mExpirationType = Utility.ExpirationType.NONE;
    private String mExpirationHeader;
    private String mExpirationDate;

    public Utility.ExpirationType getExpirationType() {
        return mExpirationType;
    }

    public void setExpirationType(Utility.ExpirationType expirationType) {
        mExpirationType = expirationType;
    }

    @Bindable
    public String getExpirationHeader() {
        return mExpirationHeader;
    }

    public void setExpirationHeader(String expirationHeader) {
        mExpirationHeader = expirationHeader;
        notifyPropertyChanged(183);
    }

    @Bindable
    public String getExpirationDate() {
        return mExpirationDate;
    }

    public void setExpirationDate(String expirationDate) {
        mExpirationDate = expirationDate;
        notifyPropertyChanged(182);
    }
}
