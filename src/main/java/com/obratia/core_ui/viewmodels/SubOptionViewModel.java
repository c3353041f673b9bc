/*
 * Selectable audio profile option that also carries level, position, weight and scale for layout,
 * each exposed as a bindable property. select clears the selected flag on every other
 * SubOptionViewModel in the given list, marks this one and then passes it to the listener's
 * onItemRemoved. toggle only forwards its flag and this option to the listener's onStateChanged.
 * Each setter notifies data binding so bound views refresh.
 */
package com.obratia.core_ui.viewmodels;

import androidx.databinding.Bindable;

import com.obratia.core.data.AudioProfile;
import com.obratia.core_ui.BR;
import com.obratia.core_ui.listeners.StateListener;

import java.util.ArrayList;

public class SubOptionViewModel extends AudioProfileViewModel {

    private boolean selected;
    private float weight;
    private int position;
    private float scale;
    private int level;

    public SubOptionViewModel(AudioProfile profile, int level, int position, float weight, float scale) {
        super(profile);
        setOptionType(OptionType.SubOptionViewModel);
        setLevel(level);
        setPosition(position);
        setWeight(weight);
        setScale(scale);
    }

    private void deselect(AudioProfileViewModel viewModel) {
        // Skips this option itself and any other AudioProfileViewModel subtype; equals decides
        // which entry counts as this one.
        if (viewModel instanceof SubOptionViewModel && !this.equals(viewModel)) {
            ((SubOptionViewModel) viewModel).setSelected(false);
        }
    }

    // Deselects the sibling options and selects this one
    @Override
    public void select(StateListener listener, ArrayList<AudioProfileViewModel> viewModels) {
        // Deselection runs before setSelected(true), so afterwards no other SubOptionViewModel in
        // the list stays selected; an empty list just selects this one.
        viewModels.forEach(this::deselect);
        setSelected(true);
        // The listener must be non-null; it is called only after the selection state has already
        // changed.
        listener.onItemRemoved(this);
    }

    // Forwards the toggle state to the listener
    @Override
    public void toggle(boolean addSection, StateListener listener, ArrayList<AudioProfileViewModel> list) {
        listener.onStateChanged(addSection, this);
    }

    @Bindable
    public int getLevel() {
        return this.level;
    }

    @Bindable
    public float getWeight() {
        return this.weight;
    }

    @Bindable
    public int getPosition() {
        return this.position;
    }

    @Bindable
    public float getScale() {
        return this.scale;
    }

    @Bindable
    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        notifyPropertyChanged(BR.selected);
    }

    public void setLevel(int level) {
        this.level = level;
        notifyPropertyChanged(BR.level);
    }

    public void setWeight(float weight) {
        this.weight = weight;
        notifyPropertyChanged(BR.weight);
    }

    public void setPosition(int position) {
        this.position = position;
        notifyPropertyChanged(BR.position);
    }

    public void setScale(float scale) {
        this.scale = scale;
        notifyPropertyChanged(BR.scale);
    }
}
