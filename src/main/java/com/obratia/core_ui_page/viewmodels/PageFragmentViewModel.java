/*
 * Holds the bindable display state of a page fragment: title, page type, background URL, color and
 * image, and visibility flags for the top details, content area, a left gradient and a background
 * gradient. setPage copies fields from a Page and then parses its gradient string, and that parse
 * decides whether the left gradient shows. The background gradient shows only when a background
 * URL exists and the left gradient is hidden; setPage and both promotion gradient getters re-apply
 * this rule. The getters build left-to-right GradientDrawables from the parsed color. Most setters
 * notify one bound property, but setTitle calls notifyChange, which refreshes all of them.
 */
package com.obratia.core_ui_page.viewmodels;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

import androidx.databinding.Bindable;

import com.obratia.core.data.Pages.Page;
import com.obratia.core_ui.utility.Utility;
import com.obratia.core_ui.viewmodels.BaseViewModel;
import com.obratia.core_ui_page.BR;
import com.obratia.networking.Logger2;
public class PageFragmentViewModel extends BaseViewModel {
    /**
     * Used as an integer alpha after the cast: a source alpha of 255 becomes (int)(255 * 0.7) =
     * 178.
     */
    public static final double END_ALPHA_MULTIPLIER = 0.7; // Percentage of alpha to use for end of horizontal gradient

    protected final String TAG = "PageFragmentViewModel";

    protected Page                  mPage;
    protected Page.PageType         mPageType;
    protected String                mTitle;
    protected String                mBackgroundUrl;
    protected int                   mBackgroundColor;
    protected Drawable              mBackgroundImage;
    protected String                mGradientColorString;
    protected int                   mGradientColor;

    protected boolean               mIsLeftGradientVisible;
    protected boolean               mIsTopDetailsVisible;
    protected boolean               mIsContentAreaVisible;
    protected boolean               mIsBackgroundGradientVisible;

    /**
     * Set the Page object for this fragment to use. This set the Page title, pageType, backgroundUrl, and if to display Gradients
     */
    public void setPage( Page page ) {
        // The page must be non-null, because page.getPageType() is called on it directly. The type
        // and title are assigned to the fields without any change notification.
        mPage = page;
        mPageType = page.getPageType();
        mTitle = mPage.getTitle();
        // A page with a null background keeps the previously stored URL instead of clearing it.
        if( mPage.getBackground() != null ) {
            mBackgroundUrl = mPage.getBackground();
        }

        // This must run before the visibility line below, because that line reads the
        // mIsLeftGradientVisible value this call sets.
        setGradientColorString( mPage.getGradient() );

        // if we show a left gradient, then we don't show the background gradient too.
        setBackgroundGradientVisible( !Utility.isBlankOrNull( mBackgroundUrl ) && !mIsLeftGradientVisible );
    }

    public Page getPage() {
        return mPage;
    }

    public boolean hasPage() {
        return( mPage != null );
    }

    @Bindable
    public Page.PageType getPageType() {
        return mPageType;
    }

    public void setPageType( Page.PageType pageType ) {
        mPageType = pageType;
        notifyPropertyChanged( BR.pageType );
    }

    @Bindable
    public String getTitle() {
        return mTitle;
    }

    public void setTitle( String title ) {
        mTitle = title;
        notifyChange();
    }

    @Bindable
    public boolean isTopDetailsVisible() {
        return mIsTopDetailsVisible;
    }

    public void setTopDetailsVisible( boolean isVisible ) {
        mIsTopDetailsVisible = isVisible;
        notifyPropertyChanged( BR.topDetailsVisible );
    }

    @Bindable
    public boolean isContentAreaVisible() {
        return mIsContentAreaVisible;
    }

    @Bindable
    public String getBackgroundUrl() {
        return mBackgroundUrl;
    }

    public void setBackgroundUrl( String backgroundUrl ) {
        // The early return only happens when the current URL is non-blank and equal to the new
        // one. A blank or null current URL is always overwritten and notified, even when the new
        // value is also blank.
        if( ( !Utility.isBlankOrNull( mBackgroundUrl ) ) && ( mBackgroundUrl.equals( backgroundUrl ) ) ){
            return;
        }
        mBackgroundUrl = backgroundUrl;
        notifyPropertyChanged( BR.backgroundUrl );
    }

    /**
     * Overrides the BaseViewModel setter so the visibility is stored here and published under
     * BR.contentAreaVisible.
     */
    @Override
    public void setContentAreaVisible( boolean isVisible ) {
        mIsContentAreaVisible = isVisible;
        notifyPropertyChanged( BR.contentAreaVisible );
    }

    @Bindable
    public boolean isLeftGradientVisible() {
        return mIsLeftGradientVisible;
    }

    public void setLeftGradientVisible( boolean leftGradientVisible ) {
        mIsLeftGradientVisible = leftGradientVisible;
        notifyPropertyChanged( BR.leftGradientVisible );
    }

    @Bindable
    public boolean isBackgroundGradientVisible() {
        return mIsBackgroundGradientVisible;
    }

    public void setBackgroundGradientVisible( boolean backgroundGradientVisible ) {
        mIsBackgroundGradientVisible = backgroundGradientVisible;
        notifyPropertyChanged( BR.backgroundGradientVisible );
    }

    @Bindable
    public int getBackgroundColor() {
        return mBackgroundColor;
    }

    public void setBackgroundColor( int backgroundColor ) {
        mBackgroundColor = backgroundColor;
        notifyPropertyChanged( BR.backgroundColor );
    }

    @Bindable
    public Drawable getBackgroundImage() {
        return mBackgroundImage;
    }

    public void setBackgroundImage( Drawable backgroundImage ) {
        mBackgroundImage = backgroundImage;
        notifyPropertyChanged( BR.backgroundImage );
    }

    /**
     * Despite its name, this returns a parsed color int and falls back to opaque black when the
     * string is blank or null. There is no catch here, so a non-blank string that Color.parseColor
     * rejects throws IllegalArgumentException to the caller.
     */
    public int getGradientColorString() {
        if( !Utility.isBlankOrNull( mGradientColorString ) ) {
            return Color.parseColor( mGradientColorString );
        }
        return Color.parseColor( "#000000" );
    }

    public void setGradientColorString( String gradientColorString ) {
        mGradientColorString = gradientColorString;
        // Besides blank input, the literal "GRADIENT_UNDEFINED" also hides the left gradient.
        if( Utility.isBlankOrNull( mGradientColorString ) || mGradientColorString.equals( "GRADIENT_UNDEFINED" ) ) {
            setLeftGradientVisible( false );
        }
        else {
            // try parsing the color first before showing it
            try {
                // mGradientColor is only updated when parsing succeeds. Otherwise it keeps its
                // earlier value, which is 0 (fully transparent) before any successful parse.
                mGradientColor = Color.parseColor( mGradientColorString );
                setLeftGradientVisible( true );
            }
            catch( IllegalArgumentException e ) {
                setLeftGradientVisible( false );
                Logger2.protectedError( TAG, e.getMessage() );
            }
        }
    }

    @Bindable
    public Drawable getPromotionFirstGradient() {
        try{
            // The start color uses the gradient color's own channels, and the end color keeps the
            // same RGB with its alpha scaled, so an alpha of 200 fades to 140.
            int         start_color = Color.argb( Color.alpha( mGradientColor ), Color.red( mGradientColor ), Color.green( mGradientColor), Color.blue( mGradientColor ) );
            int         end_color   = Color.argb( (int)( Color.alpha( mGradientColor ) * END_ALPHA_MULTIPLIER ), Color.red( mGradientColor ), Color.green( mGradientColor ), Color.blue( mGradientColor ) );
            int[]       colors      = new int[] { start_color, end_color };
            GradientDrawable gradient = new GradientDrawable( GradientDrawable.Orientation.LEFT_RIGHT, colors );
            gradient.setCornerRadius( 0F );

            // if the side gradient is visible, then the backgroundGradient should be hidden.
            setBackgroundGradientVisible( !mIsLeftGradientVisible && !Utility.isBlankOrNull( mBackgroundUrl ) );

            return gradient;
        }
        catch( IllegalArgumentException e ) {
            // if we can't make the color we don't show the gradient
            setLeftGradientVisible( false );
            // The left gradient has just been forced off, so the background gradient now shows
            // whenever a background URL is present.
            setBackgroundGradientVisible( !mIsLeftGradientVisible && !Utility.isBlankOrNull( mBackgroundUrl ) );
            Logger2.protectedError( TAG, e.getMessage() );
        }

        return null;
    }

    @Bindable
    public Drawable getPromotionSecondGradient() {
        try {
            // This starts at the first drawable's end alpha and fades to 0, so together the two
            // drawables run 255 → 178 → 0 for an opaque color.
            int start_color = Color.argb( (int) ( Color.alpha( mGradientColor ) * END_ALPHA_MULTIPLIER ), Color.red( mGradientColor ), Color.green( mGradientColor ), Color.blue( mGradientColor ) );
            int end_color = Color.argb( 0, Color.red( mGradientColor ), Color.green( mGradientColor ), Color.blue( mGradientColor ) );
            int[] colors = new int[]{ start_color, end_color };
            GradientDrawable gradient = new GradientDrawable( GradientDrawable.Orientation.LEFT_RIGHT, colors );
            gradient.setCornerRadius( 0F );

            // if the side gradient is visible, then the backgroundGradient should be hidden.
            setBackgroundGradientVisible( !mIsLeftGradientVisible && !Utility.isBlankOrNull( mBackgroundUrl ) );

            return gradient;
        }
        catch( IllegalArgumentException e ) {
            // if we can't make the color we don't show the gradient
            setLeftGradientVisible( false );
            // Same fallback as the first gradient: the left gradient is hidden, and the background
            // gradient depends only on whether a URL exists.
            setBackgroundGradientVisible( !mIsLeftGradientVisible && !Utility.isBlankOrNull( mBackgroundUrl ) );
            Logger2.protectedError( TAG, e.getMessage() );
        }

        return null;
    }

}
