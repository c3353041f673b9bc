/*
 * Static helpers shared across the app's screens: text and duration formatting, image URL
 * building, grid rows for result sections, focus, keyboard and scroll handling, request builders,
 * and session and legal flows. Several flows chain asynchronous BaseSession callbacks.
 * requestPlayIntegrity goes from device id to entitlement to analytics to the caller's callback.
 * checkPendingLegals ends in openDataManagement, onDone, checkExpiredSession or an error popup,
 * and checkExpiredSession hands off to LegalRefreshCallback through loadSettingsAndRefresh. Two
 * pieces of static state are shared: expiredSessionShown, set here and cleared by
 * LegalRefreshCallback, and environment, written by resolveEnvironment and read by getEnvironment.
 * populateGridRows records each section's row count, which findIndexOfItem later uses to map
 * adapter positions back to sections.
 */
package com.obratia.bravialounge;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.style.ClickableSpan;
import android.util.Patterns;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.leanback.widget.HorizontalGridView;
import androidx.recyclerview.widget.RecyclerView;

import com.obratia.bravialounge.data.ResultSection;
import com.obratia.bravialounge.fragments.BaseBraviaFragment;
import com.obratia.bravialounge.helpers.PopupLauncher;
import com.obratia.bravialounge.helpers.RangeClickHandler;
import com.obratia.bravialounge.managers.BraviaAppManager;
import com.obratia.bravialounge.managers.NDKStringManager;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.sign_in.activities.GettingStartedActivity;
import com.obratia.bravialounge.utils.TimeUtils;
import com.obratia.bravialounge.viewmodels.ItemViewModel;
import com.obratia.bravialounge.viewmodels.SettingGroupViewModel;
import com.obratia.bravialounge.viewmodels.VideoDetailViewModel;
import com.obratia.core.AudioFormatUtils;
import com.obratia.core.BaseSession;
import com.obratia.core.analytics.AnalyticsTracker;
import com.obratia.core.data.UserSession;
import com.obratia.core.data.ContentDetails;
import com.obratia.core.data.Genre;
import com.obratia.core.data.MediaTitle;
import com.obratia.core.data.PlayIntegrityResponse;
import com.obratia.core.data.Subscription;
import com.obratia.core.utility.CoreUtils;
import com.obratia.core_ui.ServiceLocator;
import com.obratia.core_ui.activities.FragmentHostActivity;
import com.obratia.core_ui.data.ApiError;
import com.obratia.core_ui.data.PlaybackParams;
import com.obratia.core_ui.fragments.BaseFragment;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui_page.utility.PageItemUtils;
import com.obratia.core_ui_player.PlayerActivity;
import com.obratia.networking.Logger2;
import com.obratia.networking.requests.BaseRequest;
import com.obratia.networking.requests.v6.ImagesRequest;
import com.obratia.networking.requests.v9.CategoriesRequest;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.Period;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Collectors;

public class LoungeUtils {
	private static final String LOG_TAG = "d1";

	/**
	 * Guards against repeated expired-session refreshes: checkExpiredSession sets it, and
	 * LegalRefreshCallback clears it through setExpiredSessionShown once the refresh succeeds or
	 * fails.
	 */
	private static boolean expiredSessionShown;
	public static final long PROGRESS_TIMEOUT_MS = 5000L;
	public static final long FADE_DELAY_MS = 175L;
	public static final int PAGE_SIZE_DEFAULT = 25;
	private static final String MSG_DURATION_PARSE_ERROR = "Duration Parsing Error";
	private static final String MSG_EMPTY_DURATION = "String given for parsing was empty";
	private static final String MSG_DURATION_SPLIT_ERROR = "String given splits into an array with a size equal to or less than 1.";
	public static final String DURATION_SEPARATOR = ":";

	public static final String HOUR_SUFFIX = "h";
	public static final String MINUTE_SUFFIX = "m";

	public static final int ANIMATION_DURATION_MS = 200;

	public static final float ALPHA_FULL = 1.0f;
	public static final float ALPHA_NONE = 0.0f;
	public static final float ALPHA_0_2 = 0.2f;
	public static final float WEIGHT_HALF = 0.5f;

	public static final String PAGE_LIVE_TV          = "live-tv";
	private static final String GOOGLE_SIGN_IN_STATUS_KEY = "googleSignInStatus";
	private static final String UNKNOWN_STATUS_CODE_MESSAGE = "statusCode=unknown status code: 12501";
	private static final String CANCELED_STATUS_MESSAGE = "statusCode=CANCELED";
	public static final String UTF8_CHARSET = "UTF-8";

	public enum SearchItemType {
		VERTICAL_SEARCH_RESULT_ITEM
	}

	public enum FontFamily {
		Roboto,
		RobotoMono,
		Sans,
		TimesNewRoman,
		Courier,
		ComicSans,
		PinyonScript,
		CarroisGothic
	}

	/**
	 * values() returns a fresh array on each call, so these fields keep one copy for repeated
	 * lookups by ordinal.
	 */
	public static final ItemLayoutType[] ITEM_LAYOUT_TYPES = ItemLayoutType.values();
	public static final SettingsOptionType[] SETTINGS_OPTION_TYPES = SettingsOptionType.values();
	public static final PurchaseType[] PURCHASE_TYPES = PurchaseType.values();

	public enum ItemLayoutType {
		HERO(false),
		VERTICAL_GRID_VIEW(false),
		BLANK(false),
		SERIES_BANNER(false);

		ItemLayoutType(boolean flag) {}
	}

	public enum SettingsOptionType {
		NONE,
		SWITCH,
		CHECKBOX,
		LEGALS,
		SETTINGS_OPTIONAL_DATA,
		NO_MAIN_OPTION
	}

	public abstract static class IntegrityCallback {
		public abstract void onFailure();
		public void onSuccess() {}
	}

	public enum FocusState {
		UNFOCUSED,
		FOCUSED,
		INVALID_ENTRY
	}
	public static final int VALUE_1 = 1;
	public static final int VALUE_2 = 2;
	public static final int VALUE_3 = 3;
	public static final int VALUE_4 = 4;
	public static final int VALUE_5 = 5;
	public static final int VALUE_6 = 6;
	public static final int VALUE_7 = 7;
	public static final int VALUE_10 = 10;
	public static final int VALUE_15 = 15;
	public static final int VALUE_220 = 220;
	public static final int VALUE_490 = 490;
	public static final int VALUE_4659 = 4659;
	public static final float MIDPOINT_OFFSET = 0.5f;
	public static final float WEIGHT_ONE = 1f;
	@Deprecated
	public static final String NOT_SET_VALUE = "NOT_SET";
	public static final float ALPHA_0_6 = 0.6f;
	public static final float SPEED_ONE = 1f;
	public static final int VALUE_4841 = 4841;
	private static final String MSG_ITEM_NOT_ADDED = "The following page item has not been added to the page due to a null value: ";
	private static final String MSG_API_KEY_MISMATCH = "ApiKey is mismatched, continuing...";
	public static final String PAGE_SEARCH = "search";
	public static final String PAGE_HOME = "home";
	public static final float SCALE_8_35 = 8.35F;
	public static final String PACKAGE_PREFIX = "package:";
	public static final String PAGE_TITLE_DETAILS = "title-details";
	public static final String PAGE_MY_LIBRARY = "my-library";
	public static final String PAGE_SETTINGS = "settings";
	public static final String PAGE_SERVICE_PREVIEW = "service-preview";
	public static final String PAGE_DISCOVER_TV = "discover-tv";
	public static final String PAGE_MOVIES_TO_REDEEM = "movies-to-redeem";
	public static final String PAGE_UNLIMITED_STREAMING = "unlimited-streaming";
	public static final String PAGE_IMAX = "imax";
	public static final String PAGE_STUDIO_TWO = "studio-two";
	public static final String PAGE_STUDIO = "studio";
	public static final String PAGE_TITLE_NO_CREDITS = "title-no-credits";
	public static final String PAGE_GRID_VIEW = "grid-view";
	public static final String PAGE_FEATURE_TEMPLATE = "feature-template";
	public static final String PAGE_LABEL = "Page";
	public static final float WEIGHT_FULL = 1.0f;
	public static final String REFRESH_PAGE_KEY = "RefreshPage";
	public static final int VALUE_4844 = 4844;
	public static final String PAGE_GHOSTBUSTERS_DAY = "ghostbusters-day";
	public static final String PAGE_WATCH_NOW_SEARCH = "watch-now-search";
	public static final String PAGE_SERIES_DETAILS = "series-details";
	public static final int ITEM_LIMIT_SIX = 6;
	public static final int MAX_PREVIEW_ITEMS = 6;
	public static final int MIN_GRID_COLUMNS = 3;
	public static final int MAX_GRID_COLUMNS = 4;
	public static final String UNLIMITED_STREAMING_TITLE = "Unlimited Streaming";
	public static final String MOVIES_TO_REDEEM_TITLE = "Movies to Redeem";
	public static final int MIN_LIST_ITEMS = 2;
	public static final int MAX_LIST_ITEMS = 50;
	public static final String APP_PACKAGE_NAME = "com.obratia.bravialounge";
	public static int memoryLimit = 450000;
	public static String FRAGMENTS_STATE_KEY = "android:fragments";

	public static String normalizeFormatString(String input) {
		if (input == null) {
			return null;
		}

		// Swaps reversed placeholders into format specifiers, for example "Hello s%" becomes
		// "Hello %s" and "d% left" becomes "%d left"; null passes through as null.
		return input.replaceAll("s%", "%s").replaceAll("d%", "%d");
	}

	/**
	 * The year of a release date such as "2010-05-21"; empty when the date is blank.
	 */
	public static String formatYear(String releaseDate) {
		if (isBlank(releaseDate)) {
			return "";
		}
		// Strings of four characters or fewer, such as "2010", come back unchanged.
		return releaseDate.length() > 4 ? releaseDate.substring(0, 4) : releaseDate;
	}

	/**
	 * Turns a colon-separated duration into display text; blank input, or a string with no colon,
	 * logs an error and returns an empty string.
	 */
	public static String formatDuration(String durationTitle) {
		if (LoungeUtils.isBlank(durationTitle)) {
			Logger2.logError(MSG_DURATION_PARSE_ERROR, MSG_EMPTY_DURATION);
			return "";
		}

		String[] timeValues = durationTitle.split(DURATION_SEPARATOR);

		// Two parts read the first as minutes, so "45:00" gives "45m"; three or more parts read
		// hours and minutes and ignore the rest.
		switch (timeValues.length) {
			case 0:
			case 1:
				Logger2.logError(MSG_DURATION_PARSE_ERROR, MSG_DURATION_SPLIT_ERROR);
				return "";
			case 2:
				return timeValues[0] + MINUTE_SUFFIX;
			default:
				String hours = timeValues[0];
				String minutes = timeValues[1] + MINUTE_SUFFIX;
				// A non-numeric hour part makes Integer.valueOf throw NumberFormatException out of
				// this method. For example, "00:30:00" gives "30m", and "01:45:00" drops the
				// hour's leading zero to give "1h 45m". The minute part keeps its digits as given,
				// so "1:05:00" gives "1h 05m".
				Integer hourValue = Integer.valueOf(hours);
				// If the hour string is 0 then no hours, only minutes
				if (hourValue != null && hourValue == 0) {
					return minutes;
				} else {
					// Check if hours substring starts with a 0, if so, cut off 0 in substring
					hours = (hours.substring(0, 1).equalsIgnoreCase("0") ?
							hours.substring(1) : hours) + HOUR_SUFFIX;
					// Place a space between the hours and the minutes for readability
					hours = hours + " " + minutes;
					return hours;
				}
		}
	}

	public static String appendReadyToSelect(String bodyWithTitle) {
		return bodyWithTitle + ", " + StringManager.getText(StringManager.StringKey.ready_to_select);
	}

	public static final String HEIGHT_612_PARAM = "height=612";
	public static final String HEIGHT_1080_PARAM = "height=1080";
	public static final String HEIGHT_357_PARAM = "height=357";
	public static final String HEIGHT_128_PARAM = "height=128";

	/**
	 * Blank input, including the literal "null", returns defaultValue without parsing; a parse
	 * failure such as "12a" prints the stack trace and also returns defaultValue.
	 */
	public static int parseIntOrDefault(String value, int defaultValue) {
		try {
			if (!LoungeUtils.isBlank(value)) {
				return Integer.parseInt(value);
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return defaultValue;
	}

	/**
	 * Prefers the application context so callers can hold it without keeping an activity alive;
	 * falls back to the given context, which may itself be null.
	 */
	public static Context getAppContext(Context context) {
		Context appContext = context;
		if (context != null) {
			Context applicationContext = context.getApplicationContext();
			if (applicationContext != null) {
				appContext = applicationContext;
			}
		}

		return appContext;
	}

	public static void launchPlayer(final FragmentHostActivity host, MediaTitle item,
									final int requestCode, @Nullable final Runnable onDone) {
		final Intent intent = new Intent(host, PlayerActivity.class);
		intent.putExtra("EXTRA_PLAYBACK_TYPE", PlaybackParams.PlaybackType.PLAYBACK_MOVIE_OR_EPISODIC);

		// PlaybackIntentCallback receives the stream, completes the intent extras and opens the
		// player through host; onDone runs on failure or is handed to the host on success.
		BraviaAppManager.getContentManager()
				.fetchStream(
						requestCode,
						0,
						null,
						BraviaAppManager.getUserLanguage(host),
						false,
						false,
						new PlaybackIntentCallback(intent, item, requestCode, host, onDone)
				);
	}

	/**
	 * Builds an audio line followed by a subtitle line, each a heading plus labels from
	 * appendAudioLabels, or a not-available message when its list is blank.
	 */
	public static String buildAudioSubtitleInfo(Context context, String audioLanguages, String subtitleLanguages) {
		StringBuilder info = new StringBuilder();

		if (!LoungeUtils.isBlank(audioLanguages)) {
			StringBuilder audioInfo = new StringBuilder();
			audioInfo.append(StringManager.getText(StringManager.StringKey.details_audio_languages));
			LoungeUtils.appendAudioLabels(context, audioLanguages, audioInfo);
			info.append(audioInfo.toString() + "\n");
		} else {
			info.append(StringManager.getText(StringManager.StringKey.popup_redeem_audio_footer_not_available) + "\n");
		}

		if (!LoungeUtils.isBlank(subtitleLanguages)) {
			StringBuilder subtitleInfo = new StringBuilder();
			subtitleInfo.append(StringManager.getText(StringManager.StringKey.details_subtitle_languages));
			LoungeUtils.appendAudioLabels(context, subtitleLanguages, subtitleInfo);
			info.append(subtitleInfo.toString() + "\n");
		} else {
			// Unlike the other branches, this one adds no trailing newline, so the text ends on
			// the subtitle line.
			info.append(StringManager.getText(StringManager.StringKey.popup_redeem_subtitle_footer_not_available));
		}

		return info.toString();
	}

	/**
	 * Fills {@code sectionItems} with grid rows built from the multi-row {@code sections};
	 * sections without items are removed.
	 */
	public static RangeClickHandler populateGridRows(ArrayList<ResultSection> sections,
													 ArrayList<ItemViewModel> sectionItems,
													 String logTag,
													 RangeClickHandler rangeClickHandler) {
		// sectionIndex counts every section seen, including removed ones; offset counts removals,
		// so sectionIndex - offset is the section's position in the trimmed list.
		int sectionIndex = 0;
		int offset = 0;
		Iterator<ResultSection> iterator = sections.iterator();

		while (iterator.hasNext()) {
			ResultSection section = iterator.next();
			if (section.getLayoutItem() == null) {
				if (section.isMultiRow()) {
					if (section.getItems() != null && section.getItems().size() != 0) {
						// Ceiling division by the row width: 7 items with a base offset of 3 give
						// 7 / 3 = 2, plus 1 for the remainder, so 3 rows. The base offset must be
						// non-zero or the division throws ArithmeticException.
						int rowCount = section.getItems().size() / rangeClickHandler.getBaseOffset();
						if (section.getItems().size() % rangeClickHandler.getBaseOffset() > 0) {
							rowCount++;
						}

						// The range spans rowCount positions from start, so start 2 with 3 rows
						// registers 2 to 4.
						int start = sectionIndex - offset;
						rangeClickHandler.addRange(
								rowCount,
								start,
								start + (rowCount - LoungeUtils.VALUE_1)
						);
						ItemViewModel rowItem = new ItemViewModel(ItemLayoutType.VERTICAL_GRID_VIEW);
						ArrayList<MediaTitle> items = new ArrayList<>();
						for (int i = 0; i < section.getItems().size(); i++) {
							// A full row is flushed before the next item is added, so with width 3
							// the 7 items split into rows of 3, 3 and 1. Each flush bumps the
							// section's row count, which findIndexOfItem reads later.
							if (items.size() > 0 && items.size() % rangeClickHandler.getBaseOffset() == 0) {
								rowItem.setItems(items);
								sectionItems.add(rowItem);
								section.setRowCount(section.getRowCount() + 1);
								section.setRendered(true);
								rowItem = new ItemViewModel(ItemLayoutType.VERTICAL_GRID_VIEW);
								items = new ArrayList<>();
							}

							items.add((MediaTitle) section.getItems().get(i));
						}

						// Flushes the last, possibly partial, row.
						if (items.size() != 0) {
							rowItem.setItems(items);
							sectionItems.add(rowItem);
							section.setRowCount(section.getRowCount() + 1);
							section.setRendered(true);
						}
					} else {
						Logger2.logDebug(logTag, MSG_ITEM_NOT_ADDED + sectionIndex);
						// Multi-row sections with null or empty items are removed from the
						// caller's list itself, and later start positions shift down by one.
						iterator.remove();
						offset++;
					}
				} else {
					// Single-row sections without a layout item add no rows here and are only
					// marked rendered; sections with a layout item are left untouched but still
					// advance sectionIndex.
					section.setRendered(true);
				}
			}

			sectionIndex++;
		}

		return rangeClickHandler;
	}

	/**
	 * Prefixes "< " to the upper-cased back text.
	 */
	public static String getBackBreadcrumb() {
		return backPrefix + StringManager.getText(StringManager.StringKey.back_breadcrumb).toUpperCase();
	}

	/**
	 * Relies on each back stack entry being named with its fragment's tag, as LegalRefreshCallback
	 * does; entries that resolve to no BaseBraviaFragment are skipped.
	 */
	public static void requestReloadAll(FragmentManager fragmentManager) {
		if (fragmentManager == null) {
			return;
		}

		for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
			String tag = fragmentManager.getBackStackEntryAt(i).getName();
			Fragment fragment = fragmentManager.findFragmentByTag(tag);
			if (fragment instanceof BaseBraviaFragment) {
				((BaseBraviaFragment) fragment).requestReload();
			}
		}
	}

	public static String joinPersonNames(List<ContentDetails.Tag> contributors) {
		return contributors.stream().map(tag -> getPersonName(tag))
				.collect(Collectors.joining(", "));
	}

	/**
	 * Same walk as requestReloadAll, but for any BaseFragment; a null manager does nothing.
	 */
	public static void markFirstShowPendingAll(@Nullable FragmentManager fragmentManager) {
		if (fragmentManager == null) {
			return;
		}

		for (int i = 0; i < fragmentManager.getBackStackEntryCount(); i++) {
			String tag = fragmentManager.getBackStackEntryAt(i).getName();
			Fragment fragment = fragmentManager.findFragmentByTag(tag);
			if (fragment instanceof BaseFragment) {
				((BaseFragment) fragment).markFirstShowPending();
			}
		}
	}

	public static String joinDirectorNames(List<ContentDetails.Track> contributors) {
		// Keeps only tracks whose role equals "Director", ignoring case, then joins their names
		// with ", "; with no directors the result is an empty string.
		return contributors.stream().filter(LoungeUtils::isDirector)
				.collect(Collectors.toList())
				.stream()
				.map(track -> getDirectorName(track))
				.collect(Collectors.joining(", "));

	}

	@Deprecated
	public static void loadSettingsAndRefresh(Context context, FragmentManager fragmentManager, boolean refresh) {
		// LegalRefreshCallback handles the loaded settings and, depending on refresh, rebuilds the
		// current fragment or restarts the activity.
		BraviaAppManager.getSessionManager().loadSettings(new LegalRefreshCallback(context, fragmentManager, refresh));
	}


	public static int getDimensionPixels(Context context, int resId) {
		try {
			// getDimension returns pixels as a float and the cast truncates, so 12.7 becomes 12;
			// any failure, such as a missing resource, prints the trace and yields 0.
			return (int)context.getResources().getDimension(resId);
		} catch (Exception ex) {
			ex.printStackTrace();
		}

		return 0;
	}

	public static void disableFocusRecursively(ViewGroup root) {
		if (root == null) {
			return;
		}

		// Depth first: a group's descendants are made unfocusable before the group itself.
		for (int i = 0; i < root.getChildCount(); i++) {
			View child = root.getChildAt(i);
			if (child instanceof ViewGroup) {
				disableFocusRecursively((ViewGroup)child);
				child.setFocusable(false);
			} else if (child != null) {
				child.setFocusable(false);
			}
		}
	}

	public static int directionToFocusCode(int keyCode) {
		// Maps D-pad key codes to View focus directions; any other key gives -1.
		return
				keyCode == KeyEvent.KEYCODE_DPAD_UP ? View.FOCUS_UP :
				keyCode == KeyEvent.KEYCODE_DPAD_DOWN ? View.FOCUS_DOWN :
				keyCode == KeyEvent.KEYCODE_DPAD_LEFT ? View.FOCUS_LEFT :
				keyCode == KeyEvent.KEYCODE_DPAD_RIGHT ? View.FOCUS_RIGHT : -1;
	}

	/**
	 * Requests the Play Integrity state and reports the outcome to {@code callback}.
	 */
	public static void requestPlayIntegrity(final Context context, final IntegrityCallback callback) {
		// Offline mode reports failure at once, with no request made.
		if (isOfflineMode()) {
			Logger2.logDebug(LOG_TAG, "requestPlayIntegrityState() - Skipping play integrity check in offline mode");
			callback.onFailure();
			return;
		}

		final Context appContext = context.getApplicationContext();
		final AnalyticsTracker tracker = BraviaAppManager.getAnalyticsTracker(appContext);

		// With a null package name nothing is requested and the callback is never called.
		if (appContext.getPackageName() != null) {
			final String packageName = appContext.getPackageName();
			BraviaAppManager.getSessionManager().requestDeviceId(appContext, new BaseSession.Callback<String>() {
				@Override
				public void onSuccess(final String value, BaseSession.RequestKind requestKind) {
					// The device id from the first request is sent with the package name to the
					// entitlement request; a failure at either step logs and calls onFailure.
					BraviaAppManager.getSessionManager().requestEntitlement(packageName, value, new BaseSession.Callback<PlayIntegrityResponse>() {
						@Override
						public void onSuccess(PlayIntegrityResponse response, BaseSession.RequestKind requestKind) {
							Logger2.logDebug(getLogTag(), "Play Integrity response: " + response.getIntegrityStatus());

							HashMap<AnalyticsTracker.EventProperty, Object> props = new HashMap<>();
							props.put(AnalyticsTracker.EventProperty.PLAY_INTEGRITY_STATUS, response.getIntegrityStatus());
							tracker.recordEventWithProperties(AnalyticsTracker.EventName.Play_Integrity_Response, props);

							// The status is recorded in analytics before this decision. The
							// permission popup and onSuccess follow only when the enforcement
							// preference is set and the response reports no play protection; every
							// other response calls onFailure.
							if (BraviaAppManager.getBooleanPreference(appContext, "bc.PLAY_INTEGRITY_ENFORCED") && !response.getHasPlayProtection()) {
								showPermissionPopup(appContext);
								callback.onSuccess();
							} else {
								callback.onFailure();
							}
						}

						@Override
						public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
							Logger2.logError(getLogTag(), "Play Integrity failure: " + message);
							callback.onFailure();
						}
					});
				}

				@Override
				public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
					Logger2.logError(getLogTag(), "Play Integrity token failure: " + message);
					callback.onFailure();
				}
			});
		}
	}

	/**
	 * Indexes the audiolabels array by the language code's ordinal, so that array must list labels
	 * in the enum's order. ATMOS, DTS and SURROUND add a suffix, for example ATMOS gives the label
	 * plus " ATMOS"; null or any other type gives the bare label.
	 */
	public static String formatAudioLabel(Context context, AudioFormatUtils.LanguageCode code, AudioFormatUtils.AudioType type) {
		// Append AUDIO language name from resource array
		String[] languageLabels = context.getResources().getStringArray(R.array.audiolabels);

		if (type != null) {
			switch (type) {
				case DTS:
					return languageLabels[code.ordinal()] + " " + DTS_LABEL;
				case SURROUND:
					return languageLabels[code.ordinal()] + " " + SURROUND_LABEL;
				case ATMOS:
					return languageLabels[code.ordinal()] + " " + ATMOS_LABEL;
				default:
					return languageLabels[code.ordinal()];
			}
		} else {
			return languageLabels[code.ordinal()];
		}
	}

	public static BaseRequest.Environment resolveEnvironment(Context context) {
		// A forced environment wins: it is applied to BaseRequest, is also set as the content base
		// URL when the content QA flag is on, and is cached.
		if (BraviaAppManager.getForcedEnvironment() != null) {
			BaseRequest.Environment env = BraviaAppManager.getForcedEnvironment();
			if (BraviaAppManager.getForceContentQA()) {
				BaseRequest.setContentBaseUrl(env);
			}

			BaseRequest.setEnvironment(env);
			environment = env;
			return environment;
		}

		int labelId = context.getApplicationInfo().labelRes;
		String labelName = context.getString(labelId);
		// Without a forced environment the result is PROD.
		BaseRequest.setEnvironment(BaseRequest.Environment.PROD);
		environment = BaseRequest.Environment.PROD;
		return environment;
	}

	public static BaseRequest.Environment getEnvironment() {
		return environment;
	}

	/**
	 * Holds the last result of resolveEnvironment; getEnvironment returns null until that has run.
	 */
	private static BaseRequest.Environment environment;

	public static void attachBottomScrollListener(RecyclerView gridRecyclerView, AppCompatActivity activity) {
		// Same listener as attachScrollListener, with a no-op end-of-list action.
		attachScrollListener(gridRecyclerView, activity, LoungeUtils::doNothing);
	}

	public static String formatDate(String date) {
		SimpleDateFormat origFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS");
		SimpleDateFormat newFormat  = new SimpleDateFormat("yyyy/MM/dd");

		// The input is read as UTC and written in the device's default zone, so the calendar day
		// can shift; a late-evening UTC time becomes the next day in zones east of UTC.
		origFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date dateObject = null;
		try {
			dateObject = origFormat.parse(date);
		} catch (ParseException ex) {
			ex.printStackTrace();
		}
		newFormat.setTimeZone(TimeZone.getDefault());
		String dateFormatted = "";
		// Unparseable input prints the trace and leaves the result empty.
		if (dateObject != null) {
			dateFormatted = newFormat.format(dateObject);
		}

		return dateFormatted;
	}

	public static void attachScrollListener(RecyclerView gridRecyclerView, AppCompatActivity activity, final Runnable onEnd) {
		gridRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
			@Override
			public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
				super.onScrollStateChanged(recyclerView, newState);
				// State 0 is RecyclerView.SCROLL_STATE_IDLE: when scrolling stops at the top, the
				// bottom bar is shown. If MainActivity has no view model, the method returns here
				// and skips the end-of-list check below.
				if (newState == 0) {
					if (!recyclerView.canScrollVertically(-1)) {
						if (activity instanceof MainActivity) {
							if (MainActivity.getViewModel() == null) {
								return;
							}

							MainActivity.animateBottomBar(true, activity);
						}
					}
				}

				// Runs on every scroll state change while the list cannot scroll further down.
				if (!recyclerView.canScrollVertically(1)) {
					onEnd.run();
				}
			}

			@Override
			public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
				super.onScrolled(recyclerView, dx, dy);
				if (activity instanceof MainActivity) {
					if (MainActivity.getViewModel() == null) {
						return;
					}

					// Moving down away from the top hides the bar; scrolling up, or being at the
					// top, shows it; a dy of 0 away from the top changes nothing.
					if (recyclerView.canScrollVertically(-1) && dy >= 0) {
						if (dy > 0) {
							MainActivity.animateBottomBar(false, activity);
						}
					} else {
						MainActivity.animateBottomBar(true, activity);
					}
				}
			}
		});
	}

	public enum ImageType {
		STT,
				BACKGROUND,
				HES,
				LANDSCAPE
	}

	public enum NavigationPage {
		Home,
		Search,
		UnlimitedStreaming,
		ContentToRedeem,
		IMAXTheater,
		StudioAccess
	}

	public static String getApiKey(Context context) {
		String XPERIA_MASTER_KEY = NDKStringManager.getXperiaMasterApiKey();

		// Picks between the two keys held by NDKStringManager by comparing the flavor string
		// resource with a fixed literal.
		if ("Bravia".equals(context.getString(R.string.product_flavor_bravia))) {
			return NDKStringManager.getBraviaMasterApiKey();
		} else {
			return XPERIA_MASTER_KEY;
		}
	}

	@Deprecated
	public static void setupHorizontalGridView(HorizontalGridView view) {
		PageItemUtils.setupHorizontalGrid(view);
	}

	public static int computeProgressPercent(String duration, long currentTime) {
		if (LoungeUtils.isBlank(duration)) {
			return 0;
		}

		String[] times = duration.split(LoungeUtils.DURATION_SEPARATOR);
		int hours = 0;
		int minutes = 0;
		if (isNumeric(times[0])) {
			hours = Integer.parseInt(times[0]);
		}

		if (times.length > 1) {
			if (isNumeric(times[1])) {
				minutes = Integer.parseInt(times[1]);
			}
		}

		// For example, "1:30" with currentTime 2,700,000 gives 5,400,000 ms in total and 50
		// percent. Non-numeric parts count as 0, and anything after the second part is ignored.
		long timeInMillis = hours * 60 * 60 * 1000 + minutes * 60 * 1000;
		double progress = ((double)currentTime/timeInMillis) * 100;
		return (int)progress;
	}

	@Deprecated
	public static void configureHorizontalGridView(HorizontalGridView view, float offsetPercent, boolean fadingLeftEdge) {
		PageItemUtils.configureHorizontalGrid(view, offsetPercent, fadingLeftEdge);
	}

	public static int remainingMinutes(String itemDuration, long currentTime) {
		// The difference between the parsed duration and the converted current time, in the units
		// TimeUtils returns, is turned into whole minutes.
		int progressMinutes = TimeUtils.parseDuration(itemDuration) - TimeUtils.millisToSeconds(currentTime);
		int remainder = progressMinutes % 60;
		progressMinutes = progressMinutes / 60;

		// Rounds up any partial minute: 125 gives 2 with remainder 5, so the result is 3.
		if (remainder != 0) {
			progressMinutes = progressMinutes + 1;
		}

		return progressMinutes;
	}

	@Deprecated
	public static void setupHorizontalRecyclerView(RecyclerView view) {
		PageItemUtils.setupHorizontalRecycler(view);
	}

	public static int findIndexOfItem(ArrayList<ResultSection> sections, int position) {
		ArrayList<ResultSection> items = new ArrayList<>();
		int itemIndex = 0;
		int index = 0;
		// Gives each visible section a range of adapter positions; invisible sections get no range
		// and take up no positions.
		for (ResultSection visibleItem : sections) {
			if (visibleItem.isVisible()) {
				if (visibleItem.getLayoutItem() == null) {
					visibleItem.setStartIndex(itemIndex);
					visibleItem.setEndIndex(itemIndex + visibleItem.getRowCount());
				} else if (visibleItem.getLayoutItem().getType().equalsIgnoreCase(PAGE_GRID_VIEW)) {
					visibleItem.setStartIndex(itemIndex);
					visibleItem.setEndIndex(itemIndex + visibleItem.getRowCount() - 1);
					itemIndex = visibleItem.getEndIndex();
				} else {
					visibleItem.setStartIndex(itemIndex);
					visibleItem.setEndIndex(itemIndex);
				}

				// Every section other than a grid one moves the next start on by exactly one
				// position.
				itemIndex = itemIndex + 1;
				items.add(visibleItem);
			}
		}

		// Defaults to the first visible section when no range matches; with no visible sections,
		// get(0) throws IndexOutOfBoundsException.
		ResultSection selectedSection = items.get(0);
		while (index < items.size()) {
			// Every range is checked, so when ranges overlap the last matching section wins.
			if (position >= items.get(index).getStartIndex() && position <= items.get(index).getEndIndex()) {
				selectedSection = items.get(index);
			}

			index++;
		}

		// The result is the position in the original list, not in the visible-only list.
		return sections.indexOf(selectedSection);
	}

	/**
	 * Sets the viewModel Duration parameter with the url of the smallest image, or empty if none.
	 */
	public static void setPosterImage(BaseRequest.Response response, VideoDetailViewModel viewModel) {
		// Response codes from 10000 to 19999 count as success here, and only then is the response
		// cast to ImagesResponse.
		if (10000 <= response.getResponseCode()
				&& response.getResponseCode() <= 19999) {
			ArrayList<ImagesRequest.ImagesResponse.Image> images = ((ImagesRequest.ImagesResponse) response).getImages();
			if (images.size() > 0) {
				// Uses the narrowest image, with the 612 height query appended.
				viewModel.setDuration(LoungeUtils.selectSmallestUrl(images, "?" + HEIGHT_612_PARAM));
			} else {
				viewModel.setDuration("");
			}
		} else {
			viewModel.setDuration("");
		}
	}

	public static final String EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN = "EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN";

	/**
	 * The first argument fills %d, so getSeason() must return an integral value. For example, 2
	 * and "5" give "S2.E5".
	 */
	public static String formatSeasonEpisode(ContentDetails content) {
		return String.format(EPISODE_FORMAT_DOT, content.getSeason(), content.getEpisode());
	}

	private static final String EPISODE_FORMAT_COLON = "S%d:E%s";
	private static final String EPISODE_FORMAT_DOT = "S%d.E%s";
	public static final boolean FLAG_ENABLED_DEFAULT = true;
	public static final boolean FLAG_ENABLED_SECONDARY = true;

	/**
	 * Displays the PopupActivity in a new task
	 *
	 * @param context     - the context for starting the activity
	 */
	public static void showPopup(Context context) {
		if (context == null) {
			return;
		}

		final Intent intent = new Intent(context, PopupActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_DEFAULT_NO_OP);
		context.startActivity(intent);
	}

	public static int measureParcelSize(Parcelable parcel) {
		// Measures the marshalled byte size of the parcelable; any failure logs the trace and
		// returns -1.
		Parcel p = Parcel.obtain();
		try {
			p.writeValue(parcel);
			return p.marshall().length;
		} catch (Exception ex) {
			StringWriter sw = new StringWriter();
			PrintWriter pw = new PrintWriter(sw);
			ex.printStackTrace(pw);
			Logger2.logDebug(MainActivity.BUNDLE_TAG, "Error getting bundle size:" + sw.toString());
			return -1;
		} finally {
			// Returns the pooled Parcel on every path, including both returns above.
			p.recycle();
		}
	}

	/**
	 * Shows the software keyboard using {@link InputMethodManager}
	 * if the view parameter is not null.
	 *
	 * @param textField the view on which to act
	 * @param imm       InputMethodManager
	 */
	public static void showKeyboard(View textField, InputMethodManager imm) {
		if (textField != null) {
			textField.requestFocus();
			imm.toggleSoftInput(InputMethodManager.SHOW_FORCED, 0);
		}
	}

	/**
	 * Finds the URL with the smallest image width and appends {@code urlFormatting}
	 */
	public static String selectSmallestUrl(ArrayList<ImagesRequest.ImagesResponse.Image> images, String urlFormatting) {
		String smallestUrl = "";
		if (images.size() > 0) {
			int index = 0;
			for (int i = 0; i < images.size(); i++) {
				// Strict less-than keeps the earliest of equal widths, so widths 640, 320, 320
				// select index 1.
				if (images.get(i).getWidth() < images.get(index).getWidth()) {
					index = i;
				}
			}
			smallestUrl = new StringBuilder(images.get(index).getImageUrl()).append(urlFormatting).toString();
		}
		return smallestUrl;
	}

	/**
	 * Hides the software keyboard using {@link InputMethodManager}
	 * if the view parameter is not null.
	 *
	 * @param textField the view on which to act
	 * @param imm       InputMethodManager
	 */
	public static void hideKeyboard(View textField, InputMethodManager imm) {
		if (textField != null) {
			imm.hideSoftInputFromWindow(textField.getWindowToken(), 0);
		}
	}

	public static void setOrientationIfBravia(Activity activity, int orientation) {
		if ("Bravia".equals(activity.getString(R.string.product_flavor_xperia))) {
			activity.setRequestedOrientation(orientation);
		}
	}

	/**
	 * Returns the current time in UTC using the simple date format pattern
	 *
	 * @return String of date timestamp
	 */
	public static String currentUtcTimestamp() {
		String pattern = "yyyy-MM-dd HH:mm:ss";
		SimpleDateFormat formatter = new SimpleDateFormat(pattern);
		formatter.setTimeZone(TimeZone.getTimeZone("UTC"));
		Date date = Calendar.getInstance().getTime();
		return formatter.format(date) + " UTC";
	}

	/**
	 * Given an enum parameter, set the correct corresponding
	 * checkbox resource in settingsCheckedBox
	 *
	 * @param settingsCheckedBox ImageView of the ImageView to show
	 * @param value              the status of the box
	 */
	public static void setCheckboxImage(ImageView settingsCheckedBox, CheckState value) {
		if (value == null) {
			return;
		}

		// Focused states use the rebrand drawables when isBraviaPublic() is true; each unfocused
		// state always uses one icon.
		boolean useBraviaAsset = BraviaAppManager.isBraviaPublic();
		switch (value) {
			case UNFOCUSED_UNCHECKED:
				settingsCheckedBox.setImageResource(R.mipmap.unfocused_invalid_icon);
				break;
			case FOCUSED_UNCHECKED:
				if (useBraviaAsset) {
					settingsCheckedBox.setImageResource(R.drawable.invalid_icon_rebrand);
				} else {
					settingsCheckedBox.setImageResource(R.mipmap.invalid_icon);
				}
				break;
			case UNFOCUSED_CHECKED:
				settingsCheckedBox.setImageResource(R.mipmap.unfocused_valid_icon);
				break;
			case FOCUSED_CHECKED:
				if (useBraviaAsset) {
					settingsCheckedBox.setImageResource(R.drawable.focused_valid_icon_rebrand);
				} else {
					settingsCheckedBox.setImageResource(R.mipmap.focused_valid_icon);
				}
				break;
			default:
				break;
		}
	}

	private static void doNothing() {
		// Intentionally empty
	}

	private static String backPrefix = "< ";

	public enum PurchaseType {
		NONE,
		CREDIT,
		SUBSCRIPTION
	}

	public enum CheckState {
		UNFOCUSED_UNCHECKED,
		FOCUSED_UNCHECKED,
		UNFOCUSED_CHECKED,
		FOCUSED_CHECKED
	}

	public static SimpleDateFormat getDateFormat() {
		return new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault(Locale.Category.FORMAT));
	}

	/**
	 * Checks the validity of the given {@code email} in the client side.
	 *
	 * @param email the string obtained from the text field
	 */
	public static boolean isValidEmail(String email) {
		if (isBlank(email)) {
			return false;
		} else if (!com.google.common.base.CharMatcher.ascii().matchesAllOf(email)) {
			return false;
		} else {
			Pattern pattern;
			Matcher matcher;
			// Accepts a local part of word characters, dots and dashes with an optional plus-tag,
			// then dot-separated domain labels and a final label of two to four letters, ignoring
			// case; a five-letter final label fails.
			final String EMAIL_PATTERN =
					"^[\\w\\.-]+([\\+]?[\\w]+)?@([\\w\\-]+\\.)+[A-Z]{2,4}$";
			pattern = Pattern.compile(EMAIL_PATTERN, Pattern.CASE_INSENSITIVE);
			matcher = pattern.matcher(email);
			return matcher.matches();
		}
	}

	/**
	 * Sets the synopsis max lines from the line count of the measuring
	 * {@link TextView} and fades in the synopsis gradient.
	 *
	 * @param videoDetailsItemView The view containing the synopsis views
	 */
	public static void animateSynopsis(View videoDetailsItemView) {
		if (videoDetailsItemView == null) {
			return;
		}

		final TextView textView0 = videoDetailsItemView.findViewById(R.id.synopsisTextView);
		final View gradient = videoDetailsItemView.findViewById(R.id.synopsisGradient);
		gradient.setAlpha(ALPHA_NONE);
		// The 25 ms delay lets layout run first, since TextView.getLineCount() returns 0 until the
		// text has been laid out.
		videoDetailsItemView.postDelayed(new Runnable() {
			@Override
			public void run() {
				if (videoDetailsItemView != null) {
					final TextView textView1 = videoDetailsItemView.findViewById(R.id.synopsisMeasureTextView);
					// A measured synopsis longer than one line caps the visible view at two lines,
					// otherwise at four; the gradient then fades in over ANIMATION_DURATION_MS.
					if (textView1.getLineCount() > VALUE_1) {
						textView0.setMaxLines(VALUE_2);
					} else {
						textView0.setMaxLines(VALUE_4);
					}
					LoungeUtils.fadeView(LoungeUtils.FLAG_ENABLED_DEFAULT, gradient, ANIMATION_DURATION_MS);
				}
			}
		}, 25);
	}

	public static boolean isValidPin(String input) {
		int PIN_MIN_LENGTH = 6;

		if (isBlank(input)) {
			return false;
		} else if (input.length() < PIN_MIN_LENGTH) {
			// Passes any ASCII input of six or more characters; digits are not required.
			return false;
		} else return com.google.common.base.CharMatcher.ascii().matchesAllOf(input);
	}

	/**
	 * Refreshes the session once for each user whose session has expired
	 */
	@Deprecated
	public static synchronized void checkExpiredSession(Context context, FragmentManager fragmentManager, boolean refresh) {
		String invalidatedUserId = BraviaAppManager.getEncryptedString(context, "bc.EXPIRED_SESSION");
		String sessionUserId = BraviaAppManager.getSessionManager().getUserId();
		// Refreshes only when the stored expired-session user differs from the current user and no
		// refresh is in flight. Being synchronized makes the check, the write and the flag set one
		// step, so concurrent callers start one refresh.
		if (!invalidatedUserId.equals(sessionUserId) && !expiredSessionShown) {
			BraviaAppManager.putEncryptedString(context, "bc.EXPIRED_SESSION", BraviaAppManager.getSessionManager().getUserId());
			expiredSessionShown = true;
			loadSettingsAndRefresh(context, fragmentManager, refresh);
		}
	}

	public static final String EXTRA_REFRESH_LEGAL_SESSION = "REFRESH_LEGAL_REACCEPTANCE_SESSION";

	public static void openDataManagement(Context context) {
		String email = BraviaAppManager.getEncryptedString(context, "bc.USER_EMAIL");
		String currentSession = BraviaAppManager.getSessionManager().getUserId();
		String refreshToken = BraviaAppManager.getSessionManager().getUsername();
		// The email and session values are read first, since getGettingStartedIntent logs the user
		// out while building an intent that is replaced on the next line.
		Intent intent = LoungeUtils.getGettingStartedIntent(context);
		intent = new Intent(context, DataManagementActivity.class);
		intent.putExtra(EXTRA_REFRESH_LEGAL_SESSION, currentSession);
		intent.putExtra(EXTRA_REFRESH_LEGAL_REACCEPTANCE_TOKEN, refreshToken);
		intent.putExtra(EXTRA_REFRESH_LEGAL_REACCEPTANCE, LoungeUtils.FLAG_ENABLED_DEFAULT);
		intent.putExtra(EXTRA_USER_EMAIL, email);
		context.startActivity(intent);
	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		NetworkInfo ethernet = cm.getNetworkInfo(ConnectivityManager.TYPE_ETHERNET);
		NetworkInfo mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

		boolean wifiAvailable = wifi != null && wifi.isAvailable() && wifi.isConnected();
		boolean ethernetAvailable = ethernet != null && ethernet.isAvailable() && ethernet.isConnected();
		boolean mobileAvailable = mobile != null && mobile.isAvailable() && mobile.isConnected();

		// True when any of Wi-Fi, Ethernet or mobile reports itself both available and connected.
		return wifiAvailable || ethernetAvailable || mobileAvailable;
	}

	public static final String EXTRA_REFRESH_LEGAL_REACCEPTANCE = "EXTRA_REFRESH_LEGAL_REACCEPTANCE";
	public static final String EXTRA_USER_EMAIL = "EXTRA_USER_EMAIL";

	public static boolean hasPermission(Context context, String permission) {
		boolean hasPermission = true;
		if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
			hasPermission = false;
		}

		return hasPermission;
	}

	public static boolean isDeviceSupported(Context context) {
		if (context == null) {
			return false;
		}

		return BraviaAppManager.isDeviceSupported();
	}

	public static boolean isAppInForeground() {
		ActivityManager.RunningAppProcessInfo myProcess = new ActivityManager.RunningAppProcessInfo();
		// getMyMemoryState fills in this process's importance; foreground and visible both count.
		ActivityManager.getMyMemoryState(myProcess);
		return myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
				|| myProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_VISIBLE;
	}

	static String getLogTag() {
		return LOG_TAG;
	}

	public static boolean isDirector(ContentDetails.Track track) {
		return track.getRole().equalsIgnoreCase("Director");
	}

	static void setExpiredSessionShown(boolean value) {
		expiredSessionShown = value;
	}

	public static final String ATMOS_LABEL = "ATMOS";

	public static boolean isBraviaLabelAltEnabled() {
		return BraviaAppManager.isBraviaTablet();
	}

	public static boolean isBraviaLabelAltInForeground() {
		return isBraviaLabelAltEnabled() && isAppInForeground();
	}

	// Play Integrity failed, show the permission error
	static void showPermissionPopup(Context context) {
		showPopupWithCode(context);
	}

	public static boolean isBraviaLabelAltActive() {
		return BraviaAppManager.isBraviaTablet();
	}

	/**
	 * Returns true if the string is {@code null}, empty, contains only whitespace or equals "null"
	 */
	public static boolean isBlank(String input) {
		return input == null || input.trim().isEmpty() || input.equals("null");
	}

	/**
	 * Returns the url formatted depending on the image type to use
	 */
	public static String buildImageUrl(String url, ImageType type) {
		// A "?" is always appended, so a null type gives the bare URL plus "?"; HES yields the URL
		// followed by "?height=612".
		StringBuilder builder = new StringBuilder(url).append("?");
		if (type != null) {
			switch (type) {
				case STT:
					builder.append(LoungeUtils.HEIGHT_128_PARAM);
					break;
				case HES:
					builder.append(LoungeUtils.HEIGHT_612_PARAM);
					break;
				case BACKGROUND:
					builder.append(LoungeUtils.HEIGHT_1080_PARAM);
					break;
				case LANDSCAPE:
					builder.append(LoungeUtils.HEIGHT_357_PARAM);
					break;
			}
		}

		return builder.toString();
	}

	public static boolean isGoogleSignInCancelled(Intent data) {
		Parcelable status = data.getParcelableExtra(GOOGLE_SIGN_IN_STATUS_KEY);
		final String messageWhenCancelled = status.toString();
		// Detects cancellation by matching the status object's text against two known messages.
		return (messageWhenCancelled.contains(UNKNOWN_STATUS_CODE_MESSAGE) ||
				messageWhenCancelled.contains(CANCELED_STATUS_MESSAGE));
	}

	public interface ViewBinder<T extends View> {
		void bind(T view);
	}

	public static <T extends View> void findViewSafely(View activity, int layoutId, ViewBinder<T> statements) {
		if (activity == null) {
			return;
		}
		View layout = activity.findViewById(layoutId);
		if (layout == null) {
			return;
		}

		try {
			// The unchecked cast is erased, so a view of the wrong type surfaces as a
			// ClassCastException inside bind, which the catch logs along with any other exception.
			statements.bind((T) layout);
		} catch (Exception ex) {
			Logger2.logException(ex);
		}
	}

	/**
	 * Restricted devices are the business (B2B) build's: no first-launch language choice, no
	 * phone-state request and no session ids in the debug log.
	 */
	public static boolean isRestrictedDevice(Context context) {
		return BraviaAppManager.isBraviaB2B();
	}

	/** Premium features belong to the Bravia build. */
	public static boolean isPremiumBuild() {
		return !BraviaAppManager.isXperia();
	}

	/** Only phones and tablets keep downloads. */
	public static boolean isDownloadSupported() {
		return BraviaAppManager.isHandheldDevice();
	}

	public static boolean isHandheld(Context context) {
		return !com.obratia.bravialounge.Utility.isTelevision(context);
	}

	/**
	 * Off a television the side menu's entries take touch clicks; on a television the remote's
	 * focus and select keys drive the menu instead.
	 */
	public static boolean isMenuClickEnabled(Activity activity) {
		return isHandheld(activity);
	}

	public static boolean isSmallScreen(Context context) {
		return !isTablet(context);
	}

	/** Release builds log no requests. */
	public static boolean shouldSkipRequestLogging(Context context) {
		return com.obratia.bravialounge.Utility.isReleaseBuild(context);
	}

	public static boolean isAlwaysSupported() {
		return true;
	}

	public static void checkApiKey(final Activity activity, BaseSession.LocationInfo keyState, @Nullable final BaseSession.Callback<Boolean> callback) {
		BraviaAppManager.getBooleanPreference(activity, "bc.IGNORE_SVOD_LOCATION_RULES");
		// Only an allowed location requests a key, and the content id is cleared first.
		if (keyState.isLocationAllowed()) {
			BraviaAppManager.getSessionManager().setContentId(null);
			BraviaAppManager.getSessionManager().requestApiKey(getApiKey(activity), new BaseSession.Callback<UserSession>() {
				@Override
				public void onSuccess(UserSession response, BaseSession.RequestKind requestKind) {
					// Stores the response's access token as the local API key, then the campaign
					// id and territory, before reporting true.
					BraviaAppManager.setLocalApiKeyString(activity, response.getAccessToken());
					BraviaAppManager.setWhiteLabelCampaignId(activity, response.getRetryCount());
					BraviaAppManager.updateUserTerritory(activity, response.getRefreshToken());
					if (callback != null) {
						callback.onSuccess(Boolean.TRUE, requestKind);
					}
				}

				@Override
				public void onProgress(UserSession value, BaseSession.RequestKind requestKind) {}

				@Override
				public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
					Logger2.logError(getLogTag(), CoreUtils.formatFailureMessage(errorType, message, responseCode, exception, requestKind));
					Logger2.logDebug(getLogTag(), MSG_API_KEY_MISMATCH);
					if (callback != null) {
						callback.onError(errorType, message, responseCode, exception, requestKind);
					}
				}
			});
		} else if (callback != null) {
			// A disallowed location reports false without a request; a null callback is told
			// nothing on any path.
			callback.onSuccess(Boolean.FALSE, BaseSession.RequestKind.API_KEY_REQUEST);
		}
	}

	/**
	 * Accumulates detail text in one StringBuilder; each append mutates it and returns this for
	 * chaining.
	 */
	private static class InfoTextBuilder {
		StringBuilder builder = new StringBuilder();

		public InfoTextBuilder appendQuality(List<String> supportedTypes) {
			// Only the first match in the order imax, hdr, sdr, h264 is written; if none match,
			// nothing is written.
			if (supportedTypes.contains("imax")) {
				builder = builder.append("4K  IMAX DTS | ");
			} else if (supportedTypes.contains("hdr")) {
				builder = builder.append("4K HDR | ");
			} else if (supportedTypes.contains("sdr")) {
				builder = builder.append("4K SDR | ");
			} else if (supportedTypes.contains("h264")) {
				builder = builder.append("HD | ");
			}

			return this;
		}

		public InfoTextBuilder appendFilter(String brand) {
			builder = builder.append(brand + "\n");
			return this;
		}

		public InfoTextBuilder appendTags(List<ContentDetails.Tag> contributors) {
			for (ContentDetails.Tag contributor : contributors) {
				if (!isBlank(contributor.getName())) {
					builder = builder.append(contributor.getName() + ", ");
				}
			}

			return this;
		}

		public InfoTextBuilder appendReleaseDate(String releaseDate) {
			if (!isBlank(releaseDate)) {
				builder = builder.append(releaseDate + "\n");
			}

			return this;
		}

		public InfoTextBuilder appendDuration(String duration) {
			if (isBlank(duration)) {
				builder = builder.append(" ");
				return this;
			}

			String nde = "";
			String[] hoursAndMinutes = duration.split(DURATION_SEPARATOR);
			if (hoursAndMinutes.length > 1) {
				String hours = hoursAndMinutes[0] + HOUR_SUFFIX;
				String minutes = hoursAndMinutes[1] + MINUTE_SUFFIX;
				// Strips one leading zero from each part, so "02:05" gives "2h 5m | ", and the
				// append below adds a space; one part or blank input adds only a space.
				hours = hours.substring(0, 1).equalsIgnoreCase("0") ? hours.substring(1) : hours;
				minutes = minutes.substring(0, 1).equalsIgnoreCase("0") ? minutes.substring(1) : minutes;
				nde = hours + " " + minutes + " | ";
			}

			builder = builder.append(nde + " ");
			return this;
		}

		public InfoTextBuilder appendCategories(List<ContentDetails.Category> categories) {
			for (ContentDetails.Category cat : categories) {
				builder = builder.append(cat.getName() + ", ");
			}

			builder = builder.append("\n");
			return this;
		}

		public InfoTextBuilder appendShortTitle(String shortTitle) {
			if (!isBlank(shortTitle)) {
				builder = builder.append(shortTitle + " | ");
			} else {
				builder = builder.append(" | ");
			}

			return this;
		}

		public InfoTextBuilder appendStudio(String studio) {
			if (!isBlank(studio)) {
				builder = builder.append(studio + " | ");
			} else {
				builder = builder.append(" | ");
			}

			return this;
		}

		public InfoTextBuilder appendOriginalTitle(String originalTitle) {
			if (!isBlank(originalTitle)) {
				builder = builder.append(originalTitle + "\n");
			}

			return this;
		}

		@Override
		public String toString() {
			// Each call appends the ready-to-select text again, so calling toString twice repeats
			// it.
			builder.append("\n" + StringManager.getText(StringManager.StringKey.ready_to_select));
			return builder.toString();
		}
	}

	public static String buildFilterSummary(ContentDetails content, @Nullable String filterString) {
		InfoTextBuilder builder = new InfoTextBuilder();

		if (filterString != null) {
			builder = builder.appendFilter(filterString);
		}

		if (content != null) {
			// The call order fixes the order of the text; null content leaves only the filter line
			// and the ready-to-select text.
			builder = builder.appendReleaseDate(content.getTitle())
					.appendShortTitle(content.getRating())
					.appendStudio(content.getReleaseYear())
					.appendDuration(content.getDuration());

			if (!Utility.isNullOrEmpty(content.getVideoProfiles())) {
				builder = builder.appendQuality(content.getVideoProfiles());
			}

			builder = builder.appendCategories(content.getGenres())
					.appendOriginalTitle(content.getSynopsis())
					.appendTags(content.getCast());
		}

		return builder.toString();
	}

	public static boolean isOfflineMode() {
		// True only when a session manager exists and reports no active subscription.
		return BraviaAppManager.getSessionManager() != null &&
				!BraviaAppManager.getSessionManager().isSubscriptionActive();
	}

	public static boolean isPortrait(Context context) {
		return context != null
				&& context.getResources() != null
				&& context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
	}

	public static void checkPendingLegals(final Context context, final FragmentManager fragmentManager, final Runnable onDone) {
		BraviaAppManager.getUserDataManager().checkStatus(new BaseSession.Callback<Boolean>() {
			@Override
			public void onSuccess(Boolean result, BaseSession.RequestKind requestKind) {
				// A true result opens data management and skips onDone; false runs onDone.
				if (result) {
					if (requestKind == BaseSession.RequestKind.PENDING_LEGAL_REQUEST) {
						Logger2.logDebug(LoungeUtils.getLogTag(), "Found pending legals");
					} else if (requestKind == BaseSession.RequestKind.GET_USER_OPTIONS_REQUEST) {
						Logger2.logDebug(LoungeUtils.getLogTag(), "Found pending user data options");
					}

					openDataManagement(context);
				} else {
					onDone.run();
				}
			}

			@Override
			public void onProgress(Boolean value, BaseSession.RequestKind requestKind) {}

			@Override
			public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
				// onDone runs before the error is handled; a session error then starts
				// checkExpiredSession with refresh on, and any other error shows an error popup.
				onDone.run();

				if (errorType == BaseSession.ErrorType.SESSION) {
					checkExpiredSession(context, fragmentManager, true);
				} else {
					PopupLauncher.showErrorDetail(context, new ApiError.CoreError(errorType, responseCode, requestKind));
				}
			}
		});
	}

	public static boolean isLabelVariantNone() {
		return BraviaAppManager.getSessionManager() != null && BraviaAppManager.getSessionManager().isEnabled();
	}

	public static void checkPlaystationExpiration(@Nullable final Activity activity) {
		// Runs only when the login preference is set and the warning has not been disabled.
		if (BraviaAppManager.getBooleanPreferenceOrDefault(activity, "bc.LOGGED_IN_WITH_MDCIM", false)
				&& !BraviaAppManager.getBooleanPreferenceOrDefault(activity, "bc.DISABLE_PLAYSTATION_EXPIRATION_WARNING_POPUP", false)) {
			BraviaAppManager.getUserDataManager().loadSettingsFlags(new BaseSession.Callback<Subscription>() {
				@Override
				public void onSuccess(Subscription subscription, BaseSession.RequestKind requestKind) {

					if (subscription == null) {
						Logger2.logWarning(LoungeUtils.getLogTag(), "checkSubscriptionStatus() - Successful response but object is null");
						return;
					}

					Date expirationDate = CoreUtils.parseTimestamp(subscription.getEndDate());
					if (expirationDate == null) {
						Logger2.logWarning(LoungeUtils.getLogTag(), "checkSubscriptionStatus() - Successful response but date is null");
						return;
					}

					// Warns only when the end date has passed and the source equals the specific
					// subscription source constant.
					if (expirationDate.getTime() < System.currentTimeMillis() &&
							Subscription.SubscriptionSource.PLAYSTATION_PLUS.equals(subscription.getSource())) {
						if (activity instanceof MainActivity) {
							// The flag is written before the popup, so the warning is not shown
							// again on later checks.
							BraviaAppManager.putBooleanPreference(activity, "bc.DISABLE_PLAYSTATION_EXPIRATION_WARNING_POPUP", true);
							((MainActivity) activity).showPopup(403);
						} else {
							Logger2.logError(LoungeUtils.getLogTag(), "Subscription has expired on " + expirationDate + " and source is " + subscription.getSource() + " but activity in bridge is not main activity");
						}
					} else {
						Logger2.logDebug(LoungeUtils.getLogTag(), "Subscription expires on " + expirationDate + " and source is " + subscription.getSource());
					}
				}

				@Override
				public void onError(BaseSession.ErrorType errorType, String message, int responseCode, Exception exception, BaseSession.RequestKind requestKind) {
					Logger2.logError(LoungeUtils.getLogTag(), CoreUtils.formatFailureMessage(errorType, message, responseCode, exception, requestKind));
				}
			});
		}
	}

	private static void showPopupWithCode(Context context) {
		Intent intent = new Intent(context, PopupActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
		// Uses the play-protection request code; requestPlayIntegrity reaches this through
		// showPermissionPopup.
		intent.putExtra("POPUP_EXTRA_REQUEST_CODE", PopupActivity.REQUEST_PLAY_PROTECTION);
		context.startActivity(intent);
	}

	public static final String EXTRA_REDEEM_ATTEMPT_TO_REDEEM_AUTO_VOUCHER_ON_NAVIGATE_AWAY = "EXTRA_REDEEM_ATTEMPT_TO_REDEEM_AUTO_VOUCHER_ON_NAVIGATE_AWAY";

	public static boolean isNumeric(String str) {
		// Matches one or more ASCII digits only, so an empty string, signs and decimal points
		// fail.
		return str.matches("[\\d]+");
	}

	public static void clearGoogleSignIn(Context context) {
		com.google.android.gms.auth.api.signin.GoogleSignInClient signInClient = CoreUtils.getGoogleSignInClient(context, NDKStringManager.getBraviaGoogleSignInRequestIdToken());
		if (signInClient == null) {
			Logger2.logWarning(LOG_TAG, "clearGoogleSignInClient() - Attempted to clear but client is null");
		} else {
			signInClient.signOut();
		}
	}

	public static boolean isBraviaLabelAltSet() {
		return BraviaAppManager.isBraviaTablet();
	}

	@Deprecated
	public static Intent getGettingStartedIntent(Context context) {
		// Logs the user out every time it builds the intent, which opens the getting-started
		// screen in a cleared new task.
		BraviaAppManager.logout(context);
		final Intent intent = new Intent(context, GettingStartedActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		return intent;
	}

	public static boolean hasBraviaAppLabel(Context context) {
		int appLabelRes = context.getApplicationInfo().labelRes;
		String appLabel = context.getString(appLabelRes);

		String baseLabel = context.getString(R.string.bravia_lounge_title);

		return appLabel.equals(baseLabel);
	}

	public static void clearFocusIfNeeded(AppCompatActivity activity) {
		View focusView = activity.getCurrentFocus();
		// Focus is cleared only when isBraviaLabelAltEnabled() is true and some view holds focus.
		if (LoungeUtils.isBraviaLabelAltEnabled() && focusView != null) {
			focusView.clearFocus();
		}
	}

	public static <T> boolean isValidIndex(List<T> items, int index) {
		return items != null && index >= 0 && index <= items.size();
	}

	public static ArrayList<SettingGroupViewModel> buildDataManagementItems(
			Context context,
			ArrayList<Genre> data) {

		ArrayList<SettingGroupViewModel> options = new ArrayList<>();

		String header = StringManager.getText(StringManager.StringKey.data_management_legals_title);

		options.add(new SettingGroupViewModel(context, SettingsOptionType.LEGALS, header, data));

		return options;
	}

	public static boolean isTouchExplorationEnabled(Context context) {
		AccessibilityManager accessibilityManager = (AccessibilityManager) context.getSystemService(Context.ACCESSIBILITY_SERVICE);
		return accessibilityManager.isTouchExplorationEnabled();
	}

	public static int dpToPx(Context context, int dp) {
		Resources r = context.getResources();
		// Scales by display density and truncates, so 10 dp at density 2.0 gives 20 px.
		return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
	}

	public static boolean isTablet(Context context) {
		return context.getResources().getBoolean(R.bool.is_large);
	}

	public static String newlineToBr(String value) {
		if (value != null) {
			return value.replace("\n", "<br>");
		} else {
			return null;
		}
	}

	public static boolean isOlderThanYears(LocalDate date, int age) {
		Period period = Period.between(date, LocalDate.now());
		// True past age full years, or at exactly age years with at least one extra month; days
		// are ignored. With age 18, 18 years 0 months 20 days is false and 18 years 1 month is
		// true.
		return ((period.getYears() == age && period.getMonths() > 0) ||
				(period.getYears() > age));
	}

	public static String SURROUND_LABEL = "5.1";
	public static String SURROUND_VERSION = "5.1.4";
	public static String DTS_LABEL = "DTS";
	public static final String IMAX_DTS_LABEL = " IMAX DTS";

	public static StringBuilder appendAudioLabels(Context context, String audioLanguages, StringBuilder audioInfo) {
		if (LoungeUtils.isBlank(audioLanguages)) {
			return audioInfo;
		}

		// Comma-separated codes are trimmed, mapped to labels with no audio type, and joined by ",
		// ", with no separator after the last.
		String[] videoAudioLanguages = audioLanguages.split(",");
		int index = 0;
		while (index < videoAudioLanguages.length) {
			AudioFormatUtils.LanguageCode audioTrack =
					AudioFormatUtils.LanguageCode.customValueOf(
							videoAudioLanguages[index].trim());

			audioInfo.append(LoungeUtils.formatAudioLabel(context, audioTrack, null));
			if (index + 1 != videoAudioLanguages.length) {
				audioInfo.append(", ");
			}
			index++;
		}

		return audioInfo;
	}

	private static String getPersonName(ContentDetails.Tag contributor) {
		return contributor.getName();
	}

	public static final String EXTRA_REFRESH_LEGAL_USER_PASSWORD = "EXTRA_REFRESH_LEGAL_USER_PASSWORD";

	public static CategoriesRequest buildCategoriesRequest(Context context, String pageId) throws BaseRequest.RequestException {
		// Carries the stored API key, session token and user language plus the session manager's
		// flags; build() may throw RequestException.
		return new CategoriesRequest.Builder()
				.setApiKey(BraviaAppManager.getLocalApiKeyString(context))
				.setSession(BraviaAppManager.getSessionToken(context))
				.setPage(pageId)
				.setAppLanguage(BraviaAppManager.getUserLanguage(context))
				.setSupportFlags(BraviaAppManager.getSessionManager().getSuggestions(true))
				.setImaxSupported(BraviaAppManager.getSessionManager().isSettingsAvailable())
				.build();
	}

	private static String getDirectorName(ContentDetails.Track director) {
		return director.getName();
	}

	public static int withAlpha(int alpha, int color) {
		int red   = Color.red(color);
		int green = Color.green(color);
		int blue  = Color.blue(color);

		// Special "transparent" value is always fully transparent
		if (color == Color.TRANSPARENT) {
			return Color.TRANSPARENT;
		}

		// Replaces only the alpha channel: alpha 128 on opaque red 0xFFFF0000 gives 0x80FF0000,
		// while Color.TRANSPARENT stays 0 whatever alpha is asked for.
		return Color.argb(alpha, red, green, blue);
	}

	@Nullable
	public static SpannableString linkifyUrls(@Nullable final Activity activity, @Nullable String text) {
		if (activity == null || text == null) {
			return null;
		}

		try {
			SpannableString spannableString = new SpannableString(text);
			// Each Patterns.WEB_URL match gets its own clickable span, and a click opens the whole
			// matched text with ACTION_VIEW.
			Matcher matcher = Patterns.WEB_URL.matcher(spannableString);
			while (matcher.find()) {
				int startIndex = matcher.start(1);
				int endIndex = matcher.end();
				final String url = matcher.group();
				spannableString.setSpan(new ClickableSpan() {
					@Override
					public void onClick(@NonNull View view) {
						final Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
						activity.startActivity(intent);
					}

					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
						super.updateDrawState(ds);
						// The link color changes only in portrait.
						if (LoungeUtils.isPortrait(activity)) {
							ds.setColor(ContextCompat.getColor(activity, R.color.red_opaque_100));
						}
					}
				}, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
			return spannableString;
		} catch (Exception ex) {
			// Any exception is logged and yields null, the same as a null activity or text.
			Logger2.logException(ex);
		}

		return null;
	}

	public static void lockOrientationToCurrent(Activity activity) {
		if ("Bravia".equals(activity.getString(R.string.product_flavor_xperia))) {
			// When the flavor string matches, locks to the current orientation; an undefined
			// orientation leaves the request unchanged.
			int orientation = activity.getResources().getConfiguration().orientation;
			if (orientation == Configuration.ORIENTATION_PORTRAIT) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
			} else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
				activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
			}
		}
	}

	public static ImagesRequest buildHomeRequest(Context context, String pageId, @Nullable Integer boxsetId) throws BaseRequest.RequestException {
		// A null boxsetId omits the parent product id; otherwise both builders set the same
		// fields.
		if (boxsetId == null) {
			return new ImagesRequest.ImagesRequestBuilder()
					.setApiKey(BraviaAppManager.getLocalApiKeyString(context))
					.setAppLang(BraviaAppManager.getUserLanguage(context))
					.setImageTypeName(pageId)
					.build();
		} else {
			return new ImagesRequest.ImagesRequestBuilder()
					.setApiKey(BraviaAppManager.getLocalApiKeyString(context))
					.setAppLang(BraviaAppManager.getUserLanguage(context))
					.setImageTypeName(pageId)
					.setParentProductId(boxsetId.intValue())
					.build();
		}
	}

	public static void signOut(Context context) {
		// Runs in order: debug mode off, cache cleared, logout, auto-login off, then the splash
		// screen in a cleared new task.
		BraviaAppManager.getSessionManager().setDebugMode(false);

		BraviaAppManager.getContentManager().clearCache();
		BraviaAppManager.logout(context);
		BraviaAppManager.putBooleanPreference(context, AppConstants.AUTO_LOGIN_KEY, false);

		Intent intent = new Intent(context, SplashActivity.class);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
		context.startActivity(intent);
	}

	public static void fadeView(boolean isVisible, View targetView, int animationTime) {
		if (targetView == null) {
			return;
		}

		if (isVisible) {
			// setListener(null) clears any listener left on the view's reused animator by an
			// earlier animation.
			targetView.animate()
					.alpha(LoungeUtils.ALPHA_FULL)
					.setDuration(animationTime)
					.setListener(null);
		} else {
			targetView.animate()
					.alpha(LoungeUtils.ALPHA_NONE)
					.setDuration(animationTime)
					.setListener(null);
		}
	}

	// Inserts a dash before the fifth character and drops a trailing dash when deleting
	public static void addDashFormatter(final EditText editText) {
		editText.addTextChangedListener(new TextWatcher() {
			@Override
			public void afterTextChanged(Editable editable) {
				String text = editText.getText().toString();
				// At exactly five characters without a trailing dash, a dash goes before the last
				// character, so "ABCDE" becomes "ABCD-E".
				if (text.length() == 5 && !Character.valueOf(text.charAt(text.length() - 1)).equals('-')) {
					String formatted = new StringBuffer(text).insert(text.length() - 1, "-").toString();
					// setText triggers this watcher again, but the text is now six characters
					// long, so nothing more happens.
					editText.setText(formatted);
					// The cursor moves to the end only on non-tablets.
					if (!LoungeUtils.isTablet(editText.getContext())) {
						editText.setSelection(editText.getText().length());
					}
				}
			}

			@Override
			public void beforeTextChanged(CharSequence sequence, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence sequence, int start, int before, int count) {
				String text = editText.getText().toString();
				// Drops a dangling dash while deleting: backspacing "ABCD-E" leaves "ABCD-" (count
				// 0, before 1), and the dash is removed to give "ABCD".
				if ((count == 5 && before == 6 || count == 0 && before == 1 && text.length() == 5)
						&& text.substring(text.length() - 1).equals("-")) {
					editText.getText().delete(text.length() - 1, text.length());
					if (!LoungeUtils.isTablet(editText.getContext())) {
						editText.setSelection(editText.getText().length());
					}
				}
			}
		});
	}

	public static void openWriteSettings(Context context) {
		Intent intent = new Intent("android.settings.action.MANAGE_WRITE_SETTINGS");
		// Opens the system screen for this package's write-settings permission, addressed with a
		// "package:" URI.
		intent.setData(Uri.parse(PACKAGE_PREFIX + context.getPackageName()));
		context.startActivity(intent);
	}

	public static final String HTML_NEWLINE_ENTITY = "&num;";
}
