/*
 * Backs the main navigation menu: refreshLabels loads localized labels into LiveData, and
 * applyState maps a ViewState's title to a MenuSection, posts its visibility and notifies each
 * section flag so the layout can mark the current entry. A binding adapter styles focused menu
 * buttons, and onClick delegates to clickListener after the constructor hands over the listener.
 */
package com.obratia.core_ui.viewmodels

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageButton
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import androidx.databinding.BindingAdapter
import androidx.lifecycle.MutableLiveData
import com.obratia.core_ui.BR
import com.obratia.core_ui.R
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.ViewState
import com.obratia.core_ui.fragments.BaseFragment
import com.obratia.core_ui.utility.StringResources

class MenuViewModel(onClickListener: View.OnClickListener): ViewBindingAdapters(), View.OnClickListener {
    val strings = ServiceLocator.getInstance().stringResources

    val homeLabel = MutableLiveData<String>("")
    val screenManagerLabel = MutableLiveData<String>("")
    val myLibraryLabel = MutableLiveData<String>("")
    val shortClipsLabel = MutableLiveData<String>("")
    val settingsLabel = MutableLiveData<String>("")
    /**
     * The is* getters below derive from this; after changing it, their BR ids must be notified as
     * applyState does.
     */
    var section = MenuSection.None
    @get:Bindable
    val isSettings get() = section == MenuSection.Settings
    @get:Bindable
    val isScreenManager get() = section == MenuSection.ScreenManager
    @get:Bindable
    val isMyLibrary get() = section == MenuSection.MyLibrary
    @get:Bindable
    val isShortClips get() = section == MenuSection.ShortClips
    @get:Bindable
    val isHome get() = section == MenuSection.Home
    /**
     * Stays GONE until the first applyState posts state.visibility.
     */
    var visibility = MutableLiveData<BaseFragment.VisibilityState>(BaseFragment.VisibilityState.GONE)

    init {
        setClickListener(onClickListener)
    }

    fun refreshLabels() {
        // postValue lets this run off the main thread; observers receive the values on a later
        // main-thread pass.
        homeLabel.postValue(strings.get(StringResources.StringKey.menu_home))
        screenManagerLabel.postValue(strings.get(StringResources.StringKey.menu_screen_manager))
        myLibraryLabel.postValue(strings.get(StringResources.StringKey.menu_my_library))
        shortClipsLabel.postValue(strings.get(StringResources.StringKey.menu_short_clips))
        settingsLabel.postValue(strings.get(StringResources.StringKey.menu_settings))
    }

    companion object MenuBindings {
        @JvmStatic
        @BindingAdapter("menuButtonFocused")
        fun bindFocus(view: ImageButton, isFocused: Boolean) {
            // Focused buttons get the R.drawable.wb background, unfocused ones none; the colour
            // filter is applied in both cases.
            view.background = if (isFocused) AppCompatResources.getDrawable(view.context, R.drawable.wb) else null
            view.setColorFilter(ContextCompat.getColor(view.context, R.color.vn), PorterDuff.Mode.SRC_IN)
        }
    }

    fun applyState(state: ViewState) {
        visibility.postValue(state.visibility)
        // Only "home" and "screen-manager" match case-insensitively; the other titles must match
        // exactly, e.g. "Settings" falls through to None.
        when {
            state.title.equals("home", true) -> {
                section = MenuSection.Home
            }
            state.title.equals("screen-manager", true) -> {
                section = MenuSection.ScreenManager
            }
            state.title == "studio-two" -> {
                section = MenuSection.ShortClips
            }
            state.title == "my-library" -> {
                section = MenuSection.MyLibrary
            }
            state.title == "settings" -> {
                section = MenuSection.Settings
            }
            // Search has no bindable flag, so in this section every is* flag reads false.
            state.title == "search" -> {
                section = MenuSection.Search
            }
            else -> {
                section = MenuSection.None
            }
        }
        // All five flags are notified because any of them may have flipped from the previous
        // section.
        notifyPropertyChanged(BR.screenManager)
        notifyPropertyChanged(BR.myLibrary)
        notifyPropertyChanged(BR.settings)
        notifyPropertyChanged(BR.home)
        notifyPropertyChanged(BR.shortClips)
    }

    override fun onClick(view: View?) {
        clickListener.onClick(view)
    }

    enum class MenuSection {
        Home,
        ScreenManager,
        ShortClips,
        MyLibrary,
        Settings,
        Search,
        None
    }
}
