/*
 * Builds the dialog's view from two subclass hooks. createGuidance fills the title and the
 * icon-description list, and onCreateActions fills a fresh list that becomes one Button per
 * action, in list order. Each button's click goes to onActionClicked with its own action. A cancel
 * of the dialog goes to onDismissRequested after the base cancel handling. Both hooks receive the
 * savedInstanceState given to onCreateView, so they run again each time the view is recreated.
 */
package com.draratro.dtv.uilibrary.floatingdialog.ui

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.floating.FloatingAction
import app.floating.FloatingGuidance
import com.draratro.dtv.uilibrary.R
import com.draratro.dtv.uilibrary.floatingdialog.FloatingDialogAdapter

/**
 * A dialog floating over the screen: the guidance (title and icon descriptions) above a button per
 * action. A click on an action goes to [onActionClicked]; back goes to [onDismissRequested].
 */
abstract class BaseFloatingDialogFragment : DialogFragment() {

    abstract fun createGuidance(savedInstanceState: Bundle?): FloatingGuidance

    /**
     * The list arrives empty, and the order in which actions are added is the order of their
     * buttons in the action container.
     */
    abstract fun onCreateActions(actions: MutableList<FloatingAction>, savedInstanceState: Bundle?)

    abstract fun onActionClicked(action: FloatingAction)

    abstract fun onDismissRequested()

    /**
     * The index of the action focused first; a negative one focuses the first action.
     */
    open fun getPreferredFocusIndex(): Int = -1

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.tvui_floating_dialog, container, false)
        val guidance = createGuidance(savedInstanceState)
        view.findViewById<TextView>(R.id.floating_title).apply {
            text = guidance.title
            contentDescription = guidance.titleContentDescription
        }
        view.findViewById<RecyclerView>(R.id.floating_descriptions).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = FloatingDialogAdapter(guidance.iconDescriptions)
        }
        val actionList = view.findViewById<LinearLayout>(R.id.floating_actions)
        mutableListOf<FloatingAction>().also { onCreateActions(it, savedInstanceState) }.forEach { action ->
            actionList.addView(Button(view.context).apply {
                text = action.title
                contentDescription = action.titleContentDescription
                setOnClickListener { onActionClicked(action) }
            })
        }
        // A negative preferred index is raised to 0, so the default -1 focuses button 0. An index
        // past the last button, or an empty action list, makes getChildAt return null, and then no
        // button requests focus.
        actionList.getChildAt(getPreferredFocusIndex().coerceAtLeast(0))?.requestFocus()
        return view
    }

    override fun onCancel(dialog: DialogInterface) {
        super.onCancel(dialog)
        // super.onCancel runs first, then the subclass is told. DialogFragment calls onCancel for
        // cancels such as back, not when dismiss() is called directly.
        onDismissRequested()
    }
}
