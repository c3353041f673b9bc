/*
 * Lists the available cast devices and returns the one the user picks. The adapter starts with
 * CastManager's current devices and receives updates through the devices listener until onDestroy
 * clears it. Picking a device sets RESULT_OK with the device id under
 * EXTRA_RESULT_CAST_DEVICE_SELECTION and finishes. The close icon acts as back, and leaving
 * through onUserLeaveHint also finishes the screen.
 */
package com.obratia.core_ui_player;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import model.CastDevice;
import castmanager.CastManager;

import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_player.databinding.RecyclerLayoutBinding;

public class CastDeviceSelectionActivity extends FragmentHostActivity {

    public static final String EXTRA_RESULT_CAST_DEVICE_SELECTION = "RESULT_CAST_DEVICE_SELECTION";

    private RecyclerLayoutBinding binding;

    private void onCloseClicked(View view) {

        // No result is set on this path, so the caller gets the default RESULT_CANCELED.
        super.onBackPressed();
    }

    private void onDeviceSelected(CastDevice device) {

        Intent returnIntent = new Intent();
        // Only the device id is returned, not the device object.
        returnIntent.putExtra(EXTRA_RESULT_CAST_DEVICE_SELECTION, device.id());

        this.setResult(Activity.RESULT_OK, returnIntent);
        this.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        final CastDeviceSelectionActivity activity = this;

        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_cast_device_selection_activity);

        this.binding.icon.setOnClickListener(view -> {

            activity.onCloseClicked(view);

        });

        // The track list adapter holds the device list, and its setTracks method is used as the
        // listener for device updates.
        TrackListAdapter adapter = new TrackListAdapter(CastManager.getInstance().getDevices(), (CastDevice device) -> {

            activity.onDeviceSelected(device);
        });

        // Register a callback to receive the list of devices that are available
        CastManager.getInstance().setDevicesListener(adapter::setTracks);

        this.binding.list.setAdapter(adapter);
        // Shows the devices as a vertical, non-reversed list.
        this.binding.list.setLayoutManager(new Utility.FixedLinearLayoutManager(this, RecyclerView.VERTICAL, false));
    }

    @Override
    protected void onUserLeaveHint() {

        super.onUserLeaveHint();

        // Finishes when the user leaves by pressing home, so the picker does not stay in the task.
        this.finish();
    }

    @Override
    protected void onDestroy() {

        // Cleared before super.onDestroy so that later device updates no longer reach this
        // activity's adapter.
        CastManager.getInstance().setDevicesListener(null);

        super.onDestroy();
    }
}
