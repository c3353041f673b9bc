/*
 * Maps this module's two data-binding layouts to their generated binding classes. getDataBinder
 * turns a layout resource id into an index through layoutIds and checks that the root view's tag
 * is the exact expected string. Only then does it build the binding. getLayoutId does the reverse
 * lookup from a tag to a resource id through LayoutTagIds, and collectDependencies adds the
 * base-adapters mapper.
 */
package com.obratia.oobe.bravialounge;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.ItemDetailBinding;
import app.ui.binding.ItemSummaryBinding;
import support.DataBindingKeys;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Maps a layout resource id to index 1 or 2. SparseIntArray.get returns 0 for a missing key,
     * so 0 means the layout is not one of these two.
     */
    public static final SparseIntArray layoutIds = new SparseIntArray(2);

    static {
        layoutIds.put(R.layout.activity_loading_wizard, 1);
        layoutIds.put(R.layout.activity_wizard, 2);
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutTag) {
        int id = layoutIds.get(layoutTag);
        if (id <= 0) return null;

        Object tag = view.getTag();
        // Without a tag the view cannot be matched to a layout variant, so this throws instead of
        // returning null.
        if (tag == null) throw new RuntimeException("view must have a tag");

        if (id == 1) {
            // Index 1 accepts only this exact tag and builds ItemDetailBinding; any other tag
            // throws and reports the tag it received.
            if ("layout/activity_loading_wizard_0".equals(tag)) {
                return new ItemDetailBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_loading_wizard is invalid. Received: " + tag);
        } else if (id == 2) {
            // Index 2 works the same way: only this tag builds ItemSummaryBinding.
            if ("layout/activity_wizard_0".equals(tag)) {
                return new ItemSummaryBinding(component, view);
            }
            throw new IllegalArgumentException("The tag for activity_wizard is invalid. Received: " + tag);
        }
        return null;
    }

    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutTag) {
        if (views == null || views.length == 0 || layoutIds.get(layoutTag) <= 0) return null;
        if (views[0].getTag() == null) throw new RuntimeException("view must have a tag");
        return null;
    }

    @Override
    public final List<DataBinderMapper> collectDependencies() {
        var deps = new ArrayList<DataBinderMapper>(1);
        deps.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return deps;
    }

    @Override
    public final String convertBrIdToString(int id) {
        return (String) DataBindingKeys.bindingKeys.get(id);
    }

    @Override
    public final int getLayoutId(String tag) {
        // A null tag and a tag missing from the map both return 0.
        if (tag == null) return 0;
        Integer id = LayoutTagIds.layoutIdByTag.get(tag);
        return id != null ? id : 0;
    }
}
