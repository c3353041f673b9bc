/*
 * Holds a badge's title, icon and highlight state as observable properties for data binding. A
 * badge type, chosen in the constructor or through applyType, fills the title from the shared
 * string resources and the icon from a drawable resource. Each setter and applyType notifies the
 * binding ids of the properties it changes, so bound views refresh.
 */
package com.obratia.core_ui.viewmodels;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;
import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.core_ui.BindingIds;
import com.obratia.core_ui.R;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.utility.StringResources;

public class BadgeViewModel2 extends BaseObservable {
    public enum BadgeType {
        NONE,
        RECENTLY_ADDED,
        LEAVING_SOON
    }

    protected String title;
    protected Drawable icon;
    protected boolean highlighted = false;

    protected BadgeType type = BadgeType.NONE;

    /**
     * Leaves type NONE, with title and icon null, until a setter or applyType fills them.
     */
    public BadgeViewModel2(){

    }

    public BadgeViewModel2(BadgeType type, Context context) {
        applyType(type, context);
    }

    @Bindable
    public Drawable getIcon(){
        return icon;
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    @Bindable
    public boolean getHighlighted() { return highlighted; }

    public boolean hasType() {
        return type != BadgeType.NONE;
    }

    public void setIcon(Drawable value) {
        this.icon = value;

        notifyPropertyChanged(BindingIds.icon);
    }

    public void setHighlighted(boolean value) {
        this.highlighted = value;

        notifyPropertyChanged(BindingIds.highlighted);
    }

    public void setTitle(String value) {
        this.title = value;

        notifyPropertyChanged(BindingIds.title);
    }

    /**
     * type must not be null, because a switch on a null enum throws NullPointerException. NONE
     * falls to the default branch, which gives an empty title and a null icon. Fields are assigned
     * directly and each is notified once at the end. highlighted is left as it was.
     */
    public void applyType(BadgeType type, Context context) {
        final StringResources strings = ServiceLocator.getInstance().getStringResources();

        this.type = type;

        switch (type) {
            case RECENTLY_ADDED: {
                this.title = strings.get(StringResources.StringKey.recently_added);
                this.icon = ContextCompat.getDrawable(context, R.drawable.recently_added_badge);

                break;
            }
            case LEAVING_SOON: {
                this.title = strings.get(StringResources.StringKey.leaving_soon);
                this.icon = ContextCompat.getDrawable(context, R.drawable.leaving_soon_badge);
                break;
            }
            default: {
                this.title = "";
                this.icon = null;
                break;
            }
        }

        notifyPropertyChanged(BindingIds.title);
        notifyPropertyChanged(BindingIds.icon);
    }
}
