/*
 * Draws a horizontal track as a white pill with a black pill slider that moves across it.
 * setProgress positions the slider. onMeasure sizes the slider from the measure spec, and onDraw
 * turns progress into slider coordinates. Padding is kept in pixels and limits the slider's travel
 * at both ends, so changing it triggers a new layout as well as a redraw.
 */
package com.welvovel.base.ui.customize

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import kotlin.ranges.coerceIn

class SliderProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val sliderPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    /**
     * Always kept in 0..1 by setProgress.
     */
    private var progress = 0f // 0f到1f representing progress
    private var sliderWidth = 16f // slider width, recomputed in onMeasure
    private var sliderHeight = 4f // slider height, recomputed in onMeasure
    /**
     * Held in pixels; the 4 is read as dp and scaled by the screen density.
     */
    private var padding = 4f.dpToPx()

    init {
        backgroundPaint.color = Color.WHITE
        sliderPaint.color = Color.BLACK
    }

    /**
     * Out-of-range input is clamped, so -0.2 becomes 0 and 1.5 becomes 1.
     */
    fun setProgress(progress: Float) {
        this.progress = progress.coerceIn(0f, 1f)
        invalidate()
    }

    /**
     * Takes a dp value; the new padding changes the slider width, so a new layout is requested.
     */
    fun setPadding(padding: Float) {
        this.padding = padding.dpToPx()
        requestLayout()
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        val width = MeasureSpec.getSize(widthMeasureSpec)
        val height = MeasureSpec.getSize(heightMeasureSpec)

        // The slider spans half the padded width and half the height. At 200px wide with 8px
        // padding, it is (200 - 16) * 0.5 = 92px.
        sliderWidth = (width - 2 * padding) * 0.5f
        sliderHeight = height * 0.5f
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        // Draw background rounded rectangle
        val backgroundRadius = height / 2f
        canvas.drawRoundRect(
            0f, 0f, width.toFloat(), height.toFloat(),
            backgroundRadius, backgroundRadius, backgroundPaint
        )

        // Calculate slider position
        val sliderRadius = sliderHeight / 2f
        // The slider's left edge runs from padding at progress 0 to width - padding - sliderWidth
        // at progress 1. With 200px, 8px padding, 92px slider and progress 0.5, that is 8 + 0.5 *
        // 92 = 54, so the right edge is 146.
        val sliderLeft = padding + progress * (width - 2 * padding - sliderWidth)
        // Top and bottom are placed symmetrically, so the slider is centred vertically.
        val sliderTop = (height - sliderHeight) / 2f
        val sliderRight = sliderLeft + sliderWidth
        val sliderBottom = (height + sliderHeight) / 2f

        // Draw slider rounded rectangle
        canvas.drawRoundRect(
            sliderLeft, sliderTop, sliderRight, sliderBottom,
            sliderRadius, sliderRadius, sliderPaint
        )
    }

    private fun Float.dpToPx(): Float {
        return this * (resources.displayMetrics.density)
    }
}
