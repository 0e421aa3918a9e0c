package com.dalnobex.easynote.main.home.charge

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatTextView

class CircleTextView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {
    private val circlePaint = Paint().apply {
        style = Paint.Style.STROKE
    }

    private val textBounds = Rect()

    /**
     * super.onDraw is never called, so the text is drawn only here, inside the circle.
     */
    override fun onDraw(canvas: Canvas) {
        // Colours are read on each draw, so text colour state changes also recolour the ring.
        circlePaint.color = currentTextColor
        // Get the bounds of the text to know how big the circle needs to be
        val text = text.toString()
        paint.getTextBounds(text, 0, text.length, textBounds)
        paint.color = currentTextColor

        // Find the larger of width or height and add some padding
        val radius = (textBounds.width().coerceAtLeast(textBounds.height()) / 2 + 6)

        // Coordinates to center the circle
        val centerX = (width / 2).toFloat()
        // getTextBounds is relative to the baseline, so subtracting its exact centre puts the
        // middle of the glyphs at the view centre.
        val centerY = (height / 2).toFloat()

        // Draw the circle
        canvas.drawCircle(centerX, centerY, radius.toFloat(), circlePaint)

        // Draw the text in the center of the circle
        canvas.drawText(
            text,
            centerX - textBounds.exactCenterX(),
            centerY - textBounds.exactCenterY(),
            paint
        )
    }
}
