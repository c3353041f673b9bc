/*
 * Serializable base for in-app notifications, each built from one server notification message. The
 * constructor copies message values into protected fields through the public setters, and
 * subclasses such as ButtonTemplateNotification read those fields. SINGLE_BUTTON_TEMPLATE is
 * matched against the stored title text by that subclass.
 */
package com.obratia.core.data.InAppNotifications;

import com.obratia.core.data.ItemKey;
import com.obratia.networking.requests.v6.GetNotificationsRequest;

import java.io.Serializable;

public abstract class InAppNotification implements Serializable {
    public static final String SINGLE_BUTTON_TEMPLATE = "single-button-template";
    public static final String MULTI_BUTTON = "multi-button";
    public static final String ITEM_ID ="item-id";
    public static final String SERIES_ITEM_ID = "series-item-id";
    public static final String PAGE = "page";
    private static final long serialVersionUID = 5190266680866189047L;

    protected int notificationType;
    protected String titleText;
    protected String messageText;
    protected String imageUrl;
    protected String subtitle;
    protected String footer;
    protected String buttonText;
    protected String linkUrl;
    protected String buttonLink;
    protected String iconUrl;
    protected ItemKey action;
    protected String secondaryLinkUrl;
    protected long timestamp;

    public InAppNotification(GetNotificationsRequest.GetNotificationsResponse.NotificationMessage message){
        // The constructor calls public, overridable setters, so a subclass that overrides one
        // changes what is stored here, and that override runs before the subclass's own field
        // initializers.
        setNotificationType(message.getId());
        // Each field takes one message value. titleText comes from the template name and
        // messageText from the sent value. Image, subtitle and footer come from the three
        // background URLs, and the link and secondary link from the header and title text. The
        // button link comes from the body text, the icon URL from the message text colour, the
        // button text from the background colour, and the timestamp from the auto-dismiss timer.
        setTitleText(message.getTemplateName());
        setMessageText(message.getSent());
        setImageUrl(message.getBackgroundUrl());
        setSubtitle(message.getLandscapeBackgroundUrl());
        setFooter(message.getPortraitBackgroundUrl());
        setLinkUrl(message.getHeaderText());
        setSecondaryLinkUrl(message.getTitleText());
        setButtonLink(message.getBodyText());
        setIconUrl(message.getMessageTextColour());
        setButtonText(message.getBackgroundColour());
        setTimestamp(message.getAutoDismissTimer());
        // action always starts null and only holds an ItemKey after a caller passes one to
        // setAction.
        setAction(null);
    }

    public void setSecondaryLinkUrl(String secondaryLinkUrl) {
        this.secondaryLinkUrl = secondaryLinkUrl;
    }
    public void setAction(ItemKey action) {
        this.action = action;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getButtonText() {
        return buttonText;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public String getButtonLink() {
        return buttonLink;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public int getNotificationType() {
        return notificationType;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getFooter() {
        return footer;
    }

    public String getMessageText() {
        return messageText;
    }

    public String getTitleText() {
        return titleText;
    }

    public String getSecondaryLinkUrl() {
        return secondaryLinkUrl;
    }

    public ItemKey getAction() {
        return action;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setButtonLink(String buttonLink) {
        this.buttonLink = buttonLink;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public void setNotificationType(int notificationType) {
        this.notificationType = notificationType;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public void setIconUrl(String iconUrl) {
        this.iconUrl = iconUrl;
    }

    public void setFooter(String footer) {
        this.footer = footer;
    }

    public void setMessageText(String messageText) {
        this.messageText = messageText;
    }

    public void setTitleText(String titleText) {
        this.titleText = titleText;
    }

}
