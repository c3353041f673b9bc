/*
 * Holds the landing screen's texts and flags for data binding and forwards click, long-click and
 * focus events to the listeners given to the constructor. The default landing URL is chosen from
 * NDKStringManager by whether BraviaAppManager reports a Bravia TV. Some setters notify one
 * property id, while others refresh every binding with notifyChange.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;

/**
 * View model for the landing screen.
 *
 */
public class LandingViewModel extends BindingAdapters implements View.OnClickListener, View.OnLongClickListener, View.OnFocusChangeListener {

    // Heading, summary and details
    private String heading, summary, detail;
    private String message;
    private boolean visible;
    private boolean highlighted;
    // Listeners to catch click, long click and focus changes
    View.OnClickListener clickListener;
    /**
     * Package-private and not null-checked; the on-methods below call them directly.
     */
    View.OnLongClickListener longClickListener;
    View.OnFocusChangeListener focusListener;
    private String label;
    // URL to the Landing Page
    private String landingUrl;

    private boolean selected;
    private Context context;
    private String footer;
    private String hint;
    private String caption;
    private boolean active;
    /**
     * Rows start clickable; only setClickable changes this.
     */
    private boolean clickable = true;

    public LandingViewModel(View.OnClickListener clickListener, View.OnLongClickListener longClickListener, View.OnFocusChangeListener focusListener, Context context) {
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        this.focusListener = focusListener;
        this.context = context;
        // Picks the Bravia or Xperia default URL once; setLandingUrl can replace it later.
        this.landingUrl = BraviaAppManager.isBraviaTV() ? NDKStringManager.getBraviaLandingDefaultUrl() : NDKStringManager.getXperiaLandingDefaultUrl();
    }

    @Bindable
    public String getLandingUrl() {
        return landingUrl;
    }

    @Bindable
    public String getHeading() {
        return heading;
    }

    @Bindable
    public String getSummary() {
        return summary;
    }

    @Bindable
    public String getFooter() {
        return footer;
    }

    @Bindable
    public String getVersionText() {
        // Formats a resource string with the user's language and territory from BraviaAppManager,
        // each time it is read.
        return context.getString(R.string.language_territory_format, BraviaAppManager.getUserLanguage(context), BraviaAppManager.getUserTerritory(context));
    }

    @Bindable
    public String getDetail() {
        return detail;
    }

    @Bindable
    public String getMessage() {
        return message;
    }

    @Bindable
    public String getLabel() {
        return label;
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    @Bindable
    public String getCaption() {
        return caption;
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }

    @Bindable
    public boolean isHighlighted() {
        return highlighted;
    }

    @Bindable
    public boolean isActive3() {
        return active;
    }

    @Bindable
    public boolean isClickable() {
        return clickable;
    }

    public void setLandingUrl(String landingUrl) {
        this.landingUrl = landingUrl;
        // Notifies only this one property id, so other bindings are not refreshed.
        notifyPropertyChanged(44);
    }

    public void setHeading(String heading) {
        this.heading = heading;
        // notifyChange refreshes every binding, not just the heading.
        notifyChange();
    }

    public void setSummary(String summary) {
        this.summary = summary;
        notifyChange();
    }

    public void setFooter(String footer) {
        this.footer = footer;
        notifyPropertyChanged(300);
    }

    public void setDetail(String detail) {
        this.detail = detail;
        notifyChange();
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyChange();
    }

    public void setHighlighted(boolean highlighted) {
        this.highlighted = highlighted;
        notifyChange();
    }

    public void setMessage(String message) {
        // Notifies only on a real change; a null current message always counts as a change, so the
        // first call always notifies.
        if (this.message == null || !this.message.equals(message)) {
            this.message = message;
            notifyChange();
        }
    }

    @Override
    public void onClick(View v) {
        // Passes the event to the constructor's listener; a null listener throws here.
        clickListener.onClick(v);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        focusListener.onFocusChange(v, hasFocus);
    }

    @Override
    public boolean onLongClick(View v) {
        // Returning true marks the long click as handled, so Android does not also deliver a click
        // for it.
        longClickListener.onLongClick(v);
        return true;
    }

    public void setActive(boolean active) {
        this.active = active;
        notifyChange();
    }

    public void setLabel(String label) {
        this.label = label;
        notifyPropertyChanged(555);
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(557);
    }

    public void setClickable(boolean clickable) {
        this.clickable = clickable;
        notifyPropertyChanged(643);
    }

    public void setCaption(String caption) {
        this.caption = caption;
        notifyChange();
    }
}
