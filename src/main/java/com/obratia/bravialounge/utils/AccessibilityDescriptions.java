/*
 * Builds the text that screen readers speak for buttons, checkboxes, switches, links, text fields
 * and list items. Each builder joins the caller's label with localized phrases from StringManager
 * and does not touch any view. The binding adapter applies such a text to a view and marks the
 * view important for accessibility only when the text is not blank. It also installs a delegate
 * that strips long-click and keeps or strips the click action, depending on whether the view acts
 * as a button.
 */
package com.obratia.bravialounge.utils;

import android.view.View;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;
import androidx.databinding.BindingAdapter;

import com.obratia.bravialounge.LoungeUtils;
import com.obratia.bravialounge.managers.StringManager;
import com.obratia.bravialounge.viewmodels.ExpandableTextViewModel;

public class AccessibilityDescriptions
{

    //region Public_Methods

    public static String buildButtonDescription( String pText, boolean pDisabled, boolean pSelectable )
    {
        // Disabled wins over selectable: with both flags true, only the disabled phrase is
        // appended, and with neither flag the label comes back unchanged. This builder separates
        // with a comma and a space, while the other builders use a bare comma.
        StringBuilder description = new StringBuilder();
        description.append( pText );

        if ( pDisabled )
        {
            description.append( ", " ).append( StringManager.getText( StringManager.StringKey.accessibility_disabled ) );
        }
        else if ( pSelectable )
        {
            description.append( ", " ).append( StringManager.getText( StringManager.StringKey.accessibility_press_to_select ) );
        }

        return description.toString();
    }

    public static String buildCheckboxDescription( String pText, boolean pChecked, String pError, boolean pClickable )
    {
        StringBuilder description = new StringBuilder();
        // The order is label, checked state, optional error, then optional press hint. For
        // example, "Terms" checked and clickable with no error gives "Terms,", the checked phrase,
        // a comma and the press-to-uncheck phrase.
        description.append( pText ).append( "," );

        if ( pChecked )
        {
            description.append( StringManager.getText( StringManager.StringKey.accessibility_checked ) );
        }
        else
        {
            description.append( StringManager.getText( StringManager.StringKey.accessibility_unchecked ) );
        }

        // Null and empty errors are both skipped, so no stray comma is added.
        if ( ( pError != null ) && ( !pError.isEmpty() ) )
        {
            description.append( "," ).append( pError );
        }

        if ( pClickable )
        {
            description.append( "," );

            // The hint names the action that would reverse the current state, which is why
            // pChecked is read a second time.
            if ( pChecked )
            {
                description.append( StringManager.getText( StringManager.StringKey.accessibility_press_to_uncheck ) );
            }
            else
            {
                description.append( StringManager.getText( StringManager.StringKey.accessibility_press_to_check ) );
            }
        }

        return description.toString();
    }

    public static String buildItemDescription( ExpandableTextViewModel pItem )
    {
        StringBuilder description = new StringBuilder();

        if ( pItem.hasTitle() )
        {
            description.append( pItem.getTitle() );
        }

        // Each part is appended only when the view model reports it present. A comma precedes the
        // subtitle and the description even when no title was written, so an item with only a
        // subtitle starts with a comma.
        if ( pItem.hasSubtitle() )
        {
            description.append( "," );
            description.append( pItem.getSubtitle() );
        }

        if ( pItem.hasDescription() )
        {
            description.append( "," );
            description.append( pItem.getDescription() );
        }

        return description.toString();
    }

    public static String buildSwitchDescription( String pText, boolean pChecked, String pError, boolean pSwitchToDisable, boolean pClickable )
    {
        StringBuilder description = new StringBuilder();
        description.append( pText );
        // The switch phrase follows the label with no separator; the comma comes after it.
        description.append( StringManager.getText( StringManager.StringKey.accessibility_switch ) );
        description.append( "," );

        // A disabled switch announces only the disabled phrase: state, error and press hint are
        // all left out, whatever pChecked or pClickable say.
        if ( pSwitchToDisable )
        {
            description.append( StringManager.getText( StringManager.StringKey.accessibility_disabled ) );
        }
        else
        {
            if ( pChecked )
            {
                description.append( StringManager.getText( StringManager.StringKey.accessibility_toggled_on ) );
            }
            else
            {
                description.append( StringManager.getText( StringManager.StringKey.accessibility_toggled_off ) );
            }

            // Unlike the checkbox builder, the error is filtered through LoungeUtils.isBlank
            // rather than an explicit null and empty test.
            if ( !LoungeUtils.isBlank( pError ) )
            {
                description.append( "," );
                description.append( pError );
            }

            if ( pClickable )
            {
                description.append( "," );

                if ( pChecked )
                {
                    description.append( StringManager.getText( StringManager.StringKey.accessibility_press_to_toggle_off ) );
                }
                else
                {
                    description.append( StringManager.getText( StringManager.StringKey.accessibility_press_to_toggle_on ) );
                }
            }
        }

        return description.toString();
    }

    public static String buildLinkDescription( String pText, boolean pClickable )
    {
        StringBuilder description = new StringBuilder();
        description.append( pText );

        if ( pClickable )
        {
            description.append( "," ).append( StringManager.getText( StringManager.StringKey.accessibility_press_to_open ) );
        }

        return description.toString();
    }

    public static String buildTextEntryDescription( String pText, boolean pClickable )
    {
        StringBuilder description = new StringBuilder();
        description.append( pText );
        description.append( "," ).append( StringManager.getText( StringManager.StringKey.accessibility_text_entry ) );

        if ( pClickable )
        {
            description.append( "," ).append( StringManager.getText( StringManager.StringKey.accessibility_press_to_open_keyboard ) );
        }

        return description.toString();
    }

    //endregion Public_Methods

    //region BindingAdapter

    @BindingAdapter(value = { "accessibilityDescription", "accessibilityIsAButton" }, requireAll = false )
    public static void bindAccessibilityDescription( View pView, final String pText, final boolean pIsAButton )
    {
        // Check if text is blank/null
        if ( LoungeUtils.isBlank( pText ) )
        {
            // Set the important for accessibility
            pView.setImportantForAccessibility( View.IMPORTANT_FOR_ACCESSIBILITY_NO );
        }
        else
        {
            // Set the important for accessibility
            pView.setImportantForAccessibility( View.IMPORTANT_FOR_ACCESSIBILITY_YES );
        }

        // Set the content description
        pView.setContentDescription( pText );

        // Add delegate
        ViewCompat.setAccessibilityDelegate( pView, new AccessibilityDelegateCompat()
        {
            // Runs whenever node info is built for the view, so the action changes are reapplied
            // on every query. Because requireAll is false, a layout that omits
            // accessibilityIsAButton gets false, and the view is treated as not a button.
            @Override
            public void onInitializeAccessibilityNodeInfo( View host, @androidx.annotation.NonNull AccessibilityNodeInfoCompat info )
            {
                // The base call fills in the default node first; the removals and additions below
                // must come after it or they would be overwritten.
                super.onInitializeAccessibilityNodeInfo( host, info );

                // Remove long click
                info.removeAction( AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_LONG_CLICK );
                // Long click is also turned off on the view itself, not just hidden from the node.
                host.setLongClickable( false );

                // Check if it is a button
                if ( pIsAButton )
                {
                    // Add click action
                    info.addAction( new AccessibilityNodeInfoCompat.AccessibilityActionCompat( AccessibilityNodeInfoCompat.ACTION_CLICK,
                                                                                               AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getLabel() ) );
                }
                // Is not a button
                else
                {
                    // Remove click action
                    info.removeAction( AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK );
                    // Removing the action alone would leave the node flagged clickable, so the
                    // flag is cleared too.
                    info.setClickable( false );
                }
            }
        } );
    }

    //endregion BindingAdapter
}
