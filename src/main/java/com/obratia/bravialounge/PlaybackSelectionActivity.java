/*
 * Shows the playback selection layout, adding nothing beyond BaseActivity's own setup.
 */
package com.obratia.bravialounge;

import android.os.Bundle;

public class PlaybackSelectionActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.playback_selection_page);
    }
}
