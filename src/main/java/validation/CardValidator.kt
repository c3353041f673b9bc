package validation

import java.util.Calendar

object CardValidator {

    /**
     * Expects "MM/YY" with a month from 01 to 12, in the current month or later.
     */
    fun isValidExpiry(expiry: String): Boolean {
        val match = Regex("""(\d{2})/(\d{2})""").matchEntire(expiry) ?: return false
        val month = match.groupValues[1].toInt()
        val year = toFullYear(match.groupValues[2].toInt())
        if (month !in 1..12) return false
        val now = Calendar.getInstance()
        val currentYear = now.get(Calendar.YEAR)
        return year > currentYear || (year == currentYear && month >= now.get(Calendar.MONTH) + 1)
    }

    /**
     * Three or four digits.
     */
    fun isValidCvv(cvv: String): Boolean = Regex("""\d{3,4}""").matches(cvv)

    /**
     * Two-digit years are taken as years of this century; 26 gives 2026.
     */
    fun toFullYear(year: Int): Int = if (year < 100) 2000 + year else year
}
