/*
 * Adds a value to the scope only when it is a Resource; other values are ignored.
 */
package app.io

fun ResourceScope.addIfResource(resource: Any) {
    if (resource is Resource) {
        add(resource)
    }
}
