package model

/**
 * The kind of receiver a cast device is; the cast state listeners are told it with each state.
 */
enum class CastEvent {
    CHROMECAST,
    LG,
    SAMSUNG,
    UNKNOWN
}
