/*
 * Inflates layouts through the generated data binding classes and checks what they bind. The first
 * test reads each mapper's SparseIntArray of layout ids by reflection through layoutCodes and
 * inflates every id with an activity's inflater. It collects each null binding or runtime
 * exception by resource name, so a single assertion reports all failures at once. The other tests
 * each inflate one binding, attach a view model through setVariable, setViewModel or a view
 * holder's bind, change a property, run executePendingBindings, and then read the resulting text,
 * visibility, padding or progress. Some tests first switch the Robolectric qualifiers to portrait
 * so that the layout-port variants are inflated.
 */
package com.obratia.bravialounge.databinding;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentActivity;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.Offering;
import com.obratia.core.data.PageItems.EnhancedPromoItem;
import com.obratia.core.data.PageItems.NavigationButtonItem;
import com.obratia.core_ui_page.data.PageConfig;
import com.obratia.core_ui_page.databinding.CarouselItemBinding11;
import com.obratia.core_ui_page.databinding.CarouselItemBinding14;
import com.obratia.core_ui_page.databinding.CarouselItemBinding3;
import com.obratia.core_ui_page.databinding.CarouselItemBinding9;
import com.obratia.core_ui_page.databinding.CarouselItemBinding;
import com.obratia.core_ui_page.databinding.ImageCarouselItemBinding;
import com.obratia.core_ui_page.databinding.TitleCardBinding;
import com.obratia.core_ui_page.databinding.TopPageItemBinding;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.CarouselPackshotItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.EpisodeCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.LandscapePackshotViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.SeriesTrailerViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.VamCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.VoucherItemViewModel;
import com.obratia.core_ui_page.viewmodels.pageitemviewmodels.toppageitems.PromotionItem;
import com.obratia.networking.data.catalog.CatalogItem;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Issue 9: every layout that the app's and core_ui_page's binding mappers know inflates through
 * DataBindingUtil into a binding with each bound view found (core_ui's and core_ui_player's are
 * com.obratia.core_ui.ModuleLayoutsTest's), and a binding's setVariable with its view model fills a
 * bound text view.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w960dp-h540dp-land-television-xhdpi")
public class DataBindingLayoutsTest {

    @Test
    public void everyLayoutTheMappersKnowInflatesIntoItsBinding() throws Exception {
        // The application context is used only to turn layout ids back into entry names for the
        // failure report.
        Context context = RuntimeEnvironment.getApplication();
        // In an activity, as the app inflates them: activity_sign_in's FragmentContainerView adds its
        // NavHostFragment to its host's fragment manager.
        LayoutInflater inflater = LayoutInflater.from(Robolectric.buildActivity(FragmentActivity.class).setup().get());
        // Failures are gathered here instead of asserted one at a time, so one run names every
        // broken layout.
        List<String> failed = new ArrayList<>();
        for (DataBinderMapper mapper : new DataBinderMapper[] {new com.obratia.bravialounge.DataBinderMapperImpl(),
                new com.obratia.core_ui_page.DataBinderMapperImpl()}) {
            SparseIntArray layouts = layoutCodes(mapper);
            for (int i = 0; i < layouts.size(); i++) {
                // keyAt gives the layout resource id; the value stored at that index is the
                // mapper's local code, which this test does not need.
                int layout = layouts.keyAt(i);
                String name = context.getResources().getResourceEntryName(layout);
                try {
                    // mapBindings casts each tagged and id view to the binding's field type, so a
                    // view missing or of another class fails here.
                    ViewDataBinding binding = DataBindingUtil.inflate(inflater, layout, null, false);
                    // A null binding is recorded by the layout's name alone.
                    if (binding == null) {
                        failed.add(name);
                    }
                } catch (RuntimeException e) {
                    // The exception text is appended so the report says why that layout failed.
                    failed.add(name + ": " + e);
                }
            }
        }
        // Comparing against an empty list puts every failed name into the assertion message.
        assertEquals(new ArrayList<String>(), failed);
    }

    @Test
    public void setVariableWithItsViewModelFillsTheTitle() throws Exception {
        TopDetailsLayoutBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(RuntimeEnvironment.getApplication()), R.layout.top_details_layout, null, false);
        TopDetailsViewModel viewModel = new TopDetailsViewModel();
        // The metadata is built from an empty JSON object and given only a title before it reaches
        // the view model.
        Metadata metadata = new Metadata(new com.obratia.networking.data.v6.MetadataV6(new org.json.JSONObject()));
        metadata.setTitle("Night Train");
        viewModel.setMetadata(metadata, false);

        // setVariable with BR.viewModel is the generic path; executePendingBindings then applies
        // it at once instead of on the next frame, so the text can be read straight after.
        binding.setVariable(BR.viewModel, viewModel);
        binding.executePendingBindings();

        assertEquals("Night Train", binding.topDetailsTitle.getText().toString());
    }

    @Test
    public void aSeriesTrailerTileFollowsItsSubtitleAndFocus() throws Exception {
        CarouselItemBinding14 binding = DataBindingUtil.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()),
                com.obratia.core_ui_page.R.layout.carousel_item_series_trailer, null, false);
        PageConfig config = new PageConfig();
        // The view model gets a page config in HIDE update mode; the later trailer test uses a
        // default config instead.
        config.setUpdateMode(PageConfig.UpdateMode.HIDE);
        SeriesTrailerViewModel viewModel = new SeriesTrailerViewModel(null, 0, 1, 2, config, "");
        // The view holder's bind attaches the view model here, so its own wiring is what gets
        // tested, not setVariable.
        new SeriesTrailerViewModel.SeriesTrailerViewHolder(binding).bind(viewModel);

        // Subtitle and item state change only after binding, so the checks prove the tile follows
        // later updates, not just its initial values.
        viewModel.setTrailerSubtitle("Season 2");
        viewModel.submitItemState(true, false, null);
        binding.executePendingBindings();

        assertEquals("Season 2", binding.titleText.getText().toString());
        assertEquals(View.VISIBLE, binding.coverImage.getVisibility());
    }

    @Test
    public void aNavigationButtonInPortraitShowsItsLabel() throws Exception {
        // A leading plus adds the qualifier to the current ones, switching the landscape TV
        // configuration to portrait while keeping the rest.
        RuntimeEnvironment.setQualifiers("+port");
        NavigationButtonItem item = new NavigationButtonItem();
        item.setLabel("Redeem a code");
        TitleCardBinding binding = TitleCardBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));

        // The voucher view model wraps the navigation item; its label is expected in the card's
        // subtitle view.
        new VoucherItemViewModel.VoucherItemViewHolder(binding).bind(new VoucherItemViewModel(item, null, 0));

        assertEquals("Redeem a code", binding.subtitleText.getText().toString());
    }

    @Test
    public void aFocusedPromotionShowsItsSeparator() throws Exception {
        TopPageItemBinding binding = TopPageItemBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()));
        // An empty EnhancedPromoItem is enough, because only the selection change is exercised.
        PromotionItem promotion = new PromotionItem(new EnhancedPromoItem(), null, 0);
        new PromotionItem.PromotionViewHolder(binding).bind(promotion);

        // Selection is reported as true; the lambda given as the last argument ignores what it
        // receives.
        promotion.onSelectionChanged(true, 0, settings -> { });
        binding.executePendingBindings();

        assertEquals(View.VISIBLE, binding.separatorView.getVisibility());
    }

    @Test
    public void anEpisodeTileShowsItsViewModelsRuntimeAndProgressWhenTheyChange() throws Exception {
        // Each episode tile, on the TV's landscape screen and then in portrait (layout-port).
        for (String qualifiers : new String[] {"", "+port"}) {
            // The first pass keeps the class-level landscape qualifiers, and the second adds port,
            // which stays in force for the remaining layouts.
            if (!qualifiers.isEmpty()) {
                RuntimeEnvironment.setQualifiers(qualifiers);
            }
            // Both episode layouts are checked in each orientation, four inflations in all.
            for (int layout : new int[] {com.obratia.core_ui_page.R.layout.carousel_item_episode_generic,
                    com.obratia.core_ui_page.R.layout.carousel_item_episode_discover_tv}) {
                ViewDataBinding binding = DataBindingUtil.inflate(
                        LayoutInflater.from(RuntimeEnvironment.getApplication()), layout, null, false);
                // The view model starts from an empty ContentDetails; runtime and progress are set
                // only after the first binding pass.
                EpisodeCarouselItemViewModel viewModel = new EpisodeCarouselItemViewModel(1, "Pilot", null,
                        new ContentDetails(new com.obratia.networking.data.content.ContentDetails(new org.json.JSONObject())), 0);
                binding.setVariable(com.obratia.core_ui_page.BR.viewModel, viewModel);
                // The first pass binds the initial values; the second, after the setters, shows
                // that the binding reacts to property changes instead of reading them once.
                binding.executePendingBindings();

                viewModel.setRuntimeMinutes(60);
                viewModel.setProgressMinutes(45);
                binding.executePendingBindings();

                // The bar is found by walking the view tree, so the check does not depend on each
                // layout's view id.
                ProgressBar progressBar = progressBar(binding.getRoot());
                // The binding class name labels each assertion, so a failure shows which layout
                // variant broke.
                String tile = binding.getClass().getSimpleName();
                // With runtime 60 and progress 45, the bar must have max 60 and progress 45, three
                // quarters filled.
                assertEquals(tile, 60, progressBar.getMax());
                assertEquals(tile, 45, progressBar.getProgress());
            }
        }
    }

    /**
     * Depth-first search: returns the view itself if it is a ProgressBar, otherwise the first one
     * found among its children in child order, or null when there is none.
     */
    private static ProgressBar progressBar(View view) {
        if (view instanceof ProgressBar) {
            return (ProgressBar) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                ProgressBar found = progressBar(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The mapper's table of layout ids to its local codes. */
    private static SparseIntArray layoutCodes(DataBinderMapper mapper) throws IllegalAccessException {
        // Takes the first declared SparseIntArray field, whatever its name; a mapper without one
        // fails the test with an AssertionError naming its class.
        for (Field field : mapper.getClass().getDeclaredFields()) {
            if (field.getType() == SparseIntArray.class) {
                // setAccessible lets the reflective read succeed whatever the field's visibility.
                field.setAccessible(true);
                return (SparseIntArray) field.get(mapper);
            }
        }
        throw new AssertionError(mapper.getClass() + " has no layout table");
    }

    @Test
    public void packshotTilesShowTheirViewModelsBadgeBannerAndEndPadding() throws Exception {
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // A season packshot, active as every item of a row but its last.
        CarouselPackshotItemViewModel packshot = new CarouselPackshotItemViewModel(new MediaTitle(1), null, 0);
        // Once the packshot is marked available, its product info banner is expected to be
        // visible.
        packshot.setAvailable(true);
        CarouselItemBinding3 tile = DataBindingUtil.inflate(inflater,
                com.obratia.core_ui_page.R.layout.new_carousel_item_packshot, null, false);
        tile.setVariable(com.obratia.core_ui_page.BR.viewModel, packshot);
        tile.executePendingBindings();
        // assertSame checks that the banner's binding holds the view model's own action router
        // object, not an equal copy.
        assertSame(packshot.getActionRouter(), tile.productInfoBanner.getViewModel());
        assertEquals(View.VISIBLE, tile.productInfoBanner.getRoot().getVisibility());

        LandscapePackshotViewModel landscape = new LandscapePackshotViewModel(new MediaTitle(2), null, 1);
        CarouselItemBinding landscapeTile = DataBindingUtil.inflate(inflater,
                com.obratia.core_ui_page.R.layout.new_carousel_item_landscape_packshot, null, false);
        landscapeTile.setVariable(com.obratia.core_ui_page.BR.viewModel, landscape);
        landscapeTile.executePendingBindings();
        // For the landscape packshot the action router goes to the shimmer binding instead.
        assertSame(landscape.getActionRouter(), landscapeTile.shimmerBinding.getViewModel());

        ImageCarouselItemBinding wideTile = DataBindingUtil.inflate(inflater,
                com.obratia.core_ui_page.R.layout.new_carousel_item_packshot_wide, null, false);
        // The same packshot view model drives the wide tile, where only the container's right
        // padding is checked, and it must be positive.
        wideTile.setVariable(com.obratia.core_ui_page.BR.viewModel, packshot);
        wideTile.executePendingBindings();
        assertTrue(wideTile.container.getPaddingRight() > 0);

        CarouselItemBinding9 vamTile = DataBindingUtil.inflate(inflater,
                com.obratia.core_ui_page.R.layout.new_carousel_item_vam, null, false);
        // The VAM view model wraps an Offering built from an empty catalog item, and its tile must
        // also get positive right padding.
        vamTile.setVariable(com.obratia.core_ui_page.BR.viewModel, new VamCarouselItemViewModel(
                new Offering(new CatalogItem(new org.json.JSONObject())), null, 2, null, "", false));
        vamTile.executePendingBindings();
        assertTrue(vamTile.container.getPaddingRight() > 0);
    }

    @Test
    public void portraitEpisodeAndTrailerTilesRewriteTheirTitlesWhenTheirViewModelsReportThem() throws Exception {
        RuntimeEnvironment.setQualifiers("+port");
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        // The discover-TV episode tile, inflated as CarouselAdapter does.
        CarouselItemBinding11 episodeTile = CarouselItemBinding11.inflate(inflater);
        EpisodeCarouselItemViewModel episode = new EpisodeCarouselItemViewModel(1, "Pilot", null,
                new ContentDetails(new com.obratia.networking.data.content.ContentDetails(new org.json.JSONObject())), 0);
        episodeTile.setViewModel(episode);
        episodeTile.executePendingBindings();
        episode.setTitle("Finale");
        // The explicit notifyPropertyChanged on BR.title is the report the binding listens for
        // before it rewrites the title text.
        episode.notifyPropertyChanged(com.obratia.core_ui_page.BR.title);
        episodeTile.executePendingBindings();
        assertEquals("Finale", episodeTile.title.getText().toString());

        CarouselItemBinding14 trailerTile = DataBindingUtil.inflate(inflater,
                com.obratia.core_ui_page.R.layout.carousel_item_series_trailer, null, false);
        // This uses a default PageConfig, unlike the HIDE mode in the earlier trailer test.
        SeriesTrailerViewModel trailer = new SeriesTrailerViewModel(null, 0, 1, 2, new PageConfig(), "");
        trailerTile.setVariable(com.obratia.core_ui_page.BR.viewModel, trailer);
        trailerTile.executePendingBindings();
        // No explicit notify follows this setter, so the setter itself must report the change for
        // the title text to update.
        trailer.setTrailerSubtitle("Trailer");
        trailerTile.executePendingBindings();
        assertEquals("Trailer", trailerTile.titleText.getText().toString());
    }
}
