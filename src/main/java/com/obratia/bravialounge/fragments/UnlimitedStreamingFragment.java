/*
 * Shows a page of streaming titles and handles focus and clicks on it. The first onCreateView
 * inflates a data-bound layout, attaches one PageAdapter (a leanback VerticalGridView on
 * television, a vertical RecyclerView otherwise) and requests a playlist. receivedResponse turns
 * the products into page items, and populatePage turns those into view models that reach the
 * adapter on the UI thread. Focusing a movie starts an image request and a metadata request, and
 * each reply is checked against mMovieIdInFocus so that late replies for an earlier movie change
 * nothing. Request failures open PopupActivity with request code 102, and its result pops this
 * fragment off the back stack.
 */
package com.obratia.bravialounge.fragments;

import androidx.fragment.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.adapters.PageAdapter;
import com.obratia.bravialounge.data.PageItem;
import com.obratia.bravialounge.databinding.FragmentUnlimitedStreamingBinding;
import com.obratia.bravialounge.helpers.PageHelper;
import com.obratia.bravialounge.listeners.BannerClickListener;
import com.obratia.bravialounge.listeners.BannerFocusListener;
import com.obratia.bravialounge.listeners.ButtonClickListener;
import com.obratia.bravialounge.listeners.ButtonFocusListener;
import com.obratia.bravialounge.listeners.HeroPagerListener;
import com.obratia.bravialounge.listeners.MovieClickListener;
import com.obratia.bravialounge.listeners.MovieFocusListener;
import com.obratia.bravialounge.listeners.SeeMoreListener;
import com.obratia.bravialounge.listeners.VamClickListener;
import com.obratia.bravialounge.listeners.VamFocusListener;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.HeroItemViewModel;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.bravialounge.viewmodels.UnlimitedStreamingFragmentViewModel;
import com.obratia.bravialounge.views.ItemSpacingDecoration;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.data.v6.VAMItem;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.obratia.networking.requests.v6.PlaylistRequestV6;
import com.squareup.picasso.Picasso;

import androidx.appcompat.app.AppCompatActivity;

import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Metadata;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

public class UnlimitedStreamingFragment extends Fragment implements NetworkResponseListener,
  MovieClickListener, MovieFocusListener, BannerFocusListener, BannerClickListener, ButtonFocusListener,
  ButtonClickListener, HeroPagerListener, VamClickListener, VamFocusListener, SeeMoreListener {

  private static final String TAG = UnlimitedStreamingFragment.class.getSimpleName();

  /**
   * Passed to setItemAlignmentOffsetPercent on the television grid, so the focused row settles 65
   * percent of the way down the grid.
   */
  private static final int GRID_OFFSET_PERCENT = 65;

  /**
   * Static, so every instance shares one value; onCreateView sets it to 3 in portrait and 6 in
   * landscape, and itemClicked uses it to turn a grid row and column into a flat index.
   */
  private static int mColumnCount;
  private PageAdapter mPageAdapter;
  private UnlimitedStreamingFragmentViewModel mUnlimitedStreamingFragmentViewModel;
  private TopDetailsViewModel mTopDetailsViewModel;
  private ArrayList<PageItem> mUnlimitedStreamingItems;
  private RecyclerView mRecyclerView;
  /**
   * Row and column of the last click, written by itemClicked and fed back to the reused adapter
   * when the view is created again.
   */
  private int mFocusIndex = 0, mFocusPosition = 0;
  private ArrayList<ImageRequest.Response.Image> mTopDetailsImageItems;
  private PageHelper mPageHelper;
  /**
   * Id of the movie that last took focus, or -1 once the page title takes focus; asynchronous
   * replies compare against it before changing the screen.
   */
  private int mMovieIdInFocus;
  private PageItemViewModel mTopItemViewModel;
  /**
   * Stays true until showProgressBar(false) runs; the five-second timer reads it to decide whether
   * the progress bar should appear.
   */
  private boolean mIsLoading = true;
  /**
   * Set on the UI thread once the adapter has its items; when true, a recreated view reuses the
   * loaded data instead of requesting the playlist again.
   */
  private boolean mPagePopulated = false;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    showProgressBar(true);

    mUnlimitedStreamingFragmentViewModel = new UnlimitedStreamingFragmentViewModel();
    mTopDetailsViewModel = new TopDetailsViewModel();

    FragmentUnlimitedStreamingBinding binding =
        DataBindingUtil.inflate(inflater, R.layout.fragment_unlimited_streaming, container, false);
    binding.setTopDetailsViewModel(mTopDetailsViewModel);
    binding.setViewModel(mUnlimitedStreamingFragmentViewModel);

    // Fields outlive the fragment's view, so the item list and adapter are created only on the
    // first onCreateView and reused afterwards.
    if (mUnlimitedStreamingItems == null) {
      mUnlimitedStreamingItems = new ArrayList<>();
    }

    if (mPageAdapter == null) {
      mPageAdapter =
          new PageAdapter(getContext(), this, this, this, this, this, this, this, this, this, this);
    } else {
      // A reused adapter already holds its items, so only the saved focus row and column are
      // restored.
      mPageAdapter.setCurrentFocus(mFocusIndex, mFocusPosition);
    }

    if (Utility.isTelevision(getContext())) {
      VerticalGridView unlimitedStreamingGridView = binding.unlimitedStreamingGridView;
      unlimitedStreamingGridView.setItemAlignmentOffsetPercent(GRID_OFFSET_PERCENT);
      unlimitedStreamingGridView.setAdapter(mPageAdapter);
    } else {
      mRecyclerView = binding.unlimitedStreamingRecyclerView;
      mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext(), RecyclerView.VERTICAL, false));
      mRecyclerView.setAdapter(mPageAdapter);
    }

    // The column count must match the layout before any click is mapped, because itemClicked
    // multiplies the row offset by it.
    if (getActivity().getResources().getConfiguration().orientation ==
      Configuration.ORIENTATION_PORTRAIT) {
      mColumnCount = 3;
    } else {
      mColumnCount = 6;
    }

    // Only the first creation fetches; later creations skip the network and reveal the grid
    // directly.
    if (!mPagePopulated) {
      try {
        PlaylistRequestV6 request = new PlaylistRequestV6.Builder()
          .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
          .setSession(BraviaAppManager.getSessionToken(getContext()))
          .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
          .setPlaylistId(MainActivity.getPlaylistId("Unlimited Streaming Destination"))
          .createPlaylistRequest();
        request.setResponseListener(this);
        NetworkManager.getInstance().enqueue(request);
      } catch (ApiRequest.ApiRequestException e) {
        e.printStackTrace();
        // A request that cannot even be built is handled like a network failure, so the user sees
        // the same popup.
        failedWithException(null, e);
      }
    } else {
      // Once layout has settled, link focus from the top item down to the first packshot of the grid
      binding.getRoot().postDelayed(new Runnable() {
        @Override
        public void run() {
          if (mPageAdapter.getItemCount() > 1 &&
            mPageAdapter.getItemAt(1).getType() == Utility.PageItemType.VERTICAL_GRID_VIEW) {
            mPageAdapter.setTopPageItemNextFocusDownId(mPageAdapter.getItemAt(1).getFirstPackshotViewId());
          }
        }
      }, 100L);

      showProgressBar(false);
    }

    return binding.getRoot();
  }

  @Override
  public void onResume() {
    super.onResume();
    if (mPagePopulated) {
      showProgressBar(false);
    }
  }

  @Override
  public void itemClicked(int focusRow, int focusColumn) {
    mFocusIndex = focusRow;
    mFocusPosition = focusColumn;
    int parentGridViewStartIndex = mPageHelper.getParentGridViewStartIndex(mFocusIndex);
    int pageItemIndex = Utility.getPageItemIndex(mUnlimitedStreamingItems, mFocusIndex);
    // Integer.MIN_VALUE from PageHelper means the focused row belongs to no grid.
    if (parentGridViewStartIndex != Integer.MIN_VALUE) {
      // is grid package item
      int rowIndexFromGridStart = mFocusIndex - parentGridViewStartIndex;
      // With 6 columns, a grid starting at row 2 and a click on row 4, column 3: offset 2, so the
      // base item index is 2 * 6 + 3 = 15.
      int baseItemIndex = rowIndexFromGridStart * mColumnCount + focusColumn;
      ((MainActivity) getActivity()).
          gotoDetails(mUnlimitedStreamingItems.get(parentGridViewStartIndex).getBaseItems().get(baseItemIndex));
    } else {
      // Hero entries whose link type is "Page" open another destination; all other hero entries
      // open details for a base item found by getHeroBaseItemPosition.
      if (mUnlimitedStreamingItems.get(pageItemIndex).getCategoryItem().getCategoryTemplateType().equals("feature-template")) {
        // is hero pager
        if (mUnlimitedStreamingItems.get(pageItemIndex).getHeroItems().get(focusColumn).getNavigationLinkType().equals("Page")) {
          ((MainActivity) getActivity()).gotoDestination(
            mUnlimitedStreamingItems.get(pageItemIndex).getHeroItems().get(focusColumn).getNavigationLink());
        } else {
          int heroBaseItemPosition = getHeroBaseItemPosition(pageItemIndex, focusColumn);
          ((MainActivity) getActivity()).
            gotoDetails(mUnlimitedStreamingItems.get(pageItemIndex).getBaseItems().get(heroBaseItemPosition));
        }
      } else {
        // is normal package item
        ((MainActivity) getActivity()).
          gotoDetails(mUnlimitedStreamingItems.get(pageItemIndex).getBaseItems().get(focusColumn));
      }
    }
  }

  /*
  Function returns baseItem position from the baseItems array for the hero pager
   */
  public int getHeroBaseItemPosition (int pageItemIndex, int focusColumn) {
    // Counts the "ParentProduct" hero entries before focusColumn. For types Page, ParentProduct,
    // Page, ParentProduct and focusColumn 3, only index 1 counts, so the result is 1. The result
    // indexes base items correctly when the base items hold one entry per ParentProduct hero, in
    // the same order.
    int count = 0;

    // Iterate over the list of hero items till we reach the focusedColumn
    for(int i = 0; i < focusColumn; i++) {
      if(mUnlimitedStreamingItems.get(pageItemIndex).getHeroItems().get(i).getNavigationLinkType().equals("ParentProduct")) {
        count++;
      }
    }
    return count;
  }

  @Override
  public void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    // 102 is the request code failedWithException uses for PopupActivity, so closing the error
    // popup also leaves this page.
    if (requestCode == 102) {
      getFragmentManager().popBackStack();
    }
  }

  @Override
  public void sessionError(ApiRequest apiRequest, ApiRequest.ApiResponse apiResponse) {
    // Session errors are handled by Utility; true is passed along with the fragment manager.
    Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
  }

  @Override
  public void failedWithException(ApiRequest apiRequest, Exception e) {
    // No popup is started once the fragment has no activity, for example when a reply arrives
    // after it is detached.
    if (getActivity() != null) {
      Intent popupActivityIntent = new Intent(getActivity(), PopupActivity.class);
      popupActivityIntent.putExtra("EXTRA_REQUEST_CODE", 102);
      startActivityForResult(popupActivityIntent, 102);
    }
  }

  @Override
  public void receivedResponse(ApiRequest apiRequest, ApiRequest.ApiResponse apiResponse) {
    // Only response codes 10000 to 19999 are treated as success; other codes are dropped without
    // any message.
    if (10000 <= apiResponse.getResponseCode() &&
      19999 >= apiResponse.getResponseCode()) {
      if (apiResponse instanceof PlaylistRequestV6.Response) {
        if (getActivity() == null) {
          return;
        }
        // In landscape populatePage also adds a top view model first, and this empty item gives
        // the item list a matching slot at index 0.
        if (getActivity().getResources().getConfiguration().orientation !=
          Configuration.ORIENTATION_PORTRAIT) {
          // Leading empty page item, landscape only
          mUnlimitedStreamingItems.add(new PageItem());
        }

        PageItem bannerPageItem = new PageItem();
        bannerPageItem.setHasVerticalGridFlag(true);
        // Every product in the playlist becomes a BaseItem, and they all go into one page item
        // flagged as a vertical grid.
        bannerPageItem.setBaseItems(new ArrayList<>(((PlaylistRequestV6.Response) apiResponse).getProducts().stream().map(BaseItem::new).collect(Collectors.toList())));
        mUnlimitedStreamingItems.add(bannerPageItem);

        // This runs in the network callback; populatePage posts its adapter changes to the UI
        // thread itself.
        populatePage();
      }
    }
  }

  @Override
  public void onMovieFocus(int movieRow, final int movieId, int movieColumn) {
    // Records the focused row and movie id before any request starts, so replies can be checked
    // against the latest focus.
    mFocusIndex = movieRow;
    mMovieIdInFocus = movieId;
    getActivity().runOnUiThread(new Runnable() {
      @Override
      public void run() {
        if (mTopItemViewModel != null) {
          // The page title stops counting as focused, which lets the next metadata reply show the
          // top details.
          mTopItemViewModel.setPageTitleFocused(false);
        }
      }
    });

    if (getView() != null) {
      ImageView topDetailsImageView = (getView().findViewById(R.id.top_details_image));
      // Clear the previous image while the new one loads
      topDetailsImageView.setImageResource(R.drawable.movie_bg_gradient);
    }

    try {
      ImageRequest imageRequest = Utility.createImageRequest(getContext(), "hes", movieId);
      imageRequest.setResponseListener(new NetworkResponseListener() {
        @Override
        public void sessionError(ApiRequest apiRequest, ApiRequest.ApiResponse apiResponse) {
        }

        @Override
        public void failedWithException(ApiRequest apiRequest, Exception e) {
        }

        @Override
        public void receivedResponse(ApiRequest apiRequest, ApiRequest.ApiResponse apiResponse) {
          if (10000 <= apiResponse.getResponseCode() &&
            19999 >= apiResponse.getResponseCode()) {
            // Focus may have moved to another movie while this request was in flight; its image is
            // then discarded.
            if (mMovieIdInFocus != movieId) {
              return;
            }
            if (getView() == null) {
              return;
            }
            final ImageView titleImageView = getView().findViewById(R.id.top_details_image);
            mTopDetailsImageItems = ((ImageRequest.Response) apiResponse).getImages();
            int imageArraySize = mTopDetailsImageItems.size();
            if (imageArraySize > 0) {
              // Picks the narrowest image: widths 1920, 1280 and 3840 give index 1. A height of
              // 612 is then appended as a query parameter to its URL.
              int minimumImageWidthIndex = 0;
              for (int i = 0; i < imageArraySize; i++) {
                if (mTopDetailsImageItems.get(i).getWidth() < mTopDetailsImageItems.get(minimumImageWidthIndex).getWidth()) {
                  minimumImageWidthIndex = i;
                }
              }
              final String titleImageUrl =
                new StringBuilder(mTopDetailsImageItems.get(minimumImageWidthIndex).getImageUrl())
                  .append("?height=612")
                  .toString();
              if (getActivity() != null) {
                getActivity().runOnUiThread(new Runnable() {
                  @Override
                  public void run() {
                    // Picasso's into() has to be called on the main thread, hence the
                    // runOnUiThread wrapper.
                    Picasso.get().load(titleImageUrl).into(titleImageView);
                  }
                });
              }
            }
          }
        }
      });
      // enqueueFirst puts this request ahead of the ones already queued, so the artwork for the
      // current focus is fetched before other pending requests.
      NetworkManager.getInstance().enqueueFirst(imageRequest);
    } catch (ApiRequest.ApiRequestException e) {
      e.printStackTrace();
    }

    try {
      MetadataRequestV6 metadataRequest = new MetadataRequestV6.Builder()
          .setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
          .setLanguage(BraviaAppManager.getUserLanguage(getContext()))
          .setParentProductId(movieId)
          .createMetadataRequestV6();
      metadataRequest.setResponseListener(new NetworkResponseListener() {

        @Override
        public void sessionError(ApiRequest apiRequest, ApiRequest.ApiResponse apiResponse) {
        }

        @Override
        public void failedWithException(ApiRequest apiRequest, Exception e) {
        }

        @Override
        public void receivedResponse(ApiRequest apiRequest, final ApiRequest.ApiResponse apiResponse) {
          if (10000 <= apiResponse.getResponseCode() &&
            19999 >= apiResponse.getResponseCode()) {
            if (getActivity() != null && getView() != null) {
              getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                  // Top details stay hidden while the page title holds focus; this visibility is
                  // updated even when the reply is stale.
                  if (mTopItemViewModel != null && mTopItemViewModel.getPageTitleFocused()) {
                    mUnlimitedStreamingFragmentViewModel.setUnlimitedTopDetailsVisible(false);
                  } else {
                    mUnlimitedStreamingFragmentViewModel.setUnlimitedTopDetailsVisible(true);
                  }

                  // Only a reply for the movie still in focus updates the metadata, title layout
                  // and spoken description.
                  if (mMovieIdInFocus == movieId) {
                    final Metadata metadata = new Metadata(((MetadataRequestV6.Metadata) apiResponse).getMetadata());
                    // The stored "bc.IMAX_SUPPORTED" preference is passed in with the metadata.
                    mTopDetailsViewModel.setMetadata(metadata, BraviaAppManager.getBooleanPreference(getContext(), "bc.IMAX_SUPPORTED"));
                    Utility.handleLongTopDetailsTitle(getView());
                    Utility.makeAccessibilityAnnouncement(getContext(), Utility.buildContentDescriptionFromMetadata(metadata, null));
                  }
                }
              });
            }
          }
        }
      });
      NetworkManager.getInstance().enqueueFirst(metadataRequest);
    } catch (ApiRequest.ApiRequestException e) {
      e.printStackTrace();
    }
  }

  @Override
  public void onBannerFocus(int position, boolean pageTitlePosition) {
    // Focusing the page title sets the focused id to -1, so pending movie replies no longer match
    // and are ignored.
    if (pageTitlePosition) {
      mMovieIdInFocus = -1;
      // With accessibility on, the current accessibility focus is cleared and any ongoing speech
      // interrupted, then the page name is announced.
      if (Utility.isAccessibilityEnabled(getContext())) {
        AccessibilityManager accessibilityManager =
            (AccessibilityManager) getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);
        AccessibilityEvent accessibilityEvent =
            AccessibilityEvent.obtain(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
        accessibilityEvent.setClassName(getClass().getName());
        accessibilityEvent.setPackageName(getContext().getPackageName());
        accessibilityManager.interrupt();
        accessibilityManager.sendAccessibilityEvent(accessibilityEvent);
        Utility.makeAccessibilityAnnouncement(getContext(), StringManager.getText(StringManager.StringKey.menu_unlimited));
      }
      // At position 0 or on a hero row, the top details are hidden and the title is marked
      // focused; both run on the UI thread because they change bound view state.
      if (position == 0 || mPageAdapter.getItemViewType(position) == Utility.PageItemType.HERO.ordinal()) {
        getActivity().runOnUiThread(new Runnable() {
          @Override
          public void run() {
            mUnlimitedStreamingFragmentViewModel.setUnlimitedTopDetailsVisible(false);
            mTopItemViewModel.setPageTitleFocused(true);
          }
        });
      }
    }
  }

  @Override
  public void onBannerClick(int position) {
    ((MainActivity) getActivity()).gotoDetails(mUnlimitedStreamingItems.get(position).getBaseItems().get(0));
  }

  // Shows the grid, or hides it and shows the progress bar if loading still runs after five seconds
  private void showProgressBar(boolean visible) {
    // The view models only drive a visible layout, so without a view nothing is changed.
    if (getView() == null) {
      return;
    }
    if (visible) {
      mUnlimitedStreamingFragmentViewModel.setUnlimitedGridViewVisible(false);
      // The Timer runs its task on a background thread after 5000 ms; the bar appears only if
      // loading is still running then, so fast loads never flash it.
      new Timer().schedule(new TimerTask() {
        @Override
        public void run() {
          if (getView() == null) {
            return;
          }
          if (mIsLoading) {
            mUnlimitedStreamingFragmentViewModel.setUnlimitedProgressBarVisible(true);
          }
        }
      }, 5000);
    } else {
      // Clearing mIsLoading first means a pending timer task will not show the bar after the grid
      // appears.
      mIsLoading = false;
      mUnlimitedStreamingFragmentViewModel.setUnlimitedGridViewVisible(true);
      mUnlimitedStreamingFragmentViewModel.setUnlimitedProgressBarVisible(false);
      // The decoration count check lets the scroll listener and spacing be added only once,
      // however many times this branch runs in portrait.
      if (getActivity().getResources().getConfiguration().orientation ==
          Configuration.ORIENTATION_PORTRAIT && mRecyclerView.getItemDecorationCount() == 0) {
        Utility.setOnScrollListenerForPagesInPortraitMobile(mRecyclerView, (AppCompatActivity) getActivity());
        mRecyclerView.addItemDecoration(new ItemSpacingDecoration(
            (int) getContext().getResources().getDimension(R.dimen.portrait_top_vertical_item_decoration_margin_top_no_hero_panel),
            (int) getContext().getResources().getDimension(R.dimen.portrait_vertical_item_decoration_margin_bottom)), 0);
      }
    }
  }

  /**
   * Builds view models from mUnlimitedStreamingItems and keeps the PageHelper returned by Utility,
   * which itemClicked then uses to find grid start rows.
   */
  private void populatePage() {
    final ArrayList<PageItemViewModel> items = new ArrayList<>();

    // The top item exists only in landscape, matching the empty leading page item added in
    // receivedResponse.
    if (getActivity().getResources().getConfiguration().orientation !=
      Configuration.ORIENTATION_PORTRAIT) {
      // The top item is only shown in landscape
      mTopItemViewModel = new PageItemViewModel(Utility.PageItemType.UNLIMITED_STREAMING_TOP);
      items.add(mTopItemViewModel);
    }

    PageHelper pageHelper = new PageHelper(items, mColumnCount);
    mPageHelper = Utility.populatePageItemViewModel(mUnlimitedStreamingItems, items, TAG, pageHelper);

    if (getActivity() != null) {
      getActivity().runOnUiThread(new Runnable() {
        @Override
        public void run() {
          // Adapter items and the populated flag are set together on the UI thread, and the
          // progress bar is hidden afterwards.
          mPageAdapter.setItems(items);
          mPagePopulated = true;
          showProgressBar(false);
        }
      });

      // Once layout has settled, link focus from the top item down to the first packshot of the grid
      View view = getView();
      // Same delayed focus link as in onCreateView, because a freshly filled adapter needs layout
      // time before the first packshot's view id is ready.
      if (view != null) view.postDelayed(new Runnable() {
        @Override
        public void run() {
          if (mPageAdapter.getItemCount() > 1 &&
            mPageAdapter.getItemAt(1).getType() == Utility.PageItemType.VERTICAL_GRID_VIEW) {
            mPageAdapter.setTopPageItemNextFocusDownId(mPageAdapter.getItemAt(1).getFirstPackshotViewId());
          }
        }
      }, 100L);
    }
  }

  @Override
  public void onButtonFocus(int position, boolean isFocused) {
  }

  @Override
  public void onButtonClick(int position) {
  }

  @Override
  public void onManualChange(int position, ArrayList<HeroItemViewModel> items) {
  }

  @Override
  public void onSeeMoreFocus(int position) {
  }

  @Override
  public void onSeeMoreClicked(int position) {
  }

  @Override
  public void onVamClicked(int platform, int position, VAMItem vamItem) {
  }

  @Override
  public void onVamFocus(int platform, int position, VAMItem vamItem) {
  }
}
