/*
 * Builds one service-preview row. The view model turns the ServicePreview's media titles into
 * packshot carousel items, keeping only titles whose metadata has a non-empty release year. The
 * nested view holder fills the title and description and sets up a RecyclerView carousel in one of
 * two modes. When the orientation is 1 it uses an auto-panning layout manager with an infinite
 * adapter that appends copies as scrolling nears the end. Any other value gives a plain horizontal
 * list. The holder remembers the decoration and scroll listener it added, so rebinding a recycled
 * row removes them before adding new ones.
 */
package com.obratia.core_ui_page.viewmodels.pageitemviewmodels;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PageItems.ServicePreview;
import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.R;
import com.obratia.core_ui_page.adapters.servicepreview.EndlessScrollListener;
import com.obratia.core_ui_page.adapters.servicepreview.InfiniteCarouselAdapter;
import com.obratia.core_ui_page.adapters.servicepreview.ServicePreviewAutoPanLayoutManager;
import com.obratia.core_ui_page.adapters.servicepreview.SimpleCarouselAdapter;
import com.obratia.core_ui_page.adapters.servicepreview.SpacingItemDecoration;
import com.obratia.core_ui_page.databinding.PageListItemBinding;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.ListCarouselItemViewModel;
import com.obratia.core_ui_page.viewmodels.carouselitemviewmodels.PackshotViewModel;

import java.util.ArrayList;

public class ServicePreviewPageItemViewModel extends PageItemViewModel {

    /**
     * When non-null and non-empty, getCarouselItems returns this list as-is. A null or empty list
     * makes it rebuild the items from the ServicePreview each call.
     */
    protected ArrayList<PackshotViewModel> cachedItems;

    public ServicePreviewPageItemViewModel(ServicePreview servicePreview, Page page, int position) {
        super(servicePreview, page, position);
    }

    /**
     * True only when the title has metadata and that metadata's release year is non-empty.
     * TextUtils.isEmpty treats null and "" the same, so a title with either is dropped from the
     * carousel.
     */
    private boolean hasServiceName(MediaTitle item) {
        return item.getMetadata() != null && !TextUtils.isEmpty(item.getMetadata().getReleaseYear());
    }

    @NonNull
    @Override
    public ArrayList<PackshotViewModel> getCarouselItems(Context context, View view, String callingFragmentTag) {
        // A cached list short-circuits the rebuild. An empty cache counts as no cache.
        if (cachedItems != null && cachedItems.size() > 0) {
            return cachedItems;
        }

        final ArrayList<PackshotViewModel> items = new ArrayList<>();
        final ArrayList<MediaTitle> mediaTitles = ((ServicePreview) getItem()).getItems();

        // A missing title list yields an empty list rather than null, which keeps the @NonNull
        // contract.
        if (mediaTitles == null) return items;

        // The index i passed to each item is the title's position in the full list, not in the
        // filtered result. For titles [a, b, c] where b has no release year, the two items get
        // indices 0 and 2.
        for (int i = 0; i < mediaTitles.size(); i++) {
            final MediaTitle mediaTitle = mediaTitles.get(i);
            if (hasServiceName(mediaTitle)) {
                final PackshotViewModel packshotViewModel = new ListCarouselItemViewModel(
                        PackshotViewModel.PackshotType.SERVICE_PREVIEW,
                        page,
                        mediaTitle,
                        i
                );
                items.add(packshotViewModel);
            }
        }

        return items;
    }

    /**
     * Clicks on the row itself are ignored; only the carousel's own adapter handles item
     * interaction.
     */
    @Override
    public void onItemClicked(Activity activity, int index, SelectionCallback callback) { //Do nothing
    }

    public static class ServicePreviewViewHolder extends ViewModelHolder {
        private final PageListItemBinding binding;
        /**
         * Holds the decoration added by the last bind so the next bind can remove it. Without it,
         * each rebind of a recycled holder would stack another spacing decoration.
         */
        private RecyclerView.ItemDecoration spacingDecoration;
        /**
         * Holds the scroll listener added by the last bind in auto-pan mode, or null after a
         * list-mode bind. Rebinding removes it first so stale listeners never append to an old
         * adapter.
         */
        private RecyclerView.OnScrollListener scrollListener;

        public ServicePreviewViewHolder(PageListItemBinding binding) {
            super(binding.getRoot());

            this.binding = binding;
        }

        @Override
        public void bind(@NonNull AdapterParams params) {
            // A view model of any other type is only logged, and the row is left unbound.
            if (params.getViewModel() instanceof ServicePreviewPageItemViewModel) {
                final ServicePreviewPageItemViewModel viewModel = (ServicePreviewPageItemViewModel) params.getViewModel();
                binding.setViewModel(viewModel);
                binding.executePendingBindings();

                final View itemView = binding.getRoot();
                final Context context = params.getActivity();

                final ServicePreview servicePreview = (ServicePreview) viewModel.getItem();

                final TextView title = itemView.findViewById(R.id.service_preview_title);
                // The title and description views are optional, so a layout without them still
                // binds.
                if (title != null) {
                    title.setText(servicePreview.getText("title"));
                }

                final TextView description = itemView.findViewById(R.id.service_preview_description);
                if (description != null) {
                    description.setText(servicePreview.getText("description"));
                }

                // The view and tag arguments are not used by getCarouselItems, so null and "" are
                // passed.
                final ArrayList<PackshotViewModel> carouselViewModels = viewModel.getCarouselItems(params.getActivity(), null, "");
                // getDimension returns pixels as a float; the cast truncates any fraction.
                final int spacing = (int) context.getResources().getDimension(R.dimen.service_preview_spacing);


                // Orientation 1 selects the auto-pan carousel; every other value falls to the
                // horizontal list branch.
                if (servicePreview.getOrientation() == 1) {
                    final RecyclerView recyclerView = itemView.findViewById(R.id.service_preview_list);
                    final SpacingItemDecoration decoration = new SpacingItemDecoration(spacing);
                    // The old decoration is removed before the new one is added, so exactly one
                    // spacing decoration stays attached.
                    if (spacingDecoration != null) recyclerView.removeItemDecoration(spacingDecoration);
                    spacingDecoration = decoration;
                    recyclerView.addItemDecoration(decoration);

                    final ServicePreviewAutoPanLayoutManager layoutManager = new ServicePreviewAutoPanLayoutManager(2, 0);

                    layoutManager.setGapStrategy(StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS);
                    recyclerView.setLayoutManager(layoutManager);

                    final InfiniteCarouselAdapter adapter = new InfiniteCarouselAdapter(carouselViewModels, context);
                    recyclerView.setAdapter(adapter);

                    if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
                    // Each bind creates a listener bound to this bind's adapter. loadMore waits
                    // 500 ms on the RecyclerView's handler before asking the adapter to append
                    // another copy of its items.
                    scrollListener = new EndlessScrollListener(layoutManager, context) {
                        @Override
                        public void loadMore() {
                            recyclerView.postDelayed(adapter::appendCopies, 500L);
                        }
                    };
                    recyclerView.addOnScrollListener(scrollListener);

                    // The cast requires the RecyclerView's parent to be a ConstraintLayout; any
                    // other parent throws ClassCastException. The height comes from the auto-pan
                    // dimension.
                    final ConstraintLayout.LayoutParams params_top = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                    params_top.height = (int) context.getResources().getDimension(R.dimen.service_preview_auto_pan_height);
                    recyclerView.setLayoutParams(params_top);
                } else {
                    final RecyclerView recyclerView = itemView.findViewById(R.id.service_preview_list);
                    final SpacingItemDecoration decoration = new SpacingItemDecoration(spacing);
                    if (spacingDecoration != null) recyclerView.removeItemDecoration(spacingDecoration);
                    spacingDecoration = decoration;
                    recyclerView.addItemDecoration(decoration);
                    // Clearing the listener here stops a holder that was last bound in auto-pan
                    // mode from appending copies to this plain list.
                    if (scrollListener != null) recyclerView.removeOnScrollListener(scrollListener);
                    scrollListener = null;

                    final LinearLayoutManager layoutManager = new Utility.FixedLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

                    recyclerView.setLayoutManager(layoutManager);

                    final SimpleCarouselAdapter adapter = new SimpleCarouselAdapter(carouselViewModels, context);
                    recyclerView.setAdapter(adapter);

                    final ConstraintLayout.LayoutParams params_top = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
                    // List mode uses its own height dimension, so switching modes on a recycled
                    // holder resizes the RecyclerView.
                    params_top.height = (int) context.getResources().getDimension(R.dimen.service_preview_list_height);
                    recyclerView.setLayoutParams(params_top);
                }
            } else {
                logInvalidModel(ServicePreviewViewHolder.class.getSimpleName(), params.getViewModel().getClass().getSimpleName());
            }
        }
    }
}
