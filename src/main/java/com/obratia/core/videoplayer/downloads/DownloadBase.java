/*
 * Empty abstract base type for download classes.
 */
package com.obratia.core.videoplayer.downloads;

public abstract class DownloadBase {
}
