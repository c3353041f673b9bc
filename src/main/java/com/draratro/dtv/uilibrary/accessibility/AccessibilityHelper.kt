/*
 * Wraps the system AccessibilityManager to report which accessibility services are enabled, send
 * announcements and interrupt spoken feedback. Each query asks getEnabledServices for a fresh list
 * of services of every feedback type and then scans their package names, so nothing is cached and
 * results follow the settings at call time. announce and interruptIfEnabled check
 * isAnyAccessibilityEnabled before they act. joinNonBlank and getAccessibilityText build the text
 * that gets read.
 */
package com.draratro.dtv.uilibrary.accessibility

import android.accessibilityservice.AccessibilityServiceInfo
import android.content.Context
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager
import android.widget.TextView

/**
 * Queries the enabled accessibility services, sends announcements and interrupts feedback.
 */
object AccessibilityHelper {

    /**
     * Put between the two parts by joinNonBlank, and only when both parts are non-blank.
     */
    private const val lineSeparator = "\n"
    private const val talkbackPackage = "com.google.android.marvin.talkback"
    private const val sonyTextServicePackage = "com.draratro.dtv.common.base.AccessibilityText"
    private const val sonyTextServicePackageCopy = "com.draratro.dtv.common.base.AccessibilityText"
    /**
     * Package names that interruptKnownServices and isKnownA11yServiceEnabled compare against each
     * enabled service's serviceInfo.packageName.
     */
    private val knownA11yServicePackages = setOf<String>(
        talkbackPackage,
        sonyTextServicePackage,
        sonyTextServicePackageCopy,
    )
    private val sonyA11yServicePackages = setOf<String>(sonyTextServicePackage, sonyTextServicePackageCopy)

    /**
     * Copies the manager's result into a new mutable list. Callers either test it for emptiness or
     * scan its package names.
     */
    private fun getEnabledServices(accessibilityManager: AccessibilityManager): List<AccessibilityServiceInfo> {
        val enabledServices = mutableListOf<AccessibilityServiceInfo>()
        // Get enabled services of all feedback types from the AccessibilityManager
        val enabled = accessibilityManager.getEnabledAccessibilityServiceList(
            AccessibilityServiceInfo.FEEDBACK_ALL_MASK,
        )
        enabledServices.addAll(enabled)
        return enabledServices
    }

    /**
     * The manager is looked up before the check, but the event is sent only when at least one
     * service is enabled. The content description is set to null so that only the added text is
     * carried by the announcement.
     */
    fun announce(context: Context, text: String) {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        if (isAnyAccessibilityEnabled(context)) {
            val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_ANNOUNCEMENT)
            event.text.add(text)
            event.contentDescription = null
            accessibilityManager.sendAccessibilityEvent(event)
        }
    }

    /**
     * Both parts are always appended, and only the separator depends on blankness. For example,
     * "A" and "B" give "A\nB", " " and "B" give " B", and "A" and "" give "A".
     */
    fun CharSequence.joinNonBlank(chars: CharSequence): String = buildString {
        append(this@joinNonBlank)
        if (!this@joinNonBlank.isBlank() && !chars.isBlank()) append(lineSeparator)
        append(chars)
    }

    /**
     * The extension above compiles to a method that takes two CharSequence parameters. Renaming
     * this one for the JVM keeps the two signatures apart.
     */
    @JvmName("joinNonBlankOf")
    fun joinNonBlank(first: CharSequence, second: CharSequence): String = first.joinNonBlank(second)

    /**
     * Returns the text to read for the view: its contentDescription, falling back to the text of a
     * TextView. Returns "" if the view is null, not visible, or has nothing to read.
     */
    fun getAccessibilityText(view: View?): CharSequence {
        // A visible TextView yields its contentDescription, or its text if that is null. Any other
        // visible view yields only its contentDescription. An invisible or gone view, or a null
        // view, yields "".
        val src =
            if (view == null) ""
            else if (view is TextView)
                if (view.visibility == View.VISIBLE)
                    view.contentDescription
                        ?: view.text
                        ?: ""
                else ""
            else if (view.visibility == View.VISIBLE)
                view.contentDescription ?: ""
            else ""

        return src
    }

    /**
     * Interrupts accessibility feedback if any known service is enabled.
     */
    @Deprecated("We want to support all a11y services, please use interruptAll()")
    fun interruptKnownServices(context: Context) {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val services = getEnabledServices(accessibilityManager)

        // Calls interrupt() at most once, on the first enabled service whose package is in the
        // known set.
        if (services.isNotEmpty()) {
            for (service in services) {
                if (knownA11yServicePackages.contains(service.resolveInfo.serviceInfo.packageName)) {
                    accessibilityManager.interrupt()
                    break
                }
            }
        }
    }

    /**
     * Interrupts whatever service is speaking, with no filtering by package.
     */
    fun interruptIfEnabled(context: Context) {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager

        if(isAnyAccessibilityEnabled(context)) {
            accessibilityManager.interrupt()
        }
    }

    /**
     * Is at least 1 accessibility service of any feedback type enabled?
     */
    fun isAnyAccessibilityEnabled(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        // Despite its name, this local is true when the list is empty. The next line negates it,
        // so the method returns true when one or more services are enabled.
        val enabledServices = getEnabledServices(accessibilityManager).isEmpty()
        return !enabledServices
    }

    /**
     * Is at least 1 or more AccessibilityServiceInfo.packageName(s) != talkbackPackage?
     */
    fun isNonTalkBackServiceEnabled(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val services = getEnabledServices(accessibilityManager)

        if (services.isNotEmpty()) {
            for (service in services) {
                // Returns on the first enabled service whose package is not talkbackPackage.
                // TalkBack plus any other service gives true, and TalkBack alone gives false.
                if (service.resolveInfo.serviceInfo.packageName != talkbackPackage) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Is at least 1 or more AccessibilityServiceInfo.packageName(s) matching sonyA11yServicePackages?
     */
    @Deprecated("We want to support all a11y services, please use isNonTalkBackA11yServiceEnabled()")
    fun isSonyA11yServiceEnabled(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val services = getEnabledServices(accessibilityManager)

        if (services.isNotEmpty()) {
            for (service in services) {
                if (sonyA11yServicePackages.contains(service.resolveInfo.serviceInfo.packageName)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Is at least 1 or more AccessibilityServiceInfo.packageName matching the ones we handle?
     */
    @Deprecated("We want to support all a11y services, please use isAnyAccessibilityEnabled()")
    fun isKnownA11yServiceEnabled(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val services = getEnabledServices(accessibilityManager)

        if (services.isNotEmpty()) {
            for (service in services) {
                if (knownA11yServicePackages.contains(service.resolveInfo.serviceInfo.packageName)) {
                    return true
                }
            }
        }

        return false
    }

    /**
     * Is at least 1 or more AccessibilityServiceInfo.packageName talkbackPackage?
     */
    fun isTalkBackEnabled(context: Context): Boolean {
        val accessibilityManager = context.getSystemService(Context.ACCESSIBILITY_SERVICE) as AccessibilityManager
        val services = getEnabledServices(accessibilityManager)

        if (services.isNotEmpty()) {
            for (service in services) {
                // Both AccessibilityFocusMoveHandler and AccessibilityOpenHandler use this result
                // to gate behaviour that only applies when TalkBack is on.
                if (service.resolveInfo.serviceInfo.packageName == talkbackPackage) {
                    return true
                }
            }
        }

        return false
    }
}
