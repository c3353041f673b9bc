package res;

/** The app's resources under the names this package's code uses: each field hands on R's value. */
public final class ResourceIds {

    private ResourceIds() {
    }

    public static final class Dimen {
        public static final int fading_edge_length = R.dimen.fading_edge_length;
        public static final int guidance_content_margin_start = R.dimen.guidance_content_margin_start;
    }

    public static final class Id {
        public static final int guidance_content_container = R.id.guidance_content_container;
        public static final int image_layout = R.id.image_layout;
        public static final int image_top = R.id.image_top;
    }

    public static final class IntegerIds {
        public static final int b = R.integer.b;
    }

    public static final class LayoutIds {
        public static final int c = R.layout.c;
    }

    public static final class Style {
        public static final int floatingTheme = R.style.floating_theme;
    }

    public static final class id {
        public static final int h = R.id.h;
        public static final int j = R.id.j;
        public static final int o = R.id.o;
        public static final int p = R.id.p;
        public static final int q = R.id.q;
        public static final int r = R.id.r;
        public static final int s = R.id.s;
        public static final int t = R.id.t;
        public static final int u = R.id.u;
        public static final int v = R.id.v;
    }

    public static final class string {
        public static final int b = R.string.b;
        public static final int c = R.string.c;
        public static final int g = R.string.g;
        public static final int h = R.string.h;
        public static final int i = R.string.i;
        public static final int j = R.string.j;
    }
}
