/*
 * Wraps the app's game, activity, account, comment, recovery, rebate, voucher and SMS requests
 * behind one singleton. Each method builds exactly one request and hands it to enqueue with a
 * dedicated callback object. A method first gets a client from one of ApiClient's three factories
 * and picks an endpoint from ApiEndpoints.instance; three content calls use a literal name
 * instead. It fills the remaining slots from its own arguments and from DanmakuSettings.instance,
 * which is read at call time. No method returns a result: data reaches the caller only through the
 * listener given to the callback class. GameApi holds no fields, so its methods keep no state
 * between calls and need no set order.
 */
package com.quamera.qianyou.api2

import android.app.Activity
import com.gushenge.atools.util.TimeUtils
import com.gushenge.core.beans.SmsResult
import com.gushenge.core.listeners.DealCallback
import com.gushenge.core.config.CoreConfig
import com.gushenge.core.config.DanmakuSettings
import com.quamera.qianyou.activities.qianyou.DataBean.TestBean
import com.quamera.qianyou.api.ApiClient
import com.quamera.qianyou.api.ApiEndpoints
import com.quamera.qianyou.api.local.prefs.settings.DeviceInfo
import com.quamera.qianyou.api.support.loading.LoadingConfig
import com.quamera.qianyou.http.bean.AccountListBean
import com.quamera.qianyou.http.bean.AllGameSortBean
import com.quamera.qianyou.http.bean.AppraiseAllBean
import com.quamera.qianyou.http.bean.AppraiseBean
import com.quamera.qianyou.http.bean.ArtResultData
import com.quamera.qianyou.http.bean.ArtsListResultData
import com.quamera.qianyou.http.bean.Code
import com.quamera.qianyou.http.bean.Codes3
import com.quamera.qianyou.http.bean.Codes4
import com.quamera.qianyou.http.bean.ComListResultData
import com.quamera.qianyou.http.bean.CommentBeanItem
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
import com.quamera.qianyou.http.bean.RebateBeanItem
import com.quamera.qianyou.http.bean.RebateContentBeanItem
import com.quamera.qianyou.http.bean.RecoverRedeem
import com.quamera.qianyou.http.bean.RecoverRuleBean
import com.quamera.qianyou.http.bean.RecoverSmallList
import com.quamera.qianyou.http.bean.ServiceBean
import com.quamera.qianyou.http.bean.ServiceTimeBean
import com.quamera.qianyou.http.bean.ShareBean
import com.quamera.qianyou.http.bean.StrategyBean
import com.quamera.qianyou.http.bean.UpdateBean
import com.quamera.qianyou.http.bean.UserCenterBean
import com.quamera.qianyou.http.bean.VipPriceBeanItem
import com.quamera.qianyou.http.bean.VoucherBeanItem
import com.quamera.qianyou.ui.LoadingHelper
import com.quamera.qianyou.utils.AppUtils

/**
 * GameApi - 游戏相关接口调用封装
 * 统一管理所有游戏、活动、账户、评论、短信等接口
 */
object GameApi {

    /**
     * userId is read from DanmakuSettings.instance at the moment of the call, so a call made
     * before the id is set sends whatever the settings hold then. The consumer is passed into
     * AccountListCallback untouched and runs with the bean as this, being a receiver lambda.
     */
    fun fetchAccountList(consumer: AccountListBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getAccountList(ApiEndpoints.instance.userFuliNoQy, DanmakuSettings.instance.userId)
            .enqueue(AccountListCallback(consumer))
    }

    /**
     * Only the page number is sent, with no user id. fetchGongLue and searchGongLue use the
     * getGonglueHuodong endpoint rather than this one, getGonglueHuodongNew.
     */
    fun fetchHuodongList(page: Int, listener: (HuodongListBean) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getHuodongList(ApiEndpoints.instance.getGonglueHuodongNew, page)
            .enqueue(HuodongListCallback(listener))
    }

    /**
     * Sends nothing beyond the endpoint. fetchGameRight and fetchAllGameSort use the fenleiGame
     * and fenleiQy endpoints, adding type and page or sort respectively.
     */
    fun fetchGameLeft(listener: GameLeftBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getGameLeftList(ApiEndpoints.instance.fenlei)
            .enqueue(GameLeftCallback(listener))
    }

    /**
     * gid here is the caller's argument, not DanmakuSettings.instance.gid, which many game calls
     * below read instead.
     */
    fun fetchGameQianYou(gid: String, listener: GameQianYouBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getGameQianYou(ApiEndpoints.instance.indexDetailsQy, gid)
            .enqueue(GameQianYouCallback(listener))
    }

    /**
     * type goes before page in the request, the same order as the parameters.
     */
    fun fetchGameRight(type: Int, page: Int, listener: GameRightBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getGameRights(ApiEndpoints.instance.fenleiGame, type, page)
            .enqueue(GameRightCallback(listener))
    }

    fun fetchAllGameSort(sort: Int, listener: AllGameSortBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getAllGameSort(ApiEndpoints.instance.fenleiQy, sort)
            .enqueue(AllGameSortCallback(listener))
    }

    /**
     * Sends userId and appraise_id to pinglunZan. submitAppraise posts to pinglunHuifuZan with an
     * extra dos value, and the two use different callback classes even though both listeners take
     * Codes3.
     */
    fun queryAppraise(appraise_id: String, listener: (Codes3) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.likeComment(
            ApiEndpoints.instance.pinglunZan,
            DanmakuSettings.instance.userId,
            appraise_id
        ).enqueue(CommentLikeCallback(listener))
    }

    /**
     * dos is forwarded unchanged after appraise_id; this method neither checks nor restricts its
     * value.
     */
    fun submitAppraise(appraise_id: String, dos: String, listener: (Codes3) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.doGameAction(
            ApiEndpoints.instance.pinglunHuifuZan,
            DanmakuSettings.instance.userId,
            appraise_id,
            dos
        ).enqueue(ReplyLikeCallback(listener))
    }

    /**
     * type is a String here, while the other home calls below take an Int type.
     */
    fun fetchHomeContent(type: String, listener: HomeContentBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getHomeContent(ApiEndpoints.instance.details, type)
            .enqueue(HomeContentCallback(listener))
    }

    /**
     * page precedes type in both the parameter list and the request.
     */
    fun fetchKaPai(page: Int, type: Int, listener: KaPaiBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getKaPaiList(ApiEndpoints.instance.indexBottom, page, type)
            .enqueue(KaPaiCallback(listener))
    }

    /**
     * Delivers the same HomeBeans type as fetchHomeFeed, but from indexZk with page and type, and
     * through a plain (HomeBeans) -> Unit listener instead of a receiver lambda.
     */
    fun fetchHomeBeans(page: Int, type: Int, listener: (HomeBeans) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getHomeList(ApiEndpoints.instance.indexZk, page, type)
            .enqueue(HomeBeansCallback(listener))
    }

    fun fetchHomeOthersNew(type: Int, listener: HomeOthersNewBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getHomeOthersNew(ApiEndpoints.instance.indexInfo, type)
            .enqueue(HomeOthersNewCallback(listener))
    }

    /**
     * No page or type is sent, only the endpoint.
     */
    fun fetchHomeFeed(listener: HomeBeans.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getHomeData(ApiEndpoints.instance.indexNew)
            .enqueue(HomeFeedCallback(listener))
    }

    fun fetchHuoDong(listener: HuoDongBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getHuodong(ApiEndpoints.instance.huodong, DanmakuSettings.instance.userId)
            .enqueue(HuoDongCallback(listener))
    }

    /**
     * The local settings reference is used only to read userId; no other settings field is sent.
     */
    fun fetchUserCenter(listener: UserCenterBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        val settings = DanmakuSettings.instance
        api.getUserCenter(
            ApiEndpoints.instance.accountQyNew,
            settings.userId
        ).enqueue(UserCenterCallback(listener))
    }

    /**
     * fetchRecoverRedeem, fetchRecoverRedeemSecond and fetchRedeemList make the identical
     * getRecoverRedeem call with the stored user id. They differ only in endpoint (noshuhuiList,
     * shuhuiList, huishouList) and in callback class.
     */
    fun fetchRecoverRedeem(listener: RecoverRedeem.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getRecoverRedeem(ApiEndpoints.instance.noshuhuiList, DanmakuSettings.instance.userId)
            .enqueue(RecoverRedeemCallback(listener))
    }

    /**
     * Same request shape as fetchRecoverRedeem, on shuhuiList; a separate callback class is used
     * even though the listener type matches.
     */
    fun fetchRecoverRedeemSecond(listener: RecoverRedeem.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getRecoverRedeem(ApiEndpoints.instance.shuhuiList, DanmakuSettings.instance.userId)
            .enqueue(RecoverRedeemSecondCallback(listener))
    }

    /**
     * The listener type is Code<RecoverRedeem>, so the caller works with the wrapper, where the
     * two calls above deliver RecoverRedeem itself.
     */
    fun fetchRedeemList(listener: Code<RecoverRedeem>.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getRecoverRedeem(ApiEndpoints.instance.huishouList, DanmakuSettings.instance.userId)
            .enqueue(RecoverRedeemCodeCallback(listener))
    }

    /**
     * sid is the only value sent; no user id is attached.
     */
    fun fetchCodes4(sid: String, listener: Codes4.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getRecoverDetail(ApiEndpoints.instance.recoverDetail, sid)
            .enqueue(RecoverDetailCallback(listener))
    }

    fun fetchRecoverRule(listener: RecoverRuleBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getRecoverRules(ApiEndpoints.instance.huishouRule)
            .enqueue(RecoverRuleCallback(listener))
    }

    /**
     * As with fetchRedeemList, the listener receives the whole Code wrapper.
     */
    fun fetchRecoverSmallList(listener: Code<RecoverSmallList>.() -> Unit) {
        // The user id is read once through the local settings reference and sent to the huishou
        // endpoint.
        val api = ApiClient.createKyzhApiFirst()
        val settings = DanmakuSettings.instance
        api.getRecoverSmallList(ApiEndpoints.instance.huishou, settings.userId)
            .enqueue(RecoverSmallListCallback(listener))
    }

    /**
     * small_id and pay_monty are passed through as strings with no parsing or range check at this
     * level, so formatting the amount is up to the caller.
     */
    fun submitSmallPayment(small_id: String, pay_monty: String, listener: (Codes3) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.payOrder(ApiEndpoints.instance.xiaohaoHuishou, small_id, pay_monty)
            .enqueue(SmallPaymentCallback(listener))
    }

    /**
     * page comes from the caller but gid is read from settings on every call, so changing the
     * stored game id between pages changes which list is being paged.
     */
    fun fetchServiceBean(page: Int, listener: ServiceBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        // The service list and the service time are keyed by the stored game id, not user id.
        api.getServiceList(
            ApiEndpoints.instance.gameInfo2,
            DanmakuSettings.instance.gid,
            page
        ).enqueue(ServiceBeanCallback(listener))
    }

    /**
     * The argument order is createTime then gid, the reverse of fetchServiceBean, which sends gid
     * then page.
     */
    fun fetchServiceTime(createTime: String, listener: ServiceTimeBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getServiceTime(
            ApiEndpoints.instance.server,
            createTime,
            DanmakuSettings.instance.gid
        ).enqueue(ServiceTimeCallback(listener))
    }

    /**
     * One of three methods here that use the second ApiClient factory, along with registerAccount
     * and sendVerifySms. t is forwarded after the user id.
     */
    fun fetchShare(t: String, listener: ShareBean.() -> Unit) {
        val api = ApiClient.createKyzhApiSecond()
        api.getShare(
            ApiEndpoints.instance.invite,
            DanmakuSettings.instance.userId,
            t
        ).enqueue(ShareCallback(listener))
    }

    /**
     * The listener receives a plain String rather than a bean, matching getConfigString.
     */
    fun fetchText(listener: (String) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getConfigString(ApiEndpoints.instance.coupon)
            .enqueue(TextCallback(listener))
    }

    /**
     * Sends only the stored user id to userCancel; the Codes3 result reaches the listener through
     * Codes3ZeroCallback.
     */
    fun fetchCodes3(listener: (Codes3) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getUserCancel(ApiEndpoints.instance.userCancel, DanmakuSettings.instance.userId)
            .enqueue(Codes3ZeroCallback(listener))
    }

    /**
     * Uses the stored gid, so the strategies requested follow whichever game id is saved in
     * settings at call time.
     */
    fun fetchStrategy(listener: StrategyBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getSearchStrategies(
            ApiEndpoints.instance.gonglue,
            DanmakuSettings.instance.gid
        ).enqueue(StrategyCallback(listener))
    }

    /**
     * t is read once and used twice, inside the token and as its own argument, so both describe
     * the same instant. The token is AppUtils.md5 over userId, t and CoreConfig.appKey.key, joined
     * in that order with no separator. For userId 42 and t "1000", the hashed text begins "421000"
     * followed by the key. Reordering the parts or adding separators changes every token.
     */
    fun sendSms(phone: String, type: String, packageName: String, listener: DealCallback) {
        val t = TimeUtils.currentTime()
        val settings = DanmakuSettings.instance
        val token =
            AppUtils.md5(settings.userId.toString() + t + CoreConfig.appKey.key)
        val api = ApiClient.createKyzhApiFirst()
        api.requestSignedCode(
            ApiEndpoints.instance.bindCode,
            settings.userId,
            phone,
            type,
            t,
            token,
            packageName
        )
            .enqueue(StringCodeCallback(listener))
    }

    /**
     * Sends a fixed empty keywords value to the same endpoint searchGongLue uses; apart from that
     * argument, the two differ only in callback class.
     */
    fun fetchGongLue(page: Int, listener: GongLueListBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.searchStrategies(ApiEndpoints.instance.getGonglueHuodong, "", page)
            .enqueue(GongLueListCallback(listener))
    }

    /**
     * gameId comes from the caller. fetchGameAccountByGids sends the same three values to
     * gameAccountList instead of gameVip.
     */
    fun fetchGameAccount(gameId: String, listener: GameAccountBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getGameAccount(
            ApiEndpoints.instance.gameVip,
            DanmakuSettings.instance.userId,
            gameId
        ).enqueue(GameAccountCallback(listener))
    }

    /**
     * keywords are forwarded without trimming or escaping at this level. An empty string here
     * therefore produces the same request as fetchGongLue, differing only in callback.
     */
    fun searchGongLue(keywords: String, page: Int, listener: GongLueListBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.searchStrategies(ApiEndpoints.instance.getGonglueHuodong, keywords, page)
            .enqueue(GongLueListSimpleCallback(listener))
    }

    /**
     * The listener takes a Boolean that is produced inside TestResultCallback from the response;
     * this request goes through the third ApiClient factory.
     */
    fun checkUmengSwitch(umengName: String, listener: (Boolean) -> Unit) {
        // The Umeng switch and the Umeng content calls hit the same checkUmeng method with
        // different endpoints. Both send the device id from DeviceInfo.
        val api = ApiClient.createKyzhApiThird()
        api.checkUmeng(ApiEndpoints.instance.oneyJyh, umengName, DeviceInfo.getDeviceId())
            .enqueue(TestResultCallback(listener))
    }

    /**
     * The stored user id is sent to userH5 through getMobileCode, and Codes3NonNullCallback
     * delivers the Codes3 result as the listener's receiver.
     */
    fun fetchCodesNotice(listener: Codes3.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getMobileCode(ApiEndpoints.instance.userH5, DanmakuSettings.instance.userId)
            .enqueue(Codes3NonNullCallback(listener))
    }

    /**
     * Same request as checkUmengSwitch but on the umengContent endpoint. The consumer gets a
     * TestBean instead of a Boolean, so the two checks use different callbacks.
     */
    fun fetchUmengContent(umengName: String, consumer: TestBean.() -> Unit) {
        val api = ApiClient.createKyzhApiThird()
        api.checkUmeng(ApiEndpoints.instance.umengContent, umengName, DeviceInfo.getDeviceId())
            .enqueue(TestBeanCallback(consumer))
    }

    /**
     * The request carries the six caller values plus the stored channel and a fixed trailing "1".
     * The listener takes no arguments, so a caller learns only that StringCodeActionCallback
     * invoked it.
     */
    fun registerAccount(
        phone: String,
        pwd: String,
        sessionid: String,
        codeP: String,
        invite: String,
        appname: String,
        listener: () -> Unit
    ) {
        val api = ApiClient.createKyzhApiSecond()
        api.register(
            ApiEndpoints.instance.phoneLogin,
            phone,
            pwd,
            sessionid,
            codeP,
            invite,
            DanmakuSettings.instance.channel,
            appname,
            "1"
        ).enqueue(StringCodeActionCallback(listener))
    }

    /**
     * isShow is handed to UpdateCallback and takes no part in the request, which sends a fixed "3"
     * before versionCode.
     */
    fun checkUpdate(
        context: Activity,
        versionCode: String,
        isShow: Boolean,
        listener: (UpdateBean) -> Unit
    ) {
        val api = ApiClient.createKyzhApiFirst()
        api.checkUpdate(ApiEndpoints.instance.isUpdate, "3", versionCode)
            .enqueue(UpdateCallback(isShow, listener))
    }

    /**
     * content, zid and huifu_id follow the stored user and game ids; all five are strings passed
     * unchanged.
     */
    fun submitComment(content: String, zid: String, huifu_id: String, listener: (Codes3) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        val settings = DanmakuSettings.instance
        api.submitComment(
            ApiEndpoints.instance.addPinglunsHuifu,
            settings.userId,
            settings.gid,
            content,
            zid,
            huifu_id
        ).enqueue(Codes3CodeCallback(listener))
    }

    /**
     * Unlike sendSms, no time or token is computed. The request carries phone, packageName, a
     * fixed "1" and the stored channel, through the second ApiClient factory.
     */
    fun sendVerifySms(phone: String, packageName: String, listener: (SmsResult) -> Unit) {
        val api = ApiClient.createKyzhApiSecond()
        api.sendSms(
            ApiEndpoints.instance.isCert,
            phone,
            packageName,
            "1",
            DanmakuSettings.instance.channel
        ).enqueue(SmsResultCallback(listener))
    }

    /**
     * gids comes from the caller; submitScoreText is the variant that puts the stored game id in
     * the same slot. pingfen is a String, so no numeric range is enforced here.
     */
    fun submitScore(gids: String, content: String, pingfen: String, listener: (Codes3) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.submitScore(
            ApiEndpoints.instance.addPinglguns,
            DanmakuSettings.instance.userId,
            gids,
            content,
            pingfen
        ).enqueue(SubmitScoreCallback(listener))
    }

    /**
     * sort follows page, and the stored user id goes last.
     */
    fun fetchAppraiseList(page: Int, sort: Int, listener: AppraiseBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        val settings = DanmakuSettings.instance
        // The second argument slot here is filled with the stored game id. fetchAppraiseByGids uses
        // the same call and fills that slot with gids, so the request reaches the server with the
        // same field carrying different values.
        api.getAppraises(
            ApiEndpoints.instance.appraiseList,
            settings.gid,
            page,
            sort,
            settings.userId
        ).enqueue(AppraiseCallback(listener))
    }

    fun submitScoreText(content: String, pingfen: String, listener: (Codes3) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        val settings = DanmakuSettings.instance
        // This uses the same endpoint as submitScore, with the stored game id in the slot where
        // submitScore passes gids.
        api.submitScore(
            ApiEndpoints.instance.addPinglguns,
            settings.userId,
            settings.gid,
            content,
            pingfen
        ).enqueue(SubmitScoreTextCallback(listener))
    }

    fun fetchAppraiseAll(id: String, page: Int, listener: AppraiseAllBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        val settings = DanmakuSettings.instance
        // The first argument after the endpoint is the item id, then page, game id and user id.
        api.getAllAppraises(
            ApiEndpoints.instance.mobileCode,
            id,
            page,
            settings.gid,
            settings.userId
        ).enqueue(AppraiseAllCallback(listener))
    }

    fun reportRegister(
        channer: String,
        appname: String,
        uid: String,
        androidid: String,
        listener: (Codes3) -> Unit
    ) {
        val api = ApiClient.createKyzhApiFirst()
        // This calls reportInstall with channel, app name, uid and android id.
        // No stored settings are read.
        api.reportInstall(ApiEndpoints.instance.appChanner, channer, appname, uid, androidid)
            .enqueue(LoginByChannelCallback(listener))
    }

    /**
     * The listener here is a plain (AppraiseBean) -> Unit, while fetchAppraiseList passes a
     * receiver lambda of the same type.
     */
    fun fetchAppraiseByGids(gids: String, page: Int, sort: Int, listener: (AppraiseBean) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        val settings = DanmakuSettings.instance
        // gids occupies the slot where fetchAppraiseList passes the stored game id.
        api.getAppraises(
            ApiEndpoints.instance.appraiseList,
            gids,
            page,
            sort,
            settings.userId
        ).enqueue(AppraiseByGidsCallback(listener))
    }

    /**
     * The result arrives as an ArrayList<CommentBeanItem> rather than a wrapper bean.
     */
    fun fetchCommentList(context: Activity, listener: (ArrayList<CommentBeanItem>) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        val settings = DanmakuSettings.instance
        // Comments are looked up only by the stored user and game ids. No item id is passed.
        api.getComments(
            ApiEndpoints.instance.pinglunDetails,
            settings.userId,
            settings.gid
        ).enqueue(CommentListCallback(listener))
    }

    /**
     * Pairs with fetchGameDetail: it sends the same stored user and game ids, but to the gameInfo
     * endpoint, without the loading indicator and without passing the Activity to the callback.
     */
    fun fetchGameDetailMiddle(context: Activity, listener: GameDetailMiddle.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        // The ids are read from the same settings snapshot, so userId and gid come from one
        // instance.
        DanmakuSettings.instance.let {
            api.getGameDetailMiddle(
                ApiEndpoints.instance.gameInfo,
                it.userId,
                it.gid
            ).enqueue(GameDetailMiddleCallback(listener))
        }
    }

    /**
     * LoadingHelper.show runs before the client is built, so the indicator is up before the
     * request goes out. GameDetailCallback is the only callback in this object constructed with
     * the Activity, and a fixed "1" is sent after gid.
     */
    fun fetchGameDetail(context: Activity, listener: GameDetail.() -> Unit) {
        LoadingHelper.show(context, LoadingConfig.message())
        val api = ApiClient.createKyzhApiFirst()
        // All fetches here read DanmakuSettings.instance at call time, so user and game ids
        // reflect the current login state, not the state when GameApi was first touched.
        DanmakuSettings.instance.let {
            api.getGameDetail(
                ApiEndpoints.instance.gameInfo1,
                it.userId,
                it.gid,
                "1"
            ).enqueue(GameDetailCallback(context, listener))
        }
    }

    /**
     * Looked up by the stored game id alone, with no user id.
     */
    fun fetchRebateList(context: Activity, listener: (ArrayList<RebateBeanItem>) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getRebateList(ApiEndpoints.instance.rebateList, DanmakuSettings.instance.gid)
            .enqueue(RebateListCallback(listener))
    }

    /**
     * fid is the only value sent; neither stored id is used.
     */
    fun fetchRebateContent(fid: String, listener: (ArrayList<RebateContentBeanItem>) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getRebateContent(ApiEndpoints.instance.rebateContent, fid)
            .enqueue(RebateContentCallback(listener))
    }

    /**
     * Keyed by the stored gid only, like fetchRebateList.
     */
    fun fetchVipPrices(context: Activity, listener: (ArrayList<VipPriceBeanItem>) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getVipPrice(ApiEndpoints.instance.vipPrice, DanmakuSettings.instance.gid)
            .enqueue(VipPriceCallback(listener))
    }

    /**
     * The device id comes from settings.deviceId, a different source from the
     * DeviceInfo.getDeviceId() value that the two check calls send. A fixed "1" and an empty
     * string fill the last two slots.
     */
    fun fetchVouchers(context: Activity, listener: (ArrayList<VoucherBeanItem>) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        val settings = DanmakuSettings.instance
        api.getVoucher(
            ApiEndpoints.instance.couponGetCoupon,
            settings.userId,
            settings.deviceId,
            "1",
            ""
        ).enqueue(VoucherCallback(listener))
    }

    /**
     * oid goes with the stored user id through confirmVoucher on the fanliList endpoint, and the
     * result reaches the listener as a Codes3 receiver.
     */
    fun fetchOrderStatus(oid: String, listener: Codes3.() -> Unit) {
        val settings = DanmakuSettings.instance
        val debugText = "${settings.userId}" + "-=---" + oid
        val api = ApiClient.createKyzhApiFirst()
        api.confirmVoucher(ApiEndpoints.instance.fanliList, settings.userId, oid)
            .enqueue(OrderStatusCallback(listener))
    }

    /**
     * The three calls on the third factory below pass a literal name in place of an ApiEndpoints
     * entry. fetchCommentsYh and fetchArticle add type and user id; fetchArticleList adds only
     * type.
     */
    fun fetchCommentsYh(type: Int, listener: ComListResultData.() -> Unit) {
        val api = ApiClient.createKyzhApiThird()
        api.getComList("yh_pingluns", type, DanmakuSettings.instance.userId)
            .enqueue(CommentsYhCallback(listener))
    }

    fun fetchArticle(type: Int, listener: ArtResultData.() -> Unit) {
        val api = ApiClient.createKyzhApiThird()
        api.getArticle("yh_news_content", type, DanmakuSettings.instance.userId)
            .enqueue(ArticleCallback(listener))
    }

    /**
     * No user id is sent, so this request is identical for every stored user.
     */
    fun fetchArticleList(type: Int, listener: ArtsListResultData.() -> Unit) {
        val api = ApiClient.createKyzhApiThird()
        api.getArticleList("yh_news", type)
            .enqueue(ArticleListCallback(listener))
    }

    /**
     * Only page is sent with the endpoint.
     */
    fun fetchHuodongGames(page: Int, listener: HuodongGameListBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getActivityGameList(ApiEndpoints.instance.huodongGameList, page)
            .enqueue(HuodongGamesCallback(listener))
    }

    /**
     * Sends just the endpoint. The result is delivered as TestBean, the same type that
     * fetchUmengContent gets from a different endpoint and factory.
     */
    fun fetchTestData(listener: TestBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getTestData(ApiEndpoints.instance.huodongNew)
            .enqueue(TestDataCallback(listener))
    }

    /**
     * The stored user id goes to gamePinglunHuifu, and the result is an ExerciseBean.
     */
    fun fetchExercise(listener: ExerciseBean.() -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getExercises(ApiEndpoints.instance.gamePinglunHuifu, DanmakuSettings.instance.userId)
            .enqueue(ExerciseCallback(listener))
    }

    /**
     * Same getGameAccount call as fetchGameAccount, but on gameAccountList; the listener here is a
     * plain function rather than a receiver lambda.
     */
    fun fetchGameAccountByGids(context: Activity, gids: String, listener: (GameAccountBean) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getGameAccount(ApiEndpoints.instance.gameAccountList, DanmakuSettings.instance.userId, gids)
            .enqueue(GameAccountByGidsCallback(listener))
    }

    /**
     * id is sent after the stored user id, and the GameGiftData result reaches a plain listener.
     */
    fun fetchGameGift(id: String, listener: (GameGiftData) -> Unit) {
        val api = ApiClient.createKyzhApiFirst()
        api.getGameGifts(ApiEndpoints.instance.gameGift, DanmakuSettings.instance.userId, id)
            .enqueue(GameGiftCallback(listener))
    }
}
