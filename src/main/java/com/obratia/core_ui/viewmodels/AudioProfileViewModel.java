package com.obratia.core_ui.viewmodels;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.BindingAdapter;

import com.obratia.core.data.AudioProfile;
import com.obratia.core.data.Label;
import com.obratia.core_ui.BR;
import com.obratia.core_ui.listeners.StateListener;
import com.obratia.core_ui.utility.Utility;
import com.obratia.networking.Logger2;
import java.io.File;
import java.util.ArrayList;

/**
 * Base view model for an audio profile option; label and name are copied from the profile once, at
 * construction.
 */
public abstract class AudioProfileViewModel extends ViewBindingAdapters {

    private AudioProfile profile;
    private OptionType optionType;
    private String name;
    private String label;

    public enum OptionType {
        SubOptionViewModel
    }

    public AudioProfileViewModel(AudioProfile profile) {
        setProfile(profile);
        // The profile must be non-null: it is dereferenced here, so a null profile throws
        // NullPointerException.
        setLabel(getProfile().getLabel());
        setName(getProfile().getProfileCode());
    }

    public abstract void select(StateListener listener, ArrayList<AudioProfileViewModel> list);

    public abstract void toggle(boolean addSection, StateListener listener, ArrayList<AudioProfileViewModel> list);

    /**
     * Shows the label text only when no badge image file is available for the profile.
     *
     * @param subOptionLabelTextView
     * @param profileOptionViewModel
     */
    @BindingAdapter("audioProfileViewModel")
    public static void bindText(TextView subOptionLabelTextView, AudioProfileViewModel profileOptionViewModel) {
        // bindText and bindIcon share one attribute and the view type picks which runs; their
        // checks mirror each other, so text and badge image are shown alternately.
        AudioProfile audioProfile;

        // Check view and view model aren't null
        if (subOptionLabelTextView != null && profileOptionViewModel != null) {
            audioProfile = profileOptionViewModel.getProfile();

            // Check audioProfile isn't null
            if (audioProfile == null) {
                Logger2.logError("AudioProfiles", "AudioProfileViewModel : handleProfileOptionTextView() failed due to no AudioProfile");
                // The text keeps whatever visibility it had before, whereas bindIcon hides the
                // image in this case.
                return;
            }

            // Check channel label isn't null
            Label channelLabel = audioProfile.getChannelLayout();
            if (channelLabel == null) {
                // No label for profile, so show text (as no badge is available)
                subOptionLabelTextView.setVisibility(View.VISIBLE);
                return;
            }

            // Check badge path is blank
            if (Utility.isBlankOrNull(channelLabel.badgeText(false))) {
                // Show the text
                subOptionLabelTextView.setVisibility(View.VISIBLE);
                return;
            }

            // Check if file exists on path
            boolean fileExists = new File(channelLabel.badgeText(false)).exists();
            // Text is hidden only when the badge path is non-blank and that file exists, the same
            // case in which bindIcon shows the image.
            subOptionLabelTextView.setVisibility(fileExists ? View.GONE : View.VISIBLE);
        } else {
            // With a null view or model nothing is changed; only an error is logged.
            Logger2.logError("AudioProfiles", "AudioProfileViewModel : handleProfileOptionTextView() failed due to no TextView/ViewModel");
        }

    }

    /**
     * Shows the badge image of the profile when its file exists.
     *
     * @param subOptionsImageView
     * @param profileOptionViewModel
     */
    @BindingAdapter("audioProfileViewModel")
    public static void bindIcon(ImageView subOptionsImageView, AudioProfileViewModel profileOptionViewModel) {
        AudioProfile audioProfile;

        // Check view and view model aren't null
        if (subOptionsImageView != null && profileOptionViewModel != null) {
            audioProfile = profileOptionViewModel.getProfile();

            // Check audioProfile isn't null
            if (audioProfile == null) {
                subOptionsImageView.setVisibility(View.GONE);
                return;
            }

            // Check badge (label) isn't null
            Label badgeLabel = audioProfile.getChannelLayout();
            if (badgeLabel == null) {
                subOptionsImageView.setVisibility(View.GONE);
                return;
            }

            // Check badge path is valid
            if (Utility.isBlankOrNull(badgeLabel.badgeText(false))) {
                subOptionsImageView.setVisibility(View.GONE);
                return;
            }

            // Check path for badge
            boolean fileExists = new File(badgeLabel.badgeText(false)).exists();
            if (fileExists) {
                subOptionsImageView.setVisibility(View.VISIBLE);
                // Existence is checked on badgeText(false), while the image is loaded from
                // badgeText(true).
                bindImageUrl(subOptionsImageView, badgeLabel.badgeText(true));
            } else {
                // No badge file
                subOptionsImageView.setVisibility(View.GONE);
            }
        } else {
            Logger2.logError("AudioProfiles", "AudioProfileViewModel : handleProfileOptionImageView() failed due to no ImageView/ViewModel");
        }
    }

    public void setProfile(AudioProfile profile) {
        this.profile = profile;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setLabel(String label) {
        this.label = label;
        // Only the label notifies; profile, name and option type are plain fields, so changing
        // them after binding does not update the layout.
        notifyPropertyChanged(BR.label);
    }

    public void setOptionType(OptionType optionType) {
        this.optionType = optionType;
    }

    public AudioProfile getProfile() {
        return this.profile;
    }

    public String getName() {
        return this.name;
    }

    @Bindable
    public String getLabel() {
        return this.label;
    }

    public OptionType getOptionType() {
        return this.optionType;
    }
}
