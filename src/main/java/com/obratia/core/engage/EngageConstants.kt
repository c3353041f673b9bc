package com.obratia.core.engage

/**
 * The constants needed to work with the Engage SDK are clubbed in this class.
 */
object EngageConstants {
    /** Maximum number of times the doWork method in EngageServiceWorker will attempt to execute publishing operations. */
    const val MAX_RUN_ATTEMPTS = 5

    /** Name given to the unique upload work. */
    const val UPLOAD_NAME = "Upload Continuation"
    /** Name given to the periodic upload work. */
    const val PERIODIC_UPLOAD_NAME = "Periodically Upload Continuation"

    /** Key used to fetch publishType parameter passed to upload work. */
    const val PUBLISH_TYPE_KEY = "PUBLISH_TYPE"
    /** Type of publishing where pending updates should be uploaded to Engage service. */
    const val PUBLISH_CONTINUATION_TYPE = "PUBLISH_CONTINUATION"
    /** Type of publishing where Continuation cluster should be cleared on the Engage service. */
    const val PUBLISH_TYPE_CLEAR_TYPE = "PUBLISH_TYPE_CLEAR_CONTINUATION"
}
