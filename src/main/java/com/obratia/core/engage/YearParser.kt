package com.obratia.core.engage

import java.time.Year
import java.time.ZoneId
import java.time.format.DateTimeParseException

object YearParser {

    /**
     * Returns midnight on 1 January of the parsed year in the device's time zone. Input that
     * cannot be parsed returns 0.
     */
    fun parseYearToMillis(yearString: String): Long {
        try {
            // Parsez l'année au format "yyyy"
            val year = Year.parse(yearString)

            // Convertissez l'année en millisecondes depuis l'epoch Unix
            return year.atDay(1).atStartOfDay(ZoneId.systemDefault()).toInstant()
                .toEpochMilli()
        } catch (e: DateTimeParseException) {
            // Gérez les erreurs si la chaîne ne peut pas être parsée correctement
            return 0
        }
    }
}
