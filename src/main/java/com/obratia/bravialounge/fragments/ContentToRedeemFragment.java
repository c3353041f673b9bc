/*
 * Builds a browsable page of movies to redeem. It requests the "movies-to-redeem" category list,
 * then queues one playlist, consumer playlist or features request per category, and once every
 * counted request has answered it turns the results into rows for a PageAdapter.
 * mContentToRedeemItems holds one PageItem per category, plus a blank placeholder when not in
 * portrait. populatePage, getPageItemIndex, itemClicked and the grid pagination all read and
 * update the start index, end index and grid row count stored on those items. mRequestCount and
 * mRequestTotal decide when the page is populated, and mIsLoading blocks further grid pages until
 * then. Focusing a movie fetches its image and metadata into the top details area, and a timer
 * started in onResume advances the hero pager every FLIP_RATE milliseconds.
 */
package com.obratia.bravialounge.fragments;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.leanback.widget.VerticalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.obratia.bravialounge.MainActivity;
import com.obratia.bravialounge.PopupActivity;
import com.obratia.bravialounge.R;
import com.obratia.bravialounge.Utility;
import com.obratia.bravialounge.Utility.FragmentState;
import com.obratia.bravialounge.Utility.PageItemType;
import com.obratia.bravialounge.Utility.PageType;
import com.obratia.bravialounge.adapters.PageAdapter;
import com.obratia.bravialounge.data.PageItem;
import com.obratia.bravialounge.databinding.FragmentContentToRedeemBinding;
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
import com.obratia.bravialounge.viewmodels.ContentToRedeemFragmentViewModel;
import com.obratia.bravialounge.viewmodels.HeroItemViewModel;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.bravialounge.views.ItemSpacingDecoration;
import com.obratia.core.data.BaseItem;
import com.obratia.core.data.Metadata;
import com.obratia.core.utility.AppConstants;
import com.obratia.core.utility.CoreUtility;
import com.obratia.networking.Logger2;
import com.obratia.networking.NetworkManager;
import com.obratia.networking.NetworkResponseListener;
import com.obratia.networking.data.CategoryImageItem;
import com.obratia.networking.data.CategoryItem;
import com.obratia.networking.data.v6.BaseItemV6;
import com.obratia.networking.data.v6.VAMItem;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.ApiRequest.ApiRequestException;
import com.obratia.networking.requests.ApiRequest.ApiResponse;
import com.obratia.networking.requests.v6.FeaturesRequest;
import com.obratia.networking.requests.v6.FeaturesRequestV6;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.MetadataRequestV6;
import com.obratia.networking.requests.v6.PlaylistRequestV6;
import com.obratia.networking.requests.v8.CategoriesRequestV8;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Timer;
import java.util.TimerTask;
import java.util.stream.Collectors;

/**
 * Acts as every listener the PageAdapter takes: onCreateView passes this instance for all ten
 * listener parameters, so row clicks, focus changes, hero swipes and see-more events all come back
 * here, while the button and VAM callbacks do nothing. It is the response listener of the
 * categories request only; every other request gets its own anonymous listener.
 */
public class ContentToRedeemFragment extends Fragment implements NetworkResponseListener, MovieClickListener, MovieFocusListener,
		BannerFocusListener, BannerClickListener, ButtonFocusListener, ButtonClickListener, HeroPagerListener, VamClickListener, VamFocusListener, SeeMoreListener
{
	/**
	 * Log tag, also passed to the adapter's add, swap and remove calls.
	 */
	private static final String		TAG						= ContentToRedeemFragment.class.getSimpleName();

	public enum ContentToRedeemRow
	{
		Top, Genres, LatestReleases, FamilyMovies, Romance, Comedy, SciFi, Adventure
	};

	public enum GenreOption
	{
		AllMovies, Latest, Adventure, Comedy, Family, Romance, SciFi
	};

	public enum ContentToRedeemItemType
	{
		TOP, GENRE_CAROUSEL, CAROUSEL, LANDSCAPE_CAROUSEL, BLANK
	}

	/** The view model for the fragment */
	private ContentToRedeemFragmentViewModel mContentToRedeemFragmentViewModel;

	/** The view model for the Top Details */
	private TopDetailsViewModel		mTopDetailsViewModel;
	/**
	 * Row model for the top details header. populatePage creates it only when not in portrait, and
	 * its page-title-focused flag decides whether a metadata response shows or hides the top
	 * details.
	 */
	private PageItemViewModel mTopItemViewModel;

	/** The Content To Redeem content data items */
	private ArrayList<PageItem>		mContentToRedeemItems;

	/** The Content To Redeem top details images */
	private ArrayList<ImageRequest.Response.Image>		mTopDetailsImageItems;

	/** The Vertical Grid View whole fragment */
	private RecyclerView mRecyclerView;
	/**
	 * Only one of the two views is set: televisions use this leanback grid, other devices use
	 * mRecyclerView with a vertical LinearLayoutManager.
	 */
	private VerticalGridView mVerticalGridView;

	/** The index to the item focused within the the grid */
	private int						mFocusIndex				= 0;

	/** The position within the focused grid item */
	private int						mFocusPosition			= 0;

	/** A reference to the adapter for the recycler view */
	PageAdapter mPageAdapter;

	/** The main grid view list spacing offset in percentage */
	private static final int		GRID_OFFSET_PERCENT		= 60;

	/** The main grid view column count */
	private static int						mColumnCount;

	/** The movie focus ID to allow multiple movie focus requests */
	private int						mMovieIdInFocus;

	/**
	 * The number of requests to complete before Content To Redeem lists are populated
	 */
	private int						mRequestCount			= 0;
	/**
	 * Starts at -1 while mRequestCount starts at 0, so contentListsPopulated is false until the
	 * categories response resets both counters to 0 and starts counting.
	 */
	private int						mRequestTotal			= -1;

	/**
	 * The number of requests to complete before playlists have been resumed
	 */
	private int						mResumeRequestCount			= 0;
	/**
	 * Starts at -1 like mRequestTotal; updateConsumerPlaylists resets both resume counters to 0
	 * before counting its requests.
	 */
	private int						mResumeRequestTotal			= -1;

	/** Whether an error popup is currently displayed */
	private boolean					mHasNetworkErrorPopup	= false;

	/** Whether the page has been populated */
	private boolean					mPagePopulated			= false;

	/** The number of timer ticks to skip before an auto flip */
	private int						mDelayTimer				= 0;

	/** The auto hero flip rate in milliseconds */
	private static final int		FLIP_RATE				= 5000;

	/** The timer to auto change the Hero pager */
	private Timer					mTimer					= null;

	/**
	 * True until showProgressBar(false) runs, so neither scrolling nor focus can load another grid
	 * page before the first populate; updateVerticalGridPageItem sets it again for each fetch and
	 * its callbacks clear it.
	 */
	private boolean					mIsLoading				= true;
	private boolean					mIsPaginationLoading	= false;
	/**
	 * Stops onCreateView from queuing a second categories request while one is outstanding. It is
	 * cleared when that request fails or answers with a code outside 10000 to 19999, so the next
	 * onCreateView asks again.
	 */
	private boolean					mCategoriesRequested	= false;

	/**
	 * Rebuilds the binding and view models each time the view is created, but keeps the item list
	 * and adapter from earlier views of this fragment. Coming back to the fragment therefore
	 * restores the rows and the focused row and position without refetching. The categories
	 * request is queued only when the lists are not populated and no request is pending.
	 */
	@Override
	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState )
	{
		showProgressBar( true );

		// Create the view model and bind it to the layout
		mContentToRedeemFragmentViewModel = new ContentToRedeemFragmentViewModel();
		mTopDetailsViewModel = new TopDetailsViewModel();

		FragmentContentToRedeemBinding contentToRedeemBinding = DataBindingUtil.inflate( inflater,
				R.layout.fragment_content_to_redeem, container,
				false );
		contentToRedeemBinding.setTopDetailsViewModel( mTopDetailsViewModel );
		contentToRedeemBinding.setViewModel( mContentToRedeemFragmentViewModel );

		// Initialise the grid view item data list
		if( mContentToRedeemItems == null )
		{
			mContentToRedeemItems = new ArrayList();
		}

		// Create the adapter for the recycler view
		if( mPageAdapter == null )
		{
			// The same instance fills all ten listener parameters.
			mPageAdapter = new PageAdapter( getContext(), this, this, this, this, this,
					this, this, this, this, this);
		}
		else
		{
			// Restores the row and position saved by itemClicked or onSeeMoreClicked before the
			// view was destroyed.
			mPageAdapter.setCurrentFocus( mFocusIndex, mFocusPosition );
		}

		if ( Utility.isTelevision( getContext() ) )
		{
			mVerticalGridView = contentToRedeemBinding.contentToRedeemGridView;
			// Sets the leanback item alignment offset to GRID_OFFSET_PERCENT, 60 percent.
			mVerticalGridView.setItemAlignmentOffsetPercent( GRID_OFFSET_PERCENT );
			mVerticalGridView.setAdapter( mPageAdapter );
		}
		else
		{
			mRecyclerView = contentToRedeemBinding.contentToRedeemRecyclerView;
			LinearLayoutManager linearLayoutManager = new LinearLayoutManager( getContext(), LinearLayoutManager.VERTICAL, false );
			mRecyclerView.setLayoutManager( linearLayoutManager );
			mRecyclerView.setAdapter( mPageAdapter );
			// Phone pagination trigger. When the scroll state changes and the list can't move
			// further down, the last adapter row is mapped back to its PageItem.
			mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
				@Override
				public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
					super.onScrollStateChanged(recyclerView, newState);

					// Checks if the RecyclerView can't scroll anymore further on the Y axis
					if (!recyclerView.canScrollVertically(1)) {
						// getPageItemIndex recomputes the row ranges first, so the last adapter
						// row still maps to the grid category after earlier pages appended rows to
						// it.
						PageItem pageItem = mContentToRedeemItems.get(getPageItemIndex(mPageAdapter.getItemCount() - 1));

						// Only a grid-view category loads more. The fully loaded flag, set after
						// an empty page, and mIsLoading stop repeated or overlapping fetches.
						if (pageItem.getCategoryItem() != null && pageItem.getCategoryItem().getCategoryTemplateType().equalsIgnoreCase("grid-view") &&
								!pageItem.getGridFullyLoaded() && !mIsLoading) {
							updateVerticalGridPageItem(pageItem);
						}
					}
				}
			});
		}

		// Column count for grid rows: 3 in portrait, 6 otherwise. Because the field is static,
		// every instance shares it and it follows the orientation of the most recent onCreateView;
		// populatePage, itemClicked and the pagination code all split or index items by it.
		if( getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT )
		{
			mColumnCount = 3;
		}
		else
		{
			mColumnCount = 6;
		}

		// The -1 starting total makes the first creation request categories; after a completed
		// load the two counters match and the request is skipped.
		if( !contentListsPopulated() && !mCategoriesRequested )
		{
			try
			{
				// Builds the request for the "movies-to-redeem" categories. If building throws,
				// only the stack trace is printed and mCategoriesRequested stays false.
				CategoriesRequestV8 categoriesRequest = Utility.createCategoriesRequest( getContext(), "movies-to-redeem" );
				categoriesRequest.setResponseListener( this );
				NetworkManager.getInstance().enqueue( categoriesRequest );
				mCategoriesRequested = true;
			}
			catch( ApiRequestException e )
			{
				e.printStackTrace();
			}
		}

		// When rows already exist the view comes back with them, so the loading view is hidden and
		// the grid focus link is set again.
		if( mPagePopulated )
		{
			// After 100 ms, points the top row's next-focus-down at the first packshot of adapter
			// row 1 when that row is a grid row, as populatePage does.
			contentToRedeemBinding.getRoot().postDelayed(new Runnable() {
				@Override
				public void run() {
					if (mPageAdapter.getItemCount() > 1 && mPageAdapter.getItemAt(1).getType() == Utility.PageItemType.VERTICAL_GRID_VIEW){
						mPageAdapter.setTopPageItemNextFocusDownId(mPageAdapter.getItemAt(1).getFirstPackshotViewId());
					}
				}
			}, 100L);
			showProgressBar( false );
		}

		return contentToRedeemBinding.getRoot();
	}

	/**
	 * Marks the adapter inactive and stops the hero timer; onResume starts a new one, so one timer
	 * runs while the fragment is resumed.
	 */
	@Override
	public void onPause()
	{
		super.onPause();

		mPageAdapter.setFragmentState( FragmentState.INACTIVE );

		// Stop the hero auto flip timer; onResume starts a new one
		if( mTimer != null )
		{
			// cancel drops the scheduled task, purge clears the timer's queue, and the null lets a
			// task already running see mTimer == null and stop.
			mTimer.cancel();
			mTimer.purge();
			mTimer = null;
		}
	}

	/**
	 * Marks the adapter active and starts a timer whose first tick comes FLIP_RATE ms later and
	 * repeats every FLIP_RATE ms. It also hides the loading view if the page is already populated.
	 */
	@Override
	public void onResume()
	{
		super.onResume();

		mPageAdapter.setFragmentState( FragmentState.ACTIVE );

		if( getView() != null )
		{
			// Start the hero auto flip timer
			mTimer = new Timer();
			mTimer.schedule( new TimerTask()
			{
				@Override
				public void run()
				{
					// onManualChange sets this to 2, so the next two ticks are skipped. At a 5000
					// ms rate, no auto flip then happens for at least about 10 seconds after a
					// manual change.
					if( mDelayTimer > 0 )
					{
						mDelayTimer--;
						return;
					}

					// The task runs on the timer thread, so it checks whether onPause cleared the
					// timer in the meantime.
					if( mTimer == null )
					{
						return;
					}

					if( getView() == null )
					{
						// Cleanup
						mTimer.cancel();
						mTimer.purge();
						mTimer = null;
						return;
					}

					// Looked up on every tick; when no hero pager is in the view, the tick does
					// nothing.
					final ViewPager viewPager = (ViewPager) getView().findViewById( R.id.hero_viewpager );
					if( viewPager != null )
					{
						// Move the Hero panel to the next page
						viewPager.post( new Runnable()
						{
							@Override
							public void run()
							{
								// Wraps to the first page after the last: with 4 pages, current
								// index 3 gives 4, which becomes 0.
								int next = viewPager.getCurrentItem() + 1;
								if( next >= viewPager.getAdapter().getCount() )
								{
									next = 0;
								}
								viewPager.setCurrentItem( next, true );
							}
						} );
					}
				}
			}, FLIP_RATE, FLIP_RATE );
		}

		if( mPagePopulated )
		{
			showProgressBar( false );
		}
	}

	/**
	 * Updates any consumer playlists on the current view
	 */
	private void updateConsumerPlaylists()
	{
		// Refreshes each consumer playlist row in place. Every category flagged as a consumer
		// playlist gets a new request, and its response adds, replaces or removes that row in the
		// adapter. The progress bar hides once the resume count reaches the number of consumer
		// playlists.
		mResumeRequestCount = 0;
		mResumeRequestTotal = 0;
		showProgressBar( true );

		for( int index = 0; index < mContentToRedeemItems.size(); index++ )
		{
			PageItem pageItem = mContentToRedeemItems.get( index );

			if( pageItem.getCategoryItem() != null && pageItem.getCategoryItem().isConsumerPlaylist() )
			{
				mResumeRequestTotal++;

				// Page number and size come from the template type, with
				// AppConstants.DEFAULT_PAGE_SIZE as the size fallback.
				int pageNumber = CoreUtility.getPageNumberForTemplateType(pageItem.getCategoryItem().getCategoryTemplateType());
				int pageSize = CoreUtility.getPageSizeForTemplateType(pageItem.getCategoryItem().getCategoryTemplateType(), AppConstants.DEFAULT_PAGE_SIZE);

				try
				{
					PlaylistRequestV6 playlistRequest = new PlaylistRequestV6.Builder()
							.setApiKey( BraviaAppManager.getLocalApiKeyString(getContext()))
							.setConsumerPlaylist( true )
							.setPlaylistId(pageItem.getCategoryItem().getConsumerPlaylistId())
							.setLanguage( BraviaAppManager.getUserLanguage( getContext() ) )
							.setSession( BraviaAppManager.getSessionToken( getContext() ) )
							.setPageNumber(pageNumber)
							.setPageSize(pageSize)
							.createPlaylistRequest();
					// A final copy of the loop index, which the listener uses as the adapter
					// position for this row.
					final int itemIndex = index;
					playlistRequest.setResponseListener( new NetworkResponseListener()
					{
						@Override
						public void sessionError(ApiRequest request, ApiResponse audioSessionData) {
							Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
						}

						@Override
						public void failedWithException( ApiRequest request, Exception e )
						{
							// Populate the page if all requests have completed
							incrementCountAndPopulateIfPossible();
						}

						public void receivedResponse( ApiRequest request, ApiResponse data )
						{
							// Only response codes from 10000 to 19999 are handled; any other code
							// goes straight to counting the response.
							if( ( 10000 <= data.getResponseCode() && data.getResponseCode() <= 19999 ) )
							{
								ArrayList<BaseItemV6> items = ( (PlaylistRequestV6.Response) data ).getProducts();

								// Remove items that have not been started from the continue watching category
								if( pageItem.getCategoryItem().getCategoryTemplateType().equals( "continue-watching" ) )
								{
									Iterator<BaseItemV6> resumabledItems = items.iterator();
									while( resumabledItems.hasNext() )
									{
										BaseItemV6 resumableItem = resumabledItems.next();
										if( resumableItem.getStreamProgress() == 0 )
										{
											resumabledItems.remove();
										}
									}
								}

								// Whether the row is already on the page decides below between
								// swapping it and inserting it.
								boolean hasItemsInPage = false;
								// Whether the playlist already has items shown on the page
								if( pageItem.getBaseItems() != null && pageItem.getBaseItems().size() > 0 )
								{
									hasItemsInPage = true;
								}

								if( items.size() > 0 )
								{
									pageItem.setBaseItems( items.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)) );

									PageItemViewModel consumerPlaylistPageItem = new PageItemViewModel( PageItemType.CAROUSEL );
									if( pageItem.getCategoryItem().getCategoryTemplateType().equals( "continue-watching" ) )
									{
										consumerPlaylistPageItem = new PageItemViewModel( PageItemType.CAROUSEL, true );
									}

									// Retrieve any category translations available
									String title = Utility.checkForCategoryTextTranslation( pageItem.getCategoryItem().getCategoryTextTranslations(), "Title" );
									if( Utility.isEmptyOrNull( title ) )
									{
										consumerPlaylistPageItem.setTitle( pageItem.getCategoryItem().getName() );
									}
									else
									{
										consumerPlaylistPageItem.setTitle( title );
									}
									consumerPlaylistPageItem.setItems( pageItem.getBaseItems() );

									// Swap or replace the item depending on if there are resumabled items in the view
									if( hasItemsInPage )
									{
										mPageAdapter.swapItem( itemIndex, consumerPlaylistPageItem, getView(), TAG );
									}
									else
									{
										mPageAdapter.addItem( itemIndex, consumerPlaylistPageItem, getView(), TAG );
										// Marks the row as on the page so getPageItemIndex counts
										// it.
										pageItem.setItemInPage( true );
									}
								}
								else if( hasItemsInPage )
								{
									// Remove the consumer playlist from view if there are no resumable items
									pageItem.setBaseItems( items.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)) );
									// An emptied playlist's row is removed, and the page item
									// stops counting in getPageItemIndex.
									mPageAdapter.removeItem( itemIndex, getView(), TAG );
									pageItem.setItemInPage( false );
								}
							}

							// Counted whatever the response code, so an unhandled code still lets
							// the progress bar hide.
							mResumeRequestCount++;
							if( mResumeRequestCount == mResumeRequestTotal )
							{
								showProgressBar( false );
							}

						};
					} );
					NetworkManager.getInstance().enqueue( playlistRequest );
				}
				catch( ApiRequestException e )
				{
					e.printStackTrace();

					// A request that can't be built is counted too, so the count can still reach
					// the total.
					mResumeRequestCount++;
					if( mResumeRequestCount == mResumeRequestTotal )
					{
						showProgressBar( false );
					}
				}
			}
		}
	}

	/**
	 * Increments the request count and populates the page if all requests have completed
	 */
	private void incrementCountAndPopulateIfPossible()
	{
		// Each counted request calls this once when it answers or fails, and the features request
		// adds one count per metadata request it starts. populatePage runs when the count reaches
		// mRequestTotal; with three playlists and one features request holding two features, the
		// total is 4 + 2 = 6, and the sixth call populates.
		mRequestCount++;
		if( mRequestCount == mRequestTotal )
		{
			populatePage();
		}
	}

	/**
	 * Passes session errors to Utility.handleOnSessionError with the fragment manager. The
	 * playlist and features listeners do the same, while the metadata and image listeners ignore
	 * session errors.
	 */
	@Override
	public void sessionError(ApiRequest request, ApiResponse audioSessionData) {
		Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
	}

	/**
	 * Clears the pending flag so a later onCreateView can retry. The back popup opens only when
	 * the failed request is the categories request.
	 */
	@Override
	public void failedWithException(ApiRequest request, Exception e)
	{
		mCategoriesRequested = false;
		if( request instanceof CategoriesRequestV8 )
		{
			startBackPopup();
		}
	}

	/**
	 * Handles the categories response: it creates one PageItem per category, queues the request
	 * that fills each one and counts those requests in mRequestTotal. Playlist ID, consumer
	 * playlist ID and feature types are checked in that order, so a category with a playlist ID
	 * never uses the other two.
	 */
	@Override
	public void receivedResponse(ApiRequest request, ApiResponse data)
	{
		if( ( 10000 <= data.getResponseCode() && data.getResponseCode() <= 19999 ) )
		{
			if( data instanceof CategoriesRequestV8.Response )
			{
				ArrayList<CategoryItem> responseCategories = ( (CategoriesRequestV8.Response) data ).getCategories();

				// When not in portrait, a blank PageItem without a category goes first. It stands
				// for the top details row that populatePage places at adapter position 0.
				if (getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT) {
					mContentToRedeemItems.add(new PageItem());
				}

				PageItem page;
				for( CategoryItem c : responseCategories )
				{
					page = new PageItem( c );
					mContentToRedeemItems.add( page );
				}

				// Both counters restart at 0, and each queued request raises the total.
				mRequestCount = 0;
				mRequestTotal = 0;

				for( int i = 0; i < mContentToRedeemItems.size(); i++ )
				{
					final PageItem pageItem = mContentToRedeemItems.get( i );

					if( pageItem.getCategoryItem() != null )
					{
						if( pageItem.getCategoryItem().getPlaylistId() != null )
						{
							// A banner takes its image from the first category image; populatePage
							// leaves out a banner that has no image URL.
							if( pageItem.getCategoryItem().getCategoryTemplateType().equals( "banner" ) )
							{
								ArrayList<CategoryImageItem> imagesItems = pageItem.getCategoryItem().getCategoryImages();
								if( imagesItems.size() != 0 )
								{
									CategoryImageItem bannerImageItem = imagesItems.get( 0 );
									pageItem.setBannerImageUrl( bannerImageItem.getImageUrl() );
								}
							}

							mRequestTotal++;

							int pageNumber = CoreUtility.getPageNumberForTemplateType(pageItem.getCategoryItem().getCategoryTemplateType());
							int pageSize = CoreUtility.getPageSizeForTemplateType(pageItem.getCategoryItem().getCategoryTemplateType(), AppConstants.DEFAULT_PAGE_SIZE);

							// Grid categories ask for page gridRows + 1 with 48 items, so a new
							// grid with 0 rows requests page 1 of 48 items.
							// updateVerticalGridPageItem later uses the same page size.
							if (pageItem.getCategoryItem().getCategoryTemplateType().equalsIgnoreCase("grid-view")) {
								pageNumber = pageItem.getGridRows() + 1;
								pageSize = 48;
							}
							// Request the playlist
							try
							{
								PlaylistRequestV6 playlistRequest = new PlaylistRequestV6.Builder()
										.setApiKey( BraviaAppManager.getLocalApiKeyString(getContext()))
										.setConsumerPlaylist( false )
										.setSession( BraviaAppManager.getSessionToken( getContext() ) )
										.setLanguage( BraviaAppManager.getUserLanguage( getContext() ) )
										.setPlaylistId( pageItem.getCategoryItem().getPlaylistId() )
										.setPageNumber(pageNumber)
										.setPageSize(pageSize)
										.createPlaylistRequest();

								// The listener captures pageItem, so each response fills the item
								// it was queued for, whatever order responses arrive in.
								playlistRequest.setResponseListener( new NetworkResponseListener()
								{
									@Override
									public void sessionError(ApiRequest request, ApiResponse audioSessionData) {
										Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
									}

									@Override
									public void failedWithException( ApiRequest request, Exception e )
									{
										// Populate the page if all requests have completed,
										// for a generic Exception a BaseItem list will remain
										// null and the item will not appear on the page
										e.printStackTrace();
										incrementCountAndPopulateIfPossible();
									}

									public void receivedResponse( ApiRequest request, ApiResponse data )
									{
										if( ( 10000 <= data.getResponseCode() && data.getResponseCode() <= 19999 ) )
										{
											ArrayList<BaseItemV6> items = ( (PlaylistRequestV6.Response) data ).getProducts();

											// Remove items that have not been started from the continue watching category
											if( pageItem.getCategoryItem().getCategoryTemplateType().equals( "continue-watching" ) )
											{
												Iterator<BaseItemV6> resumabledItems = items.iterator();
												while( resumabledItems.hasNext() )
												{
													BaseItemV6 resumableItem = resumabledItems.next();
													if( resumableItem.getStreamProgress() == 0 )
													{
														resumabledItems.remove();
													}
												}
											}

											pageItem.setBaseItems( items.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)) );
										}

										// Populate the page if all requests have completed
										incrementCountAndPopulateIfPossible();
									};
								} );
								NetworkManager.getInstance().enqueue( playlistRequest );
							}
							catch( ApiRequestException e )
							{
								e.printStackTrace();
							}
						}
						else if( pageItem.getCategoryItem().getConsumerPlaylistId() != null )
						{
							mRequestTotal++;

							int pageNumber = CoreUtility.getPageNumberForTemplateType(pageItem.getCategoryItem().getCategoryTemplateType());
							int pageSize = CoreUtility.getPageSizeForTemplateType(pageItem.getCategoryItem().getCategoryTemplateType(), AppConstants.DEFAULT_PAGE_SIZE);

							// Request the playlist
							try
							{
								PlaylistRequestV6 playlistRequest = new PlaylistRequestV6.Builder()
										.setApiKey( BraviaAppManager.getLocalApiKeyString(getContext()))
										.setConsumerPlaylist( true )
										.setSession( BraviaAppManager.getSessionToken( getContext() ) )
										.setLanguage( BraviaAppManager.getUserLanguage( getContext() ) )
										.setPlaylistId( pageItem.getCategoryItem().getConsumerPlaylistId() )
										.setPageNumber(pageNumber)
										.setPageSize(pageSize)
										.createPlaylistRequest();

								playlistRequest.setResponseListener( new NetworkResponseListener()
								{
									@Override
									public void sessionError(ApiRequest request, ApiResponse audioSessionData) {
										Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
									}

									@Override
									public void failedWithException( ApiRequest request, Exception e )
									{
										e.printStackTrace();
										// Populate the page if all requests have completed
										incrementCountAndPopulateIfPossible();
									}

									public void receivedResponse( ApiRequest request, ApiResponse data )
									{
										if( ( 10000 <= data.getResponseCode() && data.getResponseCode() <= 19999 ) )
										{
											ArrayList<BaseItemV6> items = ( (PlaylistRequestV6.Response) data ).getProducts();

											pageItem.setBaseItems( items.stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new)) );
										}

										// Populate the page if all requests have completed
										incrementCountAndPopulateIfPossible();
									};
								} );
								NetworkManager.getInstance().enqueue( playlistRequest );
							}
							catch( ApiRequestException e )
							{
								e.printStackTrace();
							}
						}
						else if( pageItem.getCategoryItem().getFeatureTypes().size() > 0 )
						{
							// Feature categories count one request for the feature list; each
							// feature found then adds one metadata request.
							mRequestTotal++;

							try
							{
								FeaturesRequestV6 featuresRequest = Utility.createFeatureRequest( getContext(), pageItem.getCategoryItem().getId() );
								featuresRequest.setResponseListener( new NetworkResponseListener()
								{
									@Override
									public void sessionError(ApiRequest request, ApiResponse audioSessionData) {
										Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
									}

									@Override
									public void failedWithException( ApiRequest request, Exception e )
									{
										// Populate the page if all requests have completed
										incrementCountAndPopulateIfPossible();
									}

									@Override
									public void receivedResponse( ApiRequest request, ApiResponse data )
									{
										if( ( 10000 <= data.getResponseCode() && data.getResponseCode() <= 19999 ) )
										{
											if( data instanceof FeaturesRequestV6.Response )
											{
												ArrayList<FeaturesRequest.FeaturesResponse.Feature> features = ( (FeaturesRequestV6.Response) data ).getFeatureList();

												// An empty feature list counts this request once and
												// returns without setting hero items.
												if( features.isEmpty() )
												{
													// Populate the page if all requests have completed
													incrementCountAndPopulateIfPossible();
													return;
												}

												pageItem.setHeroItems( features );
												// Each metadata request below is counted as well
												mRequestTotal += features.size();
												// All metadata listeners of this category share this
												// list, and each success appends in arrival order,
												// so hero items can end up in a different order from
												// the features.
												final ArrayList<BaseItem> heroPanelItemList = new ArrayList<>();

												for( int index = 0; index < features.size(); index++ )
												{
													try
													{
														MetadataRequestV6 metadataRequest = new MetadataRequestV6.Builder()
																.setApiKey( BraviaAppManager.getLocalApiKeyString(getContext()))
																.setLanguage( BraviaAppManager.getUserLanguage( getContext() ) )
																.setParentProductId( features.get( index ).getParentProductId() )
																.createMetadataRequestV6();
														metadataRequest.setResponseListener( new NetworkResponseListener()
														{
															@Override
															public void sessionError(ApiRequest request, ApiResponse audioSessionData) {
															}

															@Override
															public void failedWithException( ApiRequest request, Exception e )
															{
																// Populate the page if all requests have completed
																incrementCountAndPopulateIfPossible();
															}

															@Override
															public void receivedResponse( ApiRequest request, ApiResponse data )
															{
																if( ( 10000 <= data.getResponseCode() && data.getResponseCode() <= 19999 ) )
																{
																	// The parent product ID is read back from the
																	// request, so the built item keeps the ID it was
																	// requested with.
																	MetadataRequestV6 requestV5 = (MetadataRequestV6) request;
																	int parentProductId = requestV5.getParentProductId();
																	BaseItem baseItem = new BaseItem( new BaseItemV6( ( (MetadataRequestV6.Metadata) data ).getMetadata(), parentProductId ) );
																	heroPanelItemList.add( baseItem );
																	pageItem.setBaseItems( heroPanelItemList );
																}

																// Populate the page if all requests have completed
																incrementCountAndPopulateIfPossible();
															}
														} );
														NetworkManager.getInstance().enqueue( metadataRequest );
													}
													catch( ApiRequestException e )
													{
														e.printStackTrace();
														// A metadata request that can't be built is still
														// counted against the raised total.
														incrementCountAndPopulateIfPossible();
													}
												}
											}
										}

										// Populate the page if all requests have completed
										incrementCountAndPopulateIfPossible();
									};
								} );
								NetworkManager.getInstance().enqueue( featuresRequest );
							}
							catch( ApiRequestException e )
							{
								e.printStackTrace();
							}
						}
						else
						{
							// Categories with no playlist ID, consumer playlist ID or feature
							// types get no request, and populatePage marks them off the page.
							Logger2.protectedLog( TAG, "Unhandled custom playlist category" );
						}
					}
				}

				// No category queued a request, so the page is populated at once
				if( mRequestTotal == 0 )
				{
					populatePage();
				}
			}
		}
		else
		{
			// Any other response code for the categories request clears the pending flag so the
			// next onCreateView asks again.
			mCategoriesRequested = false;
		}
	};

	/**
	 * Saves the row and position for focus restore, then finds the page item that owns the adapter
	 * row. Inside a grid, the row and column become one offset into the grid's items. Outside a
	 * grid, index is used directly on mContentToRedeemItems and position as the item index.
	 */
	@Override
	public void itemClicked( int index, int position )
	{
		mFocusIndex = index;
		mFocusPosition = position;

		int pageItemIndex = getPageItemIndex(index);
		PageItem pageItem = mContentToRedeemItems.get(pageItemIndex);

		if (index >= pageItem.getStartIndex() && index <= pageItem.getEndIndex()) {
			// For a grid starting at row 2 with 6 columns, index 4 and position 3 give (4 - 2) * 6
			// + 3 = 15.
			int baseItemIndex = (index - pageItem.getStartIndex()) * mColumnCount + position;

			( (MainActivity) getActivity() ).gotoDetails( pageItem.getBaseItems().get( baseItemIndex ) );
		} else {
			( (MainActivity) getActivity() ).gotoDetails( mContentToRedeemItems.get( index ).getBaseItems().get( position ) );
		}
	}

	/**
	 * Records the focused movie ID, then queues an image request and a metadata request for it.
	 * Responses for a movie that has since lost focus don't change the image or the metadata, so
	 * only the latest focus fills the header.
	 */
	@Override
	public void onMovieFocus( final int index, final int movieId, int position )
	{
		mMovieIdInFocus = movieId;

		getActivity().runOnUiThread( new Runnable()
		{
			@Override
			public void run()
			{
				// Focus on a movie means the page title row is no longer focused; the flag is set
				// on the main thread.
				mTopItemViewModel.setPageTitleFocused( false );
			}
		} );
		// Clear the title image
		if( getView() != null )
		{
			ImageView bgImage = (ImageView) getView().findViewById( R.id.top_details_image );
			// Shows the gradient until the new image arrives.
			bgImage.setImageResource( R.drawable.movie_bg_gradient );
		}
		try
		{
			// Request the HES images for the focused movie
			ImageRequest imageRequest = Utility.createImageRequest( getContext(), "hes", movieId );
			imageRequest.setResponseListener( new NetworkResponseListener()
			{
				@Override
				public void sessionError(ApiRequest request, ApiResponse audioSessionData) {
				}

				@Override
				public void failedWithException( ApiRequest request, Exception e )
				{
				}

				@Override
				public void receivedResponse( ApiRequest request, ApiResponse data )
				{
					if( ( 10000 <= data.getResponseCode() && data.getResponseCode() <= 19999 ) )
					{
						// A newer focus has replaced this movie, so its image is dropped.
						if( mMovieIdInFocus != movieId )
						{
							return;
						}

						if( getView() == null )
						{
							return;
						}

						final ImageView bgImage = (ImageView) getView().findViewById( R.id.top_details_image );
						mTopDetailsImageItems = ( (ImageRequest.Response) data ).getImages();
						// Choose the smallest image size to re-display
						int count = mTopDetailsImageItems.size();
						if( count > 0 )
						{
							int smallestImageIndex = 0;
							for( int i = 0; i < count; i++ )
							{
								if( mTopDetailsImageItems.get( i ).getWidth() < mTopDetailsImageItems.get( smallestImageIndex ).getWidth() )
								{
									smallestImageIndex = i;
								}
							}

							// Appends a height=612 query to the chosen image URL.
							final String TopDetailsImageUrl = new StringBuilder(mTopDetailsImageItems.get( smallestImageIndex ).getImageUrl()).append("?height=612").toString();

							if( getActivity() != null )
							{
								getActivity().runOnUiThread( new Runnable()
								{
									@Override
									public void run()
									{
										// Picasso's into must be called on the main thread, hence
										// runOnUiThread.
										Picasso.get().load(TopDetailsImageUrl).into(bgImage);
									}
								} );
							}
						}
					}
				}
			} );
			NetworkManager.getInstance().enqueueFirst( imageRequest );
		}
		catch( ApiRequestException e )
		{
			e.printStackTrace();
		}

		try
		{
			MetadataRequestV6 metadataRequest = new MetadataRequestV6.Builder()
					.setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
					.setLanguage(BraviaAppManager.getUserLanguage(getContext()))
					.setParentProductId(movieId)
					.createMetadataRequestV6();
			metadataRequest.setResponseListener( new NetworkResponseListener()
			{
				@Override
				public void sessionError(ApiRequest request, ApiResponse audioSessionData) {
				}

				@Override
				public void failedWithException( ApiRequest request, Exception e )
				{
					// A failed metadata request opens the back popup unless one is already shown.
					startBackPopup();
				}

				@Override
				public void receivedResponse( ApiRequest request, final ApiResponse data )
				{
					if( ( 10000 <= data.getResponseCode() && data.getResponseCode() <= 19999 ) )
					{
						// Check that the fragment is still attached
						if( getActivity() != null && getView() != null )
						{
							getActivity().runOnUiThread( new Runnable()
							{
								@Override
								public void run()
								{
									// Top details stay hidden while the page title row has focus,
									// a flag onBannerFocus sets.
									if( mTopItemViewModel.getPageTitleFocused() )
									{
										mContentToRedeemFragmentViewModel.setContentToRedeemTopDetailsVisible( false );
									}
									else
									{
										mContentToRedeemFragmentViewModel.setContentToRedeemTopDetailsVisible( true );
									}
									if( mMovieIdInFocus == movieId )
									{
										Metadata metadata = new Metadata( ( (MetadataRequestV6.Metadata) data ).getMetadata() );

										mTopDetailsViewModel.setMetadata( metadata, BraviaAppManager.getBooleanPreference( getContext(), "bc.IMAX_SUPPORTED" ) );

										Utility.handleLongTopDetailsTitle( getView() );

										// Build description from metadata
										String contentDescription = Utility.buildContentDescriptionFromMetadata(metadata, null);

										// Reads the description built from the metadata aloud
										// through the accessibility service.
										Utility.makeAccessibilityAnnouncement(getContext(), contentDescription);
									}
								}
							} );
						}
					}
				}
			} );
			NetworkManager.getInstance().enqueueFirst( metadataRequest );
		}
		catch( ApiRequestException e )
		{
			e.printStackTrace();
		}

		// On televisions, focusing a movie in the last loaded row of a grid fetches the next page
		// unless the grid is fully loaded or a load is running; phones use the scroll listener set
		// in onCreateView.
		if ( Utility.isTelevision( getContext() ) ) {
			PageItem pageItem = mContentToRedeemItems.get(getPageItemIndex(index));

			if (pageItem.getCategoryItem().getCategoryTemplateType().equalsIgnoreCase("grid-view") &&
					(pageItem.getEndIndex() == index || !Utility.isTelevision(getContext()))) {
				if (!pageItem.getGridFullyLoaded() && !mIsLoading) {
					updateVerticalGridPageItem(pageItem);
				}
			}
		}
	}

	/**
	 * On gaining focus, sets mMovieIdInFocus to -1 so pending movie responses no longer match.
	 * With accessibility on, it makes the redeem menu announcement, and for row 0 or a hero row it
	 * hides the top details and flags the page title as focused.
	 */
	@Override
	public void onBannerFocus(int index, boolean value) {
		if( value )
		{
			mMovieIdInFocus = -1;

			if(Utility.isAccessibilityEnabled(getContext())) {

				// Make a manual accessibility announcement describing the focused item
				AccessibilityManager am = (AccessibilityManager)getContext().getSystemService(Context.ACCESSIBILITY_SERVICE);

				AccessibilityEvent e = AccessibilityEvent.obtain();
				e.setEventType(AccessibilityEvent.TYPE_VIEW_ACCESSIBILITY_FOCUS_CLEARED);
				e.setClassName(getClass().getName());
				e.setPackageName(getContext().getPackageName());

				// Current speech is interrupted and a focus-cleared event sent before the
				// announcement.
				am.interrupt();
				am.sendAccessibilityEvent(e);
				Utility.makeAccessibilityAnnouncement(getContext(), StringManager.getText(StringManager.StringKey.menu_redeem));
			}

			if ( index == 0 || mPageAdapter.getItemViewType( index ) == PageItemType.HERO.ordinal() )
			{
				// Clear the top details for the hero panel
				getActivity().runOnUiThread( new Runnable()
				{
					@Override
					public void run()
					{
						mContentToRedeemFragmentViewModel.setContentToRedeemTopDetailsVisible( false );

						mTopItemViewModel.setPageTitleFocused( true );
					}
				} );
			}
		}
	}

	/**
	 * Opens details for the first item of the category that owns the banner row, found through
	 * getPageItemIndex.
	 */
	@Override
	public void onBannerClick( int index )
	{
		((MainActivity)getActivity()).gotoDetails( mContentToRedeemItems.get( getPageItemIndex( index ) ).getBaseItems().get( 0 ) );
	}

	@Override
	public void onActivityResult( int requestCode, int resultCode, Intent data )
	{
		super.onActivityResult( requestCode, resultCode, data );
		// Reset the network error popup
		if( requestCode == 102 || requestCode == 101 || requestCode == 103 )
		{
			mHasNetworkErrorPopup = false;
		}

		if( requestCode == 102 )
		{
			mHasNetworkErrorPopup = false;
			getActivity().getSupportFragmentManager().popBackStack();
		}
		else if( requestCode == 103 )
		{
			mHasNetworkErrorPopup = false;
		}
	}

	@Override
	public void onManualChange(int action, ArrayList<HeroItemViewModel> heroItems)
	{
		// Skips the next two auto flip ticks after a user change of the hero panel.
		mDelayTimer = 2;
		Utility.handleOnManualChange( getContext(), action, heroItems );
	}

	@Override
	public void onButtonClick( int resourceId ) {
	}

	@Override
	public void onButtonFocus( int resourceId, boolean value ) {
	}

	@Override
	public void onVamClicked( int x, int y, VAMItem vamItem ) {
	}

	@Override
	public void onVamFocus( int x, int y, VAMItem vamItem ) {
	}

	@Override
	public void onSeeMoreClicked(int index) {
		// Saves focus position 15 for restore. Here index is used directly on
		// mContentToRedeemItems, not mapped through getPageItemIndex.
		mFocusIndex = index;
		mFocusPosition = 15;

		// Retrieve any category translations available
		String title = Utility.checkForCategoryTextTranslation( mContentToRedeemItems.get( index ).getCategoryItem().getCategoryTextTranslations(), "Title" );
		if( Utility.isEmptyOrNull( title ) )
		{
			title = mContentToRedeemItems.get( index ).getCategoryItem().getName();
		}

		// Consumer playlists open by their consumer playlist ID, the others by their playlist ID.
		boolean consumer = mContentToRedeemItems.get( index ).getCategoryItem().isConsumerPlaylist();
		String playlistId = null;
		if( consumer )
		{
			playlistId = mContentToRedeemItems.get( index ).getCategoryItem().getConsumerPlaylistId();
		}
		else
		{
			playlistId = mContentToRedeemItems.get( index ).getCategoryItem().getPlaylistId();
		}
		((MainActivity)getActivity()).gotoPlaylist( title, playlistId, consumer );
	}

	/**
	 * Treats focus on see more as focus on the base item at position 14, so the category needs at
	 * least 15 base items or get throws.
	 */
	@Override
	public void onSeeMoreFocus(int index) {
		// Handle the see more button focus
		onMovieFocus( index, mContentToRedeemItems.get( index ).getBaseItems().get( 14 ).getMovieId(), 14);
	}

	/**
	 * Returns true if the required request calls have been completed
	 *
	 * @return value true if the required request calls have been completed
	 */
	private boolean contentListsPopulated()
	{
		// Before the categories response, the -1 total against a count of 0 keeps this false; once
		// every counted request has answered, the two match.
		return (mRequestTotal == mRequestCount);
	}

	/**
	 * Shows or hides the progress bar
	 *
	 * @value showProgress show progress if true, hide progress if false
	 */
	private void showProgressBar( boolean showProgress )
	{
		// Does nothing while the fragment has no view.
		if( getView() == null )
		{
			return;
		}
		if( showProgress )
		{
			// Showing hides the grid at once, but the spinner appears only if loading is still
			// going 5000 ms later, so a quick load never shows it.
			mContentToRedeemFragmentViewModel.setContentToRedeemGridViewVisible( false );

			// A one-shot timer; its task runs on the timer thread and checks for the view again.
			final Timer timer = new Timer();

			timer.schedule(new TimerTask() {
				@Override
				public void run() {
					if( getView() == null )
					{
						return;
					}

					if (mIsLoading) {
						mContentToRedeemFragmentViewModel.setContentToRedeemProgressBarVisible( true );
					}
				}
			}, 5000);
		}
		else
		{
			// Hiding ends the loading state, which also lets grid pagination start.
			mIsLoading = false;

			mContentToRedeemFragmentViewModel.setContentToRedeemGridViewVisible( true );
			mContentToRedeemFragmentViewModel.setContentToRedeemProgressBarVisible( false );

			// In portrait the scroll listener and top spacing decoration are added once; the
			// decoration count check stops later calls from adding more.
			if( getActivity().getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT
					&& mRecyclerView.getItemDecorationCount() == 0 )
			{
				Utility.setOnScrollListenerForPagesInPortraitMobile( mRecyclerView, (AppCompatActivity) getActivity() );
				// Add a top item decorator for the recycler view to position below the header overlay
				mRecyclerView.addItemDecoration( new ItemSpacingDecoration( (int) getContext().getResources().getDimension( R.dimen.portrait_top_vertical_item_decoration_margin_top_no_hero_panel ), (int) getContext().getResources().getDimension( R.dimen.portrait_vertical_item_decoration_margin_bottom ) ), 0 );
			}
		}
	}

	/**
	 * Shows or hides the pagination progress bar
	 *
	 * @value showProgress show progress if true, hide progress if false
	 */
	private void showPaginationProgressBar( boolean showProgress )
	{
		if( getView() == null )
		{
			return;
		}

		// Shares the progress bar visibility with the main loading view but leaves grid visibility
		// alone.
		mContentToRedeemFragmentViewModel.setContentToRedeemProgressBarVisible( showProgress );
	}

	/**
	 * Prepares the data items to populate the page
	 */
	private void populatePage()
	{
		// Turns each PageItem into zero or more row view models in list order and marks those that
		// appear as in page, which getPageItemIndex relies on to map adapter rows back to
		// categories. A category whose items are missing or empty gives no row, and grid
		// categories give one row per mColumnCount items.
		ArrayList<PageItemViewModel> pageItems = new ArrayList<PageItemViewModel>();

		// Outside portrait the top details row comes first, matching the blank PageItem added in
		// receivedResponse.
		if ( getActivity().getResources().getConfiguration().orientation != Configuration.ORIENTATION_PORTRAIT ) {
			mTopItemViewModel = new PageItemViewModel(PageItemType.CONTENT_TO_REDEEM_TOP);

			pageItems.add(mTopItemViewModel);
		}

		for( int i = 0; i < mContentToRedeemItems.size(); i++ )
		{
			PageItem pageItem = mContentToRedeemItems.get( i );

			// The blank placeholder has no category and is marked in page, standing for the top
			// row; a category with no base items and no feature types is marked off the page.
			if( pageItem.getCategoryItem() == null || ( pageItem.getBaseItems() == null && pageItem.getCategoryItem().getFeatureTypes().isEmpty() ) )
			{
				// Ignore empty categories
				pageItem.setItemInPage( pageItem.getCategoryItem() == null );
			}
			else if( pageItem.getCategoryItem().getFeatureTypes().contains( "HeroPanel" ) && ( pageItem.getHeroItems() == null || pageItem.getHeroItems().isEmpty() ) )
			{
				// Ignore any Hero Panel items with no items
				continue;
			}
			else if( pageItem.getCategoryItem().getFeatureTypes().contains( "HeroPanel" ) )
			{
				// Create the Hero Panel Page Item
				PageItemViewModel heroItem = new PageItemViewModel( PageItemType.HERO );
				heroItem.setHeroItems( pageItem.getHeroItems() );

				if( pageItem.getHeroItems() != null && pageItem.getHeroItems().size() > 0 )
				{
					pageItems.add( heroItem );
					pageItem.setItemInPage( true );
					// Sets the hero row's left focus target for this page type.
					heroItem.setNextFocusLeft(PageType.ContentToRedeem);
				}
			}
			else if( pageItem.getCategoryItem().getCategoryTemplateType().equals( "std" ) )
			{
				// Create the Page Item
				PageItemViewModel item = new PageItemViewModel( PageItemType.CAROUSEL );
				// Retrieve any category translations available
				String title = Utility.checkForCategoryTextTranslation( pageItem.getCategoryItem().getCategoryTextTranslations(), "Title" );
				if( Utility.isEmptyOrNull( title ) )
				{
					item.setTitle( pageItem.getCategoryItem().getName() );
				}
				else
				{
					item.setTitle( title );
				}
				// Template type picks the row: std gives a carousel, hka a landscape carousel,
				// feature-playlist an IMAX enhanced carousel and continue-watching a removable
				// carousel; other template types give no row.
				item.setItems( pageItem.getBaseItems() );

				// The row is added only with at least one item, so a view model built on an empty
				// list is discarded.
				if( pageItem.getBaseItems() != null && pageItem.getBaseItems().size() > 0 )
				{
					pageItems.add( item );
					pageItem.setItemInPage( true );
				}
			}
			else if( pageItem.getCategoryItem().getCategoryTemplateType().equals( "hka" ) )
			{
				// Create the Page Item
				PageItemViewModel item = new PageItemViewModel( PageItemType.LANDSCAPE_CAROUSEL );
				// Retrieve any category translations available
				String title = Utility.checkForCategoryTextTranslation( pageItem.getCategoryItem().getCategoryTextTranslations(), "Title" );
				if( Utility.isEmptyOrNull( title ) )
				{
					item.setTitle( pageItem.getCategoryItem().getName() );
				}
				else
				{
					item.setTitle( title );
				}
				item.setItems( pageItem.getBaseItems() );

				if( pageItem.getBaseItems() != null && pageItem.getBaseItems().size() > 0 )
				{
					pageItems.add( item );
					pageItem.setItemInPage( true );
				}
			}
			else if( pageItem.getCategoryItem().getCategoryTemplateType().equals( "banner" ) )
			{
				// A banner needs both a non-empty image URL and at least one item.
				if( pageItem.getBannerImageUrl() != null && !pageItem.getBannerImageUrl().isEmpty() )
				{
					// Create the Page Item
					PageItemViewModel item = new PageItemViewModel( PageItemType.BANNER );
					item.setBannerImageUrl( pageItem.getBannerImageUrl() );
					item.setItems( pageItem.getBaseItems() );

					if( pageItem.getBaseItems() != null && pageItem.getBaseItems().size() > 0 )
					{
						pageItems.add( item );
						pageItem.setItemInPage( true );
					}
				}
				else
				{
					Logger2.protectedLog( TAG, "A banner has not been added to the page since its BannerImageUrl is null" );
				}
			}
			else if( pageItem.getCategoryItem().getCategoryTemplateType().equals( "feature-playlist" ) )
			{
				// Create the Page Item
				PageItemViewModel item = new PageItemViewModel( PageItemType.IMAX_ENHANCED_CAROUSEL );
				item.setItems( pageItem.getBaseItems() );

				if( pageItem.getBaseItems() != null && pageItem.getBaseItems().size() > 0 )
				{
					pageItems.add( item );
					pageItem.setItemInPage( true );
				}
			}
			else if( pageItem.getCategoryItem().getCategoryTemplateType().equals( "continue-watching" ) )
			{
				// Create the Page Item
				// The continue watching carousel allows removal of consumer playlist items
				PageItemViewModel item = new PageItemViewModel( PageItemType.CAROUSEL, true );
				// Retrieve any category translations available
				String title = Utility.checkForCategoryTextTranslation( pageItem.getCategoryItem().getCategoryTextTranslations(), "Title" );
				if( Utility.isEmptyOrNull( title ) )
				{
					item.setTitle( pageItem.getCategoryItem().getName() );
				}
				else
				{
					item.setTitle( title );
				}
				item.setItems( pageItem.getBaseItems() );

				if( pageItem.getBaseItems() != null && pageItem.getBaseItems().size() > 0 )
				{
					pageItems.add( item );
					pageItem.setItemInPage( true );
				}
			}
			else if( pageItem.getCategoryItem().getCategoryTemplateType().equals( "grid-view" ) ) {
				int fullRows = (int) (pageItem.getBaseItems().size() / mColumnCount);
				int remainingItems = pageItem.getBaseItems().size() % mColumnCount;

				// Create the Page Item
				PageItemViewModel item;
				ArrayList<BaseItem> items = new ArrayList<>();

				item = new PageItemViewModel(PageItemType.VERTICAL_GRID_VIEW);
				// Flushes a full row before adding the next item, so 14 items with 6 columns give
				// rows of 6, 6 and 2 and raise the grid row count by 3.
				for (int j = 0; j < pageItem.getBaseItems().size(); j++) {
					if (items.size() > 0 && items.size() % mColumnCount == 0) {
						item.setItems(items);
						pageItems.add(item);
						pageItem.setGridRows(pageItem.getGridRows() + 1);
						pageItem.setItemInPage(true);

						item = new PageItemViewModel(PageItemType.VERTICAL_GRID_VIEW);
						items = new ArrayList<>();
					}

					items.add(pageItem.getBaseItems().get(j));
				}

				// Flushes the last row, full or partial; a grid with no items adds no row.
				if (items.size() != 0) {
					item.setItems(items);
					pageItems.add(item);
					pageItem.setGridRows(pageItem.getGridRows() + 1);
					pageItem.setItemInPage(true);
				}
			}
		}

		// When nothing is shown, the back popup opens; the adapter is still given the empty list
		// below.
		if( pageItems.size() <= 0 )
		{
			// Ensure that a notification is displayed if there are no items in the pages for any reason
			startBackPopup();
		}

		// Check that the fragment is still attached before updating the view
		if( getActivity() != null )
		{
			// The adapter changes on the main thread, whichever thread delivers the last response.
			getActivity().runOnUiThread( () -> {
				// Set up the Page Items
				mPageAdapter.setItems(pageItems );

				mPagePopulated = true;
				showProgressBar( false );

				if( getView() == null )
				{
					return;
				}

				// Set up the focus to the top of this page
				getView().postDelayed(new Runnable() {
					@Override
					public void run() {
						// Same 100 ms focus link as in onCreateView.
						if (mPageAdapter.getItemCount() > 1 && mPageAdapter.getItemAt(1).getType() == Utility.PageItemType.VERTICAL_GRID_VIEW){
							mPageAdapter.setTopPageItemNextFocusDownId(mPageAdapter.getItemAt(1).getFirstPackshotViewId());
						}
					}
				}, 100L);
			} );
		}
	}

	/**
	 * Starts the the back popup if a network error popup is not currently
	 * displayed by the application
	 */
	public void startBackPopup()
	{
		// The flag keeps a second popup from opening until onActivityResult clears it; with no
		// activity attached nothing happens and the flag is left as it was.
		if( !mHasNetworkErrorPopup )
		{
			// Check that the fragment is still attached
			if( getActivity() != null )
			{
				mHasNetworkErrorPopup = true;
				Intent intent = new Intent( getActivity(), PopupActivity.class );
				intent.putExtra( "EXTRA_REQUEST_CODE", 102 );
				startActivityForResult( intent, 102 );
			}
		}
	}

	/**
	 * Maps an adapter row to the index of its PageItem in mContentToRedeemItems, recomputing start
	 * and end rows of every in-page item on each call. Items count in list order; a grid spans its
	 * grid row count and any other item one row. Outside portrait, the placeholder takes row 0, a
	 * carousel row 1, and a 3-row grid rows 2 to 4, so index 3 returns the grid's list index.
	 */
	public int getPageItemIndex(int index) {
		ArrayList<PageItem> items = new ArrayList<>();
		int count = 0;

		for (PageItem pageItem : mContentToRedeemItems) {
			if (pageItem.getItemInPage()) {
				if (pageItem.getCategoryItem() == null) {
					pageItem.setStartIndex(count);
					// The placeholder's end row includes its grid row count, while count moves on
					// by one only.
					pageItem.setEndIndex(count + pageItem.getGridRows());
				} else if (pageItem.getCategoryItem().getCategoryTemplateType().equalsIgnoreCase("grid-view")) {
					pageItem.setStartIndex(count);
					pageItem.setEndIndex(count + pageItem.getGridRows() - 1);
					// After a grid, count moves to its end row and the increment below moves past
					// it.
					count = pageItem.getEndIndex();
				} else {
					pageItem.setStartIndex(count);
					pageItem.setEndIndex(count);
				}

				count++;
				items.add(pageItem);
			}
		}

		// With no match, the first in-page item is returned; with no in-page item at all, get(0)
		// throws.
		PageItem pageItem = items.get(0);

		for (int i=0; i<items.size(); i++) {
			// A later match overwrites an earlier one, so the last range containing the index
			// wins.
			if (index >= items.get(i).getStartIndex() && index <= items.get(i).getEndIndex()) {
				pageItem = items.get(i);
			}
		}
		
		return mContentToRedeemItems.indexOf(pageItem);
	}

	/**
	 * Fetches the next 48-item page of a grid category and inserts it as new rows right after the
	 * grid's current last row. The page item's base items, end index and row count move in step
	 * with the adapter. Callers check the fully loaded flag and mIsLoading first.
	 */
	public void updateVerticalGridPageItem(PageItem pageItem) {
		mIsLoading = true;
		mIsPaginationLoading = true;

		showPaginationProgressBar(true);

		// Chooses the next server page from the rows already shown, with 48 / mColumnCount rows
		// per page. Example with 6 columns: 16 rows gives 16 / 8 + 1 = 3, and 18 rows gives
		// 18 / 8 + 2 = 4.
		int rowsPerPage = 48 / mColumnCount;
		int pageNumber = pageItem.getGridRows() / rowsPerPage + 1;

		if (pageItem.getGridRows() % rowsPerPage != 0) {
			pageNumber = pageItem.getGridRows() / rowsPerPage + 2;
		}

		try {
			PlaylistRequestV6 playlistRequest = new PlaylistRequestV6.Builder()
					.setApiKey(BraviaAppManager.getLocalApiKeyString(getContext()))
					.setConsumerPlaylist(false)
					.setSession(BraviaAppManager.getSessionToken(getContext()))
					.setLanguage(BraviaAppManager.getUserLanguage(getContext()))
					.setPlaylistId(pageItem.getCategoryItem().getPlaylistId())
					.setPageNumber(pageNumber)
					.setPageSize(48)
					.createPlaylistRequest();

			playlistRequest.setResponseListener(new NetworkResponseListener() {
				@Override
				public void sessionError(ApiRequest request, ApiResponse audioSessionData) {
					Utility.handleOnSessionError(getContext(), getFragmentManager(), true);
				}

				@Override
				public void failedWithException(ApiRequest request, Exception e) {
					// A failed fetch clears the loading state so another fetch can start.
					e.printStackTrace();
					showPaginationProgressBar(false);
					mIsLoading = false;
				}

				public void receivedResponse(ApiRequest request, ApiResponse data) {
					if ((10000 <= data.getResponseCode() && data.getResponseCode() <= 19999)) {
						showPaginationProgressBar(false);

						ArrayList<BaseItem> items = ((PlaylistRequestV6.Response) data).getProducts().stream().map(BaseItem::new).collect(Collectors.toCollection(ArrayList::new));

						// Mark the grid as fully loaded when no more items are returned
						if (items.size() <= 0) {
							pageItem.setGridFullyLoaded(true);
						}

						mIsLoading = false;

						PageItemViewModel item = new PageItemViewModel(PageItemType.VERTICAL_GRID_VIEW);

						ArrayList<BaseItem> rowItems = new ArrayList<>();

						for (int j = 0; j < items.size(); j++) {
							// Each full row is appended to the base items and inserted at the
							// position after the current end row, which then moves down one; a
							// grid ending at row 9 gets rows 10, 11 and so on.
							if (rowItems.size() > 0 && rowItems.size() % mColumnCount == 0) {
								ArrayList<BaseItem> fullItems = pageItem.getBaseItems();
								// Extending the base items keeps itemClicked's row and column
								// offset pointing at the right item.
								fullItems.addAll(rowItems);
								pageItem.setBaseItems(fullItems);

								item.setItems(rowItems);
								mPageAdapter.addItem(pageItem.getEndIndex() + 1, item, getView(), TAG);
								pageItem.setEndIndex(pageItem.getEndIndex() + 1);
								pageItem.setGridRows(pageItem.getGridRows() + 1);
								pageItem.setItemInPage(true);
								item = new PageItemViewModel(PageItemType.VERTICAL_GRID_VIEW);
								rowItems = new ArrayList<>();
							}

							rowItems.add(items.get(j));
						}

						// The trailing partial row is appended and inserted the same way.
						if (rowItems.size() != 0) {
							ArrayList<BaseItem> fullItems = pageItem.getBaseItems();
							fullItems.addAll(rowItems);
							pageItem.setBaseItems(fullItems);

							item.setItems(rowItems);
							mPageAdapter.addItem(pageItem.getEndIndex() + 1, item, getView(), TAG);
							pageItem.setEndIndex(pageItem.getEndIndex() + 1);
							pageItem.setGridRows(pageItem.getGridRows() + 1);
							pageItem.setItemInPage(true);
						}
					}
				}
			});
			NetworkManager.getInstance().enqueue(playlistRequest);
		} catch (ApiRequestException e) {
			e.printStackTrace();
		}
	}
}
