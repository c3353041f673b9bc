/*
 * Collects an email and password, posts them as a JSON body to an admin login endpoint, and hands
 * the token from the reply back to the calling activity. onCreate presets the result to code 5
 * with a null token extra, so every way out (back press, network error, unparseable reply) still
 * returns that code, and only a parsed token overwrites the extra. A click checks that both fields
 * are non-empty, then attemptLogin calls login, which builds the request and adds it to a Volley
 * queue created on first use. onDestroy stops the queue and drops it.
 */
package com.obratia.bravialounge;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.networking.requests.BaseRequest;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class PrivilegeLoginActivity extends BaseActivity {
    private Button loginButton;
    private EditText emailField, passwordField;

    /**
     * Shared by onCreate and the success listener. The same instance has its token extra
     * overwritten, so the caller always finds the extra under one key, holding either null or the
     * token.
     */
    private Intent resultIntent = new Intent();
    private RequestQueue requestQueue;

    /**
     * Passed to setResult on every path, so the caller must match this exact code to read the
     * token.
     */
    private static final int RESULT_LOGIN = 5;
    private static final String LOGIN_PATH = "/admin/v6/login";
    private static final String JSON_CONTENT_TYPE = "application/json; charset=utf-8";
    /**
     * Key read from the login reply. getString throws JSONException when the key is absent, which
     * sends control to the catch in onResponse.
     */
    private static final String TOKEN_KEY = "token";


    /**
     * One Volley queue is created on first use and stopped on destroy. The forced content QA flag picks the content
     * base URL over the v6 base URL. Both get the same login path.
     */
    private void login() {
        if (requestQueue == null) {
            requestQueue = Volley.newRequestQueue(this);
        }
        String url = null;
        if (BraviaAppManager.getForceContentQA()) {
            url = BaseRequest.getContentBaseUrl() + LOGIN_PATH;
        } else {
            url = BaseRequest.getBaseUrlV6() + LOGIN_PATH;
        }

        // Final so the anonymous request below can read it in getBody. If a put throws, the trace
        // is printed and the request still goes out with whatever keys were already added.
        final JSONObject jsonBody = new JSONObject();

        try {
            jsonBody.put(getString(R.string.json_email_key), emailField.getText().toString());
            jsonBody.put(getString(R.string.json_password_key), passwordField.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // On success the token replaces the null placeholder set in onCreate, and the activity
        // finishes. If the body is not JSON or has no "token" key, the exception is printed
        // and the activity finishes with the preset null token.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                try {
                    JSONObject jsonObject = new JSONObject(response);
                    resultIntent.putExtra(getString(R.string.privilege_token_intent_extra), jsonObject.getString(TOKEN_KEY));
                    setResult(RESULT_LOGIN, resultIntent);
                    finish();
                } catch (JSONException e) {
                    e.printStackTrace();
                    finish();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // A network or HTTP failure is only logged, and the activity closes with the
                // preset null token.
                SentryLogcatAdapter.e(" LOGIN_ERROR_RESPONSE: ", error.toString());
                finish();
            }
        }) {
            @Override
            public String getBodyContentType() {
                // Replaces StringRequest's default form-encoded content type, so the body is
                // labelled as JSON.
                return JSON_CONTENT_TYPE;
            }

            @Override
            public byte[] getBody() {
                try {
                    // Volley sends these UTF-8 bytes of the JSON text as the POST body.
                    return jsonBody == null ? null : jsonBody.toString().getBytes("utf-8");
                } catch (UnsupportedEncodingException uee) {
                    SentryLogcatAdapter.e(PrivilegeLoginActivity.class.getSimpleName()+" Encoding Exception: ", uee.toString());
                    return null;
                }
            }
        };

        requestQueue.add(stringRequest);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_activity);
        
        emailField = findViewById(R.id.email_field);
        passwordField = findViewById(R.id.password_field);
        
        loginButton = findViewById(R.id.login_button);
        loginButton.setOnClickListener(new LoginClickListener());
        // Presetting the result here means that a back press before any request still delivers
        // RESULT_LOGIN to the caller, with a null token.
        resultIntent.putExtra(getString(R.string.privilege_token_intent_extra), (String) null);
        setResult(RESULT_LOGIN, resultIntent);
    }

    @Override
    protected void onDestroy() {
        // Stops the queue's dispatchers when the activity goes away. Clearing the field lets
        // login() build a fresh queue if it is called again.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue = null;
        }
        super.onDestroy();
    }

    private class LoginClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The email is checked first, so when both fields are empty only the email toast is
            // shown.
            if (TextUtils.isEmpty(emailField.getText().toString())) {
                Toast.makeText(PrivilegeLoginActivity.this, getString(R.string.email_empty_error_message), Toast.LENGTH_SHORT).show();
                return;
            }
            if (TextUtils.isEmpty(passwordField.getText().toString())) {
                Toast.makeText(PrivilegeLoginActivity.this, getString(R.string.password_empty_error_message), Toast.LENGTH_SHORT).show();
                return;
            }

            attemptLogin();
        }
    }

    /**
     * Plain hop from the click listener to login(), with no extra checks.
     */
    private void attemptLogin() {
        PrivilegeLoginActivity.this.login();
    }

}
