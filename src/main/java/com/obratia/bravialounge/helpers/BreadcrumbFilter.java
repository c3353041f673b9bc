/*
 * Decides which breadcrumbs Sentry keeps: returning null drops one, and returning it keeps it.
 * Logcat breadcrumbs are always dropped, http ones are dropped only while appLogsEnabled is false,
 * and the rest pass through unchanged.
 */
package com.obratia.bravialounge.helpers;

import io.sentry.Breadcrumb;
import io.sentry.Hint;
import io.sentry.SentryOptions;

class BreadcrumbFilter implements SentryOptions.BeforeBreadcrumbCallback {

    final boolean appLogsEnabled;

    BreadcrumbFilter(boolean appLogsEnabled) {
        this.appLogsEnabled = appLogsEnabled;
    }

    @Override
    public Breadcrumb execute(Breadcrumb breadcrumb, Hint hint) {
        // Breadcrumbs with no category always pass through.
        if (breadcrumb.getCategory() == null) {
            return breadcrumb;
        }
        // Categories match regardless of case, so "Logcat" and "LOGCAT" are dropped as well.
        if (breadcrumb.getCategory().equalsIgnoreCase("logcat")) {
            return null;
        }
        if (!appLogsEnabled && breadcrumb.getCategory().equalsIgnoreCase("http")) {
            return null;
        }
        return breadcrumb;
    }
}
