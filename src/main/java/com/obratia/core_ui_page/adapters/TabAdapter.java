/*
 * Shows a row of tabs using the ViewModelAdapter base with the tab_item layout, and adds click,
 * focus and D-pad handling to each bound TabViewModel. setTabs loads the tab list with every tab
 * deselected and then selects one. Clicks and focus changes are forwarded to an optional
 * ItemListener by position. Edge navigation uses the FocusTargets given to setFocusData, which is
 * read at bind time, so it has to be set before the tabs are bound to take effect.
 */
package com.obratia.core_ui_page.adapters;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.leanback.widget.BrowseFrameLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.core_ui.adapters.ViewModelAdapter;
import com.obratia.core_ui.data.FocusTargets;
import com.obratia.core_ui.listeners.DpadFocusSearchListener;
import com.obratia.core_ui.listeners.DpadKeyListener;
import com.obratia.core_ui.viewmodels.ViewBindingAdapters;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.viewmodels.tabviewmodels.TabViewModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Adapter for TabViewModel items
 * Based on ViewModelAdapter
 */

public class TabAdapter extends ViewModelAdapter {

    /**
     * Receives tab events keyed by the position each tab had when it was bound.
     */
    public interface ItemListener {
        void onItemFocusChanged(int position, boolean hasFocus);
        void onItemClicked(int position);
    }

    /**
     * Handed to the focus search or key listener at each bind; null until setFocusData is called.
     */
    private FocusTargets focusData;
    @Nullable
    private Activity activity = null;
    @Nullable
    private ItemListener listener;

    /**
     * Constructor
     * @param activity - Related activity needed for Directional focus listening, can be null
     * @param listener - Item listener for tab click and focus events, can be null
     */
    public TabAdapter(@Nullable Activity activity, @Nullable ItemListener listener) {
        super(R.layout.tab_item);
        setActivity(activity);
        this.listener = listener;
    }

    /**
     * Ignored when no listener was given, as are focus changes.
     */
    private void onTabClicked(int position, View view) {
        if (listener != null) {
            listener.onItemClicked(position);
        }
    }

    private void onTabFocusChanged(int position, View view, boolean hasFocus) {
        if (listener != null) {
            listener.onItemFocusChanged(position, hasFocus);
        }
    }

    private static void addTab(ArrayList list, TabViewModel tabViewModel) {
        list.add(tabViewModel);
        tabViewModel.setSelected(false);
    }

    @Nullable
    public Activity getActivity() {
        return activity;
    }

    @Nullable
    public FocusTargets getFocusData() {
        return focusData;
    }

    @Nullable
    public ItemListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
        // The base adapter binds first; the extra wiring applies only to TabViewModel items.
        super.onBindViewHolder(holder, position);
        ViewBindingAdapters item = getItem(position);
        if (item instanceof TabViewModel) {
            TabViewModel viewModel = (TabViewModel) item;
            View itemView = holder.itemView.findViewById(R.id.item_container);
            if (itemView == null) {
                itemView = holder.itemView;
            }
            // The container's view id is set to the view model's selected position value.
            itemView.setId(viewModel.getSelectedPosition());
            itemView.setOnClickListener((view) -> onTabClicked(position, view));
            itemView.setOnFocusChangeListener((view, focused) -> onTabFocusChanged(position, view, focused));
            View focusView = itemView;
            // BrowseFrameLayout roots get a DpadFocusSearchListener, and other roots get a
            // DpadKeyListener on the container. Both are told whether this is the first tab and
            // are never told it is the last.
            if (holder.itemView instanceof BrowseFrameLayout) {
                focusView = (BrowseFrameLayout) holder.itemView;
                ((BrowseFrameLayout) focusView).setOnFocusSearchListener(new DpadFocusSearchListener(activity, focusData, position == 0, false));
            } else {
                focusView.setOnKeyListener(new DpadKeyListener(focusData, position == 0, false));
            }
        }
    }

    public void setActivity(@Nullable Activity activity) {
        this.activity = activity;
    }

    public void setFocusData(@Nullable FocusTargets focusData) {
        this.focusData = focusData;
    }

    /*
        Update the list with the set of Tabs, and set one of them as the currently selected one
     */
    public void setTabs(List<TabViewModel> tabs, int selectedIndex) {
        // A new list is built so that each tab's selected flag is cleared as it is added. For tabs
        // [A, B, C] and selectedIndex 1, all three are cleared and then B is selected.
        ArrayList viewModels = new ArrayList();
        tabs.forEach((panel) -> addTab(viewModels, panel));

        setItems(viewModels);
        // An empty list selects nothing; otherwise selectedIndex must lie within the list, or get
        // throws IndexOutOfBoundsException.
        if (tabs.size() > 0) {
            tabs.get(selectedIndex).setSelected(true);
        }
    }
}
