package com.draratro.dtv.uilibrary.utils

/**
 * List item that starts with a bullet marker.
 */
internal class BulletMarker(start: Int, end: Int) : TokenRange(start, end)
