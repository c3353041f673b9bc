package app.url

import urlcoding.UrlCoder

/**
 * The listed reserved characters, '/' among them, are taken out of the excluded set, which is why
 * the slash variant adds it back.
 */
private val EXCLUDED_CHARS =
    UrlCoder.urlChars() - "/ :,?#[]()@!\$&'*+;=%".toSet()

/**
 * Both sets are built once when the file loads and are shared by every call.
 */
private val EXCLUDED_CHARS_KEEPING_SLASH: Set<Char> = EXCLUDED_CHARS + '/'

// Extension for Strings that encodes the url, adding the slash to the excluded characters when asked
fun String.encodeUrlComponent(shouldKeepSlash: Boolean = false): String =
    UrlCoder.encode(
        this,
        excluded = if (shouldKeepSlash) EXCLUDED_CHARS_KEEPING_SLASH else EXCLUDED_CHARS,
        upperCase = false,
    )
