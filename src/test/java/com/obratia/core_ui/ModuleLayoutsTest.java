package com.obratia.core_ui;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.obratia.core_ui_player.PlayerOverlayViewModel;
import com.obratia.core_ui_player.databinding.PlayerControlsBinding2;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Every layout that the UI libraries' binding mappers know inflates through DataBindingUtil (which
 * loads the app-level mapper that collects them) into a binding, with each bound view found, and a
 * player binding follows what its view model notifies.
 */
@RunWith(RobolectricTestRunner.class)
public class ModuleLayoutsTest {

    @Test
    public void everyLayoutTheLibraryMappersKnowInflatesIntoItsBinding() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // In an activity, as the app inflates them (the player's progress indicator needs its theme).
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        List<String> failed = new ArrayList<>();
        for (DataBinderMapper mapper : new DataBinderMapper[] {new com.obratia.core_ui.DataBinderMapperImpl(),
                new com.obratia.core_ui_player.DataBinderMapperImpl()}) {
            Field field = mapper.getClass().getDeclaredField("resourceToLayoutId");
            field.setAccessible(true);
            SparseIntArray layouts = (SparseIntArray) field.get(mapper);
            for (int i = 0; i < layouts.size(); i++) {
                int layout = layouts.keyAt(i);
                String name = context.getResources().getResourceEntryName(layout);
                try {
                    // mapBindings casts each tagged and id view to the binding's field type, so a
                    // view missing or of another class fails here.
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
                    if (binding == null) {
                        failed.add(name);
                    }
                } catch (RuntimeException e) {
                    failed.add(name + ": " + e);
                }
            }
        }
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void theWidePlayersCoverShowsWhenLoadingIsNotified() {
        PlayerControlsBinding2 binding = DataBindingUtil.inflate(
                LayoutInflater.from(Robolectric.buildActivity(FragmentActivity.class).setup().get()),
                com.obratia.core_ui_player.R.layout.activity_player_wide, null, false);
        PlayerOverlayViewModel state = new PlayerOverlayViewModel();
        binding.setPlayerState(state);
        binding.executePendingBindings();

        // setLoading notifies loadingVisibility alone.
        state.setLoading(true);
        binding.executePendingBindings();

        assertEquals(View.VISIBLE, binding.coverView.getVisibility());
    }
}
