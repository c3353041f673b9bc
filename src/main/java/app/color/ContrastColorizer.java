/*
 * Tints a color toward a light color by an amount that grows with a vertical offset, but only when
 * the feature is on and the color equals the configured background once alpha is ignored. The
 * Context constructor reads these settings from theme attributes and the screen density.
 * applyIfEnabled is the gate, applyScrim does the blend and adds a faint overlay, and
 * computeScrimAlpha turns the offset into blend strength.
 */
package app.color;

import android.content.Context;
import android.graphics.Color;

import androidx.core.graphics.ColorUtils;

import resolve.AttributeResolver;

public class ContrastColorizer {
    private final boolean enabled;
    private final int lightColor;
    private final int overlayColor;
    private final int backgroundColor;
    private final float density;

    /**
     * 255 × 0.02 = 5.1, which rounds to 5, so the overlay is drawn at about 2% opacity.
     */
    private static final int MIN_OVERLAY_ALPHA = (int) Math.round(255 * 0.02);

    public ContrastColorizer(Context context) {
        this(AttributeResolver.resolveBoolean(context, attrs.UiCodes.enabledAttr, false),
                colorutil.UiCodes.getColor(context, attrs.UiCodes.lightColorAttr, 0),
                colorutil.UiCodes.getColor(context, attrs.UiCodes.overlayColorAttr, 0),
                colorutil.UiCodes.getColor(context, attrs.UiCodes.backgroundColorAttr, 0),
                context.getResources().getDisplayMetrics().density);
    }

    public ContrastColorizer(boolean enabled, int lightColor, int overlayColor,
                             int backgroundColor, float density) {
        this.enabled = enabled;
        this.lightColor = lightColor;
        this.overlayColor = overlayColor;
        this.backgroundColor = backgroundColor;
        this.density = density;
    }

    private boolean matchesBackground(int color) {
        // Only the candidate's alpha is forced to 255, while backgroundColor is compared as
        // stored, so a backgroundColor whose alpha is not 255 never matches.
        return ColorUtils.setAlphaComponent(color, 255) == this.backgroundColor;
    }

    public float computeScrimAlpha(float yOffset) {
        // Guards the division into dp below: a zero or negative density, like an offset of zero or
        // less, yields no scrim.
        if (density <= 0 || yOffset <= 0)
            return 0.0f;
        // Grows logarithmically with the offset in dp, capped at 1
        float scrimPercent = (float) Math.log1p(yOffset / this.density) * 4.5f + 2.0f;
        // Example: density 2 and yOffset 2 give 1 dp; log1p(1) ≈ 0.693, × 4.5 ≈ 3.12, + 2 ≈ 5.12%,
        // so 0.0512 is returned.
        return Math.min(scrimPercent / 100.0f, 1.0f);
    }

    public int applyScrim(int baseColor, float yOffset) {
        final float alpha = computeScrimAlpha(yOffset);
        final int baseAlpha = Color.alpha(baseColor);
        int combined = colorutil.UiCodes.blend(ColorUtils.setAlphaComponent(baseColor,
                255), this.lightColor, alpha);
        // There is no overlay at zero strength or when overlayColor is 0, so a zero offset adds
        // nothing beyond the blend call.
        if (alpha > 0 && overlayColor != 0) {
            combined = colorutil.UiCodes.composite(combined,
                    ColorUtils.setAlphaComponent(this.overlayColor, MIN_OVERLAY_ALPHA));
        }
        // The blend ran on an opaque copy, so the caller's original alpha is put back here.
        return ColorUtils.setAlphaComponent(combined, baseAlpha);
    }

    public int applyIfEnabled(int baseColor, float yOffset) {
        return this.enabled && matchesBackground(baseColor)
                ? applyScrim(baseColor, yOffset)
                : baseColor;
    }

    public boolean isEnabled() {
        return this.enabled;
    }
}
