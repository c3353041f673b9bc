/*
 * Parses a URL string by peeling off its parts from left to right: the scheme before "://",
 * optional user info before "@", then authority, path, query and fragment. Each helper passes the
 * matched text to a callback that sets a field on the UrlBuilder and returns the unconsumed rest.
 * Because of this, the order of steps in parseUrl matters. parseAuthority splits the host and port
 * and handles bracketed IPv6 literals.
 */
package url

import encoding.decode
import encoding.parseQuery

/**
 * Calls consume only for non-empty text and returns everything after range.last. For 0 until 0,
 * last is -1, so the whole input comes back. For 1 until 1 on "/?a", last is 0, so only the slash
 * is dropped.
 */
private fun consumeRange(
    input: String,
    range: IntRange,
    consume: (String) -> Unit
): String {
    val matched = input.substring(range)
    if (matched.isNotEmpty()) {
        consume(matched)
    }
    return input.substring(range.last + 1)
}

// Hands the text before the delimiter to consume and returns what follows the delimiter;
// without the delimiter the input is returned unchanged
private fun consumeUntil(input: String, delimiter: String, consume: (String) -> Unit): String {
    val index = input.indexOf(delimiter)
    if (index == -1) {
        return input
    }
    consume(input.substring(0 until index))
    return input.substring(index + delimiter.length)
}

// Earliest index of any of the delimiters, or the input length when none occurs
private fun findFirstDelimiterIndex(input: String, vararg delimiters: String): Int =
        delimiters.fold(input.length) {
            acc: Int, delimiter: String ->
            val index = input.indexOf(delimiter)
            if (index == -1) acc else minOf(acc, index)
        }

/**
 * Splits host, host:port or [ipv6]:port. Throws IllegalArgumentException for unmatched brackets,
 * stray text around them or a non-IPv6 host in brackets. A non-numeric port fails in toInt.
 */
fun String.parseAuthority(): Pair<Host, Int?> {
    val authority = this
    val indexOfOpeningBracket = authority.indexOf('[')
    val indexOfClosingBracket = authority.indexOf(']')
    var lastIndexOfColon = authority.lastIndexOf(':')
    if (indexOfClosingBracket != -1) {
        // For "[::1]:8080", ']' is at 4, so the port colon is taken as index 5 and the colons
        // inside the brackets are skipped.
        lastIndexOfColon = indexOfClosingBracket + 1
    } else if (lastIndexOfColon == -1) {
        lastIndexOfColon = authority.length
    }

    if (indexOfOpeningBracket != -1 || indexOfClosingBracket != -1) {
        require(indexOfOpeningBracket < indexOfClosingBracket) {
            "unmatched [ or ]"
        }
    }
    // A bracket may only open at index 0.
    require(indexOfOpeningBracket <= 0) {
        "unexpected characters before ["
    }
    // For "[::1]x", index 5 holds 'x' rather than ':', so this fails.
    require(indexOfClosingBracket == -1 || lastIndexOfColon == authority.length || authority[lastIndexOfColon] == ':') {
        "unexpected characters after ]"
    }
    val rawHost = if (indexOfOpeningBracket != -1) {
        authority.substring((indexOfOpeningBracket + 1)..<indexOfClosingBracket)
    } else {
        authority.substring(0 until lastIndexOfColon)
    }
    val host = rawHost.decode()

    if (indexOfOpeningBracket != -1 && indexOfClosingBracket != -1 &&
        !ErrorInfo.isIpv6Address(host)) {
        throw IllegalArgumentException("non-ipv6 host was enclosed in []-brackets")
    }

    val parsedHost = Host.parse(host)

    val port = when {
        // For "[::1]" or "host", the colon index equals the length, so there is no port.
        lastIndexOfColon == -1 || lastIndexOfColon == authority.length -> null
        else -> authority.substring((lastIndexOfColon + 1)).toInt()
    }

    return (parsedHost to port)
}

fun parseUrl(url: String): SourceLocation {
    val parsedUri = UrlBuilder.build {
        var currentInput = url
        // Without "://", nothing is consumed and no scheme is set here.
        currentInput = consumeUntil(currentInput, "://"){
            setScheme(Scheme.parse(it))
        }
        // An "@" counts as user info only before the first /, ? or #, so one in the path or query
        // is left alone.
        if (currentInput.substring(0, findFirstDelimiterIndex(currentInput, "/", "?", "#")).contains("@")) {
            currentInput = consumeUntil(currentInput, "@"){
                setUserInfo(parseUserInfo(it))
            }
        }
        currentInput = consumeRange(currentInput, 0 until findFirstDelimiterIndex(currentInput, "/", "?", "#")){
            val (host, port) = it.parseAuthority()
            setHost(host)
            // Falls back to the scheme's default port when the authority has none.
            setPort(port ?: scheme.defaultPort)
        }
        if (currentInput.startsWith("/")) {
            // The range starts at 1 to skip the slash, which is added back. A bare "/" consumes
            // only the slash and sets no path.
            currentInput = consumeRange(currentInput, 1 until findFirstDelimiterIndex(currentInput, "?", "#")) {
                setEncodedPath("/" + it.decode())
            }
        }

        if (currentInput.startsWith("?")){
            // Each key may carry several values, and each of them is decoded separately.
            currentInput = consumeRange(currentInput, 1 until findFirstDelimiterIndex(currentInput, "#")){
                val queryComponents = it.parseQuery()
                queryComponents.forEach{ (key, value) ->
                    encodedQueryBuilder().addEncodedQueryValues(
                        key.decode(),
                        value.map {
                            it.decode()
                        })
                }
            }
        }

        if (currentInput.startsWith('#')){
            // A lone "#" sets no fragment.
            if (currentInput.length > 1) {
                setEncodedFragment(currentInput.substring(1).decode())
            }
        }
    }
    return parsedUri
}
