package themeres;

/**
 * The app's resources under the names this package's code uses: each field hands on R's value. The PIN input
 * (PinInputBaseFragment) takes its theme from here.
 */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class ThemeIds {
        public static final int pin_input_theme = com.obratia.bravialounge.R.style.pin_input_theme;
    }
}
