/*
 * Drives a menu entry that shows a progress percentage or an icon: applyConfig pushes icon, paused
 * flag, progress and text, and the setters keep the bindable properties and LiveData in step.
 * Visibility is exposed both as the bindable visible flag and as visibilityLive, which also counts
 * a set icon. The constructor's listener goes to setClickListener and onClick delegates to
 * clickListener.
 */
package com.obratia.core_ui.viewmodels

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.obratia.core_ui.BR
import com.obratia.core_ui.data.OptionItem

class DynamicMenuViewModel(onClickListener: View.OnClickListener): ViewBindingAdapters(), View.OnClickListener {

    private val suffix = "%"

    @get:Bindable
    var visible = false
        set(value) {
            field = value
            publishVisibility()
            notifyPropertyChanged(BR.visible)
        }

    var indicator: Int? = null

    @get:Bindable
    var icon: Drawable? = null
        private set

    @get:Bindable
    var paused: Boolean = false
        set(value) {
            field = value
            notifyPropertyChanged(BR.paused)
        }

    @field:Bindable
    var label: String = ""
        set(value) {
            field = value
            notifyPropertyChanged(BR.label)
        }

    /**
     * Starts at Int.MIN_VALUE so the entry stays hidden until a non-negative value arrives; e.g.
     * 42 sets label to "42%" and visible to true, while -1 hides it.
     */
    @field:Bindable
    var progress: Int = Int.MIN_VALUE
        set(value) {
            field = value
            label = "$value$suffix"
            // The visible setter also republishes visibilityLive, combining it with the current
            // icon.
            visible = value >= 0
            notifyPropertyChanged(BR.progress)
            notifyPropertyChanged(BR.label)
        }

    var visibilityLive = MutableLiveData<Boolean>(false)
    val labelLive = MutableLiveData<String>("")

    fun applyConfig(config: OptionItem) {
        applyIcon(config.icon)
        paused = config.isHidden
        // priority is used as the progress, so a negative priority hides the percentage.
        progress = config.priority
        labelLive.postValue(config.text)
    }

    init {
        setClickListener(onClickListener)
    }

    private fun applyIcon(dynamicMenuIcon: Drawable?) {
        storeIcon(dynamicMenuIcon)
        notifyPropertyChanged(BR.icon)
    }

    /**
     * icon is assigned before publishVisibility so the posted value sees the new icon.
     */
    private fun storeIcon(value: Drawable?) {
        icon = value
        publishVisibility()
    }

    // Shown while the progress is visible or an icon is set
    private fun publishVisibility() {
        visibilityLive.postValue(visible || icon != null)
    }

    companion object IconBindings {
        @JvmStatic
        @BindingAdapter("dynamicIconDrawable")
        fun bindIcon(view: ImageView, dynamicIconDrawable: Drawable?) {
            // A null drawable collapses the ImageView to GONE rather than leaving an empty slot.
            if (dynamicIconDrawable == null) view.visibility = View.GONE else {
                view.visibility = View.VISIBLE
                view.setImageDrawable(dynamicIconDrawable)
            }
        }
    }

    override fun onClick(view: View?) {
        clickListener.onClick(view)
    }
}
