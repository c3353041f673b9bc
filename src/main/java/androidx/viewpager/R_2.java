/*
 * Holds Android resource identifiers as int constants, grouped into nested holder classes by
 * resource kind, so code refers to each one as R_2.kind.name. Most holders carry only single ids.
 * The styleable holder also carries int arrays of attribute ids, together with index constants
 * that give each attribute's position in its array, so a value read by position can be matched to
 * its attribute. None of the classes can be instantiated; they serve only as namespaces.
 */
package androidx.viewpager;

public final class R_2 {
    /**
     * The private constructors here and in every nested holder block instantiation, so all access
     * goes through static fields.
     */
    private R_2() {
    }

    /**
     * Attribute ids; several of these values reappear inside the styleable arrays below, for
     * example alpha's value is also the entry at index 3 of ColorStateListItem.
     */
    public static final class attr {
        /**
         * Every scalar here is a static final int compile-time constant, so Java inlines it into
         * calling code; changing a value means rebuilding the callers as well.
         */
        public static final int alpha = 2130968644;
        public static final int font = 2130969226;
        public static final int fontProviderAuthority = 2130969228;
        public static final int fontProviderCerts = 2130969229;
        public static final int fontProviderFetchStrategy = 2130969231;
        public static final int fontProviderFetchTimeout = 2130969232;
        public static final int fontProviderPackage = 2130969233;
        public static final int fontProviderQuery = 2130969234;
        public static final int fontStyle = 2130969236;
        public static final int fontVariationSettings = 2130969237;
        public static final int fontWeight = 2130969238;
        public static final int ttcIndex = 2130970176;

        private attr() {
        }
    }

    /**
     * Colour ids, four entries, each a distinct value within the class.
     */
    public static final class color {
        public static final int notification_action_color_filter = 2131100798;
        public static final int notification_icon_bg_color = 2131100799;
        public static final int ripple_material_light = 2131100898;
        public static final int secondary_text_default_material_light = 2131100913;

        private color() {
        }
    }

    /**
     * Dimension ids; within each name prefix the values run consecutively in alphabetical name
     * order, for example notification_action_icon_size through notification_top_pad_large_text
     * span fifteen adjacent values.
     */
    public static final class dimen {
        public static final int compat_button_inset_horizontal_material = 2131165525;
        public static final int compat_button_inset_vertical_material = 2131165526;
        public static final int compat_button_padding_horizontal_material = 2131165527;
        public static final int compat_button_padding_vertical_material = 2131165528;
        public static final int compat_control_corner_material = 2131165529;
        public static final int compat_notification_large_icon_max_height = 2131165530;
        public static final int compat_notification_large_icon_max_width = 2131165531;
        public static final int notification_action_icon_size = 2131168062;
        public static final int notification_action_text_size = 2131168063;
        public static final int notification_big_circle_margin = 2131168064;
        public static final int notification_content_margin_start = 2131168065;
        public static final int notification_large_icon_height = 2131168066;
        public static final int notification_large_icon_width = 2131168067;
        public static final int notification_main_column_padding_top = 2131168068;
        public static final int notification_media_narrow_margin = 2131168069;
        public static final int notification_right_icon_size = 2131168070;
        public static final int notification_right_side_padding_top = 2131168071;
        public static final int notification_small_icon_background_padding = 2131168072;
        public static final int notification_small_icon_size_as_large = 2131168073;
        public static final int notification_subtext_size = 2131168074;
        public static final int notification_top_pad = 2131168075;
        public static final int notification_top_pad_large_text = 2131168076;

        private dimen() {
        }
    }

    /**
     * Drawable ids, twelve entries.
     */
    public static final class drawable {
        public static final int notification_action_background = 2131231812;
        public static final int notification_bg = 2131231813;
        public static final int notification_bg_low = 2131231814;
        public static final int notification_bg_low_normal = 2131231815;
        public static final int notification_bg_low_pressed = 2131231816;
        public static final int notification_bg_normal = 2131231817;
        public static final int notification_bg_normal_pressed = 2131231818;
        public static final int notification_icon_background = 2131231819;
        public static final int notification_template_icon_bg = 2131231821;
        public static final int notification_template_icon_low_bg = 2131231822;
        public static final int notification_tile_bg = 2131231823;
        public static final int notify_panel_notification_icon_bg = 2131231824;

        private drawable() {
        }
    }

    /**
     * View ids; being plain ints, a match against a view's id is a simple int comparison.
     */
    public static final class id {
        public static final int action_container = 2131427404;
        public static final int action_divider = 2131427408;
        public static final int action_image = 2131427414;
        public static final int action_text = 2131427422;
        public static final int actions = 2131427423;
        public static final int async = 2131427469;
        public static final int blocking = 2131427548;
        public static final int chronometer = 2131427678;
        public static final int forever = 2131428209;
        public static final int icon = 2131428338;
        public static final int icon_group = 2131428340;
        public static final int info = 2131428363;
        public static final int italic = 2131428391;
        public static final int line1 = 2131428653;
        public static final int line3 = 2131428654;
        public static final int normal = 2131428935;
        public static final int notification_background = 2131428937;
        public static final int notification_main_column = 2131428939;
        public static final int notification_main_column_container = 2131428940;
        public static final int right_icon = 2131429337;
        public static final int right_side = 2131429338;
        public static final int tag_transition_group = 2131429942;
        public static final int tag_unhandled_key_event_manager = 2131429943;
        public static final int tag_unhandled_key_listeners = 2131429944;
        public static final int text = 2131429999;
        public static final int text2 = 2131430000;
        public static final int time = 2131430021;
        public static final int title = 2131430022;

        private id() {
        }
    }

    public static final class integer {
        public static final int status_bar_notification_info_maxnum = 2131493145;

        private integer() {
        }
    }

    public static final class layout {
        public static final int notification_action = 2131624318;
        public static final int notification_action_tombstone = 2131624319;
        public static final int notification_template_custom_big = 2131624326;
        public static final int notification_template_icon_group = 2131624327;
        public static final int notification_template_part_chronometer = 2131624331;
        public static final int notification_template_part_time = 2131624332;

        private layout() {
        }
    }

    public static final class string {
        public static final int status_bar_notification_info_overflow = 2132083419;

        private string() {
        }
    }

    /**
     * Style ids, seven entries, each a distinct value within the class.
     */
    public static final class style {
        public static final int TextAppearance_Compat_Notification = 2132148842;
        public static final int TextAppearance_Compat_Notification_Info = 2132148843;
        public static final int TextAppearance_Compat_Notification_Line2 = 2132148845;
        public static final int TextAppearance_Compat_Notification_Time = 2132148848;
        public static final int TextAppearance_Compat_Notification_Title = 2132148850;
        public static final int Widget_Compat_NotificationActionContainer = 2132149304;
        public static final int Widget_Compat_NotificationActionText = 2132149305;

        private style() {
        }
    }

    /**
     * Index constants are named ArrayName_attribute and give that attribute's position within the
     * matching array below; for example GradientColor_android_startColor is 0 and GradientColor[0]
     * is 16843165, while GradientColor_android_endY is 11, the last of that array's twelve
     * entries.
     */
    public static final class styleable {
        /**
         * ColorStateListItem_alpha is 3 and ColorStateListItem[3] is 2130968644, the same value as
         * attr.alpha, so an index constant and its array must always change together.
         */
        public static final int ColorStateListItem_alpha = 3;
        public static final int ColorStateListItem_android_alpha = 1;
        public static final int ColorStateListItem_android_color = 0;
        public static final int ColorStateListItem_android_lStar = 2;
        public static final int ColorStateListItem_lStar = 4;
        /**
         * FontFamilyFont indexes run from 0 to 9 across the ten-entry FontFamilyFont array;
         * FontFamilyFont_font is 5 and FontFamilyFont[5] equals attr.font, while
         * FontFamilyFont_ttcIndex is 9, matching attr.ttcIndex in the last slot.
         */
        public static final int FontFamilyFont_android_font = 0;
        public static final int FontFamilyFont_android_fontStyle = 2;
        public static final int FontFamilyFont_android_fontVariationSettings = 4;
        public static final int FontFamilyFont_android_fontWeight = 1;
        public static final int FontFamilyFont_android_ttcIndex = 3;
        public static final int FontFamilyFont_font = 5;
        public static final int FontFamilyFont_fontStyle = 6;
        public static final int FontFamilyFont_fontVariationSettings = 7;
        public static final int FontFamilyFont_fontWeight = 8;
        public static final int FontFamilyFont_ttcIndex = 9;
        /**
         * FontFamily indexes 0 to 7 cover its eight entries; index 0 holds the value of
         * attr.fontProviderAuthority and index 6 holds that of attr.fontProviderQuery.
         */
        public static final int FontFamily_fontProviderAuthority = 0;
        public static final int FontFamily_fontProviderCerts = 1;
        public static final int FontFamily_fontProviderFallbackQuery = 2;
        public static final int FontFamily_fontProviderFetchStrategy = 3;
        public static final int FontFamily_fontProviderFetchTimeout = 4;
        public static final int FontFamily_fontProviderPackage = 5;
        public static final int FontFamily_fontProviderQuery = 6;
        public static final int FontFamily_fontProviderSystemFontFamily = 7;
        /**
         * GradientColorItem has two entries, and its first value equals ColorStateListItem[0], so
         * the same attribute id is shared by both arrays.
         */
        public static final int GradientColorItem_android_color = 0;
        public static final int GradientColorItem_android_offset = 1;
        /**
         * These constants are listed by name, not by index; for example startColor is 0, endColor
         * is 1 and type is 2.
         */
        public static final int GradientColor_android_centerColor = 7;
        public static final int GradientColor_android_centerX = 3;
        public static final int GradientColor_android_centerY = 4;
        public static final int GradientColor_android_endColor = 1;
        public static final int GradientColor_android_endX = 10;
        public static final int GradientColor_android_endY = 11;
        public static final int GradientColor_android_gradientRadius = 5;
        public static final int GradientColor_android_startColor = 0;
        public static final int GradientColor_android_startX = 8;
        public static final int GradientColor_android_startY = 9;
        public static final int GradientColor_android_tileMode = 6;
        public static final int GradientColor_android_type = 2;
        /**
         * Each array's values are in ascending numeric order, and the index constants above depend
         * on that exact order; inserting or reordering an entry shifts every later index and
         * breaks the matching constants.
         */
        public static final int[] ColorStateListItem = new int[]{16843173, 16843551, 16844359, 2130968644, 2130969421};
        public static final int[] FontFamily = new int[]{2130969228, 2130969229, 2130969230, 2130969231, 2130969232, 2130969233, 2130969234, 2130969235};
        public static final int[] FontFamilyFont = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130969226, 2130969236, 2130969237, 2130969238, 2130970176};
        public static final int[] GradientColor = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] GradientColorItem = new int[]{16843173, 16844052};

        private styleable() {
        }
    }
}
