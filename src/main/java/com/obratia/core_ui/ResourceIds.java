package com.obratia.core_ui;

/** The app's resources under the names this package's code uses: each field hands on R's value. */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class AnimIds {
        public static final int BLINK = R.anim.blink;
        public static final int ENTER = R.anim.enter;
        public static final int EXIT = R.anim.exit;
    }

    public static final class ColorIds {
        public static final int DEFAULT_TEXT_COLOR = R.color.default_text_color;
        public static final int live_label_primary = R.color.live_label_primary;
        public static final int live_label_secondary = R.color.live_label_secondary;
        public static final int popupButtonText = R.color.popup_button_text;
    }

    public static final class Dimen {
        public static final int audioIcon = R.drawable.audio_icon;
        public static final int backgroundBorderIcon = R.drawable.background_border_icon;
        public static final int focusedChecked = R.drawable.focused_checked;
        public static final int focusedUnchecked = R.drawable.focused_unchecked;
        public static final int fontIcon = R.drawable.font_icon;
        public static final int ic_setting_off = R.drawable.ic_setting_off;
        public static final int ic_setting_on = R.drawable.ic_setting_on;
        public static final int menu_icon_disabled = R.drawable.menu_icon_disabled;
        public static final int menu_icon_enabled = R.drawable.menu_icon_enabled;
        public static final int restoreDefaultIcon = R.drawable.restore_default_icon;
        public static final int subtitlesIcon = R.drawable.subtitles_icon;
        public static final int unfocusedChecked = R.drawable.unfocused_checked;
        public static final int unfocusedUnchecked = R.drawable.unfocused_unchecked;
    }

    public static final class Drawable {
        public static final int SWITCH_DISABLE_DOT = R.drawable.switch_disable_dot;
        public static final int SWITCH_ENABLE_DOT = R.drawable.switch_enable_dot;
    }

    public static final class DrawableIds {
        public static final int background_default = R.drawable.background_default;
        public static final int background_selected = R.drawable.background_selected;
        public static final int badge_genre_background = R.drawable.badge_genre_background;
        public static final int badge_quality_background = R.drawable.badge_quality_background;
        public static final int badge_rating_background = R.drawable.badge_rating_background;
        public static final int containerBackgroundActive = R.drawable.container_background_active;
        public static final int containerBackgroundInactive = R.drawable.container_background_inactive;
        public static final int headerBackgroundPlain = R.drawable.header_background_plain;
        public static final int headerBackgroundStyled = R.drawable.header_background_styled;
        public static final int ic_live_badge = R.drawable.ic_live_badge;
        public static final int iconActive = R.drawable.icon_active;
        public static final int iconInactive = R.drawable.icon_inactive;
        public static final int leavingSoonBadge = R.drawable.leaving_soon_badge;
        public static final int placeholder = R.drawable.placeholder;
        public static final int popupButtonBackground = R.drawable.popup_button_background;
        public static final int popupButtonForeground = R.drawable.popup_button_foreground;
        public static final int recentlyAddedBadge = R.drawable.recently_added_badge;
        public static final int scrollBackground = R.drawable.scroll_background;
        public static final int scrollBackgroundWithSubtitle = R.drawable.scroll_background_with_subtitle;
        public static final int thumbnail_background = R.drawable.thumbnail_background;
        public static final int thumbnail_background_borderless = R.drawable.thumbnail_background_borderless;
    }

    public static final class LayoutIds {
        public static final int ACTIVITY_BASE_ACTIVITY_CONTAINER = R.layout.activity_base_activity_container;
        // The library's main layout: the host's content, top menu and side menu (BaseActivityBinding).
        public static final int ACTIVITY_MAIN = R.layout.multi_view;
        public static final int FRAGMENT_SCREEN = R.layout.fragment_screen;
        public static final int HEADER_2 = R.layout.header_2;
        public static final int ICON_LIST = R.layout.icon_list;
        public static final int LAYOUT_BASE_A = R.layout.layout_base_a;
        public static final int LAYOUT_BASE_B = R.layout.layout_base_b;
        public static final int LAYOUT_ONLY = R.layout.layout_only;
        public static final int LAYOUT_WIDE_A = R.layout.layout_wide_a;
        public static final int LAYOUT_WIDE_B = R.layout.layout_wide_b;
        public static final int MULTI_VIEW = R.layout.multi_view;
        public static final int SCREEN_LAYOUT = R.layout.screen_layout;
        public static final int SIDE_MENU = R.layout.side_menu;
        public static final int SINGLE_VIEW = R.layout.single_view;
        public static final int TOP_MENU_LAYOUT = R.layout.top_menu_layout;
        public static final int activity_base_activity_container = R.layout.activity_base_activity_container;
        public static final int badge_item = R.layout.badge_item;
        public static final int buttonItem = R.layout.button_item;
        public static final int card_item_base = R.layout.card_item_base;
        public static final int containerPopupLayout = R.layout.container_popup_layout;
        public static final int contentPanel = R.layout.content_panel;
        public static final int control_bar = R.layout.control_bar;
        public static final int detailScreen = R.layout.detail_screen;
        public static final int detailedMessageLayout = R.layout.detailed_message_layout;
        public static final int download_packshot_progress_circle = R.layout.download_packshot_progress_circle;
        public static final int dynamic_menu_icon = R.layout.dynamic_menu_icon;
        public static final int flag = R.layout.flag;
        public static final int fragment_font_options = R.layout.fragment_font_options;
        public static final int fragment_subtitle_options = R.layout.fragment_subtitle_options;
        public static final int icon_text = R.layout.icon_text;
        public static final int imageCard = R.layout.image_card;
        public static final int inAppNotificationLayout = R.layout.card_layout;
        public static final int infoMessageLayout = R.layout.info_message_layout;
        public static final int item_option = R.layout.item_option;
        public static final int live_badge_item = R.layout.live_badge_item;
        public static final int optionsPanel = R.layout.options_panel;
        public static final int options_list = R.layout.options_list;
        public static final int options_panel = R.layout.options_panel;
        public static final int overlayControls = R.layout.overlay_controls;
        public static final int page_indicator_item = R.layout.page_indicator_item;
        public static final int pagerList = R.layout.pager_list;
        public static final int popupStyle1Layout = R.layout.popup_style1_layout;
        public static final int popupStyle2Layout = R.layout.popup_style2_layout;
        public static final int progress_status = R.layout.progress_status;
        public static final int recycler = R.layout.recycler;
        public static final int screen = R.layout.screen;
        public static final int searchShimmer = R.layout.search_shimmer;
        public static final int side_menu = R.layout.side_menu;
        public static final int side_menu_container = R.layout.side_menu_container;
        public static final int simpleMessageLayout = R.layout.simple_message_layout;
        public static final int synopsisPopupLayout = R.layout.synopsis_popup_layout;
        public static final int synopsis_popup_layout = R.layout.synopsis_popup_layout;
        public static final int topMenuBody = R.layout.top_menu_body;
        public static final int topMenuUtilButtons = R.layout.top_menu_util_buttons;
        public static final int top_menu_body = R.layout.top_menu_body;
        public static final int top_menu_layout = R.layout.top_menu_layout;
        public static final int top_menu_layout_right_alignment = R.layout.top_menu_layout_right_alignment;
        public static final int top_menu_util_buttons = R.layout.top_menu_util_buttons;
        public static final int versionActivity = R.layout.version_activity;
        public static final int version_layout = R.layout.version_layout;
        public static final int viewOptions = R.layout.view_options;
        public static final int viewOptionsBasic = R.layout.view_options_basic;
        public static final int view_model_base = R.layout.view_model_base;
        public static final int viewingOptionsFragment = R.layout.viewing_options_fragment;
    }

    public static final class ViewIds {
        public static final int BACK_BUTTON = R.id.backButton;
        public static final int BANNER_ANCHOR = R.id.banner_anchor;
        public static final int CLEAR_SEARCH = R.id.clear_search;
        public static final int CLOSE_BUTTON = R.id.close_button;
        public static final int CONFIG_BUTTON = R.id.config_button;
        public static final int CONTENT_CONTAINER = R.id.content_container;
        public static final int CONTENT_LAYOUT = R.id.content_layout;
        public static final int FRAGMENT_CONTAINER = R.id.fragmentContainer;
        public static final int HELP_LINK = R.id.help_link;
        public static final int MENU_BUTTON = R.id.menu_button;
        public static final int NAV_BACK = R.id.nav_back;
        public static final int NAV_CLOSE = R.id.nav_close;
        public static final int NAV_HELP = R.id.nav_help;
        public static final int NAV_MENU = R.id.nav_menu;
        public static final int NAV_SEARCH = R.id.nav_search;
        public static final int SEARCH_INPUT = R.id.searchInput;
        public static final int SIDE_MENU = R.id.side_menu;
        public static final int SIDE_MENU_CONTENT = R.id.side_menu_content;
        public static final int TOOLBAR_TOGGLE = R.id.toolbar_toggle;
        public static final int WIDE_ROOT = R.id.wide_root;
        public static final int alternateStyle = R.id.close_button;
        public static final int audioButton = R.id.audio_button;
        public static final int backgroundBorderButton = R.id.background_border_button;
        public static final int backgroundBorderRecyclerView = R.id.background_border_recycler_view;
        public static final int backgroundColorButton = R.id.background_color_button;
        public static final int backgroundOpacityButton = R.id.background_opacity_button;
        public static final int badge_image = R.id.badge_image;
        public static final int bodyLayout = R.id.body_layout;
        public static final int borderColorButton = R.id.border_color_button;
        public static final int borderOpacityButton = R.id.border_opacity_button;
        public static final int bottomContainer = R.id.bottom_container;
        public static final int card_content = R.id.card_content;
        public static final int closeButton = R.id.close_button;
        public static final int contentLayout = R.id.content_layout;
        public static final int content_layout = R.id.content_layout;
        public static final int defaultStyle = R.id.primary_button;
        public static final int divider = R.id.divider;
        public static final int dividerView = R.id.divider_view;
        public static final int fifthIcon = R.id.fifth_icon;
        public static final int fifth_menu_group = R.id.fifth_menu_group;
        public static final int firstCaption = R.id.first_caption;
        public static final int firstCard = R.id.first_card;
        public static final int firstContainer = R.id.first_container;
        public static final int firstIcon = R.id.first_icon;
        public static final int firstValue = R.id.first_value;
        public static final int first_menu_group = R.id.first_menu_group;
        public static final int fontButton = R.id.font_button;
        public static final int font_color_option = R.id.font_color_option;
        public static final int font_effect_option = R.id.font_effect_option;
        public static final int font_family_option = R.id.font_family_option;
        public static final int font_opacity_option = R.id.font_opacity_option;
        public static final int font_options_list = R.id.font_options_list;
        public static final int font_size_option = R.id.font_size_option;
        public static final int fourthCaption = R.id.fourth_caption;
        public static final int fourthCard = R.id.fourth_card;
        public static final int fourthValue = R.id.fourth_value;
        public static final int fourth_menu_group = R.id.fourth_menu_group;
        public static final int frameContainer = R.id.frameContainer;
        public static final int guideline = R.id.guideline;
        public static final int guidelineBottom = R.id.guideline_bottom;
        public static final int guidelineEnd = R.id.guideline_end;
        public static final int guidelineStart = R.id.guideline_start;
        public static final int guidelineTop = R.id.guideline_top;
        public static final int guideline_end = R.id.guideline_end;
        public static final int guideline_start = R.id.guideline_start;
        public static final int headerFrame = R.id.header_frame;
        public static final int headerLayout = R.id.headerLayout;
        public static final int header_badge = R.id.header_badge;
        public static final int header_icon = R.id.headerIcon;
        public static final int header_title = R.id.header_title;
        public static final int layout_action = R.id.layout_action;
        public static final int layout_content = R.id.layout_content;
        public static final int layout_subtitle = R.id.layout_subtitle;
        public static final int layout_title = R.id.layout_title;
        public static final int layout_value = R.id.layout_value;
        public static final int menu_frame_overlay = R.id.menu_frame_overlay;
        public static final int nameView = R.id.name_view;
        public static final int notificationPager = R.id.notification_pager;
        public static final int option_check_icon = R.id.option_check_icon;
        public static final int option_container = R.id.option_container;
        public static final int option_title = R.id.optionTitle;
        public static final int optionsContainer = R.id.optionsContainer;
        public static final int options_recycler_view = R.id.options_recycler_view;
        public static final int popupNavHost = R.id.popup_nav_host;
        public static final int popupPositiveButton = R.id.popup_positive_button;
        public static final int primaryButton = R.id.primary_button;
        public static final int recyclerView = R.id.recyclerView;
        public static final int resetButton = R.id.reset_button;
        public static final int secondCaption = R.id.second_caption;
        public static final int secondCard = R.id.second_card;
        public static final int secondIcon = R.id.second_icon;
        public static final int secondValue = R.id.second_value;
        public static final int second_menu_group = R.id.second_menu_group;
        public static final int settingsContainer = R.id.settings_container;
        public static final int subtitlePreview = R.id.subtitle_preview;
        public static final int subtitlesButton = R.id.subtitles_button;
        public static final int subtitlesContainer = R.id.subtitles_container;
        public static final int subtitles_list = R.id.subtitles_list;
        public static final int thirdCard = R.id.third_card;
        public static final int thirdValue = R.id.third_value;
        public static final int third_menu_group = R.id.third_menu_group;
        public static final int titleText = R.id.title_text;
        public static final int versionButton = R.id.version_button;
        public static final int version_button = R.id.version_button;
        public static final int version_logo = R.id.version_logo;
        public static final int version_logo_bottom = R.id.version_logo_bottom;
        public static final int version_logo_end = R.id.version_logo_end;
        public static final int version_logo_start = R.id.version_logo_start;
        public static final int version_logo_top = R.id.version_logo_top;
        public static final int version_sub_text = R.id.version_sub_text;
        public static final int version_title = R.id.version_title;
        public static final int viewPager = R.id.view_pager;
    }

    public static final class dimen {
        public static final int item_spacing = R.dimen.item_spacing;
        public static final int margin_with_badge = R.dimen.margin_with_badge;
        public static final int margin_without_badge = R.dimen.margin_without_badge;
        public static final int option_active_alpha = R.dimen.option_active_alpha;
        public static final int option_inactive_alpha = R.dimen.option_inactive_alpha;
    }

    public static final class layout {
        public static final int genreItem = R.layout.genre_item;
    }
}
