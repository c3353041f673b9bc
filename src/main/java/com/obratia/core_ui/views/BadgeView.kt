/*
 * A LinearLayout that inflates badge_view into itself and shows one settable string in its
 * badge_text child.
 */
package com.obratia.core_ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.TextView
import com.obratia.core_ui.R

class BadgeView(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
): LinearLayout(context, attrs, defStyle, defStyleRes) {

    // Named argument so the call goes to the primary constructor with all defaults
    constructor(context2: Context) : this(context = context2)

    init {
        LayoutInflater.from(context).inflate(R.layout.badge_view, this, true)
    }

    var badgeText: String = ""
        set(value) {
            field = value
            // The TextView is looked up on every assignment. The initial empty value never goes
            // through this setter, so the layout's own text shows until badgeText is first set.
            findViewById<TextView>(R.id.badge_text).text = badgeText
        }

}
