/*
 * Parses ad-extension XML strings with Android's pull parser into AdData objects: parseAdChoices
 * builds a list of Icons and parseAdVerification builds a single AdVerification. Each function
 * walks parser events in document order and tracks its position in the tree, either as a dotted
 * path with a stack or as just the innermost tag name. Objects are created on start tags, filled
 * from text events, and finished on end tags. Both functions catch any exception, log the raw
 * content, and return null on failure or when required data is missing. cleanText strips newlines
 * and CDATA markers from every stored value.
 */
package com.amazon.mediatailorsdk

import android.util.Xml
import com.amazon.mediatailorsdk.logs.createLogger
import org.xmlpull.v1.XmlPullParser

/**
 * Patterns for cleaning the text of ad string objects: new lines and CDATA-wrappers
 */
// RegExp, NOT String
private val cdataStripPattern = "\\n|<!\\[CDATA\\[|]]>".toRegex()

/**
 * Returns the icons in document order, or null if none were found or parsing threw. Two layouts
 * are accepted: root Icon elements, and root IconClickFallbackImages elements that each become
 * their own Icon.
 */
internal fun parseAdChoices(content: String): ArrayList<AdData.Icon>? {
    /**
     * An AdChoices ad_extension contains one or more Icons.
     */
    try {
        val icons = ArrayList<AdData.Icon>()
        val parser: XmlPullParser = Xml.newPullParser()
        // The most recently started Icon; text and end-tag handlers write into it, so children
        // attach to whichever Icon opened last.
        var icon: AdData.Icon? = null

        /*
         * Holds the state of the XML path (e.g., "$.Icon.IconClicks")
         */
        var path = "$"
        // The image and group currently being filled; a new group list is created at each
        // IconClickFallbackImages start.
        var fallbackImage: AdData.Icon.IconClickFallbackImage? = null
        var fallbackImages: ArrayList<AdData.Icon.IconClickFallbackImage>? = null

        // Holds the enclosing path for each open element, so popping on END_TAG restores the
        // parent. For example, <Icon><IconClicks> gives "$.Icon.IconClicks", and closing
        // IconClicks restores "$.Icon".
        val pathStack = ArrayList<String>()
        val namespaceAware = false

        // With namespace processing off, parser.name keeps any prefix, so prefixed tags never
        // match the exact paths below.
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, namespaceAware)
        // A null encoding lets the parser detect the encoding from the input itself.
        parser.setInput(content.toByteArray(Charsets.UTF_8).inputStream(), null)

        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.START_TAG -> {
                    pathStack.add(path)
                    path = "${path}.${parser.name}"
                    // Paths are matched exactly; elements at any other path only extend the path
                    // and are otherwise ignored.
                    when (path) {
                        "$.Icon" -> {
                            // Attributes that are absent are simply left unset on the Icon.
                            icon = AdData.Icon()
                            icons.add(icon)
                            parser.getAttributeValue(null, "program")
                                ?.let { icon.setProgram(it) }
                            parser.getAttributeValue(null, "width")?.let {
                                icon.setWidth(it)
                            }
                            parser.getAttributeValue(null, "height")?.let {
                                icon.setHeight(it)
                            }
                            parser.getAttributeValue(null, "xPosition")
                                ?.let {
                                    icon.setXPosition(it)
                                }
                            parser.getAttributeValue(null, "yPosition")
                                ?.let {
                                    icon.setYPosition(it)
                                }
                        }

                        "$.Icon.IconClicks.IconClickFallbackImages.IconClickFallbackImage",
                        "$.IconClickFallbackImages.IconClickFallbackImage" -> {
                            fallbackImage = AdData.Icon.IconClickFallbackImage()
                            // Relies on the enclosing group start having created the list; if it
                            // did not, the NullPointerException is caught and the whole result
                            // becomes null.
                            fallbackImages!!.apply {
                                add(fallbackImage)
                                parser.getAttributeValue(
                                    null, "width"
                                )?.let { fallbackImage.setWidth(it) }
                                parser.getAttributeValue(
                                    null, "height"
                                )?.let { fallbackImage.setHeight(it) }
                            }
                        }

                        "$.IconClickFallbackImages" -> {
                            // A root-level group gets its own Icon with an empty IconClicks, so
                            // the end-tag step has somewhere to attach the images.
                            icon = AdData.Icon()
                            icons.add(icon)
                            parser.getAttributeValue(null, "program")
                                ?.let { icon.setProgram(it) }
                            icon.setIconClicks(AdData.Icon.IconClicks())
                            fallbackImages = ArrayList()
                        }

                        "$.Icon.IconClicks.IconClickFallbackImages" -> {
                            fallbackImages = ArrayList()
                        }

                        "$.Icon.IconClicks" -> icon!!.setIconClicks(AdData.Icon.IconClicks())
                    }
                }

                XmlPullParser.TEXT -> {
                    when (path) {
                        "$.Icon.StaticResource" -> icon!!.setStaticResource(parser.text.cleanText())

                        "$.Icon.IconClicks.IconClickThrough" -> icon!!.getIconClicks()!!
                            .setIconClickThrough(parser.text.cleanText())

                        "$.Icon.IconClicks.IconClickFallbackImages.IconClickFallbackImage.StaticResource",
                        "$.IconClickFallbackImages.IconClickFallbackImage.StaticResource" -> fallbackImage!!.setStaticResource(
                            parser.text.cleanText()
                        )

                        "$.Icon.IconClicks.IconClickFallbackImages.IconClickFallbackImage.AltText",
                        "$.IconClickFallbackImages.IconClickFallbackImage.AltText" -> fallbackImage!!.setAltText(
                            parser.text.cleanText()
                        )
                    }
                }

                XmlPullParser.END_TAG -> {
                    // The pop happens after this check, so path still names the closing group; the
                    // collected images are copied into an array on the current icon's IconClicks.
                    if ("$.Icon.IconClicks.IconClickFallbackImages" == path || "$.IconClickFallbackImages" == path) {
                        val iconClicks: AdData.Icon.IconClicks? = icon!!.getIconClicks()
                        iconClicks!!.setIconClickFallbackImages(fallbackImages!!.toTypedArray())
                    }

                    // Falls back to "$" if the stack is empty.
                    path = pathStack.removeLastOrNull() ?: "$"
                }
            }

            parser.next()
        }

        // An empty list is logged and then falls through to the null return.
        if (icons.isNotEmpty()) {
            return icons
        } else {
            createLogger().info("adData: Invalid adChoices extension content: $content")
        }
    } catch (e: Exception) {
        createLogger().info("adData: Exception (${e.message}) parsing adChoices extension: $content")
    }

    return null
}

/**
 * Returns one AdVerification built from the last vendor, JavaScriptResource and
 * VerificationParameters seen, or null if the resource or vendor is missing or blank.
 */
internal fun parseAdVerification(content: String): AdData.AdVerification? {
    try {
        /*
            * We only support a single AdVerifications entity.
        */
        var vendor: String? = null
        var jsResource: String? = null
        var verificationParameters: String? = null

        val parser: XmlPullParser = Xml.newPullParser()
        val namespaceAware = false
        // Only the innermost open tag name is kept, and it is cleared by any end tag. Text after a
        // child closes is therefore not attributed to the parent.
        var currentTag = ""

        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, namespaceAware)
        parser.setInput(content.toByteArray(Charsets.UTF_8).inputStream(), null)

        while (parser.eventType != XmlPullParser.END_DOCUMENT) {
            when (parser.eventType) {
                XmlPullParser.END_TAG -> currentTag = ""
                XmlPullParser.START_TAG -> {
                    currentTag = parser.name
                    if ("Verification" == currentTag) {
                        // Each Verification overwrites the vendor, so the last one wins; one
                        // without a vendor attribute resets it to null.
                        vendor = parser.getAttributeValue(null, "vendor")
                    }
                }

                XmlPullParser.TEXT -> {
                    if ("JavaScriptResource" == currentTag) {
                        jsResource = parser.text.cleanText()
                    } else if ("VerificationParameters" == currentTag) {
                        verificationParameters = parser.text.cleanText()
                    }
                }

                else -> {}
            }

            parser.next()
        }

        // The expression "?.isNotBlank() != true" is true for both null and blank values; for
        // example, a vendor of "  " gives false != true, which logs the content as invalid.
        if (jsResource?.isNotBlank() != true || vendor?.isNotBlank() != true) {
            createLogger().info("adData: Invalid AdVerifications extension content: $content")
        } else {
            val adVerification = AdData.AdVerification()
            val jsResourceObj: AdData.AdVerification.JavaScriptResource =
                AdData.AdVerification.JavaScriptResource()

            jsResourceObj.setUri(jsResource)
            adVerification.setVendor(vendor)
            adVerification.setVerificationParameters(verificationParameters)
            // Exactly one JavaScriptResource is wrapped in a single-element array; the parameters
            // may be null.
            adVerification.setJavaScriptResources(arrayOf(jsResourceObj))

            return adVerification
        }
    } catch (e: Exception) {
        createLogger().info("adData: Exception (${e.message}) parsing AdVerifications extension: $content")
    }
    return null
}

/**
 * Removes every newline, "<![CDATA[" and "]]>", then trims the ends; null stays null. For example,
 * "\n <![CDATA[ a.png ]]>" becomes "a.png".
 */
private fun String?.cleanText(): String? =
    this?.replace(cdataStripPattern, "")?.trim()
