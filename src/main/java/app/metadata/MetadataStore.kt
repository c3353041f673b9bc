/*
 * Holds metadata values in one map keyed by each type's value string. Later puts for the same type
 * overwrite earlier ones.
 */
package app.metadata

import io.datazoom.sdk.model.Metadata

class MetadataStore {


    private val metadataMap = hashMapOf<String, Any?>()

    fun getData(metadata: Metadata.Type): Any? {
        return metadataMap[metadata.value]
    }

    /**
     * Saves the value and returns a wrapper built from the same type and data.
     */
    fun putMetadata(
        type: Metadata.Type,
        data: Any
    ): Metadata {
        val metadata = Metadata(type, data)
        metadataMap[type.value] = data

        return metadata
    }

    fun putMetadataObject(md: Metadata) {
        val value = md.data
        metadataMap[md.type.value] = value
    }

    /**
     * Types that have no entry are skipped without error.
     */
    fun removeAll(list: List<Metadata.Type>) {
        list.forEach {
            metadataMap.remove(it.value)
        }
    }

}
