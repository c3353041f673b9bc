/*
 * Shows a list of settings groups, where each group has a main switch or row and a column of child
 * rows that are inflated into its optionsContainer. Toggling a switch, row or checkbox updates the
 * shared SettingGroupViewModel and SettingItemViewModel objects. notifySelection then rebuilds the
 * full OptionResponse and LegalAcceptance lists from every group and passes them to
 * selectionCallback, and focus changes are reported to rowCallback with the group's id and state.
 * Only the SETTINGS_OPTIONAL_DATA path applies the states stored by setStateMap, so that map must
 * be set before those rows bind. onCreateViewHolder caches the inflater and parent that the row
 * builders use, and it clears focusReady after a short delay, which changes how main switches
 * drive their children.
 */
package com.obratia.bravialounge.adapters;

import com.obratia.bravialounge.listeners.AudioProfileChangeListener;
import com.obratia.bravialounge.listeners.AudioProfileClickListener;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Paint;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.DataManagementActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.LoungeUtils.SettingsOptionType;
import com.obratia.bravialounge.TermsAndConditionsActivity;
import com.obratia.bravialounge.databinding.SwitchItemBinding5;
import com.obratia.bravialounge.databinding.SwitchPanelBinding;
import com.obratia.bravialounge.databinding.SwitchSettingBinding;
import com.obratia.bravialounge.databinding.SwitchSettingBinding2;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.bravialounge.viewmodels.CheckableItemViewModel;
import com.obratia.bravialounge.viewmodels.SettingGroupViewModel;
import com.obratia.bravialounge.viewmodels.SettingItemViewModel;
import com.obratia.core.data.Genre;
import com.obratia.core_ui.utility.TextToSpeechHelper;
import com.obratia.networking.Logger2;
import com.obratia.networking.data.catalog.OptionResponse;
import com.obratia.networking.data.content.LegalAcceptance;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Uses two holder types chosen by view type, and each one wires its own listeners for group and
 * child rows.
 */
public class OptionsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Milliseconds after each onCreateViewHolder call before focusReady is cleared.
     */
    final int focusDelayMs = 100;
    private final String tag = OptionsAdapter.class.getSimpleName();
    /**
     * Prefix for the error that buildLegalRows logs, followed by the numeric type of a legal it
     * cannot title.
     */
    private final String unknownTypeMessage
            = "Error with unexpected legal type, no title assigned for legal option with typeId: ";
    /**
     * The parent from the latest onCreateViewHolder; every child row is inflated against it
     * without being attached, then added to a group's optionsContainer.
     */
    private ViewGroup parent;
    private Context context;
    /**
     * Set in onCreateViewHolder and used by all the row builders below.
     */
    private LayoutInflater inflater;
    private ArrayList<SettingGroupViewModel> items;
    private AudioProfileChangeListener rowCallback;
    private AudioProfileClickListener selectionCallback;
    /**
     * When false, setKeyListener consumes DPAD_UP on the row at position 0; when true, up key
     * presses pass through.
     */
    private boolean upKeyBlocked;
    /**
     * Maps option id to its enabled flag; stays null until setStateMap runs, and only the
     * SettingsOptionalViewHolder path reads it.
     */
    private HashMap<Integer, Boolean> savedStates;
    /**
     * Starts true, and while it is true a main switch change leaves the children's checked states
     * alone; the first delayed task posted by onCreateViewHolder sets it to false for good.
     */
    private boolean focusReady;



    /**
     * The context is used for drawables, text to speech, activity launches and the
     * DataManagementActivity check in onMainCheckChanged.
     */
    public OptionsAdapter(@NonNull Context context, AudioProfileChangeListener rowCallback,
                          AudioProfileClickListener selectionCallback) {
        this.items = new ArrayList<SettingGroupViewModel>();
        this.focusReady = true;
        this.context = context;
        this.rowCallback = rowCallback;
        this.selectionCallback = selectionCallback;
    }

    /**
     * Highlights or clears only the last group; an empty list leaves everything unchanged.
     */
    public void setLastItemSelected(boolean val) {
        ArrayList<SettingGroupViewModel> items = getItems();
        if (items.size() > 0) {
            items.get(items.size() - 1).setHighlighted(val);
        }
    }

    /**
     * Keeps the given list by reference rather than copying it, so later changes the caller makes
     * to that list show on the next bind.
     */
    public void setItems(ArrayList<SettingGroupViewModel> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public void setUpKeyBlocked(boolean blocked) {
        this.upKeyBlocked = blocked;
    }

    /**
     * Replaces any earlier map; when ids repeat, the last entry wins. It triggers no rebind, so
     * rows already on screen keep their state until they bind again.
     */
    public void setStateMap(ArrayList<OptionResponse> data) {
        this.savedStates = new HashMap<Integer, Boolean>();
        for (OptionResponse opt : data) {
            this.savedStates.put(opt.getOptionId(), opt.isEnabled());
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }


    @Override
    public int getItemViewType(int position) {
        // The view type is the enum ordinal. onBindViewHolder maps it back through SettingsOptionType.values(),
        // which lists the types in ordinal order.
        return items.get(position).getItemType().ordinal();
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        SettingGroupViewModel group = items.get(position);
        // Turns the view type ordinal back into the enum; any other type, such as NONE, gets an
        // OptionViewHolder from onCreateViewHolder but is left unbound.
        switch(SettingsOptionType.values()[getItemViewType(position)])
        {
            case SWITCH:
            case CHECKBOX:
            case LEGALS:
            case NO_MAIN_OPTION:
                ((OptionViewHolder)holder).bind(group, position);
                break;
            case SETTINGS_OPTIONAL_DATA:
                ((SettingsOptionalViewHolder)holder).bind(group, position);
                break;
            default:
                break;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        // Cached here because the row builders inflate children with this inflater and parent, not
        // with the holder's own views.
        this.parent = parent;
        inflater = LayoutInflater.from(parent.getContext());
        // Child check states follow the main switch only after this delay
        parent.postDelayed(() -> focusReady = false, focusDelayMs);
        // Only SETTINGS_OPTIONAL_DATA gets a SwitchSettingBinding holder; every other type gets
        // the SwitchSettingBinding2 holder, which matches the casts in onBindViewHolder.
        if (viewType == SettingsOptionType.SETTINGS_OPTIONAL_DATA.ordinal()) {
            return new SettingsOptionalViewHolder(SwitchSettingBinding.inflate(inflater, parent, false));
        } else {
            return new OptionViewHolder(SwitchSettingBinding2.inflateInGroup(inflater, parent, false));
        }


    }

    public ArrayList<SettingGroupViewModel> getItems() {
        return items;
    }


    /**
     * Rebuilds the whole selection from every group on each call. A group with a positive numeric
     * value reports one OptionResponse for itself, for example id 5, checked, giving
     * OptionResponse(5, true, initial). A non-positive LEGALS group reports one LegalAcceptance
     * per legal of type 2, 3, 6 or 7, each carrying the group's checked flag. Any other
     * non-positive group reports each child by its own id, so a group with id 0 and children 11
     * and 12 yields two entries.
     */
    public void notifySelection() {
        ArrayList<OptionResponse> states = new ArrayList<OptionResponse>();
        ArrayList<LegalAcceptance> legals = new ArrayList<LegalAcceptance>();

        int groupId;
        for (SettingGroupViewModel group : items) {
            groupId = group.getNumericValue();
            if (groupId > 0) {
                states.add(new OptionResponse(groupId, group.isChecked(), group.getInitialValue()));
            } else {
                if (group.getItemType() == SettingsOptionType.LEGALS) {
                    for (Genre legal : group.getOptions()) {
                        // Legals of any other type add nothing to the acceptance list.
                        switch (legal.getType()) {
                            case 2:
                            case 3:
                            case 6:
                            case 7:
                                legals.add(new LegalAcceptance(group.isChecked(), legal.getType(), legal.getVersion()));
                        }

                    }
                } else {
                    for (SettingItemViewModel sub : group.getItems()) {
                        // Each child entry carries the group's initial value, not one of its own.
                        states.add(new OptionResponse(sub.getId(), sub.isChecked(), group.getInitialValue()));
                    }
                }
            }

        }

        // The callback gets new lists on every call, holding the state of all groups and not just
        // the one that changed.
        selectionCallback.onSelectionChanged(states, legals);
    }

    /**
     * Handles main switch changes for OptionViewHolder rows. It stores the new state, highlights
     * the children to match, may copy the state into them, keeps the activity's all-selected view
     * model in step, then reports the full selection.
     */
    private void onMainCheckChanged(SettingGroupViewModel group, CompoundButton buttonView, boolean isChecked) {
        group.setChecked(isChecked);
        for (SettingItemViewModel child : group.getItems()) {
            // Children copy the switch only after focusReady has been cleared, that is, once
            // focusDelayMs has passed since the latest onCreateViewHolder; before that they keep
            // their own checked states, but their highlight always follows.
            if (!focusReady) {
                child.setChecked(isChecked);
            }
            child.setHighlighted(isChecked);
        }

        // Skipped for LEGALS groups. Unchecking a group clears the activity-level checked flag.
        // Checking one sets that flag only if every group, legal ones included, is now checked:
        // with three groups and two of them checked, checking the third sets it to true.
        if (context instanceof DataManagementActivity && !group.getItemType().equals(SettingsOptionType.LEGALS)) {
            CheckableItemViewModel scrollView = ((DataManagementActivity) context).getViewModel();

            if (scrollView.isChecked() && !group.isChecked()) {
                scrollView.setChecked(false);

            } else if (!scrollView.isChecked() && group.isChecked()) {
                boolean allOptionsSelected = true;
                for (SettingGroupViewModel item : getItems()) {
                    if (!item.isChecked()) {
                        allOptionsSelected = false;
                        break;
                    }
                }
                scrollView.setChecked(allOptionsSelected);
            }
        }

        notifySelection();
    }

    /**
     * Focus handler for the main switch. On gaining focus it speaks a switch description. On both
     * gain and loss it sets the highlight of the group and its children, and it reports the group
     * to rowCallback.
     */
    private void onRowFocusChanged(SettingGroupViewModel group, int position, View view, boolean hasFocus) {
        if (hasFocus) {
            TextToSpeechHelper.speak(
                    context,
                    AccessibilityDescriptions.buildSwitchDescription(
                            group.getLabel(),
                            group.isChecked(),
                            group.getNote(),
                            false,
                            true
                    )
            );
        }
        group.setHighlighted(hasFocus);
        for (SettingItemViewModel sub : group.getItems()) {
            sub.setHighlighted(hasFocus);
        }
        rowCallback.onRowFocused(position,
                group.getNumericValue(), group.isChecked(), group.getInitialValue());
    }

    /**
     * Focus handler for the main row. It works like onRowFocusChanged, but it speaks a checkbox
     * description with no note.
     */
    private void onRowFocusWithInfo(SettingGroupViewModel group, int position, View view, boolean hasFocus) {
        group.setHighlighted(hasFocus);

        if (hasFocus) {
            TextToSpeechHelper.speak(
                    context,
                    AccessibilityDescriptions.buildCheckboxDescription(
                            group.getLabel(),
                            group.isChecked(),
                            null,
                            true
                    )
            );
        }

        for (SettingItemViewModel sub : group.getItems()) {
            sub.setHighlighted(hasFocus);
        }
        rowCallback.onRowFocused(position,
                group.getNumericValue(), group.isChecked(), group.getInitialValue());
    }

    /**
     * Children are set to the opposite of the group's current state before the group flips, so
     * they all end up with the group's new value: a checked group sets its children to false and
     * then becomes false itself. Flipping the group first would leave the children on the old
     * value.
     */
    private void onRowClicked(SettingGroupViewModel group, View view) {
        for (SettingItemViewModel item : group.getItems()) {
            item.setChecked(!group.isChecked());
        }
        group.setChecked(!group.isChecked());
        notifySelection();
    }

    // Pass the focus on to the visible main row or switch
    private static void onRedirectFocusChanged(SwitchSettingBinding2 binding, View view, boolean hasFocus) {
        // If both views are visible, the row is asked first and then the switch, so the switch
        // ends up holding the focus.
        if (hasFocus && binding.mainRow.getVisibility() == View.VISIBLE) {
            binding.mainRow.requestFocus();
        }
        if (hasFocus && binding.mainSwitch.getVisibility() == View.VISIBLE) {
            binding.mainSwitch.requestFocus();
        }
    }

    /**
     * Holder for SWITCH, CHECKBOX, LEGALS and NO_MAIN_OPTION groups, bound to a
     * SwitchSettingBinding2 layout.
     */
    class OptionViewHolder extends RecyclerView.ViewHolder {

        private SwitchSettingBinding2 binding;

        public OptionViewHolder(SwitchSettingBinding2 binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        /**
         * Binds the group model and picks the switch drawables from the result of
         * BraviaAppManager.alwaysTrue(). It applies pending bindings at once so the views show the
         * model before any listener is attached, then builds the child rows, and it attaches the
         * main listeners last.
         */
        public void bind(SettingGroupViewModel group, int position) {
            binding.setViewModel(group);

            if (BraviaAppManager.alwaysTrue()) {
                binding.mainSwitch.setThumbDrawable(ContextCompat.getDrawable(context, R.drawable.setting_switch_thumb));
                binding.mainSwitch.setTrackDrawable(ContextCompat.getDrawable(context, R.drawable.setting_switch_track_on));
            } else {
                binding.mainSwitch.setThumbDrawable(ContextCompat.getDrawable(context, R.drawable.settings_switch_thumb));
                binding.mainSwitch.setTrackDrawable(ContextCompat.getDrawable(context, R.drawable.settings_switch_track_on));
            }
            binding.executePendingBindings();


            // Adding sub items
            ArrayList<SettingItemViewModel> subItems = new ArrayList<SettingItemViewModel>();

            switch (group.getItemType()) {
                case LEGALS:
                    buildLegalRows(binding, group, subItems, position);
                    break;
                default:
                    bindCheckboxRows(binding, group, position);
                    break;
            }

            bindOptionListeners(binding, group, position);
        }
    }

    /**
     * Holder for SETTINGS_OPTIONAL_DATA groups; it is the only path that applies the states saved
     * by setStateMap.
     */
    class SettingsOptionalViewHolder extends RecyclerView.ViewHolder {

        private SwitchSettingBinding binding;

        public SettingsOptionalViewHolder(SwitchSettingBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

        public void bind(SettingGroupViewModel group, int position) {
            binding.setViewModel(group);


            if (BraviaAppManager.alwaysTrue()) {
                binding.mainSwitch.setThumbDrawable(ContextCompat.getDrawable(context, R.drawable.setting_switch_thumb));
                binding.mainSwitch.setTrackDrawable(ContextCompat.getDrawable(context, R.drawable.setting_switch_track_on));
            } else {
                binding.mainSwitch.setThumbDrawable(ContextCompat.getDrawable(context, R.drawable.settings_switch_thumb));
                binding.mainSwitch.setTrackDrawable(ContextCompat.getDrawable(context, R.drawable.settings_switch_track_on));
            }
            binding.executePendingBindings();


            // bindSwitchListeners applies the saved group state to the model before the child rows
            // are built.
            bindSwitchListeners(binding, group, position);
            bindSubOptionRows(binding, group, position);
        }
    }


    /**
     * Clears the container, then adds one checkbox row for each legal of type 3, 6 or 7, with a
     * localized description. Legals of other types are logged and get no row. A null or empty list
     * just clears the container and leaves the group's items as they were.
     */
    private void buildLegalRows(SwitchSettingBinding2 binding, SettingGroupViewModel group, ArrayList<SettingItemViewModel> subItems, int position) {
        binding.optionsContainer.removeAllViewsInLayout();
        List<Genre> legalOptions = group.getOptions();
        if (legalOptions != null && legalOptions.size() > 0) {
            for (Genre legal : legalOptions) {
                SettingItemViewModel item = new SettingItemViewModel(SettingsOptionType.CHECKBOX);
                switch (legal.getType()) {
                    case 3:
                        item.setDescription(StringManager.getText(StringManager.StringKey.registration_terms_service));
                        break;
                    case 6:
                        item.setDescription(StringManager.getText(StringManager.StringKey.registration_terms_use));
                        break;
                    case 7:
                        item.setDescription(StringManager.getText(StringManager.StringKey.registration_promotion_terms_conditions));
                        break;
                    default:
                        Logger2.error(tag, unknownTypeMessage + legal.getType());
                        // Skips inflating the row and the setItems call for this legal.
                        continue;
                }

                SwitchItemBinding5 item5 = SwitchItemBinding5.inflateWithParent(inflater, parent, false);
                item5.setViewModel(item);
                subItems.add(item);
                // The group's items now point at subItems, which grows as each accepted row is
                // added.
                group.setItems(subItems);
                // Moving left or pressing back on the item row goes to the main row.
                item5.itemRow.setNextFocusLeftId(binding.mainRow.getId());

                // Title text is underlined only in portrait.
                if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                    item5.titleText.setPaintFlags(item5.titleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

                // The binding's infoIcon and titleLayout are checked for null before use because
                // the inflated layout may not include them.
                if (item5.infoIcon != null) {
                    // For the LEGALS groups built here, this points left focus from the info icon
                    // to the main switch.
                    if (group.getItemType() != SettingsOptionType.SWITCH) {
                        item5.infoIcon.setNextFocusLeftId(binding.mainSwitch.getId());
                    }
                    // While focused, the info icon flags its item and reports the group to
                    // rowCallback.
                    item5.infoIcon.setOnFocusChangeListener((view, hasFocus) -> onSubFocusChanged(item, position, group, view, hasFocus));
                    // The icon and the title both open the terms screen with the legal's own HTML
                    // content, not the item's secondary text.
                    item5.infoIcon.setOnClickListener(view -> onLegalIconClicked(item, legal, view));
                }

                if (item5.titleLayout != null) {
                    item5.titleText.setOnClickListener(view -> onLegalTextClicked(item, legal, view));
                }

                binding.optionsContainer.addView(item5.getRoot());
            }
        }
    }

    /**
     * FLAG_ACTIVITY_NEW_TASK is needed because the adapter's context may not be an Activity, and
     * starting an activity from a non-Activity context requires that flag.
     */
    private void openUrl(String urlString) {

        // Open this url
        Uri webpage = Uri.parse(urlString);
        Intent intent = new Intent(Intent.ACTION_VIEW, webpage);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Newlines in the content are turned into line breaks before it is passed as HTML. With
     * CLEAR_TOP, if the terms activity is already in the task, the activities above it are closed
     * rather than a second copy being stacked.
     */
    private void openTermsScreen(String title, String html) {
        Intent intent = new Intent(context, TermsAndConditionsActivity.class);
        intent.putExtra("EXTRA_TERMS_TITLE", title);
        intent.putExtra("EXTRA_TERMS_CONDITIONS_HTML", LoungeUtils.newlineToBr(html));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    /**
     * The lambdas capture the group and the adapter position as they were when this holder was
     * bound.
     */
    private void bindOptionListeners(SwitchSettingBinding2 binding,
                                     SettingGroupViewModel group,
                                     int position) {
        // Attached after executePendingBindings, so setting the switch's initial state from the
        // model does not trigger onMainCheckChanged.
        binding.mainSwitch.setOnCheckedChangeListener((buttonView, isChecked) -> onMainCheckChanged(group, buttonView, isChecked));
        binding.mainSwitch.setOnFocusChangeListener((view, hasFocus) -> onRowFocusChanged(group, position, view, hasFocus));
        setKeyListener(binding.mainSwitch, position);

        binding.mainRow.setOnFocusChangeListener((view, hasFocus) -> onRowFocusWithInfo(group, position, view, hasFocus));
        setKeyListener(binding.mainRow, position);
        binding.mainRow.setOnClickListener(view -> onRowClicked(group, view));

        // The binding may not have a focusRedirect view, so it is checked for null first.
        View focusRedirect = binding.focusRedirect;
        if (focusRedirect != null) {
            focusRedirect.setOnFocusChangeListener((view, hasFocus) -> onRedirectFocusChanged(binding, view, hasFocus));
        }
    }

    /**
     * Inline listeners for the SETTINGS_OPTIONAL_DATA holder. They match the OptionViewHolder
     * handlers except that they speak nothing and do not sync the activity's all-selected flag.
     */
    private void bindSwitchListeners(SwitchSettingBinding binding,
                                     SettingGroupViewModel group,
                                     int position) {
        // SET STATE
        if (savedStates != null && savedStates.containsKey(group.getNumericValue())) {
            // The saved value is applied to the model only after the views have already been bound
            // from it.
            group.setChecked(savedStates.get(group.getNumericValue()).booleanValue());
        }
        // Check change switch
        binding.mainSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                group.setChecked(isChecked);
                for (SettingItemViewModel child : group.getItems()) {
                    if (!focusReady) {
                        child.setChecked(isChecked);
                    }
                    child.setHighlighted(isChecked);
                }

                notifySelection();
            }
        });

        // Setting listener to change background when main switch is gained the focus
        binding.mainSwitch.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                group.setHighlighted(hasFocus);
                for (SettingItemViewModel sub : group.getItems()) {
                    sub.setHighlighted(hasFocus);
                }

                rowCallback.onRowFocused(position,
                        group.getNumericValue(), group.isChecked(), group.getInitialValue());
            }
        });

        setKeyListener(binding.mainSwitch, position);


        // Setting listener to change background when the row is gained the focus
        binding.mainRow.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                group.setHighlighted(hasFocus);
                for (SettingItemViewModel sub : group.getItems()) {
                    sub.setHighlighted(hasFocus);
                }

                rowCallback.onRowFocused(position,
                        group.getNumericValue(), group.isChecked(), group.getInitialValue());
            }
        });

        setKeyListener(binding.mainRow, position);


        // Setting listener to check state when the row is clicked
        binding.mainRow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same order as onRowClicked: children get the negated current state first, then
                // the group flips.
                for (SettingItemViewModel item : group.getItems()) {
                    item.setChecked(!group.isChecked());
                }

                group.setChecked(!group.isChecked());
                notifySelection();
            }
        });
    }

    /**
     * Builds one SwitchPanelBinding row for each child of the group, applies saved states by child
     * id, and wires focus, navigation, click and checkbox handlers for each row.
     */
    private void bindSubOptionRows(SwitchSettingBinding binding,
                                   SettingGroupViewModel group,
                                   int position) {
        binding.optionsContainer.removeAllViewsInLayout();
        for (SettingItemViewModel item : group.getItems()) {
            SwitchPanelBinding childBinding = SwitchPanelBinding.inflateInto(inflater, parent, false);
            childBinding.setViewModel(item);

            // Applied after the row is bound to the model, so this changes the model, not the
            // first values bound into the row.
            if (savedStates != null && savedStates.containsKey(item.getId())) {
                item.setChecked(savedStates.get(item.getId()));
            }

            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                childBinding.titleText.setPaintFlags(childBinding.titleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Handle focus movement from table view to screen elements
            if (group.getItemType() != SettingsOptionType.SWITCH&&
                    childBinding.infoIcon != null){
                if (item.getSwitchVisibility() == View.VISIBLE)
                    childBinding.infoIcon.setNextFocusLeftId(binding.mainRow.getId());
                else
                    childBinding.infoIcon.setNextFocusLeftId(binding.mainSwitch.getId());
            }
            if (group.getItemType() != SettingsOptionType.CHECKBOX &&
                    childBinding.infoIcon != null){
                if (item.getSwitchVisibility() == View.VISIBLE)
                    childBinding.infoIcon.setNextFocusLeftId(binding.mainRow.getId());
                else
                    childBinding.infoIcon.setNextFocusLeftId(binding.mainSwitch.getId());
            }
            if (childBinding.infoIcon != null) {
                childBinding.infoIcon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        item.setFocused(hasFocus);

                        if (hasFocus) {
                            rowCallback.onRowFocused(position,
                                    group.getNumericValue(), group.isChecked(), group.getInitialValue());
                        }
                    }
                });
            }

            if (childBinding.infoIcon != null) {
                // Position -1 never matches 0, so the up key is never consumed for these child
                // views.
                setKeyListener(childBinding.infoIcon, -1);
            }

            childBinding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    // One fixed description opens its secondary text as a web URL; any other
                    // description opens the terms screen with the secondary text as HTML.
                    if (item.getDescription().equals("Sony group companies")) {
                        openUrl(item.getSecondaryText());
                    } else {
                        openTermsScreen(item.getDescription(), item.getSecondaryText());
                    }
                }
            });

            if (childBinding.infoIcon != null) {
                childBinding.infoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openTermsScreen(item.getDescription(), item.getSecondaryText());
                    }
                });

            }

            // Checking a child checks the group, since at least this child is now checked.
            // Unchecking clears the group only when no child is still checked: with A checked and
            // B unchecked, unchecking A sets the group to false.
            childBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    item.setChecked(isChecked);

                    boolean flag = false;
                    for (SettingItemViewModel inner : group.getItems()) {
                        if (inner.isChecked()) {
                            flag = true;
                        }
                    }


                    if (isChecked) {
                        group.setChecked(flag);
                    } else {
                        if (!flag) {
                            group.setChecked(false);
                        }
                    }

                    notifySelection();
                }
            });

            childBinding.checkBox.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus &&
                            childBinding.checkBox.getVisibility() == View.VISIBLE) {
                        childBinding.checkBox.requestFocus();
                    }
                }
            });

            binding.optionsContainer.addView(childBinding.getRoot());

            // -1 again, so the up key is never consumed on the checkbox.
            setKeyListener(childBinding.checkBox, -1);
        }
    }

    /**
     * Builds SwitchItemBinding5 child rows for the non-legal OptionViewHolder groups, followed by
     * an optional hint row. Saved states are not applied on this path.
     */
    private void bindCheckboxRows(SwitchSettingBinding2 binding,
                                  SettingGroupViewModel group,
                                  int position) {
        binding.optionsContainer.removeAllViewsInLayout();
        for (SettingItemViewModel item : group.getItems()) {
            SwitchItemBinding5 childBinding = SwitchItemBinding5.inflateWithParent(inflater, parent, false);
            childBinding.setViewModel(item);

            if (context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
                childBinding.titleText.setPaintFlags(childBinding.titleText.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);

            // Handle focus movement from table view to screen elements
            if (group.getItemType() == SettingsOptionType.CHECKBOX ||
                    group.getItemType() == SettingsOptionType.LEGALS ||
                    group.getItemType() == SettingsOptionType.SETTINGS_OPTIONAL_DATA ||
                    group.getItemType() == SettingsOptionType.SWITCH){
                if (childBinding.infoIcon != null)
                    childBinding.infoIcon.setNextFocusLeftId(binding.mainSwitch.getId());
            }

            if (childBinding.infoIcon != null) {
                childBinding.infoIcon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        item.setFocused(hasFocus);
                    }
                });
            }

            childBinding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {


                    if (item.getDescription().equals("Sony group companies")) {
                        openUrl(item.getSecondaryText());
                    } else {
                        openTermsScreen(item.getDescription(), item.getSecondaryText());
                    }
                }
            });

            if (childBinding.infoIcon != null) {
                childBinding.infoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openTermsScreen(item.getDescription(), item.getSecondaryText());
                    }
                });
            }
            // The group follows its children with a stricter rule than in bindSubOptionRows.
            // Checking a child sets the group to whether all children are now checked: with three
            // children, two of them checked, checking the third sets the group to true, while
            // checking one of three with another still unchecked sets it to false. Unchecking
            // clears the group only when no child is still checked.
            childBinding.checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                    item.setChecked(isChecked);

                    boolean flag = false;
                    if (isChecked) {
                        flag = true;
                        for (SettingItemViewModel inner : group.getItems()) {
                            if (!inner.isChecked()) {
                                flag = false;
                            }
                        }

                        group.setChecked(flag);
                    } else {
                        for (SettingItemViewModel inner : group.getItems()) {
                            if (inner.isChecked()) {
                                flag = true;
                            }
                        }

                        if (!flag) {
                            group.setChecked(false);
                        }

                    }

                    notifySelection();
                }
            });

            binding.optionsContainer.addView(childBinding.getRoot());
        }
        // Add the hint row after all the group options
        String hint = group.getHint();
        if (!LoungeUtils.isBlank(hint))
        {
            SettingItemViewModel childModel = new SettingItemViewModel(SettingsOptionType.NONE);
            childModel.setDescription(hint);
            childModel.setNote(group.getNote());

            SwitchItemBinding5 childBinding = SwitchItemBinding5.inflateWithParent(inflater, parent, false);
            childBinding.setViewModel(childModel);


            // Moving left or pressing back from the hint row goes to hintFocusTarget instead of
            // the main row or switch.
            childBinding.itemRow.setNextFocusLeftId(binding.hintFocusTarget.getId());


            childBinding.titleText.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The title and the icon both open the terms screen, with the hint as the
                    // title and the group's extra info as the content.
                    openTermsScreen(hint, group.getExtraInfo());
                }
            });
            if (childBinding.infoIcon != null) {
                childBinding.infoIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        openTermsScreen(hint, group.getExtraInfo());
                    }
                });
            }

            if (childBinding.infoIcon != null) {
                childBinding.infoIcon.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        childModel.setFocused(hasFocus);

                        if (hasFocus) {
                            // The hint icon reports the group to rowCallback while it holds focus,
                            // just as the child icons do.
                            rowCallback.onRowFocused(position,
                                    group.getNumericValue(), group.isChecked(), group.getInitialValue());
                        }
                    }
                });

            }

            binding.optionsContainer.addView(childBinding.getRoot());
        }
    }


    // Back moves focus to the left target; up on the first row is consumed unless upKeyBlocked is set
    private void setKeyListener(View view, int position) {
        // Back only acts on ACTION_DOWN. If the left target is one of the two data usage ids,
        // focus jumps to sports_content. Otherwise focus moves to the left target if the root view
        // contains it; if not, false is returned and back is handled as usual. Any other event
        // reaches the up check, which consumes DPAD_UP down on position 0 only while upKeyBlocked
        // is false.
        view.setOnKeyListener((v, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
                int nextFocusId = view.getNextFocusLeftId();
                if (view.getNextFocusLeftId() == R.id.data_usage_switch || nextFocusId == R.id.data_usage) {
                    view.getRootView().findViewById(R.id.sports_content).requestFocus();
                    return true;
                } else if (view.getRootView().findViewById(nextFocusId) != null) {
                    view.getRootView().findViewById(nextFocusId).requestFocus();
                    return true;
                }
            } else if (!upKeyBlocked) {
                if (keyCode == KeyEvent.KEYCODE_DPAD_UP && event.getAction() == KeyEvent.ACTION_DOWN && position == 0)
                    return true;
            }
            return false;
        });
    }

    /**
     * Used for the legal row info icons: marks the item as focused and reports the group to
     * rowCallback only when focus is gained.
     */
    private void onSubFocusChanged(SettingItemViewModel item, int position, SettingGroupViewModel group, View view, boolean hasFocus) {
        item.setFocused(hasFocus);

        if (hasFocus) {
            rowCallback.onRowFocused(position,
                    group.getNumericValue(), group.isChecked(), group.getInitialValue());
        }
    }


    /**
     * Shows the legal's HTML under the item's localized description.
     */
    private void onLegalTextClicked(SettingItemViewModel item, Genre legal, View v) {
        openTermsScreen(item.getDescription(), legal.getHtmlContent());
    }

    /**
     * Same action as tapping the title, so the icon and the text open the same screen.
     */
    private void onLegalIconClicked(SettingItemViewModel item, Genre legal, View v) {
        openTermsScreen(item.getDescription(), legal.getHtmlContent());

    }

}
