/*
 * Abstract PAL nonce request parameters that add nothing to their common base class.
 */
package com.amazon.mediatailorsdk

abstract class PalNonceRequestParams : PalNonceRequestParamsCommon()
