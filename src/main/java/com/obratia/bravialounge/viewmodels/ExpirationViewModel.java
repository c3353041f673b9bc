package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.Utility;
import com.obratia.networking.data.content.Subscription;

import java.util.ArrayList;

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

    /**
     * The latest end date of the subscriptions, as LoungeUtils.formatDate prints it.
     */
    public void setExpirationDate(ArrayList<Subscription> subscriptions) {
        String latest = null;
        for (Subscription subscription : subscriptions) {
            String end = subscription.getEndDate();
            if (end != null && (latest == null || end.compareTo(latest) > 0)) {
                latest = end;
            }
        }
        setExpirationDate(latest == null ? "" : LoungeUtils.formatDate(latest));
    }
}
