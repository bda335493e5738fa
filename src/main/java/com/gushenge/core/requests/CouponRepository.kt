package com.gushenge.core.requests

import com.gushenge.core.beans.DealList
import com.gushenge.core.beans.MyCoupon
import com.gushenge.core.beans.MyOrder
import com.gushenge.core.beans.PointSmallProduct
import com.gushenge.core.beans.ProductDetail
import com.gushenge.core.beans.Share
import com.gushenge.core.network.CoreHttp

/**
 * The points mall, the user's coupons and exchanged products, the deal list and the invitation.
 * Lists come page by page with the next page and the page count; a failure shows the server's message.
 */
object CouponRepository {
    val service: CouponRepository get() = this

    /** A page of the user's coupons: type 0 usable, 1 used or expired. */
    fun fetchCoupons(type: Int, page: Int, back: (Int, Int, ArrayList<MyCoupon>) -> Unit) =
        CoreHttp.user("user", "my_coupon", mapOf("type" to type, "p" to page)) { back(it.p, it.maxP, it.data()) }

    /** A page of the products the user exchanged. */
    fun loadOrders(page: Int, back: (Int, Int, ArrayList<MyOrder>) -> Unit) =
        CoreHttp.user("mall", "orders", mapOf("p" to page)) { back(it.p, it.maxP, it.data()) }

    /** A page of the deals on sale: [sort] 0 newest, 1 price up, 2 price down; [category] the system (0 all). */
    fun getDealList(sort: Int, category: Int, page: Int, keyword: String, back: (DealList) -> Unit) =
        DealRequest.dealList(sort, category, page, keyword) { back(this) }

    /** A page of the mall's products, with the user's points ("" when logged out). */
    fun fetchPointProducts(page: Int, back: (String, Int, Int, ArrayList<PointSmallProduct>) -> Unit) =
        CoreHttp.user("mall", "goods_list", mapOf("p" to page)) { back(it.text("point"), it.p, it.maxP, it.data()) }

    /** A product of the mall. */
    fun fetchProductDetail(id: String, back: ProductDetail.() -> Unit) =
        CoreHttp.user("mall", "goods_detail", mapOf("id" to id)) { it.data<ProductDetail>().back() }

    /** Whether the user can exchange product [goodsId]: 1 yes, 2 too few points, 3 none left. */
    fun exchange(goodsId: String, back: (Int) -> Unit) =
        CoreHttp.user("mall", "exchange", mapOf("id" to goodsId)) { back(it.data<Int>()) }

    /** Cancels the collection of [id] (a product when [type] is 1). */
    fun cancelCollect(id: String, type: Int, back: () -> Unit) =
        CoreHttp.user("user", "collect_cancel", mapOf("id" to id, "type" to type)) { back() }

    /** The user's invitation. */
    fun loadShare(back: Share.() -> Unit) = CoreHttp.user("user", "share") { it.data<Share>().back() }
}
