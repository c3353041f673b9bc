package app.timing

import clock.NanoClock

/**
 * The result of the code is dropped and only the elapsed value is returned.
 */
fun measureSeconds(code: () -> Any): Double {
    val (_, ellapsedTimeInSeconds) = measureNanos(code)
    return ellapsedTimeInSeconds
}

fun measureWithResult(code: () -> Any): Pair<Any, Double> {
    val (result, ellapsedTimeInSeconds) = measureNanos(code)
    return result to ellapsedTimeInSeconds
}

// Runs the code and pairs its result with the elapsed clock reading divided by one billion
private fun measureNanos(code: () -> Any): Pair<Any, Double> {
    // The code runs exactly once, between the two clock reads, so only its own run is timed.
    val start = NanoClock.now()
    val result = code()
    // The difference is taken before dividing, so a difference of 2_500_000_000 gives 2.5.
    val ellapsedTimeInSeconds = (NanoClock.now() - start) / 1_000_000_000.0

    return result to ellapsedTimeInSeconds
}
