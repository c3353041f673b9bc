package com.obratia.core_ui_player;

/** The app's resources under the names this package's code uses: each field hands on R's value. */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class AnimIds {
        public static final int enterAnimation = R.anim.enter_animation;
        public static final int exitAnimation = R.anim.exit_animation;
    }

    public static final class DimenIds {
        public static final int infoSectionHeight = R.dimen.info_section_height;
        public static final int subtitleBannerPadding = R.dimen.subtitle_banner_padding;
        public static final int subtitlePadding = R.dimen.subtitle_padding;
    }

    public static final class DrawableIds {
        public static final int ic_cast = R.drawable.ic_cast;
        public static final int ic_cast_connected = R.drawable.ic_cast_connected;
    }

    public static final class LayoutIds {
        public static final int activityFragmentHolder = R.layout.activity_fragment_holder;
        public static final int activity_cast_device_selection_activity = R.layout.activity_cast_device_selection_activity;
        public static final int activity_fragment_holder = R.layout.activity_fragment_holder;
        public static final int activity_player = R.layout.activity_player;
        public static final int activity_player_debug_selection = R.layout.activity_player_debug_selection;
        public static final int activity_player_sync_overlay = R.layout.activity_player_sync_overlay;
        public static final int activity_player_wide = R.layout.activity_player_wide;
        public static final int castDeviceSelection = R.layout.activity_cast_device_selection_activity;
        public static final int debug_option_item = R.layout.debug_option_item;
        public static final int frame_layout = R.layout.frame_layout;
        public static final int playback_movie_controls = R.layout.playback_movie_controls;
        public static final int player_controls = R.layout.player_controls;
        public static final int player_zoom_controls = R.layout.player_zoom_controls;
        public static final int playlist = R.layout.activity_player_debug_selection;
        public static final int recycler_layout = R.layout.recycler_layout;
        public static final int track_list_item = R.layout.track_list_item;
    }

    public static final class StringIds {
        public static final int debug_option_bitrate = R.string.debug_option_bitrate;
        public static final int debug_option_close = R.string.debug_option_close;
        public static final int debug_option_stats_for_nerds = R.string.debug_option_stats_for_nerds;
    }

    public static final class ViewIds {
        public static final int bottomBar = R.id.bottom_bar;
        public static final int bottomIcon = R.id.bottom_icon;
        public static final int bottom_bar = R.id.bottom_bar;
        public static final int bufferingFrame = R.id.buffering_frame;
        public static final int center_panel = R.id.center_panel;
        public static final int container = R.id.container;
        public static final int debug_option_label = R.id.debug_option_label;
        public static final int divider = R.id.divider;
        public static final int duration_text = R.id.duration_text;
        public static final int endGuideline = R.id.end_guideline;
        public static final int exo_zoom_image = R.id.exo_zoom_image;
        public static final int forward_button = R.id.forward_button;
        public static final int fragmentContainer = R.id.fragmentContainer;
        public static final int frame_container = R.id.frameContainer;
        public static final int frame_overlay = R.id.frame_overlay;
        public static final int fullscreen_button = R.id.fullscreen_button;
        public static final int guideline = R.id.guideline;
        public static final int guideline_end = R.id.guideline_end;
        public static final int guideline_start = R.id.guideline_start;
        public static final int guideline_top = R.id.guideline_top;
        public static final int icon = R.id.icon;
        public static final int infoLayout = R.id.infoLayout;
        public static final int infoText = R.id.info_text;
        public static final int info_panel = R.id.info_panel;
        public static final int list = R.id.list;
        public static final int loadingIndicator = R.id.loading_indicator;
        public static final int lock_button = R.id.lock_button;
        public static final int mute_button = R.id.mute_button;
        public static final int next_button = R.id.next_button;
        public static final int overlayFrame = R.id.overlay_frame;
        public static final int play_button = R.id.play_button;
        public static final int playback_control_video_info_start = R.id.playback_control_video_info_start;
        public static final int playerView = R.id.player_view;
        public static final int player_view = R.id.player_view;
        public static final int recyclerView = R.id.recyclerView;
        public static final int rewind_button = R.id.rewind_button;
        public static final int scrim = R.id.scrim;
        public static final int separator_view = R.id.separator_view;
        public static final int speed_button = R.id.speed_button;
        public static final int time_bar = R.id.time_bar;
        public static final int time_text = R.id.time_text;
        public static final int title_text = R.id.title_text;
        public static final int topBar = R.id.top_bar;
        public static final int top_bar = R.id.top_bar;
        public static final int track_label = R.id.track_label;
        public static final int zoom_button = R.id.zoom_button;
    }
}
