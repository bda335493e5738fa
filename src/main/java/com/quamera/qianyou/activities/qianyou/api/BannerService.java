package com.quamera.qianyou.activities.qianyou.api;

import com.quamera.qianyou.activities.qianyou.DataBean.BaanerBean;
import com.quamera.qianyou.activities.qianyou.DataBean.CollentBean;
import com.quamera.qianyou.activities.qianyou.DataBean.CommentBean;
import com.quamera.qianyou.activities.qianyou.DataBean.ContentBean;
import com.quamera.qianyou.activities.qianyou.DataBean.GiftContentNumBean;
import com.quamera.qianyou.activities.qianyou.DataBean.GongLueBean;
import com.quamera.qianyou.activities.qianyou.DataBean.GoodsBean;
import com.quamera.qianyou.activities.qianyou.DataBean.ShiMing;
import com.quamera.qianyou.activities.qianyou.DataBean.TribalBean;

import retrofit2.http.GET;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The requests of the tribe, trade and gift screens (Retrofit with RxJava; each screen builds
 * its own client).
 */
public interface BannerService {

    /** The home banners. */
    @GET("?ct=tjh&ac=banner")
    Observable<BaanerBean> getBaaner();

    /** The tribes and their games. */
    @GET("?ct=tjh&ac=tribal")
    Observable<TribalBean> getTriba();

    /** An account on sale (id), with the user's collect state. */
    @GET("?ct=tjh&ac=goods")
    Observable<GoodsBean> getGoods(@Query("id") String id, @Query("uid") String userId);

    /** Collects an account on sale for the user. */
    @GET("?ct=tjh&ac=collect")
    Observable<CollentBean> collect(@Query("id") String id, @Query("uid") String uname);

    /** The comments of a tribe game. */
    @GET("?ct=tjh&ac=comment")
    Observable<CommentBean> getComment(@Query("id") String id);

    /** A gift and its content. */
    @GET("?ct=tjh&ac=gift_content")
    Observable<GiftContentNumBean> getGiftContentNum(@Query("id") String giftId);

    /** Takes a gift for the user. */
    @GET("?ct=tjh&ac=set_gift")
    Observable<CollentBean> setGift(@Query("uid") String userId, @Query("id") String giftId);

    /** Cancels the user's account (status 0 = done). */
    @GET("?ct=tjh&ac=cancel")
    Observable<ShiMing> getCancel(@Query("uid") String userId);

    /** The strategies. */
    @GET("?ct=tjh&ac=gonglue")
    Observable<GongLueBean> getGongLue();

    /** A page of the accounts on sale. */
    @GET("?ct=tjh&ac=content")
    Observable<ContentBean> getContent(@Query("p") int page);

    /** Checks the user's real name and id number (status 1 = passed). */
    @GET("?ct=tjh&ac=shiming")
    Observable<ShiMing> shiming(@Query("uid") String userId, @Query("idcard") String idNo, @Query("name") String name);
}
