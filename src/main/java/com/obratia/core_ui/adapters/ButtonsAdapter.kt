/*
 * Shows button view models in a RecyclerView, inflating every row from one data-binding layout and
 * wiring click, focus and key listeners when a row is bound. Callers hand in either ready view
 * models or raw buttons, which are wrapped one by one, and each call replaces the whole list and
 * redraws every row. On each key press the adapter reads the orientation property to decide which
 * D-pad moves stay inside the list and which go to the directional listener, along with the stored
 * activity, at the list's edges.
 */
package com.obratia.core_ui.adapters

import android.annotation.SuppressLint
import android.app.Activity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.HORIZONTAL
import androidx.recyclerview.widget.RecyclerView.VERTICAL
import com.obratia.core.data.buttons.Button2
import com.obratia.core_ui.data.FocusTargets
import com.obratia.core_ui.listeners.DirectionalFocusListener
import com.obratia.core_ui.listeners.DirectionalFocusListener.FocusDirection
import com.obratia.core_ui.listeners.ViewModelFocusListener
import com.obratia.core_ui.view_holders.BindingViewHolder
import com.obratia.core_ui.viewmodels.ButtonViewModel
import com.obratia.networking.Logger2

/**
 * itemLayoutId must be a data-binding layout because rows are inflated through DataBindingUtil;
 * with a null buttonListener, rows get no click or focus callbacks.
 */
class ButtonsAdapter(val itemLayoutId: Int, val buttonListener: ViewModelFocusListener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var viewModels: List<ButtonViewModel> = ArrayList()
    var focusTargets: FocusTargets? = null
    var keyNavigationListener: DirectionalFocusListener? = null
    var activity: Activity? = null
    /**
     * The default of 0 equals RecyclerView.HORIZONTAL. The setter logs and ignores any value other
     * than HORIZONTAL or VERTICAL, so the previous orientation stays.
     */
    var orientation: Int = 0
        set(value) {
            when (value) {
                HORIZONTAL, VERTICAL -> field = value
                else -> Logger2.logError(tag, "Orientation attempted to be set to something other than horizontal or vertical, ignoring")
            }
        }
    private val tag: String = ButtonsAdapter::class.java.simpleName
    /**
     * Logs and returns null instead of throwing for an out-of-range index, which lets
     * onBindViewHolder skip that position.
     */
    fun getItem(index: Int): ButtonViewModel? {
        return try {
            viewModels[index]
        } catch (e: IndexOutOfBoundsException) {
            Logger2.logException(e)
            null
        }
    }
    override fun getItemCount(): Int {
        return viewModels.size
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setViewModels(viewModels: MutableList<ButtonViewModel>) {
        // Keeps the caller's list reference, not a copy.
        this.viewModels = viewModels
        notifyDataSetChanged()
    }

    /**
     * Wraps each button in a new ButtonViewModel, keeping input order; an empty list clears the
     * adapter.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun setButtons(buttons: List<Button2>) {
        val viewModels = ArrayList<ButtonViewModel>()

        for (button in buttons) {
            viewModels.add(ButtonViewModel(button))
        }

        this.viewModels = viewModels
        notifyDataSetChanged()
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, @SuppressLint("RecyclerView") position: Int) {
        val viewModel = getItem(position) ?: return

        // Holders of any other type are left unbound. Listeners are set again on every bind
        // because holders are recycled across positions.
        if (viewHolder is BindingViewHolder) {
            with(viewHolder) {
                bind(viewModel)
                itemView.id = viewModel.index
                buttonListener?.let { listener ->
                    itemView.setOnClickListener {
                        listener.onItemSelected(viewModel)
                    }
                    itemView.setOnFocusChangeListener { _, hasFocus ->
                        listener.onFocusChanged(viewModel, hasFocus)
                    }
                }

                keyNavigationListener?.let {
                    itemView.setOnKeyListener(object : View.OnKeyListener {
                        override fun onKey(view: View?, keyCode: Int, event: KeyEvent?): Boolean {
                            var isHandled = false
                            // Only key-down events are considered. Key-up events and direction
                            // values not listed below return false, so the framework handles them.
                            if (event?.action == KeyEvent.ACTION_DOWN) {
                                val focusDirection = FocusDirection.fromKeyCode(keyCode)
                                when (focusDirection) {
                                    // In a vertical list, UP goes to the listener only from
                                    // position 0; any other row returns false so the default focus
                                    // search moves within the list. In a horizontal list, UP
                                    // always goes to the listener.
                                    FocusDirection.UP -> {
                                        if (orientation == VERTICAL) {
                                            if (0 == position) {
                                                return it.onDirectionalKey(activity, focusDirection)
                                            }
                                        } else {
                                            isHandled = it.onDirectionalKey(activity, focusDirection)
                                        }
                                    }

                                    // In a vertical list of 5 rows, itemCount - 1 is 4, so only
                                    // position 4 passes DOWN to the listener. In a horizontal
                                    // list, DOWN always goes to it.
                                    FocusDirection.DOWN -> {
                                        if (orientation == VERTICAL) {
                                            if (itemCount - 1 <= position) {
                                                return it.onDirectionalKey(activity, focusDirection)
                                            }
                                        } else {
                                            return it.onDirectionalKey(activity, focusDirection)
                                        }
                                    }

                                    // START and END mirror UP and DOWN: they stay inside a
                                    // horizontal list except at its first or last row, and always
                                    // leave a vertical one.
                                    FocusDirection.START -> {
                                        if (orientation == HORIZONTAL) {
                                            if (0 == position) {
                                                return it.onDirectionalKey(activity, focusDirection)
                                            }
                                        } else {
                                            return it.onDirectionalKey(activity, focusDirection)
                                        }
                                    }

                                    FocusDirection.END -> {
                                        if (orientation == HORIZONTAL) {
                                            if (itemCount - 1 <= position) {
                                                return it.onDirectionalKey(activity, focusDirection)
                                            }
                                        } else {
                                            return it.onDirectionalKey(activity, focusDirection)
                                        }
                                    }

                                    else -> return isHandled
                                }
                            }

                            // Reached for key-up events and inner rows, where it is false, and for
                            // horizontal UP, where it holds the listener's result.
                            return isHandled
                        }
                    })
                }
            }
        }
    }

    /**
     * viewType is ignored, so every row uses itemLayoutId.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return BindingViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), itemLayoutId, parent, false))
    }


}
