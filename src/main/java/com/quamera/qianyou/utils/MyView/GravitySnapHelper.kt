/*
 * Settles a list so that one item's start or end edge lines up with the list's padded edge, not
 * its centre. findSnapView picks the child whose chosen edge lies nearest that padded edge.
 * calculateDistanceToFinalSnap turns the gap into a scroll along the manager's own axis, and
 * helper supplies the OrientationHelper for that axis. With a listener, attachToRecyclerView also
 * reports the snapped adapter position each time scrolling stops.
 */
package com.quamera.qianyou.utils.MyView

import android.view.Gravity
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.OrientationHelper
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * Snaps a list's items to its start edge ([Gravity.START]/[Gravity.TOP]) or its end edge ([Gravity.END]/[Gravity.BOTTOM])
 * rather than its centre; with [snapLastItem] false a list scrolled to its end stays there. [listener] hears the snapped position.
 */
class GravitySnapHelper(private val gravity: Int, private val snapLastItem: Boolean, private val listener: SnapListener?) :
    LinearSnapHelper() {

    /**
     * A fun interface, so callers can pass a lambda.
     */
    fun interface SnapListener {
        fun onSnap(position: Int)
    }

    /**
     * Any other gravity, CENTER included, takes the end-edge branches.
     */
    private val atStart get() = gravity == Gravity.START || gravity == Gravity.TOP

    override fun attachToRecyclerView(recyclerView: RecyclerView?) {
        super.attachToRecyclerView(recyclerView)
        if (listener != null) recyclerView?.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(rv: RecyclerView, newState: Int) {
                // Reporting only at idle means a fling reports once, after it has settled.
                if (newState != RecyclerView.SCROLL_STATE_IDLE) return
                val manager = rv.layoutManager ?: return
                findSnapView(manager)?.let { listener.onSnap(rv.getChildAdapterPosition(it)) }
            }
        })
    }

    override fun calculateDistanceToFinalSnap(layoutManager: RecyclerView.LayoutManager, targetView: View): IntArray {
        val out = IntArray(2)
        val helper = helper(layoutManager)
        // Item start 40 with startAfterPadding 16 gives 24, a forward scroll of 24 px; a negative
        // distance scrolls back.
        val distance = if (atStart) helper.getDecoratedStart(targetView) - helper.startAfterPadding
        else helper.getDecoratedEnd(targetView) - helper.endAfterPadding
        // Only the axis the manager scrolls gets the distance; the other entry stays 0.
        if (layoutManager.canScrollHorizontally()) out[0] = distance else out[1] = distance
        return out
    }

    override fun findSnapView(layoutManager: RecyclerView.LayoutManager): View? {
        val manager = layoutManager as? LinearLayoutManager ?: return super.findSnapView(layoutManager)
        // Null means no snap: with the last item wholly shown, snapping a neighbour to the start
        // would pull the list back from its end.
        if (!snapLastItem && atStart && manager.findLastCompletelyVisibleItemPosition() == manager.itemCount - 1) return null
        val helper = helper(manager)
        val edge = if (atStart) helper.startAfterPadding else helper.endAfterPadding
        // Only attached children are compared; with none, minByOrNull gives null and nothing
        // snaps.
        return (0 until manager.childCount).mapNotNull { manager.getChildAt(it) }.minByOrNull {
            abs((if (atStart) helper.getDecoratedStart(it) else helper.getDecoratedEnd(it)) - edge)
        }
    }

    private fun helper(manager: RecyclerView.LayoutManager) =
        if (manager.canScrollHorizontally()) OrientationHelper.createHorizontalHelper(manager)
        else OrientationHelper.createVerticalHelper(manager)
}
