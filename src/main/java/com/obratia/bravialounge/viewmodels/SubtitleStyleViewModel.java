/*
 * Drives a subtitle and audio settings screen. A section enum and an option enum decide which
 * panels are shown; the other fields hold the style of a subtitle preview. setSection and
 * setOption notify every visibility property derived from them, so each panel getter recomputes
 * from the current enum. Colour, opacity and size setters notify only the derived property the
 * preview reads, such as backgroundDrawable or textColorWithOpacity. Edge styles are kept as a
 * keyed map of shadow parameters that setEdgeStyle fills and the getters unbox.
 */
package com.obratia.bravialounge.viewmodels;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RectShape;
import android.view.View;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.obratia.bravialounge.BR;
import com.obratia.bravialounge.LanguageSelectionActivity;
import com.obratia.bravialounge.LoungeUtils;

import java.util.HashMap;

public class SubtitleStyleViewModel extends BaseObservable {

    private final int defaultPadding = 1;
    private final String paddingKey = "padding";
    private final String radiusKey = "radius";
    private final String dxKey = "dx";
    private final String dyKey = "dy";
    private final String colorKey = "color";
    /**
     * noEdgeStyle serves as zero padding and zero color for the no-edge case. dropShadowEdgeStyle
     * is the padding that all four shadow styles use.
     */
    private final int noEdgeStyle = 0;
    private final int dropShadowEdgeStyle = 2;

    /**
     * Shadow radius and offset values passed to updateEdgeStyle. noRadius also serves as the zero
     * offset.
     */
    private final float noRadius = 0.0f;
    private final float dropShadowOffset = 2.0f;
    private final float raisedOffsetX = -1.0f ;
    private final float raisedOffsetY = -2.0f;
    private final float unitRadius = 1.0f;
    private final float dropShadowRadius = 1.5f;
    private final float depressedRadius = 4.0f;

    /**
     * The screen opens on the Audio section with AudioOptions selected, so only the audio panel is
     * visible at first.
     */
    private SubtitleSection section = SubtitleSection.Audio;
    private SubtitleOption option = SubtitleOption.AudioOptions;
    /**
     * Keyed by the five key strings above. It stays empty until setEdgeStyle calls
     * updateEdgeStyle, so the edge getters need setEdgeStyle to run first.
     */
    private HashMap<String, Object> edgeParams = new HashMap<>();
    /**
     * Background and border opacities start at 0 and their colors at 255. Text starts white at
     * opacity 255.
     */
    private int textColor = Color.WHITE, backgroundOpacity = 0, borderOpacity = 0, backgroundColor = 255, borderColor = 255;
    private int fontFamily = LoungeUtils.FontFamily.Roboto.ordinal();
    private int textOpacity = 255;
    private float textSize = 20f;

    /**
     * Each boxed value must be stored with its matching type (Integer for padding and color, Float
     * for the rest), because the getters cast them straight back.
     */
    private void updateEdgeStyle(int padding, float radius, float dx, float dy, int color) {
        edgeParams.put(paddingKey, padding);
        edgeParams.put(radiusKey, radius);
        edgeParams.put(dxKey, dx);
        edgeParams.put(dyKey, dy);
        edgeParams.put(colorKey, color);

        notifyPropertyChanged(BR.padding);
        notifyPropertyChanged(BR.radius);
        notifyPropertyChanged(BR.dx);
        notifyPropertyChanged(BR.dy);
        notifyPropertyChanged(BR.color);
    }

    @Bindable
    public int getAudioOrDtsVisibility() {
        // Visible for every section except Audio and Dts.
        return section != SubtitleSection.Audio && section != SubtitleSection.Dts ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getResetVisibility() {
        return option == SubtitleOption.SubSettings_Reset ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSubtitlesSectionVisibility() {
        return section == SubtitleSection.SubtitlesSettings ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSubtitleOptionVisibility() {
        return option == SubtitleOption.SubSettings_Subtitles ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getEdgeStyleVisibility() {
        return option == SubtitleOption.FontSettings_TextEdgeStyle ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getTextOpacityVisibility() {
        return option == SubtitleOption.FontSettings_TextOpacity ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getTextSizeVisibility() {
        return option == SubtitleOption.FontSettings_TextSize ? View.VISIBLE : View.GONE;
    }

    /**
     * Stores the value with no notification.
     */
    public void setFontFamily(int fontFamily){
        this.fontFamily = fontFamily;
    }

    public enum SubtitleSection {
        Audio, Dts, SubtitlesSettings, FontSettings, BackgroundAndBorder
    }

    public enum SubtitleOption {
        None, AudioOptions, SubSettings_Subtitles, SubSettings_Language,
        SubSettings_Reset,
        FontSettings_Color, FontSettings_TextSize, FontSettings_TextEdgeStyle,
        FontSettings_TextOpacity, FontSettings_FontFamily,
        BackgroundAndBorder_BgColor, BackgroundAndBorder_BorderColor,
        BackgroundAndBorder_BgOpacity, BackgroundAndBorder_BorderOpacity
    }

    /**
     * Six bindable getters read section, so each one is re-notified when the section changes.
     */
    public void setSection(SubtitleSection section) {
        this.section = section;
        notifyPropertyChanged(BR.audioOrDtsVisibility);
        notifyPropertyChanged(BR.audioVisibility);
        notifyPropertyChanged(BR.subtitlesSectionVisibility);
        notifyPropertyChanged(BR.backgroundVisibility);
        notifyPropertyChanged(BR.dtsVisibility);
        notifyPropertyChanged(BR.fontSettingsVisibility);

    }

    /**
     * Twelve bindable getters read option, so all of them are re-notified when the option changes.
     */
    public void setOption(SubtitleOption option) {
        this.option = option;
        notifyPropertyChanged(BR.resetVisibility);
        notifyPropertyChanged(BR.subtitleOptionVisibility);
        notifyPropertyChanged(BR.languageVisibility);
        notifyPropertyChanged(BR.bgColorVisibility);
        notifyPropertyChanged(BR.textOpacityVisibility);
        notifyPropertyChanged(BR.bgOpacityVisibility);
        notifyPropertyChanged(BR.fontColorVisibility);
        notifyPropertyChanged(BR.textSizeVisibility);
        notifyPropertyChanged(BR.edgeStyleVisibility);
        notifyPropertyChanged(BR.fontFamilyVisibility);
        notifyPropertyChanged(BR.borderColorVisibility);
        notifyPropertyChanged(BR.borderOpacityVisibility);
    }

    /**
     * The four background and border setters all feed one property, backgroundDrawable, which is
     * rebuilt whenever it is read.
     */
    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
        notifyPropertyChanged(BR.backgroundDrawable);
    }

    public void setBackgroundOpacity(int backgroundOpacity) {
        this.backgroundOpacity = backgroundOpacity;
        notifyPropertyChanged(BR.backgroundDrawable);
    }

    public void setBorderColor(int borderColor) {
        this.borderColor = borderColor;
        notifyPropertyChanged(BR.backgroundDrawable);
    }

    public void setBorderOpacity(int borderOpacity) {
        this.borderOpacity = borderOpacity;
        notifyPropertyChanged(BR.backgroundDrawable);
    }

    public void setEdgeStyle(int edgeStyle) {
        // Edge styles are matched by the ordinal of LanguageSelectionActivity.SubtitleEdgeStyle.
        // DropShadow gives padding 2, radius 1.5, offset (2, 2) and black.
        if (edgeStyle == LanguageSelectionActivity.SubtitleEdgeStyle.DropShadow.ordinal()) {
            updateEdgeStyle(dropShadowEdgeStyle, dropShadowRadius, dropShadowOffset,  dropShadowOffset, Color.BLACK);
        } else if (edgeStyle == LanguageSelectionActivity.SubtitleEdgeStyle.Raised.ordinal()) {
            // Raised uses radius 1 with offset (-1, -2) in gray, which moves the shadow up and to
            // the left.
            updateEdgeStyle(dropShadowEdgeStyle, unitRadius, raisedOffsetX, raisedOffsetY, Color.GRAY);
        } else if (edgeStyle == LanguageSelectionActivity.SubtitleEdgeStyle.Depressed.ordinal()) {
            // Depressed and Uniform share radius 4 with no offset. Only the color differs: black
            // for Depressed, white for Uniform.
            updateEdgeStyle(dropShadowEdgeStyle, depressedRadius, noRadius, noRadius, Color.BLACK);
        } else if (edgeStyle == LanguageSelectionActivity.SubtitleEdgeStyle.Uniform.ordinal()) {
            updateEdgeStyle(dropShadowEdgeStyle, depressedRadius, noRadius, noRadius, Color.WHITE);
        } else {
            // Any other ordinal clears the edge: padding 0, radius and offsets 0, and color 0.
            updateEdgeStyle(noEdgeStyle, noRadius, noRadius, noRadius, noEdgeStyle);
        }
    }

    /**
     * Opacity and color combine in getTextColorWithOpacity, so both setters notify that one
     * property.
     */
    public void setTextOpacity(int textOpacity) {
        this.textOpacity = textOpacity;
        notifyPropertyChanged(BR.textColorWithOpacity);
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
        notifyPropertyChanged(BR.textColorWithOpacity);
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
        notifyPropertyChanged(BR.textSize);
    }

    @Bindable
    public int getAudioVisibility() {
        return section == SubtitleSection.Audio ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBackgroundVisibility() {
        return section == SubtitleSection.BackgroundAndBorder ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBgColorVisibility() {
        return option == SubtitleOption.BackgroundAndBorder_BgColor ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBgOpacityVisibility() {
        return option  == SubtitleOption.BackgroundAndBorder_BgOpacity ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBorderColorVisibility() {
        return option  == SubtitleOption.BackgroundAndBorder_BorderColor ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBorderOpacityVisibility() {
        return option  == SubtitleOption.BackgroundAndBorder_BorderOpacity ? View.VISIBLE : View.GONE;
    }

    public SubtitleSection getSection() { return section; }

    @Bindable
    public int getDtsVisibility() {
        return section == SubtitleSection.Dts ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getFontColorVisibility() {
        return option == SubtitleOption.FontSettings_Color ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getFontFamilyVisibility() {
        return option == SubtitleOption.FontSettings_FontFamily ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getFontSettingsVisibility() {
        return section == SubtitleSection.FontSettings ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getLanguageVisibility() {
        return option == SubtitleOption.SubSettings_Language ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public Drawable getBackgroundDrawable() {
        // Layer 0 is a rectangle tinted with the background color at the background opacity. Layer
        // 1 draws the border over it.
        ShapeDrawable backgroundDrawable = new ShapeDrawable(new RectShape());
        backgroundDrawable.setTint(LoungeUtils.withAlpha(backgroundOpacity, backgroundColor));
        GradientDrawable borderDrawable = new GradientDrawable();
        borderDrawable.setShape(GradientDrawable.RECTANGLE);
        // The border is a 1-pixel stroke using the border color at the border opacity.
        borderDrawable.setStroke(1, LoungeUtils.withAlpha(borderOpacity, borderColor));
        return new LayerDrawable(new Drawable[] { backgroundDrawable, borderDrawable });
    }

    @Bindable
    public int getPadding() {
        // Unboxes the map value, so it needs a prior setEdgeStyle call; the four getters below do
        // the same.
        return (int) edgeParams.get(paddingKey);
    }

    @Bindable
    public int getColor() {
        return (int) edgeParams.get(colorKey);
    }

    @Bindable
    public float getDx() {
        return (float) edgeParams.get(dxKey);
    }

    @Bindable
    public float getDy() {
        return (float) edgeParams.get(dyKey);
    }

    @Bindable
    public float getRadius() {
        return (float) edgeParams.get(radiusKey);
    }

    @Bindable
    public int getTextColorWithOpacity() {
        // Opacity and color are combined through LoungeUtils.withAlpha on every read.
        return LoungeUtils.withAlpha(textOpacity, textColor);
    }

    @Bindable
    public float getTextSize() {
        return textSize;
    }
}
