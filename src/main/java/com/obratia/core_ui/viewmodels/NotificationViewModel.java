/*
 * Base for in-app notification models. It copies fields of an InAppNotification into plain strings
 * for the title, message, image, banner and colours that subclasses and bindings read. Without a
 * notification it only sets dark text on a light background. The banner takes one of two
 * notification fields depending on the playback orientation.
 */
package com.obratia.core_ui.viewmodels;

import com.obratia.core.data.InAppNotifications.InAppNotification;
import com.obratia.core_ui.ServiceLocator;

public abstract class NotificationViewModel extends ViewBindingAdapters {

    protected final String darkColor = "#000000";
    protected final String lightColor = "#FFFFFF";
    protected String backgroundColor;
    protected String textColor;
    protected String title;
    protected String message;
    protected String imageUrl;
    protected String bannerUrl;

    public NotificationViewModel(){
        this(null);
    }
    /**
     * Fields are mapped as the code reads them: title from getLinkUrl, message from
     * getSecondaryLinkUrl, image from getButtonLink, background colour from getIconUrl and text
     * colour from getButtonText. A null notification returns early and leaves the title, message
     * and both URLs null.
     */
    public NotificationViewModel(InAppNotification inAppNotification){
        if( inAppNotification == null ){
            setTextColor(darkColor);
            setBackgroundColor(lightColor);
            return;
        }
        setTitle(inAppNotification.getLinkUrl());
        setMessage(inAppNotification.getSecondaryLinkUrl());
        setImageUrl(inAppNotification.getButtonLink());
        setBackgroundColor(inAppNotification.getIconUrl());
        String bannerUrl;
        // LANDSCAPE takes the banner from getSubtitle, and every other orientation uses getFooter.
        switch (ServiceLocator.getInstance().getPlaybackSettings().getOrientation()){
            case LANDSCAPE:
                bannerUrl = inAppNotification.getSubtitle();
                break;
            default:
                bannerUrl = inAppNotification.getFooter();
        }
        setBannerUrl(bannerUrl);
        setTextColor(inAppNotification.getButtonText());
    }

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The setters in this class store the value and raise no property-change notification.
     */
    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setBannerUrl(String bannerUrl) {
        this.bannerUrl = bannerUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getBannerUrl() {
        return bannerUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getTitle() {
        return title;
    }
}
