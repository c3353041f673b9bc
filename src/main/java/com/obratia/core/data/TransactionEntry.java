/*
 * Copies one TransactionItem into plain fields and uses isVisible to decide whether the entry may
 * be shown in a transaction history, logging a warning for each entry it hides.
 */
package com.obratia.core.data;

import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkHelper;
import com.obratia.networking.data.TransactionItem;

public class TransactionEntry {

    /**
     * Of these status codes, only 2, 4, 7 and 8 make an entry visible in isVisible.
     */
    public static final int STATUS_1 = 1;
    public static final int STATUS_2 = 2;
    public static final int STATUS_3 = 3;
    public static final int STATUS_4 = 4;
    public static final int STATUS_5 = 5;
    public static final int STATUS_6 = 6;
    public static final int STATUS_7 = 7;
    public static final int STATUS_8 = 8;
    public static final int STATUS_9 = 9;
    public static final int STATUS_10 = 10;
    public static final int VARIANT_1 = 1;
    public static final int VARIANT_2 = 2;
    public static final int VARIANT_3 = 3;
    private static final String logTag = "f0";
    protected String title;
    protected String subtitle;
    protected String timestamp;
    protected String label;
    protected int categoryId;
    protected int sortOrder;
    protected int type;
    protected int paymentStatus;
    protected double ratio;
    protected int amount;
    protected int count;

    public TransactionEntry(TransactionItem item) {
        // Field names do not follow the item's getters: label holds the currency, timestamp the
        // transaction date, amount the content quality, categoryId the item id, sortOrder the
        // transaction type id, type the source, ratio the value and count the purchase product
        // type.
        title = item.getTitle();
        subtitle = item.getLocalTitle();
        categoryId = item.getItemId();
        sortOrder = item.getTransactionTypeId();
        amount = item.getContentQuality();
        timestamp = item.getTransactionDate();
        type = item.getSource();
        paymentStatus = item.getStatus();
        ratio = item.getValue();
        label = item.getCurrency();
        count = item.getPurchaseProductType();
    }

    public int getAmount() {
        return amount;
    }

    public String getLabel() {
        return label;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getCount() {
        return count;
    }

    public int getType() {
        return type;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public String getTitle() {
        return title;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getSortOrder() {
        return sortOrder;
    }

    public double getRatio() {
        return ratio;
    }

    public boolean isVisible() {
        // The label and timestamp are checked first with NetworkHelper.isNullOrEmptyString; if
        // either fails, the entry is hidden whatever its payment status.
        if ((NetworkHelper.isNullOrEmptyString(label)) || (NetworkHelper.isNullOrEmptyString(timestamp))) {
            Logger2.logWarning(logTag, "Transaction history hidden - Invalid variable");
            return false;
        } else {
            // Example: status 4 with a currency and a date returns true; status 3, or an unlisted
            // code such as 11, logs the title, timestamp and status and returns false.
            switch (paymentStatus) {
                case STATUS_2:
                case STATUS_4:
                case STATUS_7:
                case STATUS_8:
                    return true;
                default:
                    Logger2.logWarning(logTag, "Transaction history entry hidden" + " | Title: " + title + " | Timestamp: " + timestamp + " | Payment status: " + paymentStatus);
                    return false;
            }
        }
    }
}
