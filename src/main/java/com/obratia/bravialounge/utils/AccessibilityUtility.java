package com.obratia.bravialounge.utils;

import android.view.View;
import android.widget.TextView;

import androidx.core.view.AccessibilityDelegateCompat;
import androidx.core.view.ViewCompat;
import androidx.core.view.accessibility.AccessibilityNodeInfoCompat;

import com.obratia.bravialounge.Utility;

public class AccessibilityUtility {

    /**
     * Sets the content description read by Talkback on the view. Unless the view is a TextView
     * without an explicit action label, a click action is exposed, labelled with that action label
     * when one is given.
     */
    public static void setTalkbackAccessibility(View target, String textToNotSpeak, String explicitTalkbackTextToSpeak) {

        // A null or empty description hides the view from accessibility services entirely. The
        // delegate below is still installed.
        if(Utility.isEmptyOrNull(textToNotSpeak)) {
            target.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_NO);
        }
        else {
            target.setImportantForAccessibility(View.IMPORTANT_FOR_ACCESSIBILITY_YES);
        }

        target.setContentDescription(textToNotSpeak);

        // Delegate adjusts the click action exposed to accessibility services
        ViewCompat.setAccessibilityDelegate(target, new AccessibilityDelegateCompat() {
            @Override
            public void onInitializeAccessibilityNodeInfo(View host, AccessibilityNodeInfoCompat info) {
                super.onInitializeAccessibilityNodeInfo(host, info);

                // A TextView without an explicit action label is not announced as clickable
                if (host instanceof TextView && Utility.isEmptyOrNull(explicitTalkbackTextToSpeak)) {
                    info.removeAction(AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK);
                    info.setClickable(false);
                }
                else {
                    // A null label falls back to the standard click label. An empty non-null label
                    // on a view that is not a TextView is passed through unchanged.
                    info.addAction(new AccessibilityNodeInfoCompat.AccessibilityActionCompat(
                            AccessibilityNodeInfoCompat.ACTION_CLICK,
                            explicitTalkbackTextToSpeak != null
                                    ? explicitTalkbackTextToSpeak
                                    : AccessibilityNodeInfoCompat.AccessibilityActionCompat.ACTION_CLICK.getLabel()));
                }
            }
        });
    }
}
