package com.obratia.bravialounge.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.test.core.app.ApplicationProvider;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.DataBinderMapperImpl;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.core.data.Metadata;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** Issue 9: the app mapper's layouts inflate into their bindings, and a view model set by id fills a bound text. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DataBindingLayoutsTest {

    @Test
    public void everyLayoutTheMapperKnowsInflatesIntoItsBinding() throws Exception {
        Field codes = DataBinderMapperImpl.class.getDeclaredField("LAYOUT_CODE_BY_ID");
        codes.setAccessible(true);
        SparseIntArray layouts = (SparseIntArray) codes.get(null);
        Context context = ApplicationProvider.getApplicationContext();
        LayoutInflater inflater = LayoutInflater.from(context);
        for (int i = 0; i < layouts.size(); i++) {
            int layout = layouts.keyAt(i);
            // mapBindings casts each tagged and id view to the binding's field type, so a view
            // missing or of another class fails here.
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
            assertNotNull(context.getResources().getResourceEntryName(layout), binding);
            binding.executePendingBindings();
        }
    }

    @Test
    public void setVariableWithItsViewModelFillsTheTitle() throws Exception {
        TopDetailsLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(ApplicationProvider.getApplicationContext()), R.layout.top_details_layout, null, false);
        TopDetailsViewModel viewModel = new TopDetailsViewModel();
        Metadata metadata = new Metadata(new com.obratia.networking.data.v6.MetadataV6(new org.json.JSONObject()));
        metadata.setTitle("Night Train");
        viewModel.setMetadata(metadata, false);

        binding.setVariable(BR.viewModel, viewModel);
        binding.executePendingBindings();

        assertEquals("Night Train", binding.topDetailsTitle.getText().toString());
    }
}
