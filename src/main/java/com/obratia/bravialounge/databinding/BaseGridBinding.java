/*
 * Holds the four named views of a base_grid row and an ItemViewModel without writing anything to
 * them. executeBindings is empty, so the adapter fills the banner, description and episode grid
 * itself. inflate builds the binding from R.layout.base_grid through the framework, and
 * setViewModel only stores the model and raises a BR.viewModel change.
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
 * Binding of base_grid, a series banner: a banner image and description over a row of episodes.
 * The page list adapter fills the views from the row's ItemViewModel itself; the binding holds the
 * model.
 */
public class BaseGridBinding extends ViewDataBinding {

    @NonNull
    public final View bannerContent;

    @NonNull
    public final ImageView bannerImage;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final HorizontalGridView episodeGrid;

    public BaseGridBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: the root at index 0 and the four named views at 1 to 4. No include or id
        // table is passed, so each view is found by its binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private BaseGridBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.bannerContent = (View) bindings[1];
        this.bannerImage = (ImageView) bindings[2];
        this.descriptionText = (TextView) bindings[3];
        this.episodeGrid = (HorizontalGridView) bindings[4];
        // Clears the tag of every mapped view, root included, and assumes each slot holds a view.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
    }

    @Bindable
    protected ItemViewModel mViewModel;

    /**
     * No dirty bit is set and no rebind is requested; only observers of BR.viewModel hear of the
     * change.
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
    public static BaseGridBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.<BaseGridBinding>inflateInternal(inflater, R.layout.base_grid, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // No dirty state is kept, so there is never pending work.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only BR.viewModel is taken. Null passes the cast, and a value of another type throws
        // ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((ItemViewModel) variable);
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
    }
}
