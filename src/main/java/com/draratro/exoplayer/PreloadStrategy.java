/*
 * Lists four preload strategy choices; the enum declares no fields or behavior.
 */
package com.draratro.exoplayer;

public enum PreloadStrategy {
    None,
    Adaptive,
    MemoryLimited,
    TargetDuration
}
