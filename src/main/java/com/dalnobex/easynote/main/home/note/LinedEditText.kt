/*
 * Draws ruled note paper behind an edit text. For each row it places a marker drawable left of the
 * text, a bottom rule and a short left stroke, then lets the base class paint the text over them.
 * Row spacing follows the view's line height, and the dp offsets are converted to pixels once at
 * construction.
 */
package com.dalnobex.easynote.main.home.note

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat

import com.welvovel.base.util.dpToIntPx
import com.dalnobex.easynote.R

class LinedEditText(context: Context, attrs: AttributeSet) : AppCompatEditText(context, attrs) {

    private var mLineHeight: Int = 0
    private val mRect: Rect = Rect()
    private val mPaint: Paint = Paint()
    /**
     * The non-null assertion makes construction throw if this drawable cannot be loaded.
     */
    private val mImage: Drawable = ContextCompat.getDrawable(context, R.drawable.edittext_left_line2)!!

    private val dp23 = 23.dpToIntPx()
    private val dp10 = 10.dpToIntPx()
    private val dp5 = 5.dpToIntPx()
    private val dp3 = 3.dpToIntPx()
    private val dp2 = 2.dpToIntPx()


    init {
        typeface = Typeface.createFromAsset(context.assets, "fonts/DreamHanSansCN-W14.ttf")
        mPaint.style = Paint.Style.FILL_AND_STROKE
        mPaint.color = context.getColor(R.color.notes_line)
        mPaint.strokeWidth = 1.dpToIntPx().toFloat()
    }


    // 把需要划的都画在这里
    override fun onDraw(canvas: Canvas) {

        mLineHeight = lineHeight
        // Rules fill the view height, or every text line if the text runs taller; for example,
        // height 600 with line height 50 gives 12 rules, but 15 text lines give 15.
        var lineCount: Int = height / mLineHeight
        if (getLineCount() > lineCount)
            lineCount = getLineCount()

        // 获取第一条线的baseline
        var baseLine: Int = getLineBounds(0, mRect)
        val left: Int = mRect.left
        val right: Int = mRect.right

        for (i in 0 until lineCount) {
            val l = left - dp23
            val r =  left - dp3
            val t =  baseLine + 9 - dp5
            val b =  baseLine + 9 + dp5
            mImage.setBounds(l,t,r,b)
            mImage.draw(canvas)

            // 绘制底部边线
            canvas.drawLine((left - dp10).toFloat(), (baseLine + 11).toFloat(), (right).toFloat(), (baseLine + 11).toFloat(), mPaint)
            // 绘制左边边线
            canvas.drawLine((left - dp10).toFloat(), (baseLine + 10).toFloat(), (left - dp10).toFloat(), (mLineHeight + baseLine).toFloat()+dp2, mPaint)
            baseLine += mLineHeight
        }
        // Called after the rules are drawn so that the text appears on top of them.
        super.onDraw(canvas)
    }

}
