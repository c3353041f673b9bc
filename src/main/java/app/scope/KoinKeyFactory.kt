/*
 * Builds a lookup key by joining the class's type name, the qualifier value (empty when it is
 * null) and the scope qualifier with colons.
 */
package app.scope

import org.koin.core.qualifier.Qualifier
import typenames.TypeNames
import kotlin.reflect.KClass

internal fun createKey(clazz: KClass<*>, qualifier: Qualifier?, scopeQualifier: Qualifier): String {
    return "${TypeNames[clazz]}:${qualifier?.value ?: ""}:$scopeQualifier"
}
