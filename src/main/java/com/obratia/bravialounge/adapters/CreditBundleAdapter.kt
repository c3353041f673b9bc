/*
 * Supplies RecyclerView rows for a list of ChannelViewModel credit bundles, each inflated from
 * account_credit_bundle_item and bound through ChannelViewModel.BundleViewHolder. The caller sets
 * items, activity and keyListener: without items no rows show, without an activity the
 * removed-bundle popup is off, and without a keyListener keys go unhandled. Each bind attaches a
 * PositionKeyListener holding the row position, so START and, on the first row only, UP move focus
 * to targets outside the list. Clicking a removable bundle opens PopupActivity with custom popup
 * content.
 */
package com.obratia.bravialounge.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.obratia.bravialounge.PopupActivity
import com.obratia.bravialounge.R
import com.obratia.bravialounge.managers.StringManager
import com.obratia.bravialounge.viewmodels.ChannelViewModel
import com.obratia.core_ui.data.FocusTargets
import com.obratia.core_ui.data.PopupContent
import com.obratia.core_ui.listeners.DirectionalFocusListener.FocusDirection
import com.obratia.core_ui.view_holders.BindingViewHolder

class CreditBundleAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items: ArrayList<ChannelViewModel>? = null

    var keyListener: FocusTargets? = null

    var activity: Activity? = null

    private fun getItem(position: Int): ChannelViewModel? {
        // Returns null only when items is null; a position outside the list throws from
        // ArrayList.get.
        return items?.get(position)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val bundle = getItem(position)

        if (bundle != null) {
            if (holder is BindingViewHolder<*>) {
                (holder as BindingViewHolder<ChannelViewModel?>).bind(bundle)
            }

            val act = activity
            // Both branches set the listener because a recycled view keeps the listener of
            // whichever bundle it showed before.
            if (act != null && bundle.isRemovable()) {
                holder.itemView.setOnClickListener(
                    View.OnClickListener { view: View? ->
                        showRemovedBundlePopup(act, view)
                    })
            } else {
                holder.itemView.setOnClickListener(null)
            }
        }

        // Attached even when the bundle is null; each bind creates a new listener that captures
        // the position at bind time.
        if (keyListener != null) {
            holder.itemView.setOnKeyListener(PositionKeyListener(position, keyListener!!))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater, R.layout.account_credit_bundle_item, parent, false
        )

        return ChannelViewModel.BundleViewHolder(binding)
    }

    override fun getItemCount(): Int {
        // Zero rows while items is unset.
        return if (items != null) items!!.size else 0
    }

    private class PositionKeyListener(
        private val _position: Int,
        private val _focusTargets: FocusTargets
    ) : View.OnKeyListener {
        override fun onKey(v: View?, keyCode: Int, event: KeyEvent?): Boolean {
            // Only key-down events are handled, so the matching key-up always falls through to
            // default handling.
            if (event == null || event.action != KeyEvent.ACTION_DOWN) {
                return false
            }

            val direction: FocusDirection = FocusDirection.fromKeyCode(keyCode)

            // Returns true only when a target exists and accepts focus; otherwise the key is left
            // to the default focus search.
            return when (direction) {
                FocusDirection.START -> {
                    val focusTarget = _focusTargets.getFocusLeft()
                    focusTarget != null && focusTarget.requestFocus()
                }

                FocusDirection.UP -> {
                    // Only the first row hands focus upwards
                    if (_position == 0) {
                        val upTarget = _focusTargets.getFocusUp()
                        upTarget != null && upTarget.requestFocus()
                    } else {
                        false
                    }
                }

                else  -> false
            }
        }
    }

    companion object {
        private fun showRemovedBundlePopup(act: Activity, view: View?) {
            // A null clicked view opens nothing.
            if (view != null) {
                val i = Intent(act, PopupActivity::class.java)
                val popup = PopupContent()
                popup.title =
                    StringManager.getText(StringManager.StringKey.popup_removed_credit_bundle_title)
                popup.description =
                    StringManager.getText(StringManager.StringKey.popup_removed_credit_bundle_description)
                popup.positiveMessage = StringManager.getText(StringManager.StringKey.ok)
                // The popup content travels as an extra next to the REQUEST_CUSTOM_CONTENT request
                // code; the activity is started without waiting for a result.
                i.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_CUSTOM_CONTENT)
                i.putExtra("EXTRA_POPUP_CONTENT", popup)
                act.startActivity(i)
            }
        }
    }
}
