/*
 * Draws a row of circles for the attached ViewPager, sized from this view's height and centred in
 * its width. The view registers itself as the pager's page-change listener in setViewPager and
 * redraws when a new page is selected.
 */
package com.nordero.customviews

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.viewpager.widget.ViewPager

/**
 * One dot per page of the pager it is given; the current page's dot is filled.
 */
class CirclePageIndicator(context: Context, attrs: AttributeSet? = null) : View(context, attrs),
    ViewPager.OnPageChangeListener {
    private var viewPager: ViewPager? = null
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    fun setViewPager(pager: ViewPager?) {
        // Unhooking the previous pager first stops an old pager from invalidating this view after
        // it has been replaced.
        viewPager?.removeOnPageChangeListener(this)
        viewPager = pager
        pager?.addOnPageChangeListener(this)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        // Without a pager nothing is drawn, and a pager without an adapter gives count 0, so it
        // also draws nothing.
        val pager = viewPager ?: return
        val count = pager.adapter?.count ?: 0
        // Radius is height/4 and centres are 3 radii apart, so the row spans (3·count − 1)·radius.
        // With width 300, height 40 and 3 pages, the radius is 10, the row is 80 wide and the
        // first centre is (300 − 80)/2 + 10 = 120, then 150 and 180.
        val radius = height / 4f
        val start = (width - (count * 3 - 1) * radius) / 2 + radius
        for (i in 0 until count) {
            paint.style = if (i == pager.currentItem) Paint.Style.FILL else Paint.Style.STROKE
            paint.color = if (i == pager.currentItem) Color.DKGRAY else Color.GRAY
            canvas.drawCircle(start + i * 3 * radius, height / 2f, radius, paint)
        }
    }

    /**
     * Only selection changes redraw; scroll progress and state are ignored, so the filled dot
     * jumps rather than slides.
     */
    override fun onPageSelected(position: Int) = invalidate()

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
