package com.draratro.exoplayer;

/** The debug overlay's resource ids: R's values under the names the overlay uses. */
public final class ResourceIds {
    private ResourceIds() {}

    public static final class StringIds {
        private StringIds() {}
        public static final int advancedBlockedLabel = R.string.debug_advanced_blocked_label;
        public static final int analyticsHeader = R.string.debug_analytics_header;
        public static final int analyticsIdLabel = R.string.debug_analytics_id_label;
        public static final int audioBitrateLabel = R.string.debug_audio_bitrate_label;
        public static final int audioChannelsLabel = R.string.debug_audio_channels_label;
        public static final int audioCodecLabel = R.string.debug_audio_codec_label;
        public static final int audioHeader = R.string.debug_audio_header;
        public static final int audioLanguageLabel = R.string.debug_audio_language_label;
        public static final int audioLatencyLabel = R.string.debug_audio_latency_label;
        public static final int blockedLabel = R.string.debug_blocked_label;
        public static final int bufferDurationLabel = R.string.debug_buffer_duration_label;
        public static final int bufferingLabel = R.string.debug_buffering_label;
        public static final int counterDroppedFramesLabel = R.string.debug_counter_dropped_frames_label;
        public static final int customInfoHeader = R.string.debug_custom_info_header;
        public static final int dateLabel = R.string.debug_date_label;
        public static final int decoderHeader = R.string.debug_decoder_header;
        public static final int delayLabel = R.string.debug_delay_label;
        public static final int droppedBlockLabel = R.string.debug_dropped_block_label;
        public static final int droppedBuffersLabel = R.string.debug_dropped_buffers_label;
        public static final int droppedFramesLabel = R.string.debug_dropped_frames_label;
        public static final int estimatedBandwidthLabel = R.string.debug_estimated_bandwidth_label;
        public static final int featureStatusHeader = R.string.debug_feature_status_header;
        public static final int featureStatusUnsupported = R.string.debug_feature_status_unsupported;
        public static final int manifestHeader = R.string.debug_manifest_header;
        public static final int manifestUrlLabel = R.string.debug_manifest_url_label;
        public static final int maxBandwidthLabel = R.string.debug_max_bandwidth_label;
        public static final int networkHeader = R.string.debug_network_header;
        public static final int peakBandwidthLabel = R.string.debug_peak_bandwidth_label;
        public static final int recoveryRemainingLabel = R.string.debug_recovery_remaining_label;
        public static final int resolutionLabel = R.string.debug_resolution_label;
        public static final int rttEmptyLabel = R.string.debug_rtt_empty_label;
        public static final int rttLabel = R.string.debug_rtt_label;
        public static final int sessionCountLabel = R.string.debug_session_count_label;
        public static final int speedTestLabel = R.string.debug_speed_test_label;
        public static final int thermalStatusCritical = R.string.debug_thermal_status_critical;
        public static final int thermalStatusEmergency = R.string.debug_thermal_status_emergency;
        public static final int thermalStatusLabel = R.string.debug_thermal_status_label;
        public static final int thermalStatusLight = R.string.debug_thermal_status_light;
        public static final int thermalStatusModerate = R.string.debug_thermal_status_moderate;
        public static final int thermalStatusNone = R.string.debug_thermal_status_none;
        public static final int thermalStatusSevere = R.string.debug_thermal_status_severe;
        public static final int thermalStatusShutdown = R.string.debug_thermal_status_shutdown;
        public static final int trackLabel = R.string.debug_track_label;
        public static final int videoCodecLabel = R.string.debug_video_codec_label;
        public static final int videoHeader = R.string.debug_video_header;
        public static final int cpu_core_label = R.string.debug_cpu_core_label;
        public static final int memory_label = R.string.debug_memory_label;
    }

    public static final class ColorIds {
        private ColorIds() {}
        public static final int highBitrateColor = R.color.debug_high_bitrate;
        public static final int mediumBitrateColor = R.color.debug_medium_bitrate;
        public static final int lowBitrateColor = R.color.debug_low_bitrate;
    }

    public static final class LayoutIds {
        private LayoutIds() {}
        public static final int debugFragment = R.layout.debug_scroll_list;
        public static final int debugGroup = R.layout.debug_group;
        public static final int debugHeaderItem = R.layout.debug_header_item;
        public static final int debugValueItem = R.layout.debug_value_item;
        public static final int debugSpacingItem = R.layout.debug_spacing_item;
        public static final int chart_detail = R.layout.debug_chart_detail;
    }

    public static final class IdRes2 {
        private IdRes2() {}
        public static final int debugRecyclerView = R.id.debug_recycler_view;
        public static final int headingText = R.id.heading_text;
        public static final int valueText = R.id.value_text;
    }
}
