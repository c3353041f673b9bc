/*
 * Holds the state of an audio and subtitle settings menu, plus a styled preview of subtitle text,
 * for data binding. Two selections drive the visibility getters, the top-level option and the
 * sub-option. Each getter compares the current selection with one enum constant, and each setter
 * raises every id derived from its selection. Preview setters store colors, alphas, size and an
 * edge style, then raise the ids that depend on them. The getters combine alpha with color through
 * Utility.createFinalColor or rebuild a layered background drawable. Edge-style values live in a
 * string-keyed map that setPreviewPaneEdgeStyle fills.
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
import com.obratia.bravialounge.Utility;

import java.util.HashMap;

public class LanguageSelectionActivityViewModel extends BaseObservable {

    /*
        Enums defined for Audio Settings and Subtitle options
    */

    public enum LanguageMenuOption
    {
        Audio,
        Dts,
        SubtitlesSettings,
        FontSettings,
        BackgroundAndBorder
    }

    public enum LanguageMenuSubOption
    {
        None,
        AudioOptions,
        SubSettings_Subtitles,
        SubSettings_Language,
        SubSettings_Reset,
        FontSettings_Color,
        FontSettings_TextSize,
        FontSettings_TextEdgeStyle,
        FontSettings_TextOpacity,
        FontSettings_FontFamily,
        BackgroundAndBorder_BgColor,
        BackgroundAndBorder_BorderColor,
        BackgroundAndBorder_BgOpacity,
        BackgroundAndBorder_BorderOpacity
    }

    private LanguageMenuOption mCurrentLanguageOption = LanguageMenuOption.Audio;
    /**
     * None and AudioOptions have no visibility getter, so with this initial value every sub-option
     * panel reports GONE.
     */
    private LanguageMenuSubOption mCurrentLanguageSubOption = LanguageMenuSubOption.AudioOptions;

    private int mPreviewPaneTextColor = Color.WHITE;
    private float mPreviewPaneTextSize = 20;
    private int mPreviewPaneTextAlpha = 255;

    /**
     * Stores an ordinal of Utility.SubtitleFont rather than the enum constant itself.
     */
    private int mPreviewPaneTextFamily = Utility.SubtitleFont.Roboto.ordinal();

    private int mPreviewPaneBackgroundColor = 0;
    private int mPreviewPaneBorderColor = 0;
    private int mPreviewPaneBackgroundAlpha = 255;
    private int mPreviewPaneBorderAlpha = 255;

    /**
     * Passed to GradientDrawable.setStroke, which takes its width in pixels.
     */
    private final int BORDER_STROKE_WIDTH = 1;

    /**
     * Keys into mTextEdgeStyleValues; setEdgeStyleValues and the padding and shadow getters must
     * use the same constants.
     */
    private final String PANE_HASHMAP_PADDING = "padding";
    private final String PANE_HASHMAP_RADIUS = "radius";
    private final String PANE_HASHMAP_DX = "dx";
    private final String PANE_HASHMAP_DY = "dy";
    private final String PANE_HASHMAP_COLOR = "color";

    private final int PADDING_0 = 0;
    private final int PADDING_2 = 2;

    private final float STYLE_ZERO_VALUE = 0.0f;
    private final float STYLE_TWO_VALUE = 2.0f;

    private final float RAISED_DX = -1.0f;
    private final float RAISED_DY = -2.0f;
    private final float RADIUS_RAISED = 1.0f;
    private final float RADIUS_DROP_SHADOW = 1.5f;
    private final float RADIUS_DEPRESSED_AND_UNIFORM = 4.0f;

    /**
     * Starts empty. Until setPreviewPaneEdgeStyle has run once, the padding and shadow getters
     * unbox a missing entry and throw NullPointerException, so that call must come before those
     * bindings are read.
     */
    private HashMap<String, Object> mTextEdgeStyleValues = new HashMap<>();

    public LanguageSelectionActivityViewModel() {
    }

    /**
     * Raises all five option visibility ids plus the preview pane id, since the selection decides
     * each of them. Each option getter matches a different constant, so at most one returns
     * VISIBLE.
     */
    public void setCurrentLanguageOption(LanguageMenuOption option){
        mCurrentLanguageOption = option;
        notifyPropertyChanged(BR.audioOptionsVisibility);
        notifyPropertyChanged(BR.dtsOptionsVisibility);
        notifyPropertyChanged(BR.subtitleOptionsVisibility);
        notifyPropertyChanged(BR.fontOptionsVisibility);
        notifyPropertyChanged(BR.backgroundAndBorderOptionsVisibility);
        notifyPropertyChanged(BR.previewPaneVisibility);
    }

    public LanguageMenuOption getCurrentLanguageOption() {return mCurrentLanguageOption;}

    /**
     * Raises every sub-option visibility id, so the panel that was showing hides and the newly
     * selected one appears in the same pass.
     */
    public void setCurrentLanguageSubOption(LanguageMenuSubOption subOption){
        mCurrentLanguageSubOption = subOption;
        notifyPropertyChanged(BR.subtitlesSubOptionsVisibility);
        notifyPropertyChanged(BR.languageSubOptionsVisibility);
        notifyPropertyChanged(BR.resetSubOptionsVisibility);
        notifyPropertyChanged(BR.fontColorSubOptionsVisibility);
        notifyPropertyChanged(BR.textSizeSubOptionsVisibility);
        notifyPropertyChanged(BR.textEdgeStyleSubOptionsVisibility);
        notifyPropertyChanged(BR.textOpacitySubOptionsVisibility);
        notifyPropertyChanged(BR.fontFamilySubOptionsVisibility);
        notifyPropertyChanged(BR.bgColorSubOptionsVisibility);
        notifyPropertyChanged(BR.borderColorSubOptionsVisibility);
        notifyPropertyChanged(BR.bgOpacitySubOptionsVisibility);
        notifyPropertyChanged(BR.borderOpacitySubOptionsVisibility);
    }

    public void setPreviewPaneTextColor(int rgb){
        mPreviewPaneTextColor = rgb;
        notifyPropertyChanged(BR.previewPaneTextColor);
    }

    public void setPreviewPaneTextSize(float size){
        mPreviewPaneTextSize = size;
        notifyPropertyChanged(BR.previewPaneTextSize);
    }

    /**
     * Raises the text color id because getPreviewPaneTextColor composes this alpha with the stored
     * color.
     */
    public void setPreviewPaneTextAlpha(int alpha){
        mPreviewPaneTextAlpha = alpha;
        notifyPropertyChanged(BR.previewPaneTextColor);
    }

    /**
     * Stores the font ordinal without raising any property id.
     */
    public void setAndApplyPreviewPaneTextFamily(int fontId){
        mPreviewPaneTextFamily = fontId;
    }

    /**
     * The background and border color and alpha setters all raise the one drawable id, because
     * getPreviewPaneBgAndBorder rebuilds the whole drawable from all four values.
     */
    public void setPreviewPaneBackgroundColor(int bgColor){
        mPreviewPaneBackgroundColor = bgColor;
        notifyPropertyChanged(BR.previewPaneBgAndBorder);
    }

    public void setPreviewPaneBackgroundAlpha(int bgAlpha){
        mPreviewPaneBackgroundAlpha = bgAlpha;
        notifyPropertyChanged(BR.previewPaneBgAndBorder);
    }

    public void setPreviewPaneBorderColor(int borderColor){
        mPreviewPaneBorderColor = borderColor;
        notifyPropertyChanged(BR.previewPaneBgAndBorder);
    }

    public void setPreviewPaneBorderAlpha(int borderAlpha){
        mPreviewPaneBorderAlpha = borderAlpha;
        notifyPropertyChanged(BR.previewPaneBgAndBorder);
    }

    /**
     * Matches style against the ordinals of LanguageSelectionActivity.SubtitleEdgeStyle. Any other
     * value, including an unknown ordinal, sets zero padding, zero radius and offset, and a
     * transparent color. For example, Raised stores padding 2, radius 1, dx -1, dy -2 and gray, so
     * the shadow falls up and to the left.
     */
    public void setPreviewPaneEdgeStyle(int style){
        if(style == LanguageSelectionActivity.SubtitleEdgeStyle.DropShadow.ordinal()){
            // Drop shadow uses radius 1.5, offset 2 right and 2 down, in black.
            setEdgeStyleValues(PADDING_2, RADIUS_DROP_SHADOW, STYLE_TWO_VALUE, STYLE_TWO_VALUE, Color.BLACK);
        }
        else if(style == LanguageSelectionActivity.SubtitleEdgeStyle.Raised.ordinal()){
            setEdgeStyleValues(PADDING_2, RADIUS_RAISED, RAISED_DX, RAISED_DY, Color.GRAY);
        }
        else if(style == LanguageSelectionActivity.SubtitleEdgeStyle.Depressed.ordinal()){
            // Depressed and Uniform share radius 4 with no offset, so the shadow surrounds the
            // glyphs evenly; only the color differs, black here and white for Uniform.
            setEdgeStyleValues(PADDING_2, RADIUS_DEPRESSED_AND_UNIFORM, STYLE_ZERO_VALUE, STYLE_ZERO_VALUE, Color.BLACK);
        }
        else if(style == LanguageSelectionActivity.SubtitleEdgeStyle.Uniform.ordinal()){
            setEdgeStyleValues(PADDING_2, RADIUS_DEPRESSED_AND_UNIFORM, STYLE_ZERO_VALUE, STYLE_ZERO_VALUE, Color.WHITE);
        }
        else
            setEdgeStyleValues(PADDING_0, STYLE_ZERO_VALUE, STYLE_ZERO_VALUE, STYLE_ZERO_VALUE,Color.TRANSPARENT);
    }

    /**
     * Padding and color are autoboxed as Integer, and radius, dx and dy as Float. The getters cast
     * back to exactly those types, so any other writer to the map must keep them.
     */
    private void setEdgeStyleValues(int padding, float radius, float dx, float dy, int color){
        mTextEdgeStyleValues.put(PANE_HASHMAP_PADDING, padding);
        mTextEdgeStyleValues.put(PANE_HASHMAP_RADIUS, radius);
        mTextEdgeStyleValues.put(PANE_HASHMAP_DX, dx);
        mTextEdgeStyleValues.put(PANE_HASHMAP_DY, dy);
        mTextEdgeStyleValues.put(PANE_HASHMAP_COLOR, color);

        // Raises all five ids together, because a style change can alter every one of these
        // values.
        notifyPropertyChanged(BR.previewPanePadding);
        notifyPropertyChanged(BR.previewPaneShadowRadius);
        notifyPropertyChanged(BR.previewPaneShadowDx);
        notifyPropertyChanged(BR.previewPaneShadowDy);
        notifyPropertyChanged(BR.previewPaneShadowColor);
    }

    @Bindable
    public int getAudioOptionsVisibility(){
        return mCurrentLanguageOption == LanguageMenuOption.Audio ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getDtsOptionsVisibility(){
        return mCurrentLanguageOption == LanguageMenuOption.Dts ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSubtitleOptionsVisibility(){
        return mCurrentLanguageOption == LanguageMenuOption.SubtitlesSettings ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getFontOptionsVisibility(){
        return mCurrentLanguageOption == LanguageMenuOption.FontSettings ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBackgroundAndBorderOptionsVisibility(){
        return mCurrentLanguageOption == LanguageMenuOption.BackgroundAndBorder ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getSubtitlesSubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.SubSettings_Subtitles ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getLanguageSubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.SubSettings_Language ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getResetSubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.SubSettings_Reset ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getFontColorSubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.FontSettings_Color ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getTextSizeSubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.FontSettings_TextSize ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getTextEdgeStyleSubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.FontSettings_TextEdgeStyle ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getTextOpacitySubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.FontSettings_TextOpacity ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getFontFamilySubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.FontSettings_FontFamily ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBgColorSubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.BackgroundAndBorder_BgColor ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBorderColorSubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.BackgroundAndBorder_BorderColor ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBgOpacitySubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.BackgroundAndBorder_BgOpacity ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getBorderOpacitySubOptionsVisibility(){
        return mCurrentLanguageSubOption == LanguageMenuSubOption.BackgroundAndBorder_BorderOpacity ? View.VISIBLE : View.GONE;
    }

    @Bindable
    public int getPreviewPaneVisibility(){
        // The preview is hidden only for Audio and Dts; every other option shows it.
        return (mCurrentLanguageOption == LanguageMenuOption.Audio || mCurrentLanguageOption == LanguageMenuOption.Dts) ? View.GONE : View.VISIBLE;
    }

    @Bindable
    public int getPreviewPaneTextColor() {
        // Composes the separately stored alpha and color, so a change made through either setter
        // changes this value.
        return Utility.createFinalColor(mPreviewPaneTextAlpha, mPreviewPaneTextColor);
    }

    @Bindable
    public float getPreviewPaneTextSize() {return mPreviewPaneTextSize;}

    @Bindable
    public int getPreviewPanePadding(){
        return (int) mTextEdgeStyleValues.get(PANE_HASHMAP_PADDING);
    }

    @Bindable
    public float getPreviewPaneShadowRadius(){
        return (float) mTextEdgeStyleValues.get(PANE_HASHMAP_RADIUS);
    }

    @Bindable
    public float getPreviewPaneShadowDx(){
        return (float) mTextEdgeStyleValues.get(PANE_HASHMAP_DX);
    }

    @Bindable
    public float getPreviewPaneShadowDy(){
        return (float) mTextEdgeStyleValues.get(PANE_HASHMAP_DY);
    }

    @Bindable
    public int getPreviewPaneShadowColor(){
        return (int) mTextEdgeStyleValues.get(PANE_HASHMAP_COLOR);
    }

    /**
     * Builds new drawables on every read. The first is a rectangle tinted with the composed
     * background color. The second is a rectangle with a BORDER_STROKE_WIDTH stroke in the
     * composed border color, and only that stroke is configured on it. LayerDrawable draws its
     * layers in array order, so the border is painted over the background.
     */
    @Bindable
    public Drawable getPreviewPaneBgAndBorder(){
        ShapeDrawable bgShape = new ShapeDrawable(new RectShape());
        bgShape.setTint(Utility.createFinalColor(mPreviewPaneBackgroundAlpha, mPreviewPaneBackgroundColor));

        GradientDrawable borderShape = new GradientDrawable();
        borderShape.setShape(GradientDrawable.RECTANGLE);
        borderShape.setStroke(BORDER_STROKE_WIDTH, Utility.createFinalColor(mPreviewPaneBorderAlpha, mPreviewPaneBorderColor));

        LayerDrawable layerDrawable = new LayerDrawable(new Drawable[]{bgShape, borderShape});
        return layerDrawable;
    }
}
