package com.obratia.bravialounge.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SideMenuViewModel;

/**
 * The main_menu layout's binding, as the mapper builds it and the layouts that include main_menu read it (a
 * SettingsItemBinding): it finds the menu's views and holds the side menu's view model, and binds none of them
 * (ContentTileBinding, which binds them, stays out of the build).
 */
public class MainMenuBindingImpl extends SettingsItemBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.open_settings_healing_device, 45);
        sViewsWithIds.put(R.id.image_healing_device, 46);
        sViewsWithIds.put(R.id.wifi_signal_adapter_linear, 47);
        sViewsWithIds.put(R.id.wifi_signal_adapter_imageview, 48);
        sViewsWithIds.put(R.id.wifi_signal_adapter_counter, 49);
        sViewsWithIds.put(R.id.wifi_signal_adapter_internet, 50);
        sViewsWithIds.put(R.id.wifi_signal_adapter_linear_error, 51);
        sViewsWithIds.put(R.id.error_in_healing_imageview, 52);
        sViewsWithIds.put(R.id.in_healing_progressbar_connected_indicator_image, 53);
    }

    private long mDirtyFlags = -1;

    public MainMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 54, null, sViewsWithIds));
    }

    private MainMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1,
                (RelativeLayout) bindings[2], (ImageView) bindings[4], (LinearLayout) bindings[47], (RelativeLayout) bindings[35],
                (TextView) bindings[36], (ImageView) bindings[48], (TextView) bindings[44], (TextView) bindings[16],
                (TextView) bindings[43], (RelativeLayout) bindings[21], (TextView) bindings[22], (ImageView) bindings[13],
                (ConstraintLayout) bindings[15], (ImageView) bindings[5], (ImageView) bindings[12], (ImageView) bindings[7],
                (ImageView) bindings[8], (ImageView) bindings[46], (ImageView) bindings[10], (ImageView) bindings[6],
                (ImageView) bindings[14], (ImageView) bindings[9], (RelativeLayout) bindings[33], (TextView) bindings[34],
                (RelativeLayout) bindings[25], (TextView) bindings[26], (RelativeLayout) bindings[27], (TextView) bindings[28],
                (LinearLayout) bindings[51], (ImageView) bindings[50], (RelativeLayout) bindings[31], (TextView) bindings[32],
                (RelativeLayout) bindings[23], (TextView) bindings[24], (RelativeLayout) bindings[37], (TextView) bindings[38],
                (RelativeLayout) bindings[29], (TextView) bindings[30], (RelativeLayout) bindings[1], (LinearLayout) bindings[45],
                (ImageView) bindings[3], (ImageView) bindings[52], (TextView) bindings[18], (TextView) bindings[41],
                (ImageView) bindings[17], (ImageView) bindings[19], (RelativeLayout) bindings[40], (ConstraintLayout) bindings[49],
                (ImageView) bindings[20], (ConstraintLayout) bindings[42], (LinearLayout) bindings[39], (ImageView) bindings[53]);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSettingsViewModel(@Nullable SideMenuViewModel settingsViewModel) {
        updateRegistration(0, settingsViewModel);
        this.settingsViewModel = settingsViewModel;
        notifyPropertyChanged(BR.settingsViewModel);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.settingsViewModel == variableId) {
            setSettingsViewModel((SideMenuViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
