/*
 * Turns one ContentDetails item into bindable detail text, title lines, visibility flags and
 * layout choices for a details screen, holding most fields in the superclass. setItem copies the
 * item's fields into superclass setters, some into differently named slots: crew names go into the
 * poster URL and cast names into the backdrop URL. getDetailsText, getFullTitleLine and the
 * visibility getters then read those slots back. seasonsLabel and episodesLabel are static, so
 * each new instance overwrites them for all instances. toggleSeeMore reads the whole details text
 * aloud after each toggle.
 */
package com.obratia.bravialounge.viewmodels;

import android.content.Context;
import android.view.View;

import androidx.databinding.Bindable;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.utils.AccessibilityDescriptions;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.Pages.DeeplinkPage;
import com.obratia.core_ui.utility.TextToSpeechHelper;

/**
 * View model for presenting content details to the user, extends {@link DetailsViewModel2}.
 */
public class DetailsViewModel extends DetailsViewModel2 implements View.OnClickListener, View.OnFocusChangeListener {

    // Context for getting strings and speaking the details
    private Context context;

    /**
     * Shared by all instances and reloaded from StringManager by every constructor; it is put in
     * front of the season number in getDetailsText and getSeasonLabel.
     */
    protected static String seasonsLabel = "";

    protected static String episodesLabel = "";
    private String description = "";

    // Switches between the collapsed and the expanded view
    private boolean collapsed2 = false;

    /**
     * Separate from the getTitle value that getDetailsText and getFullTitleLine read; setItem
     * fills it with the formatted season and episode, a space, and the item title.
     */
    private String title2 = "";
    // Title and subtitle to display
    private String subtitle = "";

    /**
     * Written by setFooter and read only by the private getFooter; no binding is notified when it
     * changes.
     */
    private String footer = "";

    /**
     * Null until setItem runs; getDetailsText checks for that, but getSeasonNumber and
     * getSeasonLabel dereference it directly.
     */
    private ContentDetails item;

    /**
     * When null, getPageTitle falls back to a resource string instead of reading the page.
     */
    private DeeplinkPage page;

    /**
     * The tablet flag from LoungeUtils.isTablet goes to the superclass, and both static labels are
     * refreshed from StringManager.
     */
    public DetailsViewModel(View.OnClickListener clickListener, View.OnFocusChangeListener focusListener, Context context) {
        super(clickListener, focusListener, LoungeUtils.isTablet(context));
        this.context = context;
        seasonsLabel = StringManager.getText(StringManager.StringKey.details_seasons);
        episodesLabel = StringManager.getText(StringManager.StringKey.details_episodes);
    }

    private String getFooter() {
        return footer;
    }

    @Override
    public void toggleSeeMore() {
        // The superclass toggles first, so the spoken text is built from the state after the
        // toggle.
        super.toggleSeeMore();
        TextToSpeechHelper.speak(context, getFullDetails());
    }

    /**
     * Visibility of seasons
     *
     * @return {@link android.view.View#GONE} if the backdrop text is blank, {@link android.view.View#VISIBLE} otherwise
     * */
    @Bindable
    public int getSeasonsVisibility() {
        // The backdrop URL slot holds the joined cast names that setItem stores, so this
        // visibility follows whether there is any cast.
        return LoungeUtils.isBlank(getBackdropUrl()) ? View.GONE : View.VISIBLE;
    }


    /**
     * With no page set, this returns a string loaded from resources; once setPage has run, it
     * returns the page's background value.
     */
    public String getPageTitle() {
        if(page == null) {
            return context.getResources().getString(R.color.details_view_model_color_04f7);
        } else {
            return page.getBackground();
        }
    }

    /**
     * Visibility of cast
     *
     * @return {@link android.view.View#GONE} if the description text is blank, {@link android.view.View#VISIBLE} otherwise
     */
    @Bindable
    public int getCastVisibility() {
        return LoungeUtils.isBlank(getDescriptionText()) ? View.GONE : View.VISIBLE;
    }

    /**
     * Visibility of director
     *
     * @return {@link android.view.View#GONE} if the poster text is blank, {@link android.view.View#VISIBLE} otherwise
     */
    @Bindable
    public int getDirectorVisibility() {
        // The poster URL slot holds the joined director names from setItem, so this visibility
        // follows whether there are any directors.
        return LoungeUtils.isBlank(getPosterUrl()) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getDetailsText() {
        // Each non-blank part is followed by LINE_SEPARATOR except the final description. For
        // example, with an item titled "Pilot", season 2, a blank episode, and only a description
        // "D" among the other parts, the result is "Pilot", separator, seasonsLabel + "2",
        // separator, "D".
        StringBuilder details = new StringBuilder();
        if (item != null) {
            if (!LoungeUtils.isBlank(item.getTitle())) {
                details.append(item.getTitle());
                details.append(BindingAdapters.LINE_SEPARATOR);
            }
            // The season line has no blank check, so it is added whenever an item is set, even for
            // a season of 0.
            details.append(seasonsLabel);
            details.append(item.getSeason());
            details.append(BindingAdapters.LINE_SEPARATOR);

            if (!LoungeUtils.isBlank(item.getEpisode())) {
                details.append(episodesLabel);
                details.append(item.getEpisode());
                details.append(BindingAdapters.LINE_SEPARATOR);
            }
        }
        if (!LoungeUtils.isBlank(getTitle())) {
            details.append(getTitle());
            details.append(BindingAdapters.LINE_SEPARATOR);
        }
        if (!LoungeUtils.isBlank(getGenreLine())) {
            details.append(getGenreLine());
            details.append(BindingAdapters.LINE_SEPARATOR);
        }
        // The item is checked for null again here because this block is outside the first item
        // guard.
        if (item != null && !LoungeUtils.isBlank(item.getDuration())) {
            details.append(item.getDuration());
            details.append(BindingAdapters.LINE_SEPARATOR);
        }
        if (!LoungeUtils.isBlank(getCategoriesText())) {
            details.append(getCategoriesText());
            details.append(BindingAdapters.LINE_SEPARATOR);
        }
        if (!LoungeUtils.isBlank(getRatingSubtitle())) {
            details.append(getRatingSubtitle());
            details.append(BindingAdapters.LINE_SEPARATOR);
        }
        if (!LoungeUtils.isBlank(getPosterUrl())) {
            details.append(getPosterUrl());
            details.append(BindingAdapters.LINE_SEPARATOR);
        }
        if (!LoungeUtils.isBlank(getBackdropUrl())) {
            details.append(getBackdropUrl());
            details.append(BindingAdapters.LINE_SEPARATOR);
        }

        if (!LoungeUtils.isBlank(getAudioLanguages())) {
            details.append(getAudioLanguages());
            details.append(BindingAdapters.LINE_SEPARATOR);
        }
        if (!LoungeUtils.isBlank(getSubtitleText())) {
            details.append(getSubtitleText());
            details.append(BindingAdapters.LINE_SEPARATOR);
        }
        // Last part, so no separator follows it; when it is blank, the text ends with a separator.
        if (!LoungeUtils.isBlank(getDescriptionText())) {
            details.append(getDescriptionText());
        }

        return details.toString();
    }

    @Bindable
    public String getTitle2() {
        return title2;
    }

    @Bindable
    public String getDescription() {
        return description;
    }

    @Bindable
    public int getCollapsedVisibility() {
        // getCollapsedVisibility and getExpandedVisibility2 are always opposites, so exactly one
        // of the two views shows.
        return collapsed2 ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public String getFormattedDescription() {
        // The description goes through the same accessibility builder as the see-more label, with
        // a line separator added after it.
        return AccessibilityDescriptions.buildButtonDescription(getDescription(), false, true) + BindingAdapters.LINE_SEPARATOR;
    }

    @Bindable
    public int getExpandedVisibility2() {
        return collapsed2 ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public String getFullDetails() {
        // The see-more label and the full details text form the string that toggleSeeMore speaks.
        return AccessibilityDescriptions.buildButtonDescription(getSeeMoreLabel(), false, true) + BindingAdapters.LINE_SEPARATOR + getDetailsText();
    }

    @Bindable
    public String getSubtitle() {
        return subtitle;
    }

    @Bindable
    public int getLayoutId2() {
        // The layout id depends only on the superclass's isExpandable flag.
        return isExpandable() ? R.id.details_fragment_id_0240 : R.id.details_fragment_id_0242;
    }

    public @Override
    String getFullTitleLine() {
        // Joins the genre line, title and runtime with " | ", then cuts the trailing separator.
        // For example, genre "G", a blank title and runtime "90m" build "G | 90m | "; the last "|"
        // is at index 8, so substring(0, 7) gives "G | 90m". When all three are blank, "" is
        // returned.
        String line = "";
        if (!LoungeUtils.isBlank(getGenreLine())) {
            line += getGenreLine() + " | ";
        }
        if (!LoungeUtils.isBlank(getTitle())) {
            line += getTitle() + " | ";
        }
        if (!LoungeUtils.isBlank(getFormattedRuntime())) {
            line += getFormattedRuntime() + " | ";
        }
        if (!LoungeUtils.isBlank(line)) {
            line = line.substring(0, line.lastIndexOf("|") - 1);
        }
        return line;
    }

    /**
     * The shown item's season number.
     */
    public int getSeasonNumber() {
        // setItem must have run first, because item is dereferenced here without a check.
        return item.getSeason();
    }

    /**
     * The seasons line of getDetailsText: the label and the item's season number.
     */
    public String getSeasonLabel() {
        return seasonsLabel + item.getSeason();
    }

    public void setPage(DeeplinkPage page) {
        this.page = page;
        // notifyChange refreshes every binding, since getPageTitle depends on page and is not tied
        // to a single property id.
        notifyChange();
    }

    public void setTitle(String title) {
        this.title2 = title;
        // Notifies only the bindings on this one property id, not all properties.
        notifyPropertyChanged(252);
    }

    public void setDescription(String description) {
        this.description = description;
        notifyPropertyChanged(274);
    }

    public void setItem(ContentDetails item) {
        // The item must be non-null, because its getters are called at once. Rating feeds the
        // genre line, release year feeds the title text, and duration feeds the runtime.
        this.item = item;
        setGenreLine(this.item.getRating());
        setTitleText(this.item.getReleaseYear());
        setRuntime(this.item.getDuration());

        String description = item.getCopyright();
        // Description, director and cast are written only when non-blank, so a blank value on a
        // new item leaves the previous item's value in place.
        if (!LoungeUtils.isBlank(description)) {
            setDescriptionText(description);
        }

        String director = LoungeUtils.joinDirectorNames(item.getCrew());
        // The director label is set only alongside non-blank director names, so a label never
        // shows without names.
        if (!LoungeUtils.isBlank(director)) {
            setRatingLabel(StringManager.getText(StringManager.StringKey.details_director));
            setPosterUrl(director);
        }

        String cast = LoungeUtils.joinPersonNames(this.item.getCast());
        if (!LoungeUtils.isBlank(cast)) {
            setCastCrewLabel(StringManager.getText(StringManager.StringKey.details_cast_crew));
            setBackdropUrl(cast);
        }
        setRatingSubtitle(this.item.getSynopsis());
        // The title is the formatted season and episode, a space, and the item title; this also
        // notifies the title2 binding.
        setTitle(LoungeUtils.formatSeasonEpisode(this.item) + " " + this.item.getTitle());
        setCategories(this.item.getGenres());

    }

    public void setFooter(String footer) {
        // No notification, so views bound to the footer do not update until another change
        // refreshes them.
        this.footer = footer;
    }

    public void setCollapsed(boolean collapsed2) {
        this.collapsed2 = collapsed2;
        // notifyChange refreshes both the collapsed and the expanded visibility, which both depend
        // on this flag.
        notifyChange();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        notifyPropertyChanged(800);
    }
}
