/*
 * Deprecated holder for an expiry text, an update text and a purchase type used by data binding.
 * Expiry text is set directly, from a millisecond timestamp when the account is CREDIT, or from
 * the latest end date among subscriptions. setAccountType must be called before
 * setExpiryFromMillis, which reads it; setAccountType itself sends no change notification.
 */
package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.networking.data.content.Subscription;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@Deprecated
public class ExpiryDateViewModel extends BaseObservable {
   private String expireText = null;
   private String updateText = null;
   private LoungeUtils.PurchaseType accountType;

    @Bindable
    public String getExpireText() {
        return expireText;
    }

    @Bindable
    public String getUpdateText() {
        return updateText;
    }

    @Bindable
    public LoungeUtils.PurchaseType getAccountType() {
        return accountType;
    }

    /**
     * millis is unboxed, so null throws NullPointerException. The date is formatted as yyyy/MM/dd
     * in the default time zone; for any type other than CREDIT, including null, the result is
     * discarded and nothing is notified.
     */
    public void setExpiryFromMillis(Long millis){
        SimpleDateFormat formatter = null;
        String dateString = null;
        Calendar cal = new GregorianCalendar();
            cal.setTimeInMillis(millis);
            formatter = new SimpleDateFormat("yyyy/MM/dd");
            formatter.setCalendar(cal);
            dateString = formatter.format(cal.getTime());
        if (getAccountType() == LoungeUtils.PurchaseType.CREDIT) {
            expireText = StringManager.getText(StringManager.StringKey.settings_credit_expire_on) + " " + dateString;
            notifyChange();
        }


    }

    public void setExpireText(String expireText) {
        this.expireText = expireText;
        this.notifyChange();
    }

    public void setLatestDate(ArrayList<Subscription> subscriptions){
        Date prevDate = null;
        for (Subscription subscription : subscriptions) {
            Date tmp;

            try {
                // End dates are parsed as zone-less timestamps in the default time zone; one that
                // fails to parse is logged and skipped, not counted.
                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US);
                tmp = format.parse(subscription.getEndDate());
                // Keeps only a strictly later date, so among equal dates the first one stays.
                if (null != prevDate) {
                    if (tmp.after(prevDate)) {
                        prevDate = tmp;
                    }
                }
                else {
                    prevDate = tmp;
                }
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // With an empty list or no parsable date, expireText keeps its value and observers are not
        // notified.
        if (prevDate != null) {
            SimpleDateFormat formatter = new SimpleDateFormat("yyyy/MM/dd", Locale.US);
            expireText = formatter.format(prevDate);
            notifyChange();
        }
    }

    public void setUpdateText(String updateText) {
        this.updateText = updateText;
        this.notifyChange();
    }

    public void setAccountType(LoungeUtils.PurchaseType type) {
        this.accountType = type;
    }
}
