/*
 * A selectable option row. It inflates CardItemBaseBinding into itself under a foreground drawable
 * and holds text, icon, selected state and an OptionType. Each of these can be set directly or
 * through the companion's data-binding attributes. Every setter stores its value, then updates
 * child views found by id in the inflated layout. The type decides how selection is drawn: MAIN
 * swaps the background drawable, SECONDARY changes the layout's alpha and hides the icon, and
 * OTHER only toggles the check icon. The setters read optionType at the moment they run, so the
 * result depends on the order in which type, icon and selection are applied.
 */
package com.obratia.core_ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.databinding.BindingAdapter
import com.obratia.core_ui.R
import com.obratia.core_ui.databinding.CardItemBaseBinding

class OptionButtonView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0, defStyleRes: Int = 0
) : LinearLayout(context, attrs, defStyle, defStyleRes) {

    enum class OptionType {
        MAIN,
        SECONDARY,
        OTHER
    }

    private val binding: CardItemBaseBinding

    private var optionText = ""
    /**
     * -1 stands for no icon. setOptionButtonIcon treats any value above -1 as a resource id.
     */
    private var optionIcon = -1
    private var selected = false
    private var optionType = OptionType.MAIN

    fun getOptionButtonText(): String = optionText

    fun getOptionButtonIcon(): Int = optionIcon
    fun setOptionButtonIcon(@DrawableRes iconResourceId: Int) {
        optionIcon = iconResourceId
        val optionIconView: ImageView = binding.root.findViewById(R.id.option_icon)
        // Any id from 0 upward is loaded. A value of -1 or below sets the icon to GONE so it takes
        // no space.
        if (iconResourceId > -1) {
            optionIconView.setImageResource(iconResourceId)
            // SECONDARY options keep the icon hidden even when an id is given, though the image is
            // still loaded into the view.
            if (optionType != OptionType.SECONDARY) optionIconView.visibility = View.VISIBLE
        }
        else optionIconView.visibility = View.GONE
    }

    fun getOptionButtonSelected(): Boolean = selected
    fun setOptionButtonSelected(selected: Boolean) {
        this.selected = selected
        val optionSelectedIcon: ImageView = binding.root.findViewById(R.id.option_selected_icon)
        val optionLayout: ConstraintLayout = binding.root.findViewById(R.id.option_layout)
        if (selected) {
            optionSelectedIcon.visibility = View.VISIBLE
            // MAIN shows selection by swapping the background drawable, and SECONDARY by changing
            // alpha. OTHER changes neither, only the check icon.
            if (optionType == OptionType.MAIN)
                optionLayout.background = ContextCompat.getDrawable(context, R.drawable.option_main_selected_background)
            else if (optionType == OptionType.SECONDARY)
                optionLayout.alpha = ResourcesCompat.getFloat(resources, R.dimen.option_selected_alpha)
        } else {
            // INVISIBLE rather than GONE keeps the check icon's space reserved while it is hidden.
            optionSelectedIcon.visibility = View.INVISIBLE
            if (optionType == OptionType.MAIN)
                optionLayout.background = ContextCompat.getDrawable(context, R.drawable.option_main_background)
            else if (optionType == OptionType.SECONDARY)
                optionLayout.alpha = ResourcesCompat.getFloat(resources, R.dimen.option_unselected_alpha)
        }
    }

    init {
        // The foreground is set on this LinearLayout itself. binding is assigned here, which the
        // non-null val needs before construction finishes.
        foreground = ContextCompat.getDrawable(context, R.drawable.option_button_foreground)
        binding = CardItemBaseBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setOptionButtonText(text: String) {
        optionText = text
        val optionTextView: TextView = binding.root.findViewById(R.id.option_text)
        optionTextView.text = text
    }

    fun getOptionButtonType() = optionType
    fun setOptionButtonType(optionType: OptionType) {
        this.optionType = optionType
        val optionIconView: ImageView = binding.root.findViewById(R.id.option_icon)
        val optionLayout: ConstraintLayout = binding.root.findViewById(R.id.option_layout)
        val optionTextView: TextView = binding.root.findViewById(R.id.option_text)
        // Only SECONDARY changes anything. Switching to MAIN or OTHER later does not undo its
        // background, alpha, hidden icon or text margin.
        when (optionType) {
            OptionType.SECONDARY -> {
                optionIconView.visibility = View.GONE
                optionLayout.background = ContextCompat.getDrawable(context, R.drawable.option_secondary_background)
                // The row starts at the selected alpha. A later setOptionButtonSelected(false)
                // lowers it to the unselected value.
                optionLayout.alpha = ResourcesCompat.getFloat(resources, R.dimen.option_selected_alpha)
                val clp = optionTextView.layoutParams as ConstraintLayout.LayoutParams
                // getInteger gives a raw number that is used here as pixels, with no density
                // conversion as a dimension resource would have.
                clp.marginStart = resources.getInteger(R.integer.option_text_margin_start)
                optionTextView.layoutParams = clp
            }
            else -> {}
        }
    }

    companion object {
        @JvmStatic
        @BindingAdapter("app:optionType")
        fun setOptionType(view: OptionButtonView, type: OptionType) {
            view.setOptionButtonType(type)
        }

        @JvmStatic
        @BindingAdapter("app:optionIcon")
        fun setAppOptionIcon(view: OptionButtonView, @DrawableRes iconResourceId: Int) {
            view.setOptionButtonIcon(iconResourceId)
        }

        @JvmStatic
        @BindingAdapter("app:optionSelected")
        fun setAppOptionSelected(view: OptionButtonView, selected: Boolean) {
            view.setOptionButtonSelected(selected)
            // Besides the custom selected flag, this sets View.isSelected so that drawables keyed
            // on the selected state can react.
            view.isSelected = selected
        }

        @JvmStatic
        @BindingAdapter("app:optionText")
        fun setAppOptionText(view: OptionButtonView, text: String) {
            view.setOptionButtonText(text)
        }

        /**
         * Sizes the option's icon from a dimension resource.
         */
        @JvmStatic
        @BindingAdapter("app:optionDimension")
        fun bindDimension(view: OptionButtonView, @DimenRes dimensionId: Int) {
            // The same pixel size is used for both width and height, which makes the icon square.
            val size = view.resources.getDimensionPixelSize(dimensionId)
            val optionIconView: ImageView = view.binding.root.findViewById(R.id.option_icon)
            // Reassigning layoutParams requests a new layout so the new size takes effect.
            optionIconView.layoutParams = optionIconView.layoutParams.apply {
                width = size
                height = size
            }
        }
    }
}
