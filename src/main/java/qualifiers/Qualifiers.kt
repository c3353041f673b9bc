/*
 * Koin qualifier helpers. Enum qualifiers use the enum name lowercased under the default locale,
 * so the result can differ by locale.
 */
package qualifiers

import org.koin.core.qualifier.Qualifier
import org.koin.core.qualifier.StringQualifier
import java.util.Locale

fun named(name: String) = StringQualifier(name)

fun enumQualifier(enum: Enum<*>): Qualifier = enum.lowerCaseEnumQualifier()

fun Enum<*>.lowerCaseEnumQualifier(): Qualifier = StringQualifier(toString().lowercase(Locale.getDefault()))

fun stringQualifier(name: String) = StringQualifier(name)
