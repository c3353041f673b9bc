package com.draratro.dtv.uilibrary.utils

import android.content.Context
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.TypedValue
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import kotlin.math.log10
import kotlin.math.roundToInt

/**
 * Helper class for building [SpannableString]s with icons and lists.
 */
class SpannableUtils(private val context: Context) {

    /**
     * Converts a Sp value to pixels.
     *
     * @param value The value to convert.
     * @return Converted value in pixels.
     */
    private fun spToPx(value: Float): Float {
        // Uses the system display metrics and font scale, not those of the given context.
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value,
                                         Resources.getSystem().displayMetrics)
    }

    /**
     * Converts a Sp value to pixels, rounded to the nearest integer.
     *
     * @param value The value to convert.
     * @return Converted value in pixels.
     */
    private fun spToPxRounded(value: Int): Int {
        return spToPx(value.toFloat()).roundToInt()
    }

    /**
     * Insert a [Drawable] into a String at a specific placeholder position.
     *
     * Default placeholder is '%1$s'.
     *
     * If placeholder is not found, no exception is thrown but a warning is logged.
     *
     * The Drawable bounds are set to its intrinsic size scaled by [iconScale].
     */
    @JvmOverloads
    fun insertIconAtPlaceholder(sourceString: CharSequence, drawable: Drawable, iconScale: Float = 1f,
                                verticalAlignment: Int = ALIGN_BOTTOM,
                                placeholder: String = DEFAULT_PLACEHOLDER): SpannableString {
        // Returns the same instance when given a SpannableString, so a caller's string is changed
        // in place and its existing spans are kept.
        val spannableString = SpannableString.valueOf(sourceString)
        // Bounds are set even when the placeholder is missing; 24×24 at scale 1.5 gives 36×36.
        drawable.setBounds(0, 0, (drawable.intrinsicWidth * iconScale).roundToInt(),
                           (drawable.intrinsicHeight * iconScale).roundToInt())
        // Only the first occurrence of the placeholder receives the icon.
        val startIndex = sourceString.indexOf(placeholder)
        val endIndex = startIndex + placeholder.length
        if (startIndex < 0) {
            LogUtil.w(TAG, "Placeholder '$placeholder' not found in string '$sourceString'")
        } else {
            // The placeholder characters stay in the text under the span; inclusive edges let text
            // inserted at either end join it.
            spannableString.setSpan(IconSpan(drawable, verticalAlignment), startIndex, endIndex,
                                    Spanned.SPAN_INCLUSIVE_INCLUSIVE)
        }
        return spannableString
    }

    /**
     * Insert a list of [Drawable] into a String in the order they are given.
     *
     * Each Drawable replaces the placeholder matching its position ('%1$s', '%2$s', ...).
     * It scales the Drawable according to the scale argument and apply the alignment to each icon.
     */
    @JvmOverloads
    fun insertIconsAligned(sourceString: CharSequence, drawables: List<Drawable>, iconScale: Float = 1f,
                           verticalAlignment: Int = ALIGN_BOTTOM): SpannableString {
        // Every step receives the same SpannableString, so icons accumulate; index 0 maps to
        // "%1$s". An empty list returns the source unchanged.
        return drawables.foldIndexed(SpannableString.valueOf(sourceString))
        { index, result, drawable ->
            insertIconAtPlaceholder(result, drawable, iconScale, verticalAlignment,
                                    "%${index + 1}\$s")
        }
    }

    /**
     * Insert a [Drawable] resource into a String at a specific placeholder position.
     *
     * Default placeholder is '%1$s'.
     * If the resource or the placeholder is not found, no exception is thrown but a warning is logged.
     *
     * It applies a scale factor on the Drawable according to the scale argument.
     */
    @JvmOverloads
    fun insertIconResourceAtPlaceholder(sourceString: CharSequence, @DrawableRes iconId: Int,
                                        iconScale: Float = 1f,
                                        verticalAlignment: Int = ALIGN_BOTTOM,
                                        placeholder: String = DEFAULT_PLACEHOLDER): SpannableString {
        val drawable = AppCompatResources.getDrawable(context, iconId)
        return if (drawable != null) {
            insertIconAtPlaceholder(sourceString, drawable, iconScale, verticalAlignment, placeholder)
        } else {
            LogUtil.w(TAG, "Drawable resource $iconId to insert in string '$sourceString' not found")
            // Only this placeholder is left as plain text, so the other indices in a list still
            // receive their icons.
            SpannableString.valueOf(sourceString)
        }
    }

    /**
     * Insert a list of [Drawable] resources into a String in the order they are given.
     *
     * Each icon replaces the placeholder matching its position ('%1$s', '%2$s', ...).
     * It scales the Drawable according to the scale argument and apply the alignment to each icon.
     */
    @JvmOverloads
    fun insertIconResourcesAligned(sourceString: CharSequence, @DrawableRes iconIds: List<Int>,
                                   iconScale: Float = 1f,
                                   verticalAlignment: Int = ALIGN_BOTTOM):
            SpannableString {
        return iconIds.foldIndexed(SpannableString.valueOf(sourceString))
        { index, result, iconId ->
            insertIconResourceAtPlaceholder(result, iconId, iconScale, verticalAlignment, "%${index + 1}\$s")
        }
    }

    /**
     * Transform the String to a list, with markers scaled according to the text size.
     */
    @JvmOverloads
    fun toBulletList(sourceString: CharSequence, textSizeSp: Float = DEFAULT_TEXT_SIZE_SP): SpannableString {
        val scaleFactor = textSizeSp / DEFAULT_TEXT_SIZE_SP
        // The radius constant is converted as sp; at 18sp the scale factor is 18 / 12 = 1.5.
        val bulletRadiusScaled = spToPx(BULLET_RADIUS_DP) * scaleFactor
        // The margin is rounded before scaling and again after it; at density 2, 14sp gives 28px,
        // times 1.5 gives 42.
        val listMarginScaled = spToPxRounded(LIST_MARGIN_SP) * scaleFactor
        return buildList(sourceString, bulletRadiusScaled, listMarginScaled.roundToInt())
    }

    /**
     * Transform the String to a list with bullet or numbered markers depending on the markers found.
     *
     * Bullet markers are replaced by a bullet span, numbered markers by a numbered margin span.
     * Consecutive numbered items are numbered in sequence starting from the first number read.
     */
    fun buildList(sourceString: CharSequence, bulletRadius: Float, listLeadingMargin: Int):
            SpannableString {
        val spannableStringBuilder = SpannableStringBuilder(sourceString)
        var tokenRange: TokenRange = ListItemParser.parseListItem(spannableStringBuilder, 0)
        // -1 until the first number of a numbered sequence has been read
        var currentNumber: Int = -1

        loop@ while (true) {
            tokenRange = when (tokenRange) {
                is NoListItem -> break@loop

                is BulletMarker -> {
                    // The span is set before the prefix is deleted, so the deletion shrinks it to
                    // the remaining item text.
                    spannableStringBuilder.setSpan(
                        BulletSpan(bulletRadius,
                                   listLeadingMargin),
                        tokenRange.start,
                        tokenRange.end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // Two characters are removed, so end - 1 is one past the shortened item end,
                    // as in the numbered case.
                    spannableStringBuilder.delete(tokenRange.start, tokenRange.start + BULLET_PREFIX.length)
                    // Resume parsing near the end of the shortened item
                    ListItemParser.parseListItem(spannableStringBuilder, tokenRange.end - 1)
                }

                else -> {
                    // The marker must be followed by a space, and the item text starts after it.
                    val indexOfSpace = spannableStringBuilder.indexOf(' ', tokenRange.start)
                    val indexOfFirstWordChar = indexOfSpace + 1
                    // Only the first item's written number is read; later items are counted up, so
                    // "3." then "7." shows 3 and 4.
                    if (currentNumber == -1) {
                        // The number stops one character before the space, at the marker sign
                        currentNumber = spannableStringBuilder.subSequence(
                            tokenRange.start, indexOfSpace - 1).toString().toInt()
                    }
                    // This is the digit count minus one: 1–9 gives 0, and 10–99 gives 1.
                    val numberOfDigits = log10(currentNumber.coerceAtLeast(1).toDouble()).toInt()
                    // With a margin of 42 and two digits, 42 + (0.45 × 1 × 42 = 18.9, truncated to
                    // 18) = 60.
                    val leadingMarginName = listLeadingMargin + (LOG_MARGIN_FACTOR * numberOfDigits * listLeadingMargin).toInt()
                    spannableStringBuilder.setSpan(
                        NumberedListMarginSpan(currentNumber,
                                               leadingMarginName),
                        tokenRange.start,
                        tokenRange.end,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
                    // The number marker and the space after it are deleted
                    spannableStringBuilder.delete(tokenRange.start, indexOfFirstWordChar)
                    // With start 0, the space at 2 and end 10, three characters go, so parsing
                    // resumes at 10 - 3 + 1 = 8.
                    val nextStartingPosition = tokenRange.end - (indexOfFirstWordChar - tokenRange.start) + 1
                    val nextRange = ListItemParser.parseListItem(spannableStringBuilder, nextStartingPosition)
                    // The count continues only when the next numbered item begins exactly after
                    // this one.
                    if (nextRange is NumberedListItem && nextRange.start == nextStartingPosition) {
                        currentNumber++
                    } else {
                        // The numbered sequence ends here
                        currentNumber = -1
                    }
                    // The parsed range becomes the token for the next pass of the loop.
                    nextRange
                }
            }
        }
        // The builder holds a copy, so the caller's sequence is never modified here.
        return SpannableString.valueOf(spannableStringBuilder)
    }

    companion object {
        private const val TAG = "StringUtils"

        /** Default placeholder as used in [String.format]. */
        const val DEFAULT_PLACEHOLDER = "%1\$s"

        /** Vertical alignment values of inserted icons. */
        const val ALIGN_BOTTOM = 0
        const val ALIGN_CENTER = 1
        const val ALIGN_TOP = 2

        /** Reference text size for the list markers. */
        internal const val DEFAULT_TEXT_SIZE_SP = 12f
        /** Default margin for the list markers, in sp. */
        internal const val LIST_MARGIN_SP = 14
        /** Prefix removed from each bullet item. */
        private const val BULLET_PREFIX = "- "
        /** The default radius of the bullet marker. */
        internal const val BULLET_RADIUS_DP = 1.5f

        /** Factor applied to compute the additional left margin of the numbered list
         * starting from the number of digits used in the numbered sequence. */
        private const val LOG_MARGIN_FACTOR = 0.45
    }
}
