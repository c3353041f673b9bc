/*
 * Holds a primary and a secondary message, each as LiveData text with its own LiveData visibility
 * flag, and forwards a single action to an ActionHandler. Both messages start empty and hidden.
 */
package com.obratia.core_ui.viewmodels;

import androidx.lifecycle.MutableLiveData;

import com.obratia.core_ui.listeners.ActionHandler;
import com.obratia.core_ui.utility.Utility;

public class MessageViewModel extends ViewBindingAdapters {
    MutableLiveData<String> message = new MutableLiveData<>("");
    MutableLiveData<String> secondaryMessage;
    MutableLiveData<Boolean> secondaryMessageVisible;
    MutableLiveData<Boolean> messageVisible;
    ActionHandler actionListener;
    public MessageViewModel(){
        messageVisible = new MutableLiveData<>(false);
        secondaryMessage = new MutableLiveData<>("");
        secondaryMessageVisible = new MutableLiveData<>(false);
    }

    /**
     * Does nothing until setActionListener has supplied a handler.
     */
    public void performAction() {
        if (actionListener != null)
            actionListener.onAction();
    }

    public void setActionListener(ActionHandler actionListener) {
        this.actionListener = actionListener;
    }

    /**
     * Blank or null input is ignored, leaving the previous text and visibility as they were, and
     * no method here hides a message again. postValue delivers both values later on the main
     * thread, so getValue right after may still return the old ones.
     */
    public void setSecondaryMessage(String secondaryMessage) {
        if (Utility.isBlankOrNull(secondaryMessage))
            return;
        this.secondaryMessage.postValue(secondaryMessage);
        this.secondaryMessageVisible.postValue(true);
    }

    public void setMessage(String message) {
        if (Utility.isBlankOrNull(message))
            return;
        this.message.postValue(message);
        messageVisible.postValue(true);
    }

    public MutableLiveData<String> getSecondaryMessage() {
        return secondaryMessage;
    }

    public MutableLiveData<Boolean> getSecondaryMessageVisible() {
        return secondaryMessageVisible;
    }

    public MutableLiveData<String> getMessage() {
        return message;
    }

    public MutableLiveData<Boolean> getMessageVisible() {
        return messageVisible;
    }
}
