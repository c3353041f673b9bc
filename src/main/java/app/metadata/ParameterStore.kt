/*
 * Maps each parameter key's string value to its value; storing again overwrites, and get returns
 * null for absent or null entries.
 */
package app.metadata

import io.datazoom.sdk.model.Parameter

class ParameterStore {
    private val metaDataMap: HashMap<String, Any?> = HashMap()

    operator fun get(type: Parameter.Key): Any? {
        return metaDataMap[type.value]
    }

    fun store(pf: Parameter) {
        val value: Any? = pf.value
        pf.key.let { metaDataMap.put(it.value, value) }
    }

    fun clear() {
        metaDataMap.clear()
    }
}
