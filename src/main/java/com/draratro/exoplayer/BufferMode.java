package com.draratro.exoplayer;

/**
 * How the load control sizes its buffer: Adaptive takes the target size from the selected tracks.
 */
public enum BufferMode {
    Adaptive
}
