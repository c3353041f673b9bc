package com.obratia.bravialounge;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Setup screen for a TV input. It sets no layout and never calls finish itself.
 */
public class TVInputSetupActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // Read the id of the TV input being set up
        intent.getStringExtra("android.media.tv.extra.INPUT_ID");
    }
}
