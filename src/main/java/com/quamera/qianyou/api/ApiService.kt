/*
 * Declares the Retrofit endpoints the app calls, each returning a Call whose type parameter tells
 * the converter what to parse the body into, such as the Code<T> wrapper or a flat bean. No method
 * puts a path in its @GET or @POST, so every caller must pass the endpoint as the @Url argument;
 * Retrofit resolves a relative one against its base URL and uses an absolute one as is. @Url must
 * stay ahead of every @Query, or Retrofit rejects the method. Nothing is sent until a caller
 * executes or enqueues the Call, which runs only once; clone() gives a fresh copy for a retry.
 */
package com.quamera.qianyou.api

import com.gushenge.core.beans.SmsResult
import com.quamera.qianyou.activities.qianyou.DataBean.TestBean
import com.quamera.qianyou.http.bean.AccountListBean
import com.quamera.qianyou.http.bean.AllGameSortBean
import com.quamera.qianyou.http.bean.AppraiseAllBean
import com.quamera.qianyou.http.bean.AppraiseBean
import com.quamera.qianyou.http.bean.ArtResultData
import com.quamera.qianyou.http.bean.ArtsListResultData
import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.Codes3
import com.quamera.qianyou.http.bean.Codes4
import com.quamera.qianyou.http.bean.Codes5
import com.quamera.qianyou.http.bean.ComHttpResult
import com.quamera.qianyou.http.bean.ComListResultData
import com.quamera.qianyou.http.bean.CommentBean
import com.quamera.qianyou.http.bean.ExerciseBean
import com.quamera.qianyou.http.bean.GameAccountBean
import com.quamera.qianyou.http.bean.GameDetail
import com.quamera.qianyou.http.bean.GameDetailMiddle
import com.quamera.qianyou.http.bean.GameGiftData
import com.quamera.qianyou.http.bean.GameLeftBean
import com.quamera.qianyou.http.bean.GameQianYouBean
import com.quamera.qianyou.http.bean.GameRightBean
import com.quamera.qianyou.http.bean.GongLueListBean
import com.quamera.qianyou.http.bean.HomeBeans
import com.quamera.qianyou.http.bean.HomeContentBean
import com.quamera.qianyou.http.bean.HomeOthersNewBean
import com.quamera.qianyou.http.bean.HuoDongBean
import com.quamera.qianyou.http.bean.HuodongGameListBean
import com.quamera.qianyou.http.bean.HuodongListBean
import com.quamera.qianyou.http.bean.KaPaiBean
import com.quamera.qianyou.http.bean.RebateBean
import com.quamera.qianyou.http.bean.RebateContentBean
import com.quamera.qianyou.http.bean.RecoverRedeem
import com.quamera.qianyou.http.bean.RecoverRuleBean
import com.quamera.qianyou.http.bean.RecoverSmallList
import com.quamera.qianyou.http.bean.ServiceBean
import com.quamera.qianyou.http.bean.ServiceTimeBean
import com.quamera.qianyou.http.bean.ShareBean
import com.quamera.qianyou.http.bean.StrategyBean
import com.quamera.qianyou.http.bean.UpdateBean
import com.quamera.qianyou.http.bean.UserCenterBean
import com.quamera.qianyou.http.bean.VipPriceBean
import com.quamera.qianyou.http.bean.VoucherBean

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.Url

/**
 * 网络请求接口，获取网络请求的返回的实体类
 */

interface ApiService {



    /**
     * URL请求  返回字符串泛型 测试用
     */
    @GET()
    fun getConfigString(@Url url: String): Call<Code<String>>


    /**
     * 游戏分类
     */
    @GET
    fun getHomeList(@Url url: String, @Query("p") p: Int, @Query("type") type: Int): Call<Code<HomeBeans>>

    /**
     * 渠道数据
     */
    @GET
    fun checkUmeng(@Url url: String, @Query("channel") user_id: String, @Query("city") city: String): Call<TestBean>

    /**
     * 上报渠道与设备信息
     */
    @GET
    fun reportInstall(@Url url: String, @Query("channer") channer: String, @Query("appname") appname: String,
                      @Query("uid") uid: String, @Query("androidid") androidid: String): Call<Codes3>

    /**
     * 无人请求 没有网络是测试
     */
    @GET
    fun getTestData(@Url url: String): Call<TestBean>

    /**
     * 版本检查升级
     */
    @GET
    fun checkUpdate(@Url url: String, @Query("app_type") app_type: String, @Query("versionCode") versionCode: String): Call<Code<UpdateBean>>

    /**
     * 首页内容二级抽屉
     */
    @GET
    fun getHomeContent(@Url url: String, @Query("type") type: String): Call<Code<HomeContentBean>>

    /**
     * 获取首页抽屉其他
     */
    @GET
    fun getHomeOthersNew(@Url url: String, @Query("type") type: Int): Call<Code<HomeOthersNewBean>>

    /**
     * 首页轮播
     */
    @GET
    fun getHomeData(@Url url: String): Call<Code<HomeBeans>>

    @GET
    fun getGameLeftList(@Url url: String): Call<Code<GameLeftBean>>

    /**
     * 全部游戏-首页右侧的
     */
    @GET
    fun getAllGameSort(@Url url: String, @Query("p") p: Int): Call<AllGameSortBean>

    /**
     * 最新开服-首页右侧的
     */
    @GET
    fun getGameRights(@Url url: String, @Query("type") type: Int, @Query("p") p: Int): Call<GameRightBean>

    /**
     * 游戏的详情页面 uid可空
     */
    @GET
    fun getGameDetail(@Url url: String, @Query("uid") uid: String, @Query("id") id: String, @Query("member_id") member_id: String): Call<Code<GameDetail>>

    /**
     * 中间的详情数据
     */
    @GET
    fun getGameDetailMiddle(@Url url: String, @Query("uid") uid: String, @Query("id") id: String): Call<Code<GameDetailMiddle>>

    /**
     * 某个游戏的礼包，称为开礼包
     */
    @GET
    fun getGameGifts(@Url url: String, @Query("uid") uid: String, @Query("id") id: String): Call<Codes5<GameGiftData>>

    /**
     * 小号期限
     */
    @GET
    fun getServiceTime(@Url url: String, @Query("create_time") create_time: String, @Query("id") id: String): Call<ServiceTimeBean>

    /**
     * 该大梯队的内容---首页二级抽屉页面里面的右下角
     */
    @GET
    fun getRebateContent(@Url url: String, @Query("fid") fid: String): Call<Code<RebateContentBean>>

    /**
     * 活动
     */
    @GET
    fun getHuodong(@Url url: String, @Query("uid") uid: String): Call<Code<HuoDongBean>>

    /**
     * 实物商城
     */
    @GET
    fun getRecoverDetail(@Url url: String, @Query("id") id: String): Call<Codes4>


    /**
     * 游戏操作
     */
    @GET
    fun likeComment(@Url url: String, @Query("uid") uid: String, @Query("id") id: String): Call<Codes3>

    /**
     * 游戏操作（带 dos 参数）
     */
    @GET
    fun doGameAction(@Url url: String, @Query("uid") uid: String, @Query("id") id: String, @Query("dos") dos: String): Call<Codes3>

    /**
     * 活动列表
     */
    @GET
    fun getHuodongList(@Url url: String, @Query("p") p: Int): Call<HuodongListBean>

    /**
     * 带游戏的活动列表
     */
    @GET
    fun getActivityGameList(@Url url: String, @Query("p") p: Int): Call<HuodongGameListBean>

    /**
     * user_id	int    查询会员ID
     */
    @GET
    fun getMobileCode(@Url url: String, @Query("user_id") user_id: String): Call<Codes3>

    /**
     * 按会员ID请求
     */
    @GET
    fun getUserCancel(@Url url: String, @Query("user_id") user_id: String): Call<Codes3>

    /**
     * 卡片游戏列表
     */
    @GET
    fun getKaPaiList(@Url url: String, @Query("p") p: Int, @Query("type") type: Int): Call<Code<KaPaiBean>>


    /**
     * VIP的价格
     */
    @GET
    fun getVipPrice(@Url url: String, @Query("id") id: String): Call<Code<VipPriceBean>>

    /**
     * 积分提现规则
     */
    @GET()
    fun getRecoverRules(@Url url: String): Call<RecoverRuleBean>

    /**
     * 积分兑换列表
     */

    @GET()
    fun getRecoverSmallList(@Url url: String, @Query("uid") uid: String): Call<Code<RecoverSmallList>>

    /**
     * 兑换信息
     */
    @GET
    fun getRecoverRedeem(@Url url: String, @Query("uid") uid: String): Call<Code<RecoverRedeem>>

    /**
     * 玩游中心
     */
    @GET
    fun getUserCenter(@Url url: String, @Query("uid") uid: String): Call<Code<UserCenterBean>>


    /*************************** 攻略 ***************************************************************/
    /**
     * 游戏攻略列表
     */
    @GET
    fun getSearchStrategies(@Url url: String, @Query("gid") gid: String): Call<Code<StrategyBean>>

    /**
     * 攻略搜索
     */
    @GET
    fun searchStrategies(@Url url: String, @Query("keywords") keywords: String, @Query("p") p: Int): Call<GongLueListBean>

    /*************************** 短信登录 ************************************************************/
    /**
     * 发送短信验证码
     */
    @GET()
    fun sendSms(@Url url: String, @Query("phone") phone: String, @Query("appname") appname: String,
                @Query("type") type: String, @Query("member_id") member_id: String): Call<Code<SmsResult>>

    /**
     * 注册
     */
    @GET()
    fun register(@Url url: String, @Query("phone") phone: String, @Query("passwd") passwd: String, @Query("sessionid") sessionid: String,
                 @Query("code") code: String, @Query("invite") invite: String, @Query("member_id") member_id: String,
                 @Query("appname") appname: String, @Query("type") type: String): Call<Code<String>>

    /**
     * 查看该优惠券详情
     */
    @GET()
    fun getVoucher(@Url url: String, @Query("token") token: String, @Query("id") id: String, @Query("do") dos: String, @Query("member_id") member_id: String): Call<Code<VoucherBean>>

    /**
     * 按 token 和 id 请求
     */
    @GET
    fun confirmVoucher(@Url url: String, @Query("token") token: String, @Query("id") id: String): Call<Codes3>

    /**
     * 小号多账号
     */
    @GET
    fun getAccountList(@Url url: String, @Query("user_id") user_id: String): Call<AccountListBean>

    /**
     * 微信欲登录状态监控
     */
    @GET
    fun getGameAccount(@Url url: String, @Query("user_id") user_id: String, @Query("game_id") game_id: String): Call<GameAccountBean>

    /**
     * 评价
     */
    @POST
    fun submitScore(@Url url: String, @Query("uid") uid: String, @Query("id") id: String,
                       @Query("content") content: String, @Query("pingfen") pingfen: String): Call<Codes3>

    /**
     * Sends id, p, sort and uid as query keys in that order after url. Int values are written as
     * decimal text, so id "7", p = 2, sort = 1 and uid "u" give url?id=7&p=2&sort=1&uid=u. The
     * reply parses into the flat AppraiseBean rather than a Code wrapper. getAllAppraises is
     * similar but sends gid instead of sort and parses into AppraiseAllBean.
     */
    @GET
    fun getAppraises(@Url url: String, @Query("id") id: String, @Query("p") p: Int,
                     @Query("sort") sort: Int, @Query("uid") uid: String): Call<AppraiseBean>

    /**
     * 全部评论
     */
    @GET
    fun getAllAppraises(@Url url: String, @Query("id") id: String, @Query("p") p: Int,
                        @Query("gid") gid: String, @Query("uid") uid: String): Call<AppraiseAllBean>

    /**
     * 签到
     * @Query("sign") sign: String 必填
     * @Query("t") time: Long 必填
     */
    @GET
    fun requestSignedCode(@Url url: String, @Query("uid") uid: String,
                          @Query("phone") phone: String, @Query("type") type: String, @Query("t") time: Long,
                          @Query("sign") sign: String, @Query("appname") appname: String): Call<Code<String>>

    /**
     * 分享信息
     */
    @GET
    fun getShare(@Url url: String, @Query("uid") uid: String, @Query("t") t: String): Call<Code<ShareBean>>

    /**
     * 攻略详情
     */
    @GET
    fun getArticle(@Url url: String, @Query("id") id: Int, @Query("uid") uid: String): Call<ComHttpResult<ArtResultData>>

    /**
     * 帮助列表
     */
    @GET
    fun getServiceList(@Url url: String, @Query("id") uid: String, @Query("p") p: Int): Call<ServiceBean>

    /**
     * 主抵扣
     */
    @GET
    fun getRebateList(@Url url: String, @Query("gid") gid: String): Call<Code<RebateBean>>

    @GET
    fun getGameQianYou(@Url url: String, @Query("id") gid: String): Call<Code<GameQianYouBean>>

    /**
     * 更改订单类型
     */
    @GET
    fun payOrder(@Url url: String, @Query("id") id: String, @Query("pay") pay: String): Call<Codes3>

    /**
     * 暖神表态
     */
    @GET
    fun getComments(@Url url: String, @Query("uid") uid: String, @Query("id") id: String): Call<Code<CommentBean>>

    /**
     * Sends a comment as a GET, so content, zid and huifu_id all travel in the query string.
     * Retrofit percent-encodes each value because encoded is not set on these annotations, so
     * callers pass raw text. For example, content "a&b c" goes out as content=a%26b%20c and cannot
     * split into extra parameters. The reply parses into Codes3, the same result type as
     * likeComment, doGameAction and payOrder.
     */
    @GET
    fun submitComment(@Url url: String, @Query("uid") uid: String, @Query("id") id: String,
                     @Query("content") content: String, @Query("zid") zid: String, @Query("huifu_id") huifu_id: String): Call<Codes3>

    /**
     * 攻略分类列表
     */
    @GET()
    fun getComList(@Url url: String, @Query("id") id: Int, @Query("uid") uid: String): Call<ComHttpResult<ComListResultData>>

    /**
     * 攻略列表
     */
    @GET()
    fun getArticleList(@Url url: String, @Query("type") type: Int): Call<ComHttpResult<ArtsListResultData>>

    /**
     * 领取能量
     */

    @GET
    fun getExercises(@Url url: String, @Query("uid") uid: String): Call<Code<ExerciseBean>>
}
