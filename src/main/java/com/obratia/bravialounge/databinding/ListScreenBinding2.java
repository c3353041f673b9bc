/*
 * Abstract base for bindings of the list_screen layout. It holds a title, a horizontal grid and
 * two recycler lists, all nullable, plus the current SearchBarViewModel. Subclasses assign the
 * view fields once through the constructor and implement setViewModel. Every inflateView overload
 * funnels into inflateInternal with R.layout.list_screen, and both bindView overloads into bind
 * with that same layout. The overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.obratia.bravialounge.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.SearchBarViewModel;

public abstract class ListScreenBinding2 extends ViewDataBinding {
    /**
     * All four views are nullable, so callers must check each one for null before use.
     */
    @Nullable
    public final TextView title;
    @Nullable
    public final HorizontalGridView gridView;
    @Nullable
    public final RecyclerView primaryList;
    @Nullable
    public final RecyclerView secondaryList;
    /**
     * Stored by subclass setViewModel; getViewModel returns it, or null until one is set.
     */
    @Bindable
    protected SearchBarViewModel viewModel;

    /**
     * _localFieldCount tells the superclass how many observable slots to reserve; the views are
     * assigned once here.
     */
    protected ListScreenBinding2(Object _bindingComponent, View _root, int _localFieldCount, TextView title, HorizontalGridView gridView, RecyclerView primaryList, RecyclerView secondaryList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.title = title;
        this.gridView = gridView;
        this.primaryList = primaryList;
        this.secondaryList = secondaryList;
    }

    public abstract void setViewModel(@Nullable SearchBarViewModel viewModel);

    @Nullable
    public SearchBarViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static ListScreenBinding2 inflateView(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching to one.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListScreenBinding2 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passes the default component through the deprecated four-argument overload.
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ListScreenBinding2 inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding created for list_screen is a ListScreenBinding2.
        return (ListScreenBinding2) ViewDataBinding.<ListScreenBinding2>inflateInternal(inflater, R.layout.list_screen, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static ListScreenBinding2 inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and no attach.
        return (ListScreenBinding2) ViewDataBinding.<ListScreenBinding2>inflateInternal(inflater, R.layout.list_screen, null, false, bindingComponent);
    }

    public static ListScreenBinding2 bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListScreenBinding2 bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The view must be the root of a hierarchy inflated from list_screen.
        return (ListScreenBinding2) bind(bindingComponent, view, R.layout.list_screen);
    }
}
