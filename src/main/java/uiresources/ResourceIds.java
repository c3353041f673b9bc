package uiresources;

/** The app's resources under the names this package's code uses: each field hands on R's value. */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class DimenIds {
        public static final int keypad_item_spacing = com.obratia.bravialounge.R.dimen.keypad_item_spacing;
    }

    public static final class Id {
        public static final int guidance_progress = com.obratia.bravialounge.R.id.guidance_progress;
        public static final int guidance_progress_bar = com.obratia.bravialounge.R.id.guidance_progress_bar;
        public static final int guidance_progress_subtext = com.obratia.bravialounge.R.id.guidance_progress_subtext;
        public static final int guidance_progress_text = com.obratia.bravialounge.R.id.guidance_progress_text;
    }

    public static final class IdIds {
        public static final int keypad_list = com.obratia.bravialounge.R.id.keypad_list;
    }

    public static final class IntegerIds {
        public static final int pin_input_timeout = com.obratia.bravialounge.R.integer.pin_input_timeout;
    }

    public static final class StringIds {
        public static final int pin_input_hidden_asterisk = com.obratia.bravialounge.R.string.pin_input_hidden_asterisk;
        public static final int pin_input_screen_deleted = com.obratia.bravialounge.R.string.pin_input_screen_deleted;
        public static final int pin_input_screen_title = com.obratia.bravialounge.R.string.pin_input_screen_title;
    }

    public static final class Strings {
        public static final int progress_completed_message = com.obratia.bravialounge.R.string.progress_completed_message;
        public static final int progress_indeterminate_message = com.obratia.bravialounge.R.string.progress_indeterminate_message;
    }
}
