// Stand-in for BannerViewPager (com.zhpan.bannerview 3.x, not served): a ViewPager2 banner that
// pages through its adapter's items, reports page clicks, auto-scrolls every interval while its
// lifecycle is resumed, and in the multi-page style shows the neighbours' edges scaled down.
package com.zhpan.bannerview

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.CompositePageTransformer
import androidx.viewpager2.widget.MarginPageTransformer
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs

class BannerViewPager<T, VH : BaseViewHolder<T>> @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : RelativeLayout(context, attrs), LifecycleEventObserver {

    /** Called with the position of the page that was tapped. */
    fun interface OnPageClickListener {
        fun onPageClick(position: Int)
    }

    private val viewPager = ViewPager2(context)
    private var bannerAdapter: BaseBannerAdapter<T, VH>? = null
    private var onPageClickListener: OnPageClickListener? = null
    private var interval = 3000
    private var pageMargin = 0
    private var revealWidth = 0
    private var pageStyle = PAGE_STYLE_NORMAL
    private var looping = false
    private val loop = object : Runnable {
        override fun run() {
            val count = bannerAdapter?.itemCount ?: 0
            // From the last page this goes back to page 0, scrolling through every page in
            // between. The library's default looping keeps scrolling forward without end.
            if (count > 1) viewPager.currentItem = (viewPager.currentItem + 1) % count
            postDelayed(this, interval.toLong())
        }
    }

    init {
        // Only the pager is added in this stub, so no page indicator is shown. The library shows
        // one by default.
        addView(viewPager, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    /** Starts looping when the lifecycle resumes and stops it when it pauses. */
    fun setLifecycleRegistry(lifecycle: Lifecycle): BannerViewPager<T, VH> = apply { lifecycle.addObserver(this) }

    fun setOnPageClickListener(listener: OnPageClickListener): BannerViewPager<T, VH> = apply { onPageClickListener = listener }

    fun setAdapter(adapter: BaseBannerAdapter<T, VH>): BannerViewPager<T, VH> = apply { bannerAdapter = adapter }

    fun setPageMargin(margin: Int): BannerViewPager<T, VH> = apply { pageMargin = margin }

    fun setInterval(interval: Int): BannerViewPager<T, VH> = apply { this.interval = interval }

    fun setRevealWidth(width: Int): BannerViewPager<T, VH> = apply { revealWidth = width }

    fun setPageStyle(style: Int): BannerViewPager<T, VH> = apply { pageStyle = style }

    /** Shows [data] with the adapter set before and starts looping. */
    fun create(data: List<T>): BannerViewPager<T, VH> = apply {
        val adapter = bannerAdapter ?: throw IllegalStateException("setAdapter must be called before create")
        adapter.setData(data) { position -> onPageClickListener?.onPageClick(position) }
        viewPager.adapter = adapter
        val pages = CompositePageTransformer()
        if (pageMargin > 0) pages.addTransformer(MarginPageTransformer(pageMargin))
        if (pageStyle == PAGE_STYLE_MULTI_PAGE_SCALE) {
            val inner = viewPager.getChildAt(0) as RecyclerView
            inner.setPadding(revealWidth + pageMargin, 0, revealWidth + pageMargin, 0)
            inner.clipToPadding = false
            viewPager.offscreenPageLimit = 1
            pages.addTransformer { page: View, position: Float ->
                val scale = 1f - MIN_SCALE_GAP * abs(position).coerceAtMost(1f)
                page.scaleY = scale
            }
        }
        viewPager.setPageTransformer(pages)
        startLoop()
    }

    fun startLoop() {
        if (looping || (bannerAdapter?.itemCount ?: 0) <= 1) return
        looping = true
        postDelayed(loop, interval.toLong())
    }

    fun stopLoop() {
        looping = false
        removeCallbacks(loop)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        when (event) {
            Lifecycle.Event.ON_RESUME -> startLoop()
            Lifecycle.Event.ON_PAUSE, Lifecycle.Event.ON_DESTROY -> stopLoop()
            else -> {}
        }
    }

    override fun onDetachedFromWindow() {
        stopLoop()
        super.onDetachedFromWindow()
    }

    companion object {
        const val PAGE_STYLE_NORMAL = 0
        const val PAGE_STYLE_MULTI_PAGE_SCALE = 8
        private const val MIN_SCALE_GAP = 0.15f
    }
}

/** Pages of a [BannerViewPager]: one item layout per view type, bound through the holder. */
abstract class BaseBannerAdapter<T, VH : BaseViewHolder<T>> : RecyclerView.Adapter<VH>() {
    private var items: List<T> = emptyList()
    private var onClick: ((Int) -> Unit)? = null

    internal fun setData(data: List<T>, onClick: (Int) -> Unit) {
        items = data
        this.onClick = onClick
        notifyDataSetChanged()
    }

    val data: List<T> get() = items

    abstract fun getLayoutId(viewType: Int): Int

    abstract fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): VH

    abstract fun onBind(holder: VH, data: T, position: Int, pageSize: Int)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val view = android.view.LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false)
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return createViewHolder(parent, view, viewType)
    }

    override fun onBindViewHolder(holder: VH, position: Int) {
        onBind(holder, items[position], position, items.size)
        holder.itemView.setOnClickListener {
            val adapterPosition = holder.adapterPosition
            if (adapterPosition != RecyclerView.NO_POSITION) onClick?.invoke(adapterPosition)
        }
    }

    override fun getItemCount(): Int = items.size
}

/** Holder of one banner page. */
abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bindData(data: T, position: Int, pageSize: Int)

    fun <V : View> findView(id: Int): V = itemView.findViewById<V>(id) as V
}
