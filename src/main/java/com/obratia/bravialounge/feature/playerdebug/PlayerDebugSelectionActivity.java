/*
 * Shows a vertical list of player debug choices and returns the one picked to the caller as an
 * activity result. onCreate builds three menu entries from string resources, each paired with a
 * DebugOption. It hands them, with playerDebugOptionListener, to a DebugMenuAdapter on the
 * RecyclerView. Tapping an entry runs the listener, which sets RESULT_OK with the choice and
 * closes the screen.
 */
package com.obratia.bravialounge.feature.playerdebug;

import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.BaseActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.databinding.ActivityPlayerDebugSelectionBinding;

import java.util.ArrayList;
import java.util.List;

public class PlayerDebugSelectionActivity extends BaseActivity {

    /**
     * Extra key under which the chosen option's value is returned; callers read the result data
     * with it.
     */
    public static final String RESULT_DEBUG_OPTION_SELECTION = "RESULT_DEBUG_OPTION_SELECTION";

    private ActivityPlayerDebugSelectionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_player_debug_selection);

        // The order of this list is the order shown on screen.
        List<MenuItem> playerDebugOptions = new ArrayList<>();
        playerDebugOptions.add(new MenuItem(getResources().getString(R.string.debug_option_stats_for_nerds),
                DebugOption.STATS_FOR_NERDS));
        playerDebugOptions.add(new MenuItem(getResources().getString(R.string.debug_option_bitrate_graph),
                DebugOption.BITRATE));
        playerDebugOptions.add(new MenuItem(getResources().getString(R.string.debug_option_close),
                DebugOption.CLOSE));

        DebugMenuAdapter adapter = new DebugMenuAdapter(playerDebugOptions, playerDebugOptionListener);
        binding.recyclePlayerDebugOptions.setAdapter(adapter);
        binding.recyclePlayerDebugOptions.setLayoutManager(new LinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    /**
     * Initialised with the instance, before onCreate runs, so it is non-null when passed to the
     * adapter.
     */
    private final OptionListener playerDebugOptionListener = playerDebugOption -> {
        Intent intent = new Intent();
        intent.putExtra(RESULT_DEBUG_OPTION_SELECTION, playerDebugOption.value);
        setResult(RESULT_OK, intent);
        finish();
    };
}
