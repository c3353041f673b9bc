/*
 * Indents every covered line by a fixed leadingMargin and paints the number label into that
 * margin, on the span's first line only.
 */
package com.draratro.dtv.uilibrary.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.Layout
import android.text.Spanned
import android.text.style.LeadingMarginSpan

/**
 * Draws just the number (and ".") before the text on the line where this span starts,
 * and offsets every line start by the leading margin.
 */
internal class NumberedListMarginSpan(
    val number: Int,
    private val leadingMargin: Int,
) : LeadingMarginSpan {

    override fun getLeadingMargin(first: Boolean): Int {
        return leadingMargin
    }

    override fun drawLeadingMargin(
        c: Canvas,
        p: Paint,
        x: Int,
        dir: Int,
        top: Int,
        baseline: Int,
        bottom: Int,
        text: CharSequence,
        start: Int,
        end: Int,
        first: Boolean,
        layout: Layout?,
    ) {
        // Wrapped continuation lines start after the span start, so they keep the indent but get
        // no label.
        val drawNumber = (text as Spanned).getSpanStart(this) == start

        if (drawNumber) {
            val label = formatLabel(dir)
            val labelX = computeLabelX(x, dir)
            c.drawText(label, labelX, baseline.toFloat(), p)
        }
    }

    /**
     * Right-to-left paragraphs (dir < 0) put the period and space before the digits: number 3
     * gives " .3".
     */
    private fun formatLabel(dir: Int): String = if (dir < 0) " .$number" else "$number. "

    /**
     * A negative dir puts the margin right of the text, so the label starts leadingMargin left of
     * x: x=500, margin 40 draws at 460.
     */
    private fun computeLabelX(
        x: Int,
        dir: Int,
    ): Float = if (dir < 0) x.toFloat() - leadingMargin else x.toFloat()
}
