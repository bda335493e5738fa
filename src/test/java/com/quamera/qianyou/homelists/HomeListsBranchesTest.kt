/*
 * Covers the edge branches of searching and listing games. Search can open the game on one hit or
 * list no hits or several, and the search history is kept in LitePal. A ranking reports that it
 * has no further page, and a category with no games lists nothing. Each test starts TestServer and
 * deletes every stored Text row first, so the history check sees only its own searches.
 */
package com.quamera.qianyou.homelists

import android.content.Intent
import android.os.Looper.getMainLooper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.gushenge.core.beans.Text
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.R
import com.quamera.qianyou.TestServer
import com.quamera.qianyou.activities.OtherSortActivity
import com.quamera.qianyou.activities.RankActivity
import com.quamera.qianyou.activities.SearchActivity
import com.quamera.qianyou.activities.SearchArrActivity
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The branches the game-finding jobs rest on: search hits, an empty category, the end of a list. */
@RunWith(RobolectricTestRunner::class)
class HomeListsBranchesTest {
    @After
    fun drain() = TestServer.drain()

    @Before
    fun setUp() {
        TestServer.start()
        LitePal.deleteAll(Text::class.java)
    }

    /** The names a list shows, once laid out. */
    private fun names(list: RecyclerView, id: Int): List<String> {
        // Lays the list out at 1080x1920 so row holders get bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Positions without a bound holder are skipped, so rows beyond the laid-out area are left
        // out.
        return (0 until list.adapter!!.itemCount).mapNotNull {
            list.findViewHolderForAdapterPosition(it)?.itemView?.findViewById<TextView>(id)?.text?.toString()
        }
    }

    /** Types [word] on the search page and presses the keyboard's search key: the screen it then starts. */
    private fun search(word: String): Intent {
        // Each search builds a new SearchActivity and returns the intent it starts, which the
        // caller may launch.
        val page = Robolectric.buildActivity(SearchActivity::class.java).setup().get()
        page.findViewById<EditText>(R.id.edittext).apply { setText(word); onEditorAction(EditorInfo.IME_ACTION_SEARCH) }
        TestServer.idleUntil { shadowOf(page).peekNextStartedActivity() != null }
        return shadowOf(page).nextStartedActivity
    }

    @Test
    fun searchOpensTheGameOnOneHitAndListsNoneOrSeveral() {
        // One hit for 三国 goes straight to the game detail and sets the selected game id to 2.
        assertEquals("com.quamera.qianyou.activities.GameDetailActivity", search("三国").component!!.className)
        assertEquals("2", DanmakuSettings.gid)

        for ((word, hits) in listOf("不存在" to emptyList(), "仙" to listOf("仙途传说", "仙剑奇缘"))) {
            // No hits and several hits both lead to SearchArrActivity. The intent is launched here
            // and read once its refresh ends.
            val results = Robolectric.buildActivity(SearchArrActivity::class.java, search(word)).setup().get()
            TestServer.idleUntil { !results.root.isRefreshing }
            assertEquals(hits, names(results.recyclerView, R.id.tvName))
        }
        // Newest first by id: the three searches in reverse order.
        assertEquals(listOf("仙", "不存在", "三国"), LitePal.order("id desc").find(Text::class.java).map { it.name })
    }

    @Test
    fun theEndOfARankingSaysThereIsNoMore() {
        val rank = Robolectric.buildActivity(RankActivity::class.java).setup().get()
        // Advances the clock 50 ms per check so the refresh layout's animations and loads run.
        val wait = { condition: () -> Boolean -> TestServer.idleUntil { shadowOf(getMainLooper()).idleFor(Duration.ofMillis(50)); condition() } }
        wait { rank.findViewById<RecyclerView>(R.id.recyclerView)?.let { names(it, R.id.name) } == listOf("仙途传说", "仙剑奇缘") }
        // Loading more after the two ranked games must end in the 没有更多了 toast.
        rank.findViewById<SmartRefreshLayout>(R.id.root).autoLoadMore()
        wait { ShadowToast.getTextOfLatestToast() == "没有更多了" }
    }

    @Test
    fun anEmptyCategoryListsNoGames() {
        val sort = Robolectric.buildActivity(OtherSortActivity::class.java,
            Intent().putExtra("type", "99").putExtra("name", "空分类")).setup().get()
        // Reads the private pageCount field by reflection. Once it reads 1, category type 99's
        // list is checked to be empty.
        val pageCount = OtherSortActivity::class.java.getDeclaredField("pageCount").apply { isAccessible = true }
        TestServer.idleUntil { pageCount.getInt(sort) == 1 }
        assertEquals(0, sort.findViewById<RecyclerView>(R.id.rvList).adapter!!.itemCount)
    }
}
