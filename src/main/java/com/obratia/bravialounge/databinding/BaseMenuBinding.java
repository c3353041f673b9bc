/*
 * Holds six tile views, the image inside each, and an ItemViewModel for a base_menu row, but binds
 * nothing: executeBindings is empty and no field is observed. The views are reached through the
 * public fields, so the adapter writes the images itself. setViewModel only stores the model and
 * notifies BR.viewModel listeners.
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.ItemViewModel;

/**
 * Binding of base_menu, a row of six tiles, each an item view holding an image. The page list
 * adapter fills the tiles from the row's ItemViewModel itself; the binding holds the model.
 */
public class BaseMenuBinding extends ViewDataBinding {

    @NonNull
    public final View firstItem;

    @NonNull
    public final View secondItem;

    @NonNull
    public final View thirdItem;

    @NonNull
    public final View fourthItem;

    @NonNull
    public final View fifthItem;

    @NonNull
    public final View sixthItem;

    @NonNull
    public final ImageView firstImage;

    @NonNull
    public final ImageView secondImage;

    @NonNull
    public final ImageView thirdImage;

    @NonNull
    public final ImageView fourthImage;

    @NonNull
    public final ImageView fifthImage;

    @NonNull
    public final ImageView sixthImage;

    public BaseMenuBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots: the root at 0, the six item views at 1 to 6 and the six images at 7 to
        // 12, so 1 + 6 + 6 = 13.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, null));
    }

    private BaseMenuBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.firstItem = (View) bindings[1];
        this.secondItem = (View) bindings[2];
        this.thirdItem = (View) bindings[3];
        this.fourthItem = (View) bindings[4];
        this.fifthItem = (View) bindings[5];
        this.sixthItem = (View) bindings[6];
        this.firstImage = (ImageView) bindings[7];
        this.secondImage = (ImageView) bindings[8];
        this.thirdImage = (ImageView) bindings[9];
        this.fourthImage = (ImageView) bindings[10];
        this.fifthImage = (ImageView) bindings[11];
        this.sixthImage = (ImageView) bindings[12];
        // Every slot, root at index 0 included, loses its binding tag here, and each must hold a
        // view for the cast and call to succeed.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
    }

    @Bindable
    protected ItemViewModel mViewModel;

    /**
     * Stores the model and raises BR.viewModel, but sets no dirty bit, so no binding pass follows.
     */
    public void setViewModel(@Nullable ItemViewModel viewModel) {
        mViewModel = viewModel;
        notifyPropertyChanged(BR.viewModel);
    }

    @Nullable
    public ItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static BaseMenuBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseMenuBinding>inflateInternal(inflater, R.layout.base_menu, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    /**
     * Requests a pass that has nothing to run, since executeBindings is empty.
     */
    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Always false, because without dirty flags nothing is ever pending.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is accepted. Null clears the model, and a value that is not an
        // ItemViewModel throws ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ItemViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable is registered and nothing arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
