package com.obratia.bravialounge;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.obratia.bravialounge.managers.StringManager;

/**
 * The landing screen after sign-in. It greets the user, once the app wording of the signed-in
 * user's language is loaded, and then opens the home screen in a fresh task.
 * EXTRA_REQUEST_CODE is 1 after a sign-in and 2 after an account was created.
 */
public class WelcomeActivity extends BaseActivity {

    public static final String EXTRA_REQUEST_CODE = "EXTRA_REQUEST_CODE";
    public static final int REQUEST_SIGNED_IN = 1;
    public static final int REQUEST_ACCOUNT_CREATED = 2;
    /** How long the greeting stays before the home screen opens. */
    private static final long WELCOME_DISPLAY_MS = 2000;

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private TextView mWelcomeText;
    private boolean mMainActivityScheduled = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        mWelcomeText = new TextView(this);
        mWelcomeText.setGravity(Gravity.CENTER);
        ((ViewGroup) findViewById(android.R.id.content)).addView(mWelcomeText,
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onAppWordingLoaded() {
        super.onAppWordingLoaded();
        boolean accountCreated = getIntent().getIntExtra(EXTRA_REQUEST_CODE, REQUEST_SIGNED_IN) == REQUEST_ACCOUNT_CREATED;
        mWelcomeText.setText(StringManager.getText(accountCreated
                ? StringManager.StringKey.welcome_account_created
                : StringManager.StringKey.welcome_back));
        if (!mMainActivityScheduled) {
            mMainActivityScheduled = true;
            mHandler.postDelayed(this::openMainActivity, WELCOME_DISPLAY_MS);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHandler.removeCallbacksAndMessages(null);
    }

    private void openMainActivity() {
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }
}
