/*
 * Holds an action row's title, subtitle and color resource id as LiveData, and forwards clicks to
 * one optional ActionListener. The constructor registers onViewClicked through the inherited
 * setClickListener, so a tap reaches onAction and then whatever listener was set last.
 */
package com.obratia.bravialounge.viewmodels;

import android.view.View;

import androidx.lifecycle.MutableLiveData;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.listeners.ActionListener;

public class ActionViewModel extends BindingAdapters implements ActionListener {
    ActionListener listener;

    MutableLiveData<String> titleData = new MutableLiveData<>("");
    MutableLiveData<String> subtitleData = new MutableLiveData<>("");
    // color resource id
    MutableLiveData<Integer> iconData = new MutableLiveData<>(Integer.valueOf(R.color.player_bridge_color_0188));

    public ActionViewModel() {
        setClickListener(this::onViewClicked);
    }

    private void onViewClicked(View view) {
        onAction();
    }

    public MutableLiveData<Integer> getIconData() {
        return iconData;
    }

    public MutableLiveData<String> getSubtitleData() {
        return subtitleData;
    }

    public MutableLiveData<String> getTitleData() {
        return titleData;
    }

    /**
     * postValue lets these setters run off the main thread; observers get the value later, and
     * several posts before dispatch collapse to the last one.
     */
    public void setIcon(Integer icon) {
        iconData.postValue(icon);
    }

    public void setSubtitle(String value) {
        subtitleData.postValue(value);
    }

    public void setTitle(String value) {
        titleData.postValue(value);
    }

    @Override
    public void onAction() {
        // Clicks that arrive before setListener, or after it is given null, are dropped.
        if (null != listener)
            listener.onAction();
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }
}
