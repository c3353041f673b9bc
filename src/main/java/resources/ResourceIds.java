package resources;

/** The app's resources under the names this package's code uses: each field hands on R's value. */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class Dimen {
        public static final int marginStartWithIcon = R.dimen.margin_start_with_icon;
        public static final int marginStartWithoutIcon = R.dimen.margin_start_without_icon;
    }

    public static final class Id {
        public static final int caution = R.id.caution;
        public static final int cautionContainer = R.id.caution_container;
        public static final int cautionIcon = R.id.caution_icon;
        public static final int description2 = R.id.description2;
    }

    public static final class Layout2 {
        public static final int bottomHalfScreenGuidance = R.layout.bottom_half_screen_guidance;
    }

    public static final class dimen {
        public static final int guided_actions_bottom_margin = R.dimen.guided_actions_bottom_margin;
        public static final int guided_actions_item_gap = R.dimen.guided_actions_item_gap;
        public static final int guided_actions_item_height = R.dimen.guided_actions_item_height;
        public static final int guided_actions_padding_bottom = R.dimen.guided_actions_padding_bottom;
        public static final int guided_actions_padding_top = R.dimen.guided_actions_padding_top;
        public static final int logo_margin_large = R.dimen.logo_margin_large;
        public static final int logo_margin_medium = R.dimen.logo_margin_medium;
        public static final int logo_margin_small = R.dimen.logo_margin_small;
    }

    public static final class id {
        public static final int description_scroll_view = R.id.description_scroll_view;
        public static final int guidance_description_container = R.id.guidance_description_container;
        public static final int guidance_icon = R.id.guidance_icon;
        public static final int guidance_title = R.id.guidance_title;
    }

    public static final class styleable {
        public static final int[] GuidedActionColorTheme = R.styleable.GuidedActionColorTheme;
        public static final int GuidedActionColorTheme_descriptionFocusedColor = R.styleable.GuidedActionColorTheme_descriptionFocusedColor;
        public static final int GuidedActionColorTheme_descriptionUnfocusedColor = R.styleable.GuidedActionColorTheme_descriptionUnfocusedColor;
        public static final int GuidedActionColorTheme_titleFocusedColor = R.styleable.GuidedActionColorTheme_titleFocusedColor;
        public static final int GuidedActionColorTheme_titleUnfocusedColor = R.styleable.GuidedActionColorTheme_titleUnfocusedColor;
    }
}
