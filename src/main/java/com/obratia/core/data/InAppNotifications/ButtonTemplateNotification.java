/*
 * Extends the base in-app notification with button URLs, button labels, a close label and colours.
 * These are read from the same server message after the base constructor has filled the shared
 * fields. Every field also has a public setter, so any value can be replaced after construction.
 */
package com.obratia.core.data.InAppNotifications;

import com.obratia.networking.requests.v6.GetNotificationsRequest;

public class ButtonTemplateNotification extends InAppNotification {
    private static final long serialVersionUID2 = 5190266680866189047L;
    private String primaryButtonLabel;
    private String primaryButtonUrl;
    private String secondaryButtonLabel;
    private String secondaryButtonUrl;
    private String closeButtonLabel;
    private String backgroundColor;
    private String textColor;

    public ButtonTemplateNotification(GetNotificationsRequest.GetNotificationsResponse.NotificationMessage message) {
        super(message);
        // A switch on a String throws NullPointerException when the value is null, so construction
        // fails if the message gave a null template name.
        switch (getTitleText()) {
            case SINGLE_BUTTON_TEMPLATE:
                break;
        }
        setTextColor(null);
        setCloseButtonLabel(null);
        // The button fields take these message values: background colour from button 1 text,
        // primary label and URL from the button action and its data, and text colour from button 2
        // text. The secondary URL comes from the button text colour, the secondary label from the
        // button background colour, and the close label from the unfocused background colour.
        setBackgroundColor(message.getButton1Text());
        setPrimaryButtonLabel(message.getButtonAction());
        setPrimaryButtonUrl(message.getButtonActionData());
        setTextColor(message.getButton2Text());
        setSecondaryButtonUrl(message.getButtonTextColour());
        setSecondaryButtonLabel(message.getButtonBackgroundColour());
        setCloseButtonLabel(message.getButtonBackgroundUnfocusedColour());
    }

    public String getPrimaryButtonLabel(){
        return primaryButtonLabel;
    }
    public String getPrimaryButtonUrl(){
        return primaryButtonUrl;
    }
    public String getSecondaryButtonLabel(){
        return secondaryButtonLabel;
    }

    public String getSecondaryButtonUrl(){
        return secondaryButtonUrl;
    }

    public String getCloseButtonLabel(){
        return closeButtonLabel;
    }

    public String getBackgroundColor(){
        return backgroundColor;
    }

    public String getTextColor(){
        return textColor;
    }

    public void setPrimaryButtonLabel(String primaryButtonLabel){
        this.primaryButtonLabel=primaryButtonLabel;
    }
    public void setPrimaryButtonUrl(String primaryButtonUrl){
        this.primaryButtonUrl=primaryButtonUrl;
    }
    public void setSecondaryButtonLabel(String secondaryButtonLabel){
        this.secondaryButtonLabel=secondaryButtonLabel;
    }
    public void setSecondaryButtonUrl(String secondaryButtonUrl){
        this.secondaryButtonUrl=secondaryButtonUrl;
    }
    public void setCloseButtonLabel(String closeButtonLabel){
        this.closeButtonLabel=closeButtonLabel;
    }
    public void setBackgroundColor(String backgroundColor){
        this.backgroundColor=backgroundColor;
    }
    public void setTextColor(String textColor){
        this.textColor=textColor;
    }
}
