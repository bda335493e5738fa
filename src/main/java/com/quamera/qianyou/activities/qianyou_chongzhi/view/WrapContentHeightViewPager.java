/*
 * A ViewPager whose height follows one chosen child instead of the height its parent offers.
 * onMeasure measures that child with no height limit, caches the result in measuredHeight, and
 * then measures the pager at exactly that height. setMeasureChildIndex picks the child and writes
 * the cached height into the pager's layout params.
 */
package com.quamera.qianyou.activities.qianyou_chongzhi.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    /**
     * Index of the child whose height the pager copies; 0 unless set.
     */
    private int measureChildIndex;
    /**
     * Height from the latest measure pass; stays 0 until a pass finds the chosen child.
     */
    private int measuredHeight = 0;
    private boolean sizeEnabled = true;

    public WrapContentHeightViewPager(Context context) {
        super(context);
    }

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Writes the height cached by the previous measure pass, not the new child's height, and the
     * new child's height takes effect on the next onMeasure; the cast requires the pager's layout
     * params to be FrameLayout.LayoutParams.
     */
    public void setMeasureChildIndex(int measureChildIndex)
    {
        this.measureChildIndex = measureChildIndex;

        // Changes layout params only when the chosen child exists; otherwise only the index is
        // stored.
        if(getChildCount() > measureChildIndex)
        {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) getLayoutParams();
            if (layoutParams == null)
            {
                layoutParams = new FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        measuredHeight);
            }
            else
            {
                layoutParams.height = measuredHeight;
            }
            setLayoutParams(layoutParams);
        }
    }

    // The pager takes the height of the chosen child.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        // If the index is past the last child, the previous measuredHeight is kept, which is 0
        // before any child has been measured.
        if (getChildCount() > measureChildIndex) {
            final View measureChild = getChildAt(measureChildIndex);
            // UNSPECIFIED lets the child report its full content height, so a child whose content
            // needs 300 px gives 300.
            measureChild.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            measuredHeight = measureChild.getMeasuredHeight();
        }

        // EXACTLY makes the pager use measuredHeight, whatever height the parent offered.
        int height = MeasureSpec.makeMeasureSpec(
                measuredHeight,
                MeasureSpec.EXACTLY);
        super.onMeasure(widthMeasureSpec, height);
    }

}
