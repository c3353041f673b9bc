package app.evsavex

/**
 * UX variant chosen by EvsaVexDetector; it drives which layouts are picked.
 */
enum class EvsaVex {
  VALHALLA,
  AMAEBI,
}
