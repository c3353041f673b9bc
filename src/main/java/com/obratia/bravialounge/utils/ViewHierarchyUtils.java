package com.obratia.bravialounge.utils;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Walks the hierarchy depth-first; recursion depth equals the nesting depth of the views.
 */
public class ViewHierarchyUtils {
    /**
     * Releases the bitmaps of all ImageViews in the given view hierarchy.
     */
    public static void clearImageBitmaps( ViewGroup pViewGroup )
    {
        // Iterate through all children
        for ( int i = 0; i < pViewGroup.getChildCount(); i++ )
        {
            // Get current child
            View child = pViewGroup.getChildAt( i );

            // Check if it is a viewgroup
            if ( child instanceof ViewGroup )
            {
                // Recursively call clearImageBitmaps
                clearImageBitmaps( (ViewGroup) child );
            }
            // Check if it is an image view
            else if ( child instanceof ImageView )
            {
                // Only views that are not ViewGroups are checked, so an ImageView anywhere in the
                // tree, including subclasses, is cleared.
                ImageView imageView = (ImageView) child;

                // Release and set image bitmap to null
                imageView.setImageBitmap( null );
            }

        }
    }
}
