/*
 * Shared AppCompatActivity parent of the flow's activities; it adds no behavior of its own.
 */
package com.obratia.cybersource_transaction.activities;

import androidx.appcompat.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
    public BaseActivity() {
        super();
    }
}
