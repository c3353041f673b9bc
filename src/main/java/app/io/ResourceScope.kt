/*
 * Acquires each resource when it is added, then closes every tracked resource together in
 * insertion order.
 */
package app.io

class ResourceScope(private val resources: MutableList<Resource> = ArrayList()) {
    fun add(resource: Resource) {
        resource.acquire()
        resources.add(resource)
    }

    fun closeAll() {
        resources.forEach(Resource::close)
    }
}
