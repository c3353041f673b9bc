/*
 * Sets up the sign-in screen: it inflates the data-bound layout, shows one of two brand icons
 * based on the rebrand flag, and then picks the navigation graph from a flow type in the launching
 * intent's extras. Callers build that intent with the key and values returned by the companion
 * getters. A missing extra, or any value other than the create-account one, gives the log-in
 * graph.
 */
package com.obratia.bravialounge.sign_in.activities

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import com.obratia.bravialounge.BaseActivity
import com.obratia.bravialounge.R
import com.obratia.bravialounge.managers.BraviaAppManager
import com.obratia.networking.Logger2

class SignInActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_sign_in)

        val brandIcon = findViewById<ImageView>(R.id.brandIcon)
        val blIcon = findViewById<ImageView>(R.id.blIcon)
        val rebrandEnabled = BraviaAppManager.isRebranded()


        // Exactly one icon ends up visible, and the safe calls skip an icon whose id is not in the
        // inflated layout.
        if (rebrandEnabled) {
            brandIcon?.visibility = View.VISIBLE
            blIcon?.visibility = View.GONE
        } else {
            brandIcon?.visibility = View.GONE
            blIcon?.visibility = View.VISIBLE
        }

        // Applies pending binding changes now instead of waiting for the next frame, so the bound
        // views are current before navigation starts.
        binding.executePendingBindings()

        // The cast throws if nav_host_fragment is missing or is not a NavHostFragment.
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment

        var type: String = LOG_IN_FLOW_TYPE
        val extras = intent.extras
        if (extras != null) {
            type = extras.getString(FLOW_TYPE_KEY, type)
        }

        // Case is ignored, so a create-account value that differs only in letter case still
        // selects that graph.
        if (type.equals(CREATE_ACCOUNT_FLOW_TYPE, ignoreCase = true)) {
            navHostFragment.findNavController().setGraph(R.navigation.create_account_nav_graph)
        } else {
            navHostFragment.findNavController().setGraph(R.navigation.log_in_nav_graph)
        }
    }

    companion object {

        private val TAG = SignInActivity::class.java.simpleName
        /**
         * Each value is the class's simple name plus a suffix, e.g. "SignInActivity" +
         * "FLOW_TYPE", so senders should use the getters below instead of writing the strings
         * themselves.
         */
        private val FLOW_TYPE_KEY = SignInActivity::class.java.simpleName + "FLOW_TYPE"
        private val CREATE_ACCOUNT_FLOW_TYPE = SignInActivity::class.java.simpleName + "FLOW_TYPE_CREATE ACCOUNT"
        private val LOG_IN_FLOW_TYPE = SignInActivity::class.java.simpleName + "FLOW_TYPE_LOG_IN"

        fun getCreateAccountFlowType(): String {
            return CREATE_ACCOUNT_FLOW_TYPE
        }

        fun getLogInFlowType(): String {
            return LOG_IN_FLOW_TYPE
        }

        fun getFlowTypeKey(): String {
            return FLOW_TYPE_KEY
        }

        /**
         * Logs the resource name of the newly focused view. oldView is not read, and a null
         * newView logs nothing.
         */
        private fun logFocusedView(oldView: View, newView: View?) {
            if (newView != null) {
                Logger2.logDebug(TAG, "New focused view: " + newView.resources.getResourceName(newView.id))
            }
        }
    }
}
