/*
 * Presents three debug choices (nerd stats, bitrate and close) in a vertical list and returns the
 * chosen page type to the caller. A tap goes from the adapter's listener to finishWithOption,
 * which puts the type's value under RESULT_KEY, sets RESULT_OK and finishes the activity.
 */
package com.obratia.core_ui_player;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_player.databinding.PlaylistBinding;

import java.util.ArrayList;
import java.util.List;

public class PlayerDebugSelectionActivity extends FragmentHostActivity {
    /**
     * Extra key under which the selected PageType's value is returned; the caller reads the result
     * with this same key.
     */
    public static final String RESULT_KEY = "RESULT_DEBUG_OPTION_SELECTION";

    // UI
    private PlaylistBinding binding;

    private final DebugOptionAdapter.OptionSelectListener optionListener = optionSelection -> {
        finishWithOption(optionSelection);
    };

    private void finishWithOption(PlayerPagerAdapter.PageType selection)
    {
        // Send back the selected value
        Intent intent = new Intent();
        intent.putExtra(RESULT_KEY, selection.value);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        // Configure UI
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player_debug_selection);

        // Rows appear on screen in the order they are added here.
        List<DebugOptionAdapter.DebugOption> items = new ArrayList<>();
        items.add(new DebugOptionAdapter.DebugOption(getResources().getString(R.string.debug_option_stats_for_nerds),
                PlayerPagerAdapter.PageType.STATS_FOR_NERDS));
        items.add(new DebugOptionAdapter.DebugOption(getResources().getString(R.string.debug_option_bitrate),
                PlayerPagerAdapter.PageType.BITRATE));
        items.add(new DebugOptionAdapter.DebugOption(getResources().getString(R.string.debug_option_close),
                PlayerPagerAdapter.PageType.CLOSE));

        DebugOptionAdapter adapter =
                new DebugOptionAdapter(items,
                        optionListener);

        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setLayoutManager(new Utility.FixedLinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
    }
}
