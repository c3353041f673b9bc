package com.amazon.mediatailorsdk

/**
 * Empty base class for PAL nonce request params.
 */
public abstract class PalNonceRequestParamsCommon
