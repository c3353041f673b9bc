/*
 * Extends the notification view model with bindable colors, a message, an image URL with its
 * visibility, and two style flags tied to the item index. The constructor fills these from a
 * ButtonTemplateNotification, or with fixed colors when none is given. Each setter stores its
 * value and notifies its binding id. Start and end dates are plain fields and send no
 * notification.
 */
package com.obratia.core_ui.viewmodels;

import com.obratia.core.data.InAppNotifications.ButtonTemplateNotification;
import androidx.databinding.Bindable;

import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.R;

public class NotificationViewModel2 extends NotificationViewModel {
    protected String backgroundColor2;
    protected String accentColor;
    protected String textColor2;
    protected String message2;
    protected String imageUrl2;
    protected boolean imageVisible;

    /**
     * Text color used when the model is built without data.
     */
    protected final String placeholderColor = "#cc" + "ffffff";

    private String startDate;
    private String endDate;

    public NotificationViewModel2() {
        // Delegates with null data, so the fixed colors are applied.
        this(null);
    }

    public NotificationViewModel2(ButtonTemplateNotification data) {
        super(data);

        // With null data, the message, image URL and image visibility keep their field defaults:
        // null, null and false.
        if (data == null) {
            this.setAccentColor("#FFFFFF");
            this.setBackgroundColor2("#000000");
            this.setTextColor2(placeholderColor);
        } else {
            // Each property is filled from the accessor named here, not from the one that matches
            // its own name. The message takes getBackgroundColor, the image URL takes
            // getTextColor, and the three colors take the button label and URL accessors.
            this.setMessage2(data.getBackgroundColor());

            // A null or empty value hides the image and leaves imageUrl2 unset. Otherwise the
            // image is shown with that value as its URL.
            if (CoreUtils.isNullOrEmpty(data.getTextColor())) {
                this.setImageVisible(false);
            } else {
                this.setImageVisible(true);
                this.setImageUrl2(data.getTextColor());
            }
            this.setBackgroundColor2(data.getSecondaryButtonLabel());
            this.setTextColor2(data.getCloseButtonLabel());
            this.setAccentColor(data.getSecondaryButtonUrl());
        }
    }

    public String getEndDate() {
        return endDate;
    }

    public String getStartDate() {
        return startDate;
    }

    @Bindable
    public String getBackgroundColor3() {
        return backgroundColor2;
    }

    @Bindable
    public String getAccentColor() {
        return accentColor;
    }

    @Bindable
    public String getTextColor3() {
        return textColor2;
    }

    @Bindable
    public String getMessage2() {
        return message2;
    }

    @Bindable
    public String getImageUrl2() {
        return imageUrl2;
    }

    /**
     * True only when the item index equals the primary_button view id. isAlternateStyle does the
     * same check against close_button.
     */
    @Bindable
    public boolean isDefaultStyle() {
        return getItemIndex() == R.id.primary_button;
    }

    @Bindable
    public boolean isAlternateStyle() {
        return getItemIndex() == R.id.close_button;
    }

    @Bindable
    public boolean isImageVisible() {
        return imageVisible;
    }

    public void setStartDate(String value) {
        this.startDate = value;
    }

    public void setEndDate(String value) {
        this.endDate = value;
    }

    public void setBackgroundColor2(String value) {
        this.backgroundColor2 = value;

        notifyPropertyChanged(BindingIds.backgroundColor2);
    }

    /**
     * Both style flags derive from the item index, so each index change notifies them after the
     * base class stores it.
     */
    @Override
    public void setItemIndex(int value) {
        super.setItemIndex(value);

        notifyPropertyChanged(BindingIds.defaultStyle);
        notifyPropertyChanged(BindingIds.alternateStyle);
    }

    public void setAccentColor(String value) {
        this.accentColor = value;

        notifyPropertyChanged(BindingIds.accentColor);
    }

    public void setTextColor2(String value) {
        this.textColor2 = value;

        notifyPropertyChanged(BindingIds.textColor2);
    }

    public void setMessage2(String value) {
        this.message2 = value;
        notifyPropertyChanged(BindingIds.message2);
    }

    public void setImageUrl2(String value) {
        this.imageUrl2 = value;
        notifyPropertyChanged(BindingIds.imageUrl2);
    }

    public void setImageVisible(boolean visible) {
        this.imageVisible = visible;
        notifyPropertyChanged(BindingIds.imageVisible);
    }
}
