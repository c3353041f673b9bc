package com.obratia.bravialounge;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.Settings;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.base.CharMatcher;
import com.obratia.bravialounge.PopupError.ErrorDetail;
import com.obratia.bravialounge.data.PageItem;
import com.obratia.bravialounge.fragments.BaseFragment;
import com.obratia.bravialounge.helpers.PageHelper;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.OptionItemViewModel;
import com.obratia.bravialounge.viewmodels.PageItemViewModel;
import com.obratia.bravialounge.viewmodels.TopDetailsViewModel;
import com.obratia.core.LanguageManager;
import com.obratia.core.SessionManager;
import com.obratia.core.data.UserSession;
import com.obratia.core.data.BaseItem;
import com.obratia.core.BaseSession;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.MediaItem2;
import com.obratia.core.data.LegalContent;
import com.obratia.core.data.Metadata;
import com.obratia.core.data.PlaybackItem;
import com.obratia.core.utility.CoreUtility;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core.videoplayer.downloads.VideoPlayerDownloader;
import com.obratia.bravialounge.views.HorizontalSpaceItemDecoration;
import com.obratia.networking.Logger2;
import com.obratia.networking.requests.ApiRequest;
import com.obratia.networking.requests.v6.ImageRequest;
import com.obratia.networking.requests.v6.RefreshSessionRequest;
import com.obratia.networking.requests.v8.CategoriesRequestV8;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class Utility {

    public static final int   MIN_PASSWORD_LENGTH = 6;

    //Api key String Constants
    private static final String ERROR_APIKEY_MISMATCH_CONTINUING                 = "ApiKey is mismatched, continuing...";

    //Key formatting Constants
    private static final String SEASON_EPISODE_FORMAT       = "S%d:E%s";
    public static final String HOUR_SUFFIX                  = "h";
    public static final String MINUTE_SUFFIX                = "m";
    public static final String DURATION_PARSING_CHARACTER   = ":";
    public static final String IMAX_DTS                     = " IMAX DTS";

    //Error Logger Duration pasing string constants
    private static final String DURATION_ERROR_TAG                              = "Duration Parsing Error";
    private static final String DURATION_ERROR_DESCRIPTION_EMPTY_STRING         = "String given for parsing was empty";
    private static final String DURATION_ERROR_DESCRIPTION_PARSED_ARRAY_TOO_SHORT = "String given splits into an array with a size equal to or less than 1.";
    public static final int    GRID_COLUMN_COUNT_LANDSCAPE                      = 6;
    public static final int    GRID_COLUMN_COUNT_PORTRAIT                       = 3;

    private static final String TAG = Utility.class.getSimpleName();

    public static final String PACKAGE_NAME = "com.obratia.bravialounge";

    public static final String DATA_SCHEME_PACKAGE = "package:";
    public static final String HTML_NUMBER_SIGN = "&num;";
    public static final String URI_DECODER_VALUE_UTF_8 = "UTF-8";

    private static final String GOOGLE_SIGN_IN_STATUS					= "googleSignInStatus";
    private static final String GOOGLE_SIGN_IN_STATUS_UNKNOWN			= "statusCode=unknown status code: 12501";
    private static final String GOOGLE_SIGN_IN_STATUS_CANCELED			= "statusCode=CANCELED";

    private static String BREADCRUMB_PREFIX = "< ";

    //misc constants
    public static final float FULL_ALPHA = 1.0f;
    public static final float ZERO_ALPHA = 0.0f;
    public static final float CAROUSEL_OFFSET_PERCENT = 8.35f;
    public static final float SETUP_TEXT_FULL_OPACITY = 1.0f;
    public static final float SETUP_TEXT_HALF_OPACITY = 0.5f;
    public static final int FOCUS_DELAY_SHORT = 25;
    public static final int TRANSITION_ANIMATION_DURATION_SHORT = 200;
    public static int MAX_BUNDLE_SIZE = 450000;
    public static final long ANIMATION_DELAY = 175L;

    public static final long PROGRESS_BAR_DELAY	=	5000;
    public static final int RECYCLER_VIEW_SCROLL_OFFSET = 50;
	public static final int CAROUSEL_PAGE_LIMIT = 15;

	public static final String REFRESH_PAGE = "RefreshPage";
	
	public static final String SUBTITLE_NOT_SET = "NOT_SET";
	
	public static final String PAGE_NAME_HOME = "home";
	public static final String PAGE_NAME_STUDIO_ACCESS = "studio";
	public static final String PAGE_NAME_STUDIO_ACCESS_TWO = "studio-two";
	public static final String PAGE_NAME_CONTENT_TO_REDEEM = "movies-to-redeem";
	public static final String PAGE_NAME_IMAX = "imax";
	public static final String PAGE_NAME_UNLIMITED_STREAMING = "unlimited-streaming";
	public static final String PAGE_NAME_SERIES_DETAILS = "series-details";
	public static final String PAGE_NAME_TITLE_DETAILS = "title-details";
	public static final String PAGE_NAME_MY_LIBRARY = "my-library";
	public static final String PAGE_NAME_SETTINGS = "settings";
	public static final String PAGE_NAME_SEARCH = "search";
	public static final String PAGE_NAME_DISCOVER_TV = "discover-tv";
	public static final String PAGE_NAME_GHOSTBUSTERSDAY = "ghostbusters-day";
	
	public static final int MOVIE_ID_JUMANJI_TNL=4844;	
	public static final int MOVIE_ID_BABY_DRIVER=490;	
	public static final int MOVIE_ID_VENOM=4659;
	public static final int MOVIE_ID_5TH_WAVE=220;	
	public static final int MOVIE_ID_SPIDERMAN_FFH=4841;

	public static final String NAVIGATION_LINK_TYPE_PAGE = "Page";
	public static final String CATEGORY_NAME_UNLIMITED_STREAMING="Unlimited Streaming";
	public static final String CATEGORY_NAME_MOVIES_TO_REDEEM="Movies to Redeem";
	public static final int DESCRIPTION_MAX_LINES = 4;
	public static final int DESCRIPTION_MAX_LINES_REDUCED = 2;
	private static final String ITEM_NOT_ADDED_DUE_TO_NULL_VALUE = "The following page item has not been added to the page due to a null value: ";
	
	//category name strings
	public static final String CATEGORY_TEMPLATE_TYPE_FEATURE_GRID="grid-view";
	public static final String	CATEGORY_TEMPLATE_TYPE_FEATURE_TEMPLATE = "feature-template";
	
	//field constants
	public static final int LEGAL_TYPE_FAQ = 1;
	public static final int LEGAL_TYPE_PRIVACY_POLICY = 2;
	public static final int LEGAL_TYPE_TERMS_SERVICE = 3;
	public static final int LEGAL_TYPE_TERMS_INSTRUCTION_MANUAL = 4;
	public static final int LEGAL_TYPE_PROMOTIONAL_TERMS_CONDITIONS = 7;
	public static final int LEGAL_TYPE_TERMS_USE = 6;
	public static final int LEGAL_TYPE_OPT_IN = 5;
	
	//intent extra strings of refreshing legal re acceptance
	public static final String EXTRA_REFRESH_LEGAL_REACCEPTANCE = "EXTRA_REFRESH_LEGAL_REACCEPTANCE";
	public static final String EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN = "EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN";
	public static final String EXTRA_REFRESH_LEGAL_REACCEPTANCE_SESSION = "REFRESH_LEGAL_REACCEPTANCE_SESSION";
	public static final String EXTRA_REFRESH_LEGAL_USER_EMAIL = "EXTRA_REFRESH_LEGAL_USER_EMAIL";
	public static final String EXTRA_REFRESH_LEGAL_USER_PASSWORD = "EXTRA_REFRESH_LEGAL_USER_PASSWORD";

	public static String SAVED_INSTANCE_BUNDLE_FRAGMENT_KEY = "android:fragments";
	public static String SUFFIX_SURROUND = "5.1";
	public static String SUFFIX_DTS = "DTS";
	public static final String SUFFIX_ATMOS = "ATMOS";
	
	// Image height Query constants
	public static final String LANDSCAPE_CAROUSEL_IMG_HEIGHT_QUERY 	= 	"height=357";
	public static final String TOP_DETAILS_IMG_HEIGHT_QUERY 		= 	"height=612";
	public static final String BACKGROUND_IMG_HEIGHT_QUERY 		= 	"height=1080";
	public static final String TITLE_IMG_HEIGHT_QUERY	= 	"height=128";
	
	//text translation keys
	public static final String TEXT_TRANSLATION_KEY_NO_CREDITS_TITLE = "title-no-credits";
	
	//opacity constants
	public static final float OPTION_TEXT_FULL_OPACITY = 1.0f;
	public static final float OPTION_TEXT_MEDIUM_OPACITY = 0.6f;
	public static final float OPTION_TEXT_LOW_OPACITY = 0.2f;

	// Misc. Utility Functions
	/**
	 * Using resources, determine if app is being run on television
	 */
	public static boolean isTelevision(Context context){
		return context.getResources().getBoolean(R.bool.isTelevision);
	}

	public static void dashAddingTextWatcher(EditText editText){

		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				String string = editText.getText().toString();
				//if string is was count =5 and before was 6 or count is 0 and before is 1, and the last character in string was a '-'
				if (((count==5 && before==6)||(count==0 && before==1 && string.length()==5)) && string.substring(string.length()-1).equals("-")){
					// Undoes the automatic dash when deleting back to it. For example, backspacing
					// "ABCD-E" leaves "ABCD-", and this trims it to "ABCD". The delete fires the
					// watcher once more, at length 4, which does nothing.
					editText.getText().delete(string.length()-1, string.length());
					// On a television the cursor is left where the framework put it.
					if (!Utility.isTelevision(editText.getContext())){//if not running on a television, set cursor to end of string
						editText.setSelection(editText.getText().length());
					}
				}
			}

			@Override
			public void afterTextChanged(Editable s) {
				// When the fifth character is typed, a dash is inserted before it and the cursor
				// stays at the end. For example, "ABCDE" becomes "ABCD-E". The resulting setText
				// runs this watcher again, but with length 6 nothing more happens.
				String string = editText.getText().toString();
				//if string it is equal to five, and not inserted a dash, dash it up
				if (string.length() == 5 && !Character.valueOf(string.charAt(string.length()-1)).equals('-') ) {
					String newPart = new StringBuffer(string).insert(string.length()-1, "-").toString();
					editText.setText(newPart);
					editText.setSelection(editText.getText().length());//set cursor to end of string
				}
			}
		});
	}

	/**
	 * Calculates the watched percentage of a movie.
	 * @param duration - duration of the movie (hr:min)
	 * @param progress - watched time in milliseconds
	 * @return - watched percentage
	 */
	public static int getMovieProgressPercent(String duration, long progress) {
		if (isEmptyOrNull(duration)) {
			return 0;
		}
		String[] durationSplit = duration.split(DURATION_PARSING_CHARACTER);
		// A missing or non-numeric part counts as 0. For example, ":30" splits to ["", "30"], so
		// the hours are 0.
		int hours = isInteger(durationSplit[0]) ? Integer.parseInt(durationSplit[0]) : 0;
		int minutes = durationSplit.length > 1 && isInteger(durationSplit[1]) ? Integer.parseInt(durationSplit[1]) : 0;
		// Progress in milliseconds divided by the duration in milliseconds, times 100. For
		// example, "1:30" and 2,700,000 ms give 2,700,000 / 5,400,000 * 100 = 50. With a zero
		// duration the double division gives Infinity, which casts to Integer.MAX_VALUE, or NaN
		// when progress is also 0, which casts to 0. The int multiply overflows beyond about 596
		// hours.
		return (int) ((double) progress / (long) (hours * 3600000 + minutes * 60000) * 100.0);
	}

	public static boolean isInteger(String string) {
		// One or more ASCII digits only. A sign, spaces or the empty string fail. Length is not
		// limited, so a long digit run can still make Integer.parseInt throw. A null argument
		// throws.
		return string.matches("[\\d]+");
	}

	@Deprecated
	public static void setStandardHorizontalGridview(HorizontalGridView gridView) {
		gridView.setWindowAlignmentOffsetPercent(CAROUSEL_OFFSET_PERCENT);
		gridView.setItemAlignmentOffsetPercent(0.0f);
		gridView.setNumRows(1);
		// Each call adds another decoration, so configuring the same grid twice doubles the
		// spacing.
		gridView.addItemDecoration(new HorizontalSpaceItemDecoration(gridView.getContext(),
				(int) gridView.getContext().getResources().getDimension(R.dimen.horizontal_item_decoration_margin_left), 0));
	}

	@Deprecated
	public static void setStandardHorizontalGridview(HorizontalGridView gridView, float windowAlignmentOffsetPercent, boolean addItemDecoration) {
		gridView.setWindowAlignmentOffsetPercent(windowAlignmentOffsetPercent);
		gridView.setItemAlignmentOffsetPercent(0.0f);
		gridView.setNumRows(1);
		if (addItemDecoration) {
			gridView.addItemDecoration(new HorizontalSpaceItemDecoration(gridView.getContext(),
					(int) gridView.getContext().getResources().getDimension(R.dimen.horizontal_item_decoration_margin_left), 0));
		}
	}

	@Deprecated
	public static void setStandardHorizontalRecyclerViewForCarousels(RecyclerView recyclerView) {
		Context context = recyclerView.getContext();
		// Replaces any existing layout manager; the decoration is added again on each call.
		recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
		recyclerView.addItemDecoration(new HorizontalSpaceItemDecoration(context,
				(int) recyclerView.getContext().getResources().getDimension(R.dimen.horizontal_item_decoration_margin_left), 0));
	}

	public static int convertDpToPx(Context context, int dp) {
		// Truncates. For example, at density 1.5, 15 dp is 22.5 and becomes 22 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
	}

	/**
	 * Applies a (specific) alpha value to a full colour already set
	 * @param alphaIn - alpha value (0 -> 255)
	 * @param colourIn - colour to apply the alpha to
	 * @return - new resultant colour
	 */
	public static int createFinalColor(int alphaIn, int colourIn) {

		int redValue = Color.red(colourIn);
		int greenValue = Color.green(colourIn);
		int blueValue = Color.blue(colourIn);
		
		//a zero colour stays zero
		if(colourIn == 0)
		{
			// A zero colour stays 0 whatever alpha is asked for. Otherwise only alpha changes. For
			// example, 128 with 0xFFFF0000 gives 0x80FF0000.
			return 0;
		}
		else
		{
			return Color.argb(alphaIn, redValue, greenValue, blueValue);
		}
	}

	public static boolean isTalkBackEnabled(Context context )
	  {
	    AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService( Context.ACCESSIBILITY_SERVICE );
	    // Touch exploration only. isAccessibilityEnabled also counts any enabled service and
	    // accepts a null context.
	    return accessibilityManager.isTouchExplorationEnabled();
	  }
	
	public static boolean isAccessibilityEnabled(Context context )
	{
		if(context == null){
			return false;
		}
		AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService( Context.ACCESSIBILITY_SERVICE );
		return (accessibilityManager.isEnabled() || accessibilityManager.isTouchExplorationEnabled() );
	}

	/**
	 * Make an audible announcement when running talkback
	 * @param context - calling activity
	 * @param message - message to say
	 */
	public static void makeAccessibilityAnnouncement(Context context, String message) {
		AccessibilityManager accessibilityManager =  (AccessibilityManager) context.getSystemService( Context.ACCESSIBILITY_SERVICE );
		// sendAccessibilityEvent throws IllegalStateException when accessibility is off, hence the
		// check.
		if( accessibilityManager.isEnabled() ) {
			AccessibilityEvent accessibilityEvent = AccessibilityEvent.obtain();
			accessibilityEvent.setEventType(AccessibilityEvent.TYPE_ANNOUNCEMENT);
			accessibilityEvent.setClassName( Utility.class.getName() );
			accessibilityEvent.setPackageName( context.getPackageName() );
			accessibilityEvent.getText().add( message );
			accessibilityManager.sendAccessibilityEvent( accessibilityEvent );
		}
	}

	/**
	 * checks if a string is either null, empty or "null" as a string.
	 * @param str string to be checked.
	 * @return true if the string is null, empty or "null" as a string.
	 */
	public static boolean isEmptyOrNull(String str){
		// Whitespace-only strings count as empty. "null" matches only exactly, so " null " does
		// not.
		return str == null || str.trim().isEmpty()  || str.equals("null");
	}

	/**
	 * Checks that a list is not null and that the given size is between 0 and the list's size.
	 * @param list list to be checked
	 * @param index the size to check against the list.
	 * @param <T>  The content type of the list.
	 * @return true if the list is not null and the list holds at least the given number of items.
	 */
	public static <T> boolean isSize(List<T> list, int index){
		// Accepts index == size, so this checks a count, not a valid get() index. For example,
		// with 3 items isSize(list, 3) is true but get(3) throws.
		return list != null && index >= 0 && index <= list.size();
	}

	/**
	 * Builds a content description string from a Metadata object.
	 */
	private static class ContentDescription {
		StringBuilder builder;

		public ContentDescription() {
			builder = new StringBuilder();
		}

		/**
		 * The main title of this content description e.g portrait home, rented movies e.t.c
		 */
		public ContentDescription withCarouselTitle(String carouselTitle) {
			// The caption is appended without an emptiness check, unlike the other fields.
			builder = builder.append(carouselTitle + "\n");
			return this;
		}

		/**
		 * The title of the given metadata object.
		 */
		public ContentDescription withContentTitle(String contentTitle) {
			if (!isEmptyOrNull(contentTitle)) {
				builder = builder.append(contentTitle + "\n");
			}
			return this;
		}

		/**
		 * The rating of the given metadata object.
		 */
		public ContentDescription withRating(String rating) {
			if (!isEmptyOrNull(rating)) {
				builder = builder.append(rating + " | ");
			} else {
				// Rating and year always add their separator, even when empty, so the spoken
				// layout keeps its shape.
				builder = builder.append(" | ");
			}
			return this;
		}

		/**
		 * The release year of the given metadata object.
		 */
		public ContentDescription withReleaseYear(String releaseYear) {
			if (!isEmptyOrNull(releaseYear)) {
				builder = builder.append(releaseYear + " | ");
			} else {
				builder = builder.append(" | ");
			}
			return this;
		}

		/**
		 * The duration of the given stringified metadata object.
		 */
		public ContentDescription withDuration(String duration) {
			if (isEmptyOrNull(duration)) {
				builder = builder.append(" ");
				return this;
			}
			String[] durationSplit = duration.split(DURATION_PARSING_CHARACTER);
			String outputString = "";

			if (durationSplit.length > 1) {
				String hr = durationSplit[0] + HOUR_SUFFIX;                //Calculated hr from backend time (hr:min)
				String min = durationSplit[1] + MINUTE_SUFFIX;            //Calculated min (hr:min)

				//strip a leading zero from hr and min
                hr = hr.substring(0, 1).equalsIgnoreCase("0") ? hr.substring(1) : hr; //if hr = 08 -> 8
				min = min.substring(0, 1).equalsIgnoreCase("0") ? min.substring(1) : min; //if min = 04 -> 4
				outputString += hr + " " + min + " | ";                 //final output hr min |
			}

			// For example, "2:05" appends "2h 5m | " followed by a space. A single-part value
			// appends only the space.
			builder = builder.append(outputString + " ");
			return this;
		}

		/**
		 * Gets the resolution of the given content item.
		 */
		public ContentDescription withAvailableProfiles(List<String> profiles) {
			// The first match wins in the order imax, hdr, sdr, h264. No match appends nothing. A
			// null list throws.
			if (profiles.contains("imax")) {
				builder = builder.append("4K " + IMAX_DTS + " | ");
			} else if (profiles.contains("hdr")) {
				builder = builder.append("4K HDR | ");
			} else if (profiles.contains("sdr")) {
				builder = builder.append("4K SDR | ");
			} else if (profiles.contains("h264")) {
				builder = builder.append("HD | ");
			}
			return this;
		}

		/**
		 * Append all genres from the respective metadata object.
		 */
		public ContentDescription withGenres(List<Metadata.Genre> genres){
			for(Metadata.Genre genre : genres){
				builder = builder.append(genre.getGenre() + ", ");
			}
			builder = builder.append("\n");
			return this;
		}

		/**
		 * Append the synopsis of this given content description.
		 */
		public ContentDescription withSynopsis(String synopsis) {
			if (!isEmptyOrNull(synopsis)) {
				builder = builder.append(synopsis + "\n");
			}
			return this;
		}

		/**
		 * Append all the cast members of this content description.
		 */
		public ContentDescription withCastMembers(List<Metadata.CastMember> castMembers) {

			for(Metadata.CastMember castMember : castMembers){
				if(!isEmptyOrNull(castMember.getName())){
					builder = builder.append(castMember.getName() + ", ");
				}
			}

			return this;
		}

		@Override
		public String toString() {
			// Appends to the builder itself, so every call adds the phrase again.
			builder.append("\n" + StringManager.getText(StringManager.StringKey.ready_to_select));
			return builder.toString();
		}
	}

	/**
	 * Returns a content description representation of a given Metadata object.
	 *
	 * @param metadata        the metadata to generate information for.
	 * @param carouselCaption caption of this item when a user is scrolling the carousel e.g red
	 *                        carpet. Pass in null if you don't want additional information in
	 *                        your description.
	 * @return a string representation of the metadata.
	 */
	public static String buildContentDescriptionFromMetadata(Metadata metadata, String carouselCaption) {

		ContentDescription builder = new ContentDescription();

		//When browsing a carousel, start with the carousel caption so the user knows where they are.
		if (carouselCaption != null) {
			builder = builder.withCarouselTitle(carouselCaption);
		}

		// Null metadata gives only the caption and the ready phrase. The metadata lists must not
		// be null.
		if (metadata != null) {
			builder = builder.withContentTitle(metadata.getTitle());
			builder = builder.withRating(metadata.getRating());
			builder = builder.withReleaseYear(metadata.getReleaseYear());
			builder = builder.withDuration(metadata.getDuration());
			builder = builder.withAvailableProfiles(metadata.getAvailableProfiles());
			builder = builder.withGenres(metadata.getGenres());
			builder = builder.withSynopsis(metadata.getSynopsis());
			builder = builder.withCastMembers(metadata.getCastMembers());
		}

		return builder.toString();
	}

	/**
	 * Validate email address with regular expression
	 * @param email email address for validation
	 * @return true valid email address, false invalid email address
	 */
	public static boolean validateEmailAddress(String email) {

		boolean isValidEmail = false;

		// Non-ASCII input is rejected before the regex runs.
		if(Utility.isEmptyOrNull(email) || !CharMatcher.ascii().matchesAllOf(email)){ return false; }

		String regex = "^[\\w\\.-]+([\\+]?[\\w]+)?@([\\w\\-]+\\.)+[A-Z]{2,4}$";

		Pattern pattern = Pattern.compile(regex, Pattern.CASE_INSENSITIVE);
		Matcher matcher = pattern.matcher(email);

		if (matcher.matches()) {
			isValidEmail = true;
		}
		return isValidEmail;
	}

	public static boolean validatePassword(String password) {
		//Password must be at least 6 characters and only include ASCII characters
		return !isEmptyOrNull(password) && password.length() >= MIN_PASSWORD_LENGTH && CharMatcher.ascii().matchesAllOf(password);
	}

	//EnumType setup for login entry field background transparency
	public static enum EntryFieldBackgroundState {
		UNFOCUSED,FOCUSED,INVALID_ENTRY
	}

	public static void showBasicErrorMessage(Context context)
	{
		if(context == null)
		{
			return;
		}
		Intent popupActivityIntent = new Intent(context, PopupActivity.class);
		// NEW_TASK lets a non-Activity context start the popup.
		popupActivityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		popupActivityIntent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_DEFAULT_NO_OP);
		context.startActivity(popupActivityIntent);
	}

	public enum SubtitleFont {
		Roboto,RobotoMono, Sans, TimesNewRoman, Courier, ComicSans, PinyonScript, CarroisGothic
	}

	public static Typeface getTypeFace(Context context, int fontValue){
		if(fontValue == -1){
			return Typeface.DEFAULT;
		}
		SubtitleFont[] fonts = SubtitleFont.values();
		// fontValue is a SubtitleFont ordinal. Reordering or inserting constants changes which
		// font an existing value selects, and any value outside 0..7 other than -1 throws
		// ArrayIndexOutOfBoundsException.
		SubtitleFont font = fonts[fontValue];
		switch (font) {
			case RobotoMono:
				// A new Typeface is loaded from the asset on every call.
				return Typeface.createFromAsset(context.getAssets(), "robotomono-regular.ttf");
			case Sans:
				return Typeface.createFromAsset(context.getAssets(), "opensans-regular.ttf");
			case ComicSans:
				return Typeface.createFromAsset(context.getAssets(), "comicsans-msregular.ttf");
			case TimesNewRoman:
				return Typeface.createFromAsset(context.getAssets(), "times-regular.ttf");
			case Courier:
				return Typeface.createFromAsset(context.getAssets(), "courier-regular.ttf");
			case PinyonScript:
				return Typeface.createFromAsset(context.getAssets(), "pinyonscript-regular.ttf");
			case CarroisGothic:
				return Typeface.createFromAsset(context.getAssets(), "carroisgothicsc-regular.ttf");
			case Roboto:
			default:
				return Typeface.DEFAULT;
		}
	}

	/**
	 * values() returns a new array on every call, so the constants are cached. Indexing with
	 * X.ordinal() gives back X itself.
	 */
	public static final PageItemType[] PAGE_ITEM_ORDINAL_ARRAY = PageItemType.values();

	public static PageHelper populatePageItemViewModel(ArrayList<PageItem> pageItems, ArrayList<PageItemViewModel> pageItemViewModels, String tag, PageHelper pageHelper){
		int removedItems = 0;
		// index counts every item in the original list, including removed ones; index -
		// removedItems below is therefore the item's position among the items that remain.
		int index = 0;
		Iterator<PageItem> iterator = pageItems.iterator();
		while(iterator.hasNext()){
			PageItem item = iterator.next();
			if(item.getCategoryItem() == null){
				if(item.getHasVerticalGridFlag()){
					if (item.getBaseItems() == null || item.getBaseItems().size() == 0) {
                        Logger2.protectedLog(tag, ITEM_NOT_ADDED_DUE_TO_NULL_VALUE + index);
                        // An empty vertical grid is removed from the caller's pageItems list
                        // itself, not only skipped. index still advances so that later positions
                        // stay correct.
                        iterator.remove();
                        removedItems++;
                        index++;
                        continue;
					}
					// Number of grid rows needed - any remainder needs an additional row
					int columnCount = pageHelper.getColumnCount();
					// Rows needed is the ceiling of items / columns. For example, 14 items in 6
					// columns gives 2 + 1 = 3 rows. A column count of 0 throws ArithmeticException
					// here.
					int endIndex = item.getBaseItems().size() / columnCount;
					endIndex += (item.getBaseItems().size() % columnCount > 0) ? 1 : 0;
					
					// Register the grid's row count and its first and last row positions on the page
					int startIndexOffset = index - removedItems;
					// Arguments are the row count, the first row's position and the last row's
					// position. For example, a grid starting at position 2 with 3 rows registers
					// (3, 2, 4).
					pageHelper.addGridViewInfo(endIndex, startIndexOffset, startIndexOffset + endIndex - 1);
					
					PageItemViewModel pageItemViewModel = new PageItemViewModel(PAGE_ITEM_ORDINAL_ARRAY[Utility.PageItemType.VERTICAL_GRID_VIEW.ordinal()]);
					ArrayList<BaseItem> list = new ArrayList<>();
					for(int j = 0; j < item.getBaseItems().size(); j++){
						//if the list has reached max limit then build a new view and reset list
						if(list.size() > 0 && (list.size() % columnCount) == 0){
							pageItemViewModel.setItems(list);
							//add old view to page item view models
							pageItemViewModels.add(pageItemViewModel);
							// gridRows is added to rather than set, so an item passed through
							// twice counts its rows twice.
							item.setGridRows(item.getGridRows() + 1);
							item.setItemInPage(true);
							//reset
							pageItemViewModel = new PageItemViewModel(PAGE_ITEM_ORDINAL_ARRAY[Utility.PageItemType.VERTICAL_GRID_VIEW.ordinal()]);
							list = new ArrayList<>();
						}
						list.add(item.getBaseItems().get(j));
					}
					//if the list is not empty, i.e. there were less item than the max limit, build the remaining items into a view
					if(list.size() != 0){
						pageItemViewModel.setItems(list);
						//add final view to models
						pageItemViewModels.add(pageItemViewModel);
						item.setGridRows(item.getGridRows() + 1);
						item.setItemInPage(true);

					}
				}else{
					// Non-grid items without a category are marked as on the page with no row
					// bookkeeping. Items that have a category item are left untouched and stay off
					// the page.
					item.setItemInPage(true);
				}
			}
			index++;
		}

		return pageHelper;
	}

	public static CategoriesRequestV8 createCategoriesRequest(Context context, String pageName) throws ApiRequest.ApiRequestException {
		return new CategoriesRequestV8.Builder()
				.setApiKey(BraviaAppManager.getLocalApiKeyString(context))
				.setPage(pageName)
				.setAppLanguage(BraviaAppManager.getUserLanguage(context))
				.setSupportFlags(BraviaAppManager.getSessionManager().getSuggestions(true))
				.setImaxSupport(BraviaAppManager.getSessionManager().isSettingsAvailable())
				.createCategoriesRequest();
	}

	public static ImageRequest createImageRequest(Context context, String imageType, Integer parentProductId) throws ApiRequest.ApiRequestException{

		ImageRequest request = parentProductId == null ?
				new ImageRequest.Builder()
				.setApiKey(BraviaAppManager.getLocalApiKeyString(context))
				.setLanguage(BraviaAppManager.getUserLanguage(context))
				.setImageTypeName(imageType)
				.createImagesRequest()
				:
				new ImageRequest.Builder()
				.setApiKey(BraviaAppManager.getLocalApiKeyString(context))
				.setLanguage(BraviaAppManager.getUserLanguage(context))
				.setImageTypeName(imageType)
				.setParentProductId(parentProductId)
				.createImagesRequest();

		return request;
	}

	public enum OptionItemType {
		NONE, SWITCH, CHECKBOX, LEGALS, SETTINGS_OPTIONAL_DATA, NO_MAIN_OPTION
	}

	/**
	 * Cached for the same reason as PAGE_ITEM_ORDINAL_ARRAY. Ordinals index into these arrays, so
	 * constant order matters.
	 */
	public static final OptionItemType[] OPTION_ITEM_ORDINAL_ARRAY = OptionItemType.values();
	public static final ExpirationType[] EXPIRATION_TYPE_ORDINAL_ARRAY = ExpirationType.values();

	public static String getLanguageText(Context context, LanguageManager.LANGUAGE_CODE languageCode, LanguageManager.AUDIO_LANGUAGE_TYPE audioLanguageType){
		// R.array.languages must hold one entry per LANGUAGE_CODE in ordinal order, or the wrong
		// label is shown or the lookup throws.
		String languageText =  context.getResources().getStringArray(R.array.languages)[languageCode.ordinal()];
		if(audioLanguageType != null){
			// Audio types other than these three add no suffix.
			switch (audioLanguageType){
				case SURROUND:
					languageText += " " + Utility.SUFFIX_SURROUND;
					break;
				case DTS:
					languageText += " " + Utility.SUFFIX_DTS;
					break;
				case ATMOS:
					languageText += " " + Utility.SUFFIX_ATMOS;
					break;
			}
		}
		return languageText;
	}
	
	/**
	 * An enum which represents the one of the two types of view that makes up the vertical search results page.
	 * 
	 *
	 */
	public enum VerticalSearchResultViewType {
		VERTICAL_SEARCH_RESULT_ITEM
	}

	public static void setOnScrollListenerForPagesInPortraitMobile(RecyclerView pageRecyclerView, AppCompatActivity activity){
		setOnScrollListenerForPagesInPortraitMobile(pageRecyclerView, activity, ()->{ });
	}

	public static void setOnScrollListenerForPagesInPortraitMobile(RecyclerView pageRecyclerView, AppCompatActivity activity, Runnable runOnScrollBottom) {
		RecyclerView.OnScrollListener scrollListener = new RecyclerView.OnScrollListener(){

			@Override
			public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);

				if(activity instanceof MainActivity){
					MainActivity mainActivity = (MainActivity) activity;
					if(MainActivity.getMainActivityViewModel() == null){
						return;
					}

					if(!recyclerView.canScrollVertically(-1) || dy < 0) {
						// The menu shows at the top or when scrolling up and hides when scrolling
						// down. dy == 0 away from the top changes nothing.
						MainActivity.animateMobileNavMenu(true, activity, recyclerView);
					}else if (dy>0) { // scrolling down
						MainActivity.animateMobileNavMenu(false, activity , recyclerView);
					}
				}
			}

			@Override
			public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(-1)){ // scrolling stopped at the top
					if(activity instanceof MainActivity){
						MainActivity mainActivity = (MainActivity) activity;
						if(MainActivity.getMainActivityViewModel() == null){
							return;
						}
						MainActivity.animateMobileNavMenu(true, activity, recyclerView);
					}
				}

				// Runs on every scroll state change while the list cannot scroll further down, so
				// the callback can fire repeatedly. Each call of this method adds another
				// listener.
				if(!recyclerView.canScrollVertically(1)){
					runOnScrollBottom.run();
				}
			}
		};

		// Add listener to recycler view
		pageRecyclerView.addOnScrollListener(scrollListener);
	}

	/**
	 * Fetches page item indexes
	 * 
	 * @param pageItems - The list of page items to be iterated through
	 * @param scrollPos - The scroll position
	 * @return The index of the page item at the scroll position
	 */
	public static int getPageItemIndex(ArrayList<PageItem> pageItems, int scrollPos){
		int row = 0;

		// Row ranges are rebuilt on every call and written back into the items, so the start and
		// end indexes on each PageItem are only valid after this runs.
		ArrayList<PageItem> cleanedList = new ArrayList<>();
		for(PageItem item: pageItems){
			if(item.getItemInPage()){
				if(item.getCategoryItem() == null){
					item.setStartIndex(row);
					item.setEndIndex(row + Math.max(item.getGridRows(), 1) - 1);
					row = item.getEndIndex();
				} else if(item.getCategoryItem().getCategoryTemplateType().equalsIgnoreCase(CATEGORY_TEMPLATE_TYPE_FEATURE_GRID)){
					// A feature grid spans gridRows rows, and the next item starts after its last
					// row. For example, 3 rows starting at row 2 give start 2 and end 4, and the
					// next item starts at 5.
					item.setStartIndex(row);
					item.setEndIndex(row + item.getGridRows() - 1);
					row = item.getEndIndex();
				} else {
					// Any other category takes a single row.
					item.setStartIndex(row);
					item.setEndIndex(row);
				}
				row++;
				cleanedList.add(item); // create new list, using only the items that have their item in page flags set to true
			}
		}

		// get the index of the item in page
		PageItem pageItem = cleanedList.get(0);

		// The loop does not stop at the first match, so where ranges overlap the later item wins.
		for(int index = 0; index < cleanedList.size(); index++){
			if(scrollPos >= cleanedList.get(index).getStartIndex() && scrollPos <= cleanedList.get(index).getEndIndex() ){
				pageItem = cleanedList.get(index);
			}
		}

		// The result is an index into the original pageItems list, which includes items that are
		// not on the page.
		return pageItems.indexOf(pageItem);
	}

	public static void crossFade(boolean fadeIn, View viewToFade, int duration){

		if(viewToFade == null){
			return;
		}
		if (fadeIn) {
			viewToFade.animate()
					.alpha(FULL_ALPHA)
					.setDuration(duration)
					.setListener(null);
		} else {
			viewToFade.animate()
					.alpha(ZERO_ALPHA)
					.setDuration(duration)
					.setListener(null);
		}
	}
	
	/**
	 * Handle positioning of top details title and description where one is a longer length than other
	 * 
	 * @param topDetailsHeaderView - The view holding the top details
	 */
	public static void handleLongTopDetailsTitle(View topDetailsHeaderView){
		
		if(topDetailsHeaderView == null){
			return;
		}
		
		TextView topDetailsDescription = (TextView) topDetailsHeaderView.findViewById(R.id.top_details_description);
		View topDetailsTextLayout = topDetailsHeaderView.findViewById(R.id.top_details_text_layout);
		 
		// Hide this view
		topDetailsTextLayout.setAlpha(ZERO_ALPHA);
		
		// Allow time for measurements
		topDetailsHeaderView.postDelayed(new Runnable() {
			public void run() {
				if(topDetailsHeaderView != null) {
					 TextView titleViewDetails = topDetailsHeaderView.findViewById(R.id.top_details_title);
					 
					 // getLineCount is only valid after layout, hence the short delay.
					 if(titleViewDetails.getLineCount() > 1) { // The title is long, so reduce the description lines
						 topDetailsDescription.setMaxLines(DESCRIPTION_MAX_LINES_REDUCED);
					 }else {
						 topDetailsDescription.setMaxLines(DESCRIPTION_MAX_LINES); // Keep normal length
					 }
					 
					 crossFade(true, topDetailsTextLayout, TRANSITION_ANIMATION_DURATION_SHORT);
				}
			}
		}, FOCUS_DELAY_SHORT);
	}

	public static Intent clearUserDataAndCreateReturnToSetupActivityIntent(Context context){
		// Clear Session credentials
		BraviaAppManager.setSessionIdAndRefreshToken(context,null, null);
		// Clears session and stored preferences, progress, analytics and downloads. The returned
		// intent is not started here; the caller must start it.
		BraviaAppManager.setPreference(context,"bc.CONSUMER_ID", 0);
		BraviaAppManager.setPreference(context,"bc.USER_EMAIL", "");
		BraviaAppManager.setPreference(context,"bc.USER_PASSWORD", "");
		BraviaAppManager.setAvailableCredits(null, 0);
		BraviaAppManager.setPreference(context,"bc.LOGIN_ATTEMPTS", 0);
		BraviaAppManager.setPreference(context,"bc.PUSH_NOTIFICATIONS_PERMISSION_ASKED", false);
		BraviaAppManager.setPreference(context,"bc.AVAILABLE_CREDITS", 0);
		BraviaAppManager.setPreference(context,"bc.HAS_LOGGED_IN", false);
		BraviaAppManager.setPreference(context,"bc.DISABLE_SHOW_MOBILE_PLAYBACK_DATA_WARNING", false);
		BraviaAppManager.setPreference(context,"bc.DISABLE_EPISODE_PLAYBACK_WARNING_POPUP", false);
		BraviaAppManager.setPreference(context,"bc.LOGGED_IN_WITH_GOOGLE", false);
		BraviaAppManager.setNewMovieProgressFlags(context, false);
		BraviaAppManager.getUserDataManager().clearData();

		// Analytics for the activity are ended before the analytics state is cleared.
		BraviaAppManager.getAnalyticsTracker(context).endActivityAnalytics();
		BraviaAppManager.resetAnalytics();

		VideoPlayerDownloader.deleteAllDownloads(null, context);
		VideoPlayerDownloader.clearListeners();

		Intent intent = new Intent(context, SetupActivity.class);
		// NEW_TASK with CLEAR_TASK leaves setup as the only activity in a fresh task. NEW_TASK
		// also lets a non-Activity context start it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		return intent;

	}

	public static void queueRefreshSessionRequest(Context context, FragmentManager manager, boolean autoContinueIfLaunchContext){
		// Refreshes the session, then in parallel resumes it and checks for pending legals. Any
		// failure clears the user's data and opens setup.
		BraviaAppManager.getSessionManager().loadSettings( new BaseSession.Callback<RefreshSessionRequest.RefreshSessionResponse>() {
			@Override
			public void onSuccess(RefreshSessionRequest.RefreshSessionResponse data, BaseSession.RequestKind reqType) {

				BraviaAppManager.getSessionManager().fetchAccessTypes(data.getSession(), new BaseSession.Callback<ArrayList<BaseSession.AccessType>>() {
					@Override
					public void onProgress(ArrayList<BaseSession.AccessType> data, BaseSession.RequestKind reqType) {
						// Do nothing
					}

					@Override
					public void onSuccess(ArrayList<BaseSession.AccessType> data, BaseSession.RequestKind reqType) {
						// Do nothing
					}

					@Override
					public void onError(BaseSession.ErrorType error, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind reqType) {
						context.startActivity(clearUserDataAndCreateReturnToSetupActivityIntent(context));
					}
				});

				BraviaAppManager.getUserDataManager().checkPendingLegalAcceptance(new BaseSession.Callback<Boolean>() {
					@Override
					public void onProgress(Boolean pendingLegalExists, BaseSession.RequestKind reqType) {
					}

					@Override
					public void onSuccess(Boolean pendingLegalExists, BaseSession.RequestKind reqType) {
						if(pendingLegalExists){// go to activity to refresh legals
							// Pending legals: the new session and refresh token are handed over in
							// the intent and are not stored here. No FLAG_ACTIVITY_NEW_TASK is
							// set, so context must be an Activity.
							Intent intent = new Intent(context, DataManagementActivity.class);
							intent.putExtra(EXTRA_REFRESH_LEGAL_REACCEPTANCE_SESSION, data.getSession());
							intent.putExtra(EXTRA_REFRESH_LEGAL_REACCEPTANCE, true);
							intent.putExtra(EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN, data.getRefreshToken());
							context.startActivity(intent);
						}else{
							// No pending legals, so the refreshed session is stored before any
							// reload.
							BraviaAppManager.setSessionIdAndRefreshToken(context, data.getSession(), data.getRefreshToken());
							if(manager == null){
								Logger2.protectedWarning(TAG, "Fragment was not refreshed since the fragment manager is null");
								return;
							}
							// refresh page if context is a fragment
							Fragment fragment = manager.findFragmentById(R.id.fragment_container);

								// refresh page differently according to the type of context (fragment or activity)
								if(autoContinueIfLaunchContext){
									// Reload page

									if(fragment != null){

										((MainActivity)context).runOnUiThread(()->manager.popBackStackImmediate());

										// Reaching here casts context to MainActivity, so with
										// autoContinue set and a fragment present the context must
										// be one. The page is rebuilt as a new instance of the
										// same fragment class with the same arguments. The class
										// needs a public no-argument constructor; otherwise the
										// exception is printed and newInstance stays null.
										Fragment newInstance = null;
										try {
											newInstance = fragment.getClass().newInstance();
											newInstance.setArguments(fragment.getArguments());
										} catch (IllegalAccessException | InstantiationException e) {
											e.printStackTrace();
										}

										FragmentTransaction ft = manager.beginTransaction();
										// Tag and back-stack name are both the current entry
										// count, which is what primeFragmentsOnCreditStatusChange
										// looks fragments up by.
										ft.replace(R.id.fragment_container, newInstance, "" + manager.getBackStackEntryCount());
										ft.addToBackStack("" + manager.getBackStackEntryCount());
										try {
											// Allows the commit even after the activity has saved
											// its state. In that case the transaction is not part
											// of the saved state.
											ft.commitAllowingStateLoss();
										}catch (Exception e){
											e.printStackTrace();
										}
									}
								}else{
									// Without auto-continue the whole screen restarts.
									// MainActivity restarts in a cleared task, and PlayerActivity
									// restarts with the intent it was started with. Any other
									// context keeps the new session with no reload.
									if(context instanceof MainActivity){
										Intent intent = new Intent(context, MainActivity.class);
										intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
										context.startActivity(intent);
									} else if(context instanceof com.obratia.core_ui_player.PlayerActivity){
										Intent intent = ((com.obratia.core_ui_player.PlayerActivity) context).getIntent();
										((com.obratia.core_ui_player.PlayerActivity) context).finish();
										context.startActivity(intent);
									}
								}
							}
						}

					@Override
					public void onError(BaseSession.ErrorType error, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind reqType) {
						context.startActivity(clearUserDataAndCreateReturnToSetupActivityIntent(context));
					}
				});
				// The in-flight flag is cleared as soon as the resume and pending-legal requests
				// are sent, not when they answer.
				mIsSessionRefreshing = false;
			}

			@Override
			public void onError(BaseSession.ErrorType error, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind reqType) {
				// The clear flag is needed on failure too, or no later session error could start a
				// refresh.
				context.startActivity(clearUserDataAndCreateReturnToSetupActivityIntent(context));
				mIsSessionRefreshing = false;
			}

			@Override
			public void onProgress(RefreshSessionRequest.RefreshSessionResponse data, BaseSession.RequestKind reqType) {
				// DO NOTHING
			}
		});

	}
	private static boolean mIsSessionRefreshing=false;

	public static synchronized void handleOnSessionError(Context context, FragmentManager manager, boolean autoContinueIfFragment){
		// Only a session token different from the one last recorded as expired can start a
		// refresh.
		if(BraviaAppManager.getEncryptedString(context, "bc.EXPIRED_SESSION").equals(BraviaAppManager.getSessionManager().getSessionToken())){ return; }//avoids multiple calls to refresh session
		if (mIsSessionRefreshing) return;
		// The token is recorded before the request so a repeat error for the same token returns
		// early. The method is synchronized so concurrent callers cannot both pass these checks.
		BraviaAppManager.setPreference(context, "bc.EXPIRED_SESSION", BraviaAppManager.getSessionManager().getSessionToken());
		mIsSessionRefreshing=true;
		queueRefreshSessionRequest(context,manager, autoContinueIfFragment);
	}

	public static void handlePendingData(Context context){
		//back up email before clearing user session
		String email = BraviaAppManager.getEncryptedString(context, "bc.USER_EMAIL");
		//back up session and refresh token before clearing user session
		String session = BraviaAppManager.getSessionManager().getSessionToken();
		String token = BraviaAppManager.getSessionManager().getUsername();
		// Clear Session credentials
		clearUserDataAndCreateReturnToSetupActivityIntent(context);

		Intent intent = new Intent(context, DataManagementActivity.class);
		intent.putExtra(EXTRA_REFRESH_LEGAL_REACCEPTANCE_SESSION, session);
		intent.putExtra(EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN, token);
		intent.putExtra(EXTRA_REFRESH_LEGAL_REACCEPTANCE, true);
		intent.putExtra(EXTRA_REFRESH_LEGAL_USER_EMAIL, email);
		context.startActivity(intent);
	}

	public static ApiRequest.Endpoint setEndpoint(Context context){
		ApiRequest.Endpoint endpoint;

		// A forced endpoint takes precedence and is also applied as the content QA endpoint when
		// content QA is on. Otherwise PROD is always used. Either way lastSetEndpoint is updated.
		if (BraviaAppManager.getForcedEnvironment() != null){
			endpoint = ApiRequest.Endpoint.valueOf(BraviaAppManager.getForcedEnvironment().name());
			if (BraviaAppManager.getForceContentQA()){
				ApiRequest.setContentQAEndpoint(endpoint);
			}
			ApiRequest.setEndpoint(endpoint);
			lastSetEndpoint = endpoint;
			return endpoint;
		}

		String BROADCAST_APP_NAME = context.getString(context.getApplicationInfo().labelRes);

		endpoint = ApiRequest.Endpoint.PROD;
		lastSetEndpoint = endpoint;
		ApiRequest.setEndpoint(endpoint);

		return endpoint;
	}

	public static void showKeyBoard(View view, InputMethodManager inputMethodManager){
		if(view != null){
			view.requestFocus();
			// SHOW_FORCED toggles the soft keyboard, so calling this while it is already shown
			// hides it.
			inputMethodManager.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	public static void hideKeyBoard(View view, InputMethodManager inputMethodManager){
		if(view != null){
			// Uses the view's window token, so the view must be attached to a window.
			inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
		}
	}

	public enum OPTION_OPACITY_STATE{
		UNFOCUSED_UNCHECKED, FOCUSED_UNCHECKED, UNFOCUSED_CHECKED, FOCUSED_CHECKED
	}

	public enum ExpirationType {
		NONE, CREDIT, SUBSCRIPTION
	}

	/** Whether a page fragment is the one on screen. */
	public enum FragmentState {
		ACTIVE, INACTIVE
	}

	public enum PageType{
		Home, Search, UnlimitedStreaming, ContentToRedeem, IMAXTheater, StudioAccess
	}

	public enum PageItemType{
		HERO(false), VERTICAL_GRID_VIEW(false), BLANK(false), SERIES_BANNER(false),
		CAROUSEL(true), LANDSCAPE_CAROUSEL(true), IMAX_ENHANCED_CAROUSEL(true), VAM_CAROUSEL(true), BANNER(false),
		CONTENT_TO_REDEEM_TOP(false), DESTINATION_TOP(false), IMAX_TOP(false), MY_LIBRARY_TOP(false), PLAYLIST_TOP(false),
		STUDIO_ACCESS_TOP(false), UNLIMITED_STREAMING_TOP(false);

		PageItemType(boolean hasCaption){

		}

	}

	/**
	 * Changes the status of the checkbox image view to show a selected/unselected, focused/unfocused image.
	 * 
	 * @param checkboxImageView - The imageview to be set
	 * @param currentCheckboxState - The current state
	 */
	public static void updateCheckboxImageView(ImageView checkboxImageView, OPTION_OPACITY_STATE currentCheckboxState){
		
		// A null state leaves the image unchanged.
		if(currentCheckboxState == null){
			return;
		}
		
		switch (currentCheckboxState)
		{
			case FOCUSED_UNCHECKED:
				checkboxImageView.setImageResource(R.mipmap.circular_checkbox_focused_default);
				break;
				
			case UNFOCUSED_CHECKED:
				checkboxImageView.setImageResource(R.mipmap.circular_checkbox_selected);
				break;
				
			case FOCUSED_CHECKED:
				checkboxImageView.setImageResource(R.mipmap.circular_checkbox_focused_selected);
				break;
			
			case UNFOCUSED_UNCHECKED:
			default:
				checkboxImageView.setImageResource(R.mipmap.circular_checkbox_default);
				break;
		}
	}

	/**
	 * The function parses the string received from the backend and separates the minutes and hour and returns a string
	 * that follows UI spec 00h 00m.
	 * @param durationString - The string received from the backend (hr:min).
	 * @return The formatted string according to UI spec (00h 00m).
	 */
	public static String parseHourMinutesDuration(String durationString){

		//Return empty string if passed in string is null or empty
		if(isEmptyOrNull(durationString)){
			Logger2.protectedError(DURATION_ERROR_TAG, DURATION_ERROR_DESCRIPTION_EMPTY_STRING);
			return "";
		}

		String[] durationSplit = durationString.split(DURATION_PARSING_CHARACTER);
		String   outputString  = "";
		switch (durationSplit.length){
			case 2:
				// A two-part value yields its first part with the minute suffix. For example,
				// "45:00" gives "45m".
				outputString = durationSplit[0] + MINUTE_SUFFIX;
				return outputString;

			// split drops trailing empty strings, so "45:" also lands here and returns "".
			case 0:
			case 1:
				//Return empty string on split array too short
				Logger2.protectedError(DURATION_ERROR_TAG, DURATION_ERROR_DESCRIPTION_PARSED_ARRAY_TOO_SHORT);
				return "";

			default:
				//Return properly formatted string if the expected format is met
				String hr = durationSplit[0];                    //Calculated hr from backend time              (hr:min)
				String min = durationSplit[1] + MINUTE_SUFFIX;  //Calculated min (hr:min)

				//Check if the hour is equal to zero; if so only the minutes are shown
				Integer hour = Integer.valueOf(hr);
				if (hour != null){

					//if hr = 08 -> 8h
					hr = (hr.substring(0, 1).equalsIgnoreCase("0") ? hr.substring(1) : hr) + HOUR_SUFFIX;

					//If hr == 0
					if(hour == 0){
						outputString = min;
					}else{
						outputString = hr + " " + min;
					}
				}else{
					outputString = min;
				}
				return outputString;

		}

	}

	public static String getSeasonEpisodeString(Metadata metadata){
        // %d requires getSeason() to return an integral value or IllegalFormatConversionException
        // is thrown. For example, season 2 and episode "5" give "S2:E5".
        return String.format(SEASON_EPISODE_FORMAT, metadata.getSeason(), metadata.getEpisode());
	}
	
	/**
	 * The main option for Portrait legal context.
	 *
	 * @param context       the calling context to set the OptionItem's Context to.
	 * @param listOfLegals - The array list of legals
	 * @return a list containing a single legals option item.
	 */
	public static ArrayList<OptionItemViewModel> constructPortLegalOptions(Context context, ArrayList<LegalContent> listOfLegals) {

		ArrayList<OptionItemViewModel> options = new ArrayList<>();

		String strPeronsaliseTitle = StringManager.getText(StringManager.StringKey.data_management_legals_title);
		options.add(new OptionItemViewModel(context, OptionItemType.LEGALS, strPeronsaliseTitle, listOfLegals));

		return options;
	}

	/**
	 * Open the android write permissions settings page to allow user to enable write access for this app
	 *
	 * @param context Context of the activity
	 */
	protected static void openAndroidPermissionsMenu(Context context) {
		//open the android menu to allow access for the application from the page
		Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
		intent.setData(Uri.parse(DATA_SCHEME_PACKAGE + context.getPackageName()));
		context.startActivity(intent);
	}

	/**
	 * Obtain the smallest image size available from an array of images
	 *
	 * @param images array of available images for a given background
	 * @param additionalQuery additional query to concatenate after the image url
	 * @return url of the size of image requested
	 */
	public static String getSmallestImageUrl(ArrayList<ImageRequest.Response.Image> images,
	                                   String additionalQuery){

		String resultImgUrl = "";
		if(images.size() > 0){

			//default to the first image
			int targetImageIndex = 0;

			//loop images to find the smallest image
			for(int i = 0; i < images.size(); i++ ){
				// The smallest width wins, and ties keep the earliest image. For example, widths
				// 1920, 640, 640 pick index 1.
				if(images.get(i).getWidth() < images.get(targetImageIndex).getWidth()){
					targetImageIndex = i;
				}
			}

			String tempImgUrl = images.get(targetImageIndex).getImageUrl();

			//update the image url to attach the size query
			resultImgUrl  = new StringBuilder(tempImgUrl).append(additionalQuery).toString();
		}
		return resultImgUrl;
	}

	public static void setTopDetailsImage(ApiRequest.ApiResponse response,
	                                      TopDetailsViewModel model){

		//assign an image if the response returned is valid
		if(10000 <= response.getResponseCode() &&
				response.getResponseCode() <= 19999) {
			ImageRequest.Response posterImageResponse = (ImageRequest.Response) response;

			ArrayList<ImageRequest.Response.Image> images = posterImageResponse.getImages();

			//if the images is available then get the smallest image
			if(images.size() > 0){

				//image of 612
				String smallestImageUrl = Utility.getSmallestImageUrl(images,
						"?" + Utility.TOP_DETAILS_IMG_HEIGHT_QUERY);

				model.setTopDetailsImageUrl(smallestImageUrl);
			}else{
				model.setTopDetailsImageUrl("");
			}
		} else {

			//deliver empty url.
			model.setTopDetailsImageUrl("");
		}
	}

	public static void clearXperiaFocus(AppCompatActivity context){
		//On Xperia devices, clear the currently focused view.
		View view = context.getCurrentFocus();
		if(BraviaAppManager.isXperia() && view!=null) {
			view.clearFocus();
		}
	}

	/**
	 * Pulls the UTC TimeStamp as a formatted String.
	 *
	 * @return Formatted UTC TimeStamp
	 */
	public static String getUTCTimeStamp() {
		// A new SimpleDateFormat per call, since instances are not thread-safe.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
		String timeToFormat = sdf.format(Calendar.getInstance().getTime());

		return timeToFormat + " UTC";
	}

	public static String formatCtaContentDescription(String description){
		return description + ", " + StringManager.getText(StringManager.StringKey.ready_to_select);
	}

	/**
	 * Converts UTC TimeStamp to Local TimeStamp.
	 *
	 * @return Local Date
	 */
	public static String getLocalTimeFromUTC(String utcDate) {
		// Input is read as UTC with milliseconds. parse reads only a leading match, so trailing
		// text such as a zone letter is ignored. The output is the device-zone date, which can
		// differ by a day from the UTC date. Unparseable input gives "".
		SimpleDateFormat p = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
		SimpleDateFormat d = new SimpleDateFormat("yyyy/MM/dd");

		p.setTimeZone(TimeZone.getTimeZone( "UTC"));
		Date parsed = null;
		try {
			parsed = p.parse(utcDate);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		d.setTimeZone(TimeZone.getDefault());

		String dateToShow = "";
		if (parsed != null) {
			dateToShow = d.format(parsed);
		}

		return dateToShow;
	}

	public static boolean isReleaseBuild(Context context) {
		String BROADCAST_APP_NAME = context.getString(context.getApplicationInfo().labelRes);
		return BROADCAST_APP_NAME.equals(context.getString(R.string.app_name_release));
	}

	/**
	 * Null until setEndpoint has run once.
	 */
	private static ApiRequest.Endpoint lastSetEndpoint = null;

	/**
	 * Gets the endpoint the request manager is currently using.
	 * @return currently set endpoint.
	 */
	public static ApiRequest.Endpoint getLastSetEndpoint(){
		return lastSetEndpoint;
	}

	/**
	 * Converts new lines to HTML line breaks
	 *
	 * @param legal legal item content
	 * @return content with breaks
	 */
	public static String convertHTMLNewLine(String legal) {

		if (legal != null) {
			// Only "\n" is replaced, so a "\r\n" pair leaves its "\r". Null is returned as null.
			return legal.replace("\n", "<br>");
		}

		return null;
	}

	public static void checkPendingData(Context context, FragmentManager fragmentManager) {

		BraviaAppManager.getUserDataManager().checkStatus(new BaseSession.Callback<Boolean>() {

			@Override
			public void onSuccess(Boolean pendingDataExists, BaseSession.RequestKind reqType) {
				// Either pending legals or pending user options clear the user's data and open the
				// data management screen.
				if (pendingDataExists) {
					if (reqType == BaseSession.RequestKind.PENDING_LEGAL_REQUEST) {
						Logger2.protectedLog(TAG, "Found pending legals");
					}
					else if (reqType == BaseSession.RequestKind.GET_USER_OPTIONS_REQUEST) {
						Logger2.protectedLog(TAG, "Found pending user data options");
					}
					Utility.handlePendingData(context);
				}
			}

			@Override
			public void onError(BaseSession.ErrorType error, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind reqType) {
				if (error == BaseSession.ErrorType.SESSION) {
					// Session errors go through handleOnSessionError with auto-continue, so the
					// current fragment is rebuilt after a refresh.
					Utility.handleOnSessionError(context, fragmentManager, true);
				} else {
					PopupLauncher.showErrorDetail(context, new ApiError.CoreError(error, responseCode, reqType));
				}
			}

			@Override
			public void onProgress(Boolean pendingDataExists, BaseSession.RequestKind requestType) {
				// do nothing
			}
		});
	}

	/**
	 * checks if the user's age is above the minimum age required for service
	 */
	public static boolean isUserAgeValid(LocalDate birthDate, int minimumAgeInYears) {

		// Days are ignored. For example, with a minimum of 18, 18 years and 0 months is rejected
		// even on the birthday, while 18 years and 1 month passes.
		Period period = Period.between(birthDate, LocalDate.now());
		//exactly the minimum age in years is only valid once at least one more month has passed
		return (period.getYears() == minimumAgeInYears && period.getMonths() > 0) || period.getYears() > minimumAgeInYears;
	}

    /**
     * Formats language IDs to language phrases
     *
     * @param context calling context
     * @param commaSeparatedLanguages A string of language codes seperated by comma
     * @param sb builder the language phrases are appended to
     * @return Formatted string of languages
     */
	public static StringBuilder convertLanguages(Context context, String commaSeparatedLanguages, StringBuilder sb) {
        // Empty, whitespace-only or "null" input returns sb unchanged.
        if(isEmptyOrNull(commaSeparatedLanguages))return sb;

        // Each comma-separated code is trimmed and looked up. Two codes give "<first>, <second>",
        // with no separator after the last.
        String[] truncatedLanguages = commaSeparatedLanguages.split(",");
        for (int i = 0; i < truncatedLanguages.length; i++) {
            String strLanguage = truncatedLanguages[i].trim();
            String str = Utility.getLanguageText(context, LanguageManager.LANGUAGE_CODE.customValueOf(strLanguage), null);
            sb.append(str);
            if (i + 1 != truncatedLanguages.length) {
                sb.append(", ");
            }

        }
		return sb;
	}

    /**
     * Gets the string describing the audio and subtitle availability
     *
     * @param context calling context
     * @param audio string of language codes seperated by comma
     * @param subtitle string of language codes seperated by comma
     * @return String to display audio and subtitle availability
     */
	public static String getAudioSubtitleAvailability(Context context, String audio, String subtitle){
		// display audio and subtitle languages if they exist
		StringBuilder audioSubtitleAvailability = new StringBuilder();
		StringBuilder translatedLanguages;
		if( !Utility.isEmptyOrNull(audio) ) {
			translatedLanguages = new StringBuilder();
			translatedLanguages.append(StringManager.getText(StringManager.StringKey.details_audio_languages));
			translatedLanguages = Utility.convertLanguages(context, audio, translatedLanguages);
			// The audio line always ends in a newline. The subtitle line ends in one only when
			// subtitles exist.
			audioSubtitleAvailability.append(translatedLanguages.toString() + "\n");
		}else{
			audioSubtitleAvailability.append(StringManager.getText(StringManager.StringKey.popup_redeem_audio_footer_not_available) + "\n");
		}
		if( !Utility.isEmptyOrNull(subtitle) ){
			translatedLanguages = new StringBuilder();
			translatedLanguages.append(StringManager.getText(StringManager.StringKey.details_subtitle_languages));
			translatedLanguages = Utility.convertLanguages(context, subtitle, translatedLanguages);
			audioSubtitleAvailability.append(translatedLanguages.toString() + "\n");
        }else{
            audioSubtitleAvailability.append(StringManager.getText(StringManager.StringKey.popup_redeem_subtitle_footer_not_available));
        }
		return audioSubtitleAvailability.toString();
	}

	/**
	 * Get a comma separated list of cast members
	 *
	 * @param castMembers The list of cast members
	 * @return The comma separated list of cast members as a String
	 */
	public static String getCastMembers(List<Metadata.CastMember> castMembers) {
		// A null name is joined as the text "null". withCastMembers skips such names instead.
		return castMembers.stream()
				.map(Metadata.CastMember::getName)
				.collect(Collectors.joining(", "));
	}

	public static boolean isDirector(Metadata.CrewMember crewMember) {
		// Case-insensitive comparison. A null role throws.
		return crewMember.getRole().equalsIgnoreCase("Director");
	}

	/**
	 * Get a comma separated list of the directors among the crew members
	 *
	 * @param crewMembers The list of crew members
	 * @return The comma separated list of directors as a String
	 */
	public static String getCrewMembers(List<Metadata.CrewMember> crewMembers) {
		List<Metadata.CrewMember> filteredCrewMembers = crewMembers.stream()
				.filter(Utility::isDirector) // filters list to only contain directors
				.collect(Collectors.toList());

		return filteredCrewMembers.stream()
				.map(Metadata.CrewMember::getName)
				.collect(Collectors.joining(", "));
	}

	/**
	 * Prime all fragments within a backstack when the user's credits status changes
	 *
	 * @param fragmentManager The fragment manager to be primed
	 */
	public static void primeFragmentsOnCreditStatusChange(FragmentManager fragmentManager) {
		// If null, do nothing.
		if (fragmentManager == null) {
			return;
		}

		// Iterate through each fragment in the backstack and call their onCreditStatusChange() method.
		for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
			FragmentManager.BackStackEntry backStackEntry = fragmentManager.getBackStackEntryAt(i);
			// The fragment is found by using the back-stack entry name as a tag. This only works
			// where fragments are added with the same string as tag and back-stack name, as
			// queueRefreshSessionRequest does. Only BaseFragment instances are notified.
			Fragment fragment = fragmentManager.findFragmentByTag(backStackEntry.getName());
			if (fragment instanceof BaseFragment) {
				((BaseFragment) fragment).onCreditStatusChange();
			}
		}
	}

    /**
     * Appends the query to the URL to return an image in the set dimensions from the image service
     *
     * @param baseImageUrl Image url to be appended
     * @param imageType The type of image
     * @return baseImageUrl with the appended query
     */
	public static String appendImageUrl(String baseImageUrl, ImageType imageType){
		StringBuilder imageQuery = new StringBuilder(baseImageUrl);
		imageQuery.append("?");

		if (imageType != null) {
			switch (imageType) {
				case LANDSCAPE:
					imageQuery.append(LANDSCAPE_CAROUSEL_IMG_HEIGHT_QUERY);
					break;

				case HES:
					imageQuery.append(TOP_DETAILS_IMG_HEIGHT_QUERY);
					break;

				case STT:
					imageQuery.append(TITLE_IMG_HEIGHT_QUERY);
					break;

				case BACKGROUND:
					imageQuery.append(BACKGROUND_IMG_HEIGHT_QUERY);
					break;

			}
		}

		return imageQuery.toString();
	}

	/**
	 * Gets the size of a Bundle, or Parcelable object in general,
	 * measured as the length of its marshalled data.
	 *
	 * @param parcelable -- the bundle we want to get the size of
	 * @return a value considered the size of the bundle passed in, or -1 on error
	 */
	public static int getSize(Parcelable parcelable) {
		Parcel p = Parcel.obtain();
		try {
			p.writeValue(parcelable);
			// Size is the marshalled byte length, including the type header writeValue adds, and
			// is meant for comparison with MAX_BUNDLE_SIZE. Any failure returns -1.
			return p.marshall().length;
		} catch (Exception e) {
			StringWriter errors = new StringWriter();
			e.printStackTrace(new PrintWriter(errors));
			Logger2.protectedLog(MainActivity.BUNDLE_LOG, "Error getting bundle size:" + errors.toString());
			return -1;
		} finally {
			p.recycle();
		}
	}

	/**
	 * Checks if the device the activity is running in is in portrait mode
	 *
	 * @param activityContext the application context of the activity
	 * @return true - the device is in portrait mode; false - the device is not in portrait mode
	 */
	public static boolean isInPortraitMode(Context activityContext) {
		return activityContext != null && activityContext.getResources() != null
				&& activityContext.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	/**
	 * Gets a dimension resource as an integer, or 0 if it can't be read
	 */
	public static int getIntFromDimen(Context context, int dimenId) {
		float dimension;
		try {
			dimension = context.getResources().getDimension(dimenId);
		} catch (Exception e) {
			e.printStackTrace();
			return 0;
		}
		// Truncates toward zero. For example, 12.7 px gives 12. A missing resource gives 0.
		return (int) dimension;
	}

	public static String getBackBreadcrumb() {
		return BREADCRUMB_PREFIX + StringManager.getText(StringManager.StringKey.back_breadcrumb).toUpperCase();
	}

	/**
	 * Requests a new api key when the current one doesn't match the user's country
	 *
	 * @param activity the calling activity
	 * @param svodLocationResponse the location response to check
	 * @param callback notified with true if a new api key was set, false if no mismatch was found
	 */
	public static void checkAndHandleApiKeyMismatch(AppCompatActivity activity, SessionManager.SvodLocationResponse svodLocationResponse, BaseSession.Callback<Boolean> callback) {
		BraviaAppManager.getBooleanPreference(activity, "bc.IGNORE_SVOD_LOCATION_RULES");
		// The callback gets true after a new key is stored, or false immediately, with
		// API_KEY_REQUEST as request type, when there is no mismatch. On failure the key is left
		// unchanged and the error is forwarded.
		if (svodLocationResponse.isApiKeyCountryMismatch()) {
			BraviaAppManager.getSessionManager().requestApiKey(getMasterApiKey(activity), new BaseSession.Callback<UserSession>() {
				@Override
				public void onSuccess(UserSession data, BaseSession.RequestKind reqType) {
					BraviaAppManager.setLocalApiKeyString(activity, data.getAccessToken());
					BraviaAppManager.checkSvodLocation(activity);
					if (callback != null) {
						callback.onSuccess(true, reqType);
					}
				}

				@Override
				public void onError(BaseSession.ErrorType error, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind reqType) {
					Logger2.protectedError(TAG, CoreUtils.formatFailureMessage(error, errorMessage, responseCode, exception, reqType));
					Logger2.protectedLog(TAG, ERROR_APIKEY_MISMATCH_CONTINUING);
					if (callback != null) {
						callback.onError(error, errorMessage, responseCode, exception, reqType);
					}
				}

				@Override
				public void onProgress(UserSession data, BaseSession.RequestKind reqType) {
					// DO NOTHING
				}
			});
		} else if (callback != null) {
			callback.onSuccess(false, BaseSession.RequestKind.API_KEY_REQUEST);
		}
	}

	public static boolean isPushNotificationsEnabledForBuild() {
		return BraviaAppManager.isXperia();
	}

	public static String getMasterApiKey(Context context) {
		String xperiaMasterApiKey = NDKStringManager.getXperiaMasterApiKey();
		// Only the exact literal in that resource selects the first key; any other value selects
		// the second.
		return "Bravia".equals(context.getString(R.string.product_flavor_bravia))
				? NDKStringManager.getBraviaMasterApiKey() : xperiaMasterApiKey;
	}

	public static boolean isAppForegrounded() {
		ActivityManager.RunningAppProcessInfo appProcessInfo = new ActivityManager.RunningAppProcessInfo();
		ActivityManager.getMyMemoryState(appProcessInfo);
		// Visible counts as foreground as well as foreground itself.
		return appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				|| appProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
	}

	public static boolean isDownloadServiceAvailable() {
		return isAppForegrounded();
	}

	public static boolean hasPermission(Context context, String permission) {
		return ActivityCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static void clearGoogleSignInClient(Context context) {
		CoreUtility.getGoogleSignInClient(context, NDKStringManager.getBraviaGoogleSignInRequestIdToken()).signOut();
	}

	/**
	 * Checks if a google sign in failure was a cancellation that can be ignored
	 */
	public static boolean isIgnoreableGoogleSignInFailure(Intent intent) {
		// The intent must carry the status extra; a missing one makes toString throw.
		String status = intent.getParcelableExtra(GOOGLE_SIGN_IN_STATUS).toString();
		return status.contains(GOOGLE_SIGN_IN_STATUS_UNKNOWN) || status.contains(GOOGLE_SIGN_IN_STATUS_CANCELED);
	}

	public static boolean allowOfflineMode() {
		return BraviaAppManager.isXperia();
	}

	public static boolean isInOfflineMode() {
		// False when there is no session manager.
		return BraviaAppManager.getSessionManager() != null && !BraviaAppManager.getSessionManager().isSubscriptionActive();
	}

	/**
	 * Checks if a wifi, ethernet or mobile connection is available and connected
	 */
	public static boolean hasInternetConnection(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Only wifi, ethernet and mobile are checked. Any other transport counts as no connection.
		NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo ethernetInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		return (wifiInfo != null && wifiInfo.isAvailable() && wifiInfo.isConnected())
				|| (ethernetInfo != null && ethernetInfo.isAvailable() && ethernetInfo.isConnected())
				|| (mobileInfo != null && mobileInfo.isAvailable() && mobileInfo.isConnected());
	}

	/**
	 * Parses an integer from string
	 *
	 * @param string        String from which to parse an integer
	 * @param defaultValue  Default parse value  if parsification failed
	 * @return interval value
	 */
	public static int parseInt(String string, int defaultValue) {
		int value = defaultValue;

		// Null, blank, "null", non-numeric and out-of-range input return defaultValue.
		// Integer.parseInt does not trim, so " 5 " also gives the default. For example, ("42", 0)
		// gives 42 and ("4x", 7) gives 7.
		try {
			if (!isEmptyOrNull(string)) {
				value = Integer.parseInt(string);
			}
		} catch (Exception exception) {
			exception.printStackTrace();
		}

		return value;
	}

	/**
	 * Locks the orientation of the activity to match the device's current orientation
	 */
	public static void lockOrientation(Activity activity) {
		if ("Bravia".equals(activity.getString(R.string.product_flavor_xperia))) {
			if (activity != null) {
				// Locks to the current orientation. An undefined orientation leaves the request
				// unchanged.
				int actualOrientation = activity.getResources().getConfiguration().orientation;
				if (actualOrientation == Configuration.ORIENTATION_PORTRAIT) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
				} else if (actualOrientation == Configuration.ORIENTATION_LANDSCAPE) {
					activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
				}
			}
		}
	}

	/**
	 * Unlocks the orientation of the activity
	 */
	public static void unlockOrientation(Activity activity, int applicationOrientation) {
		if ("Bravia".equals(activity.getString(R.string.product_flavor_xperia))) {
			// applicationOrientation is an ActivityInfo.SCREEN_ORIENTATION_* value.
			activity.setRequestedOrientation(applicationOrientation);
		}
	}

	/**
	 * Checks if the listener context is not the application context of the activity and returns the application context if that's the case
	 *
	 * @param context the activity context
	 */
	public static Context getApplicationContext(Context context) {
		Context listenerContext = context;
		if(listenerContext != null) {
			// Returning the application context keeps long-lived holders from retaining an
			// Activity. A null context or a null application context returns what was passed in.
			Context _applicationContext = listenerContext.getApplicationContext();
			if (_applicationContext != null) {
				listenerContext = _applicationContext;
			}
		}
		return listenerContext;
	}

	/**
	 * Plays back downloaded content
	 *
	 * @param mainContext the activity context MainActivity
	 * @param contentItem the BaseItem of the content clicked
	 * @param parentProductId the parent id of the content
	 */
	public static void playDownloadedContent(MainActivity mainContext, BaseItem contentItem, int parentProductId) {
		Intent playerIntent = new Intent(mainContext, BraviaPlayerActivity.class);
		PlaybackParams.PlaybackType playbackFlag = PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC;
		playerIntent.putExtra("EXTRA_PLAYBACK_TYPE", playbackFlag);
		playerIntent.putExtra("EXTRA_REQUEST_CODE", 1);

		// Nothing is played when the video or metadata request fails; those failures are silent.
		BraviaAppManager.getContentManager().fetchStream(parentProductId,
				0,
				null,
				BraviaAppManager.getUserLanguage(mainContext),
				false, false, new BaseSession.Callback<MediaItem2>() {
					@Override
					public void onProgress(MediaItem2 data, BaseSession.RequestKind reqType) {
						// DO NOTHING
					}

					@Override
					public void onSuccess(MediaItem2 data, BaseSession.RequestKind reqType) {
						playerIntent.putExtra("EXTRA_PLAYBACK_TYPE", playbackFlag);
						playerIntent.putExtra("EXTRA_PLAYBACK_ITEM", data);
						playerIntent.putExtra("EXTRA_CONTENT_ITEM", contentItem);
						playerIntent.putExtra("EXTRA_REQUEST_CODE", 1);
						playerIntent.putExtra("EXTRA_DOWNLOAD", true);
						// A missing content item is rebuilt from fetched metadata before playback
						// starts.
						if(contentItem == null) {
							BraviaAppManager.getContentManager().fetchTitle(parentProductId, new BaseSession.Callback<ContentDetails>() {
								@Override
								public void onProgress(ContentDetails data, BaseSession.RequestKind reqType) {
									// DO NOTHING
								}

								@Override
								public void onSuccess(ContentDetails data, BaseSession.RequestKind reqType) {
									MediaTitle newContentItem = new MediaTitle(data);
									playerIntent.putExtra("EXTRA_CONTENT_ITEM", newContentItem);

									mainContext.startPlayback(playerIntent.getExtras());
								}

								@Override
								public void onError(BaseSession.ErrorType error, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind reqType) {
									// DO NOTHING
								}
							});
						} else {
							mainContext.startPlayback(playerIntent.getExtras());
						}
					}

					@Override
					public void onError(BaseSession.ErrorType error, String errorMessage, int responseCode, Exception exception, BaseSession.RequestKind reqType) {
						// DO NOTHING
					}
				});
	}

    public enum ImageType {
        STT,
        BACKGROUND,
        HES,
        LANDSCAPE,
    }

	/**
	 * The text of the category translation with the given name (in any case), or null when the
	 * category has none.
	 */
	public static String checkForCategoryTextTranslation(List<? extends com.obratia.networking.data.PageTextTranslation> translations, String name) {
		return checkForPageTextTranslation(translations, name);
	}

	/**
	 * The text of the page translation with the given name (in any case), or null when the page has
	 * none or no translations were sent.
	 */
	public static String checkForPageTextTranslation(List<? extends com.obratia.networking.data.PageTextTranslation> translations, String name) {
		if (translations != null) {
			for (com.obratia.networking.data.PageTextTranslation translation : translations) {
				if (translation.getName().equalsIgnoreCase(name)) {
					return translation.getText();
				}
			}
		}
		return null;
	}

	/**
	 * The features (hero banners) request of a category, with the user's key, language and session.
	 */
	public static com.obratia.networking.requests.v6.FeaturesRequestV6 createFeatureRequest(Context context, int categoryId) throws ApiRequest.ApiRequestException {
		return new com.obratia.networking.requests.v6.FeaturesRequestV6(BraviaAppManager.getLocalApiKeyString(context),
				BraviaAppManager.getUserLanguage(context), BraviaAppManager.getSessionToken(context), categoryId);
	}

	/**
	 * The custom list (VAM) request of a list id, with the user's key and language.
	 */
	public static com.obratia.networking.requests.v6.CustomListRequestV6 createCustomListRequest(Context context, String customListId) throws ApiRequest.ApiRequestException {
		return new com.obratia.networking.requests.v6.CustomListRequestV6.Builder()
				.setApiKey(BraviaAppManager.getLocalApiKeyString(context))
				.setLanguage(BraviaAppManager.getUserLanguage(context))
				.setCustomListId(customListId)
				.createCustomListRequest();
	}

	/**
	 * After the user pages a hero banner by hand, announces the banner now shown (its feature
	 * texts, in order) when accessibility is on.
	 */
	public static void handleOnManualChange(Context context, int position, ArrayList<com.obratia.bravialounge.viewmodels.HeroItemViewModel> heroItems) {
		if (!isAccessibilityEnabled(context) || heroItems.get(position).getFeatureTextArray() == null) {
			return;
		}
		StringBuilder announcement = new StringBuilder();
		for (com.obratia.networking.requests.v6.FeaturesRequest.FeaturesResponse.FeatureText featureText : heroItems.get(position).getFeatureTextArray()) {
			announcement.append(featureText.getText()).append('\n');
		}
		makeAccessibilityAnnouncement(context, announcement.toString().trim());
	}
}
