/*
 * Hosts a viewing-options screen with audio, subtitles, font and background/border tabs plus a
 * reset action, all driven by one ViewingOptionsViewModel held in the activity's store.
 * onCreateView reads the current options and the available audio and subtitle tracks from the
 * arguments, removes duplicate audio tracks, and replaces selections that match no available
 * track. It then binds the view model, applies the frame state from ViewOptionsRegistry, and opens
 * the audio tab by simulating a click. Each tab click swaps the child fragment and posts the
 * chosen category. onStop writes the selected options back into the activity's intent under the
 * key they were read from.
 */
package com.obratia.core_ui.view_options

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import com.obratia.core.AudioFormatUtils
import com.obratia.core.data.ErrorDetails
import com.obratia.core_ui.BindingIds
import com.obratia.core_ui.R
import com.obratia.core_ui.ServiceLocator
import com.obratia.core_ui.ViewingOptions
import com.obratia.core_ui.fragments.BaseFragment
import com.obratia.core_ui.utility.StringResources
import com.obratia.core_ui.view_options.bridges.ViewOptionsRegistry
import com.obratia.core_ui.views.OptionButtonView

class ViewOptionsFragment3 : BaseFragment(), View.OnClickListener {

    private var currentFragment : Fragment? = null

    companion object {
        const val EXTRA_VIEWING_OPTIONS = "extraViewingOptions"
        const val EXTRA_AVAILABLE_AUDIO = "extraAvailableAudio"
        const val EXTRA_AVAILABLE_SUBTITLES = "extraAvailableSubtitles"
    }

    /**
     * Matches by the names of language and audioType rather than by object identity, so an equal
     * track held in a different instance still counts as present.
     */
    private fun hasAudioTrack(availableAudio: ArrayList<AudioFormatUtils.AudioSetting>,selectedAudio: AudioFormatUtils.AudioSetting) : Boolean {
        for (audio in availableAudio) {
            if (audio.language.name == selectedAudio.language.name && audio.audioType.name == selectedAudio.audioType.name)
                return true
        }
        return false
    }

    /**
     * A subtitle matches only when language, url and fileType are all equal.
     */
    private fun hasSubtitleTrack(availableSubtitles: ArrayList<ErrorDetails>,selectedSubtitles: ErrorDetails) : Boolean {
        for (subtitle in availableSubtitles) {
            if (subtitle.language == selectedSubtitles.language && subtitle.url == selectedSubtitles.url && subtitle.fileType == selectedSubtitles.fileType)
                return true
        }
        return false
    }

    private fun distinctAudioTracks(availableAudio: ArrayList<AudioFormatUtils.AudioSetting>) : ArrayList<AudioFormatUtils.AudioSetting> {
        val set = mutableSetOf<String>()
        // set.add returns false for a key already seen, so only the first track of each
        // language+type pair survives, in the original order; for example [en/stereo, en/surround,
        // en/stereo] becomes [en/stereo, en/surround].
        return ArrayList(availableAudio.filterNot { !set.add(it.language.name+it.audioType.name) })
    }

    /**
     * The view model comes from the activity's store, so other requests for this type within the
     * same activity receive this instance.
     */
    private val viewModelLazy: Lazy<ViewingOptionsViewModel> = createViewModelLazy(
        ViewingOptionsViewModel::class,
        { requireActivity().viewModelStore },
        { requireActivity().defaultViewModelProviderFactory }
    )
    private fun getViewModel(): ViewingOptionsViewModel {
        return viewModelLazy.value
    }
    /**
     * replace drops the previous tab from optionsContainer; commit runs asynchronously, so the new
     * tab is not attached when this returns.
     */
    private fun showTab(fragment: Fragment) {
        val transaction = childFragmentManager.beginTransaction()
        transaction.replace(R.id.optionsContainer,fragment)
        transaction.commit()
        currentFragment = fragment
    }
    private fun setupBridge() {
        // Requires a current registry entry; if current or its state is null, the next line
        // throws.
        frameState = ViewOptionsRegistry.Instance.current?.state
        frameState!!.player.setTitleText(ServiceLocator.getInstance().stringResources.get(StringResources.StringKey.viewing_options))
        ServiceLocator.getInstance().applyFrameState(activity,frameState)
    }

    override fun onClick(view: View?) {
        if (view != null) {
            if (view.id == R.id.audio_button) {
                showTab(ViewOptionsBasicFragment())
                getViewModel().selectedCategory.postValue(ViewingOptionsViewModel.OptionsCategory.AUDIO)
            } else if (view.id == R.id.subtitles_button) {
                showTab(ViewOptionsListFragment())
                getViewModel().selectedCategory.postValue(ViewingOptionsViewModel.OptionsCategory.SUBTITLES)
            } else if (view.id == R.id.font_button) {
                showTab(ViewOptionsFragment2())
                getViewModel().selectedCategory.postValue(ViewingOptionsViewModel.OptionsCategory.FONT)
            } else if (view.id == R.id.background_border_button) {
                showTab(ViewOptionsFragment())
                getViewModel().selectedCategory.postValue(ViewingOptionsViewModel.OptionsCategory.BACKGROUND_BORDER)
            } else if (view.id == R.id.reset_button) {
                getViewModel().resetToDefaults(requireContext())
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) : View
    {
        val binding: ViewDataBinding = DataBindingUtil.inflate(
            inflater,
            ServiceLocator.getInstance().getResourceIdResolver().resolve(R.layout.viewing_options_fragment), container, false
        )
        binding.setVariable(BindingIds.viewModel, getViewModel())
        binding.executePendingBindings()
        binding.lifecycleOwner = this
        // Routes the tab button clicks from the bound layout to onClick.
        getViewModel().setAudioOnClickListener(this)
        val viewingOptions = this.arguments?.getSerializable(EXTRA_VIEWING_OPTIONS) as ViewingOptions?
        val availableAudio = this.arguments?.getSerializable(EXTRA_AVAILABLE_AUDIO) as ArrayList<AudioFormatUtils.AudioSetting>?
        val availableSubtitles = this.arguments?.getSerializable(EXTRA_AVAILABLE_SUBTITLES) as ArrayList<ErrorDetails>?
        getViewModel().selectedOptions = viewingOptions ?: ViewingOptions()
        // When the argument's tracks are usable, an unmatched selection falls back to the first
        // distinct track.
        if (availableAudio != null && availableAudio.isNotEmpty()) {
            val audioTracks = distinctAudioTracks(availableAudio)
            getViewModel().audioTracks = audioTracks
            if(!hasAudioTrack(audioTracks,getViewModel().selectedOptions.audioTrack)) {
                getViewModel().selectedOptions.audioTrack = audioTracks[0]
            }
        } else {
            // With no track list, the current selection becomes the only choice, so audioTracks is
            // never empty.
            getViewModel().audioTracks = ArrayList<AudioFormatUtils.AudioSetting>().apply {
                add(getViewModel().selectedOptions.audioTrack)
            }
        }
        // A missing subtitle argument is treated as an empty list, which disables subtitles below.
        val subtitles = availableSubtitles ?: ArrayList()
        getViewModel().subtitleTracks = subtitles
        if (getViewModel().subtitleTracks != null && getViewModel().subtitleTracks!!.isNotEmpty()) {
            // An unmatched subtitle is replaced by the first track only while subtitles are
            // enabled; a disabled selection is left alone.
            if (getViewModel().selectedOptions.subtitlesEnabled && !hasSubtitleTrack(getViewModel().subtitleTracks!!,getViewModel().selectedOptions.subtitles)) {
                getViewModel().selectedOptions.subtitles = getViewModel().subtitleTracks!![0]
            }
        } else {
            getViewModel().selectedOptions.subtitlesEnabled = false
        }
        getViewModel().bindView(context,binding)
        setupBridge()
        // This runs after the listener is set and bindView completes, so the click reaches onClick
        // and loads the audio tab as the initial page.
        binding.root.findViewById<OptionButtonView>(R.id.audio_button).callOnClick()
        return binding.root
    }

    override fun onStop() {
        super.onStop()
        val activity = activity
        if (activity != null) {
            // Uses the same key that onCreateView reads, so the options can travel back through
            // the activity's intent.
            activity.intent.putExtra(EXTRA_VIEWING_OPTIONS,getViewModel().selectedOptions)
        }
    }

}
