/*
 * Formats one transaction record into strings for data binding. Callers push raw fields through
 * setters, and the getters combine them through StringManager into a localized description.
 * setTransactionType must run before setCurrency and setFormattedAmount, because both read the
 * type when called and store an already-formatted result, while status and purchase flag are read
 * only when the description is built. Only setFormattedDate and setTitle raise change
 * notifications.
 */
package com.obratia.bravialounge.viewmodels;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.managers.StringManager;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TransactionViewModel extends BaseObservable {

    private String formattedDate;
    private int transactionType;
    private String currency;
    private int status;
    private int purchaseFlag;
    private String formattedAmount;
    private String label;
    private String title;

    @Bindable
    public String getTransactionDescription() {
        // The type name is resolved at read time, so later status and purchase-flag changes show
        // here, whereas currency and amount were formatted when they were set.
        return StringManager.format(
                StringManager.StringKey.transaction_description,
                getTransactionTypeName(getTransactionType()),
                formattedDate,
                formattedAmount,
                currency);
    }

    @Bindable
    public String getDisplayLabel() {
        // A null label falls back to the localized text for language_selection_selected; an empty
        // label is returned as is.
        return label != null ? label : StringManager.getText(StringManager.StringKey.language_selection_selected);
    }

    public int getTransactionType() {
        return transactionType;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public String getTransactionTypeName(int type) {
        // Status 4 takes precedence over the type; otherwise the type argument, not the field,
        // decides: 1 gives the redeemed text, and any other type gives purchased when purchaseFlag
        // is 1 and rented otherwise.
        if (status == 4) {
            return StringManager.getText(StringManager.StringKey.transaction_type_refunded);
        }
        if (type == 1) {
            return StringManager.getText(StringManager.StringKey.transaction_redeemed);
        } else {
            if (purchaseFlag == 1) {
                return StringManager.getText(StringManager.StringKey.transaction_purchased);
            } else {
                return StringManager.getText(StringManager.StringKey.transaction_rented);
            }
        }
    }

    public void setCurrency(String currency) {
        // Null becomes ""; for type 1, or a currency equal to "N/A" in any case such as "n/a", the
        // localized credits text replaces it; any other currency is kept unchanged.
        if (currency != null) {
            if (transactionType == 1 || currency.equalsIgnoreCase("N/A")) {
                this.currency = StringManager.getText(StringManager.StringKey.transaction_currency_credits);
            } else {
                this.currency = currency;
            }
        } else {
            this.currency = "";
        }
    }

    public void setFormattedDate(String date) {
        // Parses an ISO-style local date-time and keeps only year, month and day joined by
        // slashes; on a ParseException the raw input is stored unchanged instead.
        SimpleDateFormat inputDateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:sss", Locale.US);
        Date outDate;
        try {
            outDate = inputDateFormat.parse(date);
            this.formattedDate = new SimpleDateFormat("yyyy/MM/dd", Locale.US).format(outDate);
        } catch (ParseException e) {
            e.printStackTrace();
            this.formattedDate = date;
        }
        notifyChange();
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setFormattedAmount(double amount) {
        DecimalFormat decimalFormat = new DecimalFormat("0.00");
        // Type 1 amounts are cast to int, which drops the fraction toward zero (12.9 gives "12");
        // other amounts get two decimals (12.5 gives "12.50").
        if (transactionType == 1) {
            formattedAmount = "" + (int) amount; // don't show points in decimals.
        } else {
            formattedAmount = decimalFormat.format(amount);
        }
    }

    public void setTransactionType(int transactionType) {
        // Set this before setCurrency and setFormattedAmount, which read it at the moment they are
        // called.
        this.transactionType = transactionType;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyChange();
    }

    public void setPurchaseFlag(int purchaseFlag) {
        this.purchaseFlag = purchaseFlag;
    }

}
