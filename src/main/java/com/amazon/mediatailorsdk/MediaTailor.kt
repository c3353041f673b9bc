package com.amazon.mediatailorsdk

/**
 * There is a singleton instance of the MediaTailor class to provide a globally accessible point of interaction with the AWS Elemental MediaTailor SDK
 */
object MediaTailor : MediaTailorCommon()
