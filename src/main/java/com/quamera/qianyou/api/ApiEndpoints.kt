/*
 * Keeps request paths as private string constants and exposes them only through read-only getters.
 * Most paths are query strings carrying a ct group and an ac action name. The last block of
 * getters are aliases that return constants already exposed under other names, so editing one
 * constant changes every getter that returns it.
 */
package com.quamera.qianyou.api

/**
 * API 配置
 */
object ApiEndpoints {
    /**
     * Returns the object itself, so instance.gameInfo and gameInfo yield the same string.
     */
    val instance get() = this

    // 接口路径
    private const val GAME_INFO = "?ct=appnew&ac=game_info"
    /**
     * GAME_INFO, GAME_INFO1 and GAME_INFO2 share ct=appnew and differ only in the ac value.
     */
    private const val GAME_INFO1 = "?ct=appnew&ac=game_info1"
    private const val GAME_PINGLUN = "?ct=appnew&ac=game_pinglun"
    private const val GAME_PINGLUN_HUIFU = "?ct=appnew&ac=game_pinglun_huifu"
    private const val PINGLUN_DETAILS = "?ct=appnew&ac=pinglun_details"
    private const val ADD_PINGLUNS_HUIFU = "?ct=appnew&ac=add_pingluns_huifu"
    /**
     * COUPON and GET_COUPON are separate actions. GET_COUPON is exposed both as getCoupon and as
     * couponGetCoupon.
     */
    private const val COUPON = "?ct=appnew&ac=coupon"
    private const val GET_COUPON = "?ct=appnew&ac=get_coupon"
    private const val GAME_VIP = "?ct=appnew&ac=game_vip"
    private const val FANLI_LIST = "?ct=appnew&ac=fanli_list"
    private const val FANLI_CONTENT = "?ct=appnew&ac=fanli_content"
    private const val INDEX = "?ct=appnew&ac=index"
    private const val INDEX_NEW = "?ct=appnew&ac=index_new"
    /**
     * This path uses the ct=changer group, which no other path here uses.
     */
    private const val CITY_NAME = "?ct=changer&ac=city_name"
    /**
     * This path lists ac before ct, as HUODONG_NEW also does, while every other path starting
     * "?ct=" lists ct first.
     */
    private const val IS_UPDATE = "?ac=isupdate&ct=appnew"
    private const val INDEX_ZK = "?ct=appnew&ac=index_zk"
    private const val INDEX_INFO = "?ct=appnew&ac=index_info"
    /**
     * The ct=appfl group includes this path and also USER_OY, INDEX_DETAILS_QY, USER_H5, IS_CERT
     * and USER_FULI_NO_QY.
     */
    private const val ACCOUNT_QY_NEW = "?ct=appfl&ac=account_qy_new"
    private const val HUODONG_NEW = "?ac=huodong_new&ct=appnew"
    private const val INVITE = "?ct=app&ac=invite"
    /**
     * HUODONG uses ct=app_huodong, whereas HUODONG_NEW uses ct=appnew with the parameters in the
     * other order.
     */
    private const val HUODONG = "?ct=app_huodong&ac=huodong"
    private const val GONGLUE = "?ct=appnew&ac=gonglue"
    private const val SIGN_CONTENT = "?ct=appnew&ac=sign_content"
    private const val PINGLUN_ZAN = "?ct=appnew&ac=pinglun_zan"
    private const val PINGLUN_HUIFU_ZAN = "?ct=appnew&ac=pinglun_huifu_zan"
    private const val GAME_INFO2 = "?ct=appnew&ac=game_info2"
    private const val SERVER = "?ct=appnew&ac=server"
    private const val ADD_PINGLUNS = "?ct=appnew&ac=add_pingluns"
    private const val HUISHOU = "?ct=appnew&ac=huishou"
    private const val XIAOHAO_HUISHOU = "?ct=appnew&ac=xiaohao_huishou"
    private const val HUISHOU_LIST = "?ct=appnew&ac=huishou_list"
    /**
     * Unlike every other query-string path, this one starts with "/" before the "?". Both
     * huishouFan and recoverDetail return it.
     */
    private const val HUISHOU_FAN = "/?ct=appnew&ac=huishou_fan"
    private const val NOSHUHUI_LIST = "?ct=appnew&ac=noshuhui_list"
    private const val SHUHUI_LIST = "?ct=appnew&ac=shuhui_list"
    private const val HUISHOU_RULE = "?ct=appnew&ac=huishou_rule"
    private const val DETAILS = "?ct=appnew&ac=details"
    private const val INDEX_BOTTOM = "?ct=appnew&ac=index_bottom"
    private const val APP_CHANNER = "?ct=appnew&ac=app_channer"
    private const val GET_CHUANQI = "?ct=appnew&ac=get_chuanqi"
    private const val USER_OY = "?ct=appfl&ac=user_oy"
    private const val FENLEI = "?ct=appnew&ac=fenlei"
    private const val FENLEI_GAME = "?ct=appnew&ac=fenlei_game"
    private const val USER_CANCEL = "?ct=app&ac=user_cancel"
    private const val INDEX_DETAILS_QY = "?ct=appfl&ac=index_details_qy"
    private const val LB_DETAILS = "?ct=appnew&ac=lb_details"
    private const val USER_H5 = "?ct=appfl&ac=user_h5"
    private const val IS_CERT = "?ct=appfl&ac=is_cert"
    private const val FENLEI_QY = "?ct=appnew&ac=fenlei_qy"
    private const val GET_GONGLUE = "?ct=appnew&ac=get_gonglue"
    private const val GET_GONGLUE_HUODONG = "?ct=appnew&ac=get_gonglue_huodong"
    private const val GET_GONGLUE_HUODONG_NEW = "?ct=appnew&ac=get_gonglue_huodong_new"
    private const val USER_FULI_NO_QY = "?ct=appfl&ac=user_fuli_no_qy"
    /**
     * ONEY_JYH and ONEY_JYH_KEFU are bare names with no query string and no ct or ac parameter.
     * ONEY_JYH_KEFU is also returned by umengContent.
     */
    private const val ONEY_JYH = "oney_jyh"
    private const val ONEY_JYH_KEFU = "oney_jyh_kefu"
    private const val VIP_PRICE = "?ct=appnew&ac=vip_price"
    private const val GAME_ACCOUNT_LIST = "?ct=appnew&ac=game_account_list"

    /**
     * The phone-login actions MOBILE_CODE, PHONE_LOGIN and BIND_CODE share the ct=app group with
     * INVITE and USER_CANCEL.
     */
    private const val MOBILE_CODE = "?ct=app&ac=mobile_code"
    private const val PHONE_LOGIN = "?ct=app&ac=phone_login"
    private const val BIND_CODE = "?ct=app&ac=bind_code"

    // Getters
    val gameInfo get() = GAME_INFO
    /**
     * Each getter simply returns its constant, and the type is inferred as String. Renaming a
     * getter breaks callers, but changing a constant's value does not.
     */
    val gameInfo1 get() = GAME_INFO1
    val gamePinglun get() = GAME_PINGLUN
    val gamePinglunHuifu get() = GAME_PINGLUN_HUIFU
    val pinglunDetails get() = PINGLUN_DETAILS
    val addPinglunsHuifu get() = ADD_PINGLUNS_HUIFU
    val coupon get() = COUPON
    val getCoupon get() = GET_COUPON
    val gameVip get() = GAME_VIP
    val fanliList get() = FANLI_LIST
    val fanliContent get() = FANLI_CONTENT
    val index get() = INDEX
    val indexNew get() = INDEX_NEW
    val cityName get() = CITY_NAME
    val isUpdate get() = IS_UPDATE
    val indexZk get() = INDEX_ZK
    val indexInfo get() = INDEX_INFO
    val accountQyNew get() = ACCOUNT_QY_NEW
    val huodongNew get() = HUODONG_NEW
    val invite get() = INVITE
    val huodong get() = HUODONG
    val gonglue get() = GONGLUE
    val gameInfo2 get() = GAME_INFO2
    val server get() = SERVER
    /**
     * The getter name is spelled addPinglguns and returns ADD_PINGLUNS.
     */
    val addPinglguns get() = ADD_PINGLUNS
    val huishou get() = HUISHOU
    val xiaohaoHuishou get() = XIAOHAO_HUISHOU
    val huishouList get() = HUISHOU_LIST
    val huishouFan get() = HUISHOU_FAN
    val noshuhuiList get() = NOSHUHUI_LIST
    val shuhuiList get() = SHUHUI_LIST
    val huishouRule get() = HUISHOU_RULE
    val details get() = DETAILS
    val indexBottom get() = INDEX_BOTTOM
    val appChanner get() = APP_CHANNER
    /**
     * The getter drops the "get" prefix that the constant name GET_CHUANQI has.
     */
    val chuanqi get() = GET_CHUANQI
    val userOy get() = USER_OY
    val fenlei get() = FENLEI
    val fenleiGame get() = FENLEI_GAME
    val userCancel get() = USER_CANCEL
    val lbDetails get() = LB_DETAILS
    val indexDetailsQy get() = INDEX_DETAILS_QY
    val userH5 get() = USER_H5
    val isCert get() = IS_CERT
    val fenleiQy get() = FENLEI_QY
    val getGonglue get() = GET_GONGLUE
    /**
     * gonglueHuodong and getGonglueHuodong both return GET_GONGLUE_HUODONG, whereas
     * getGonglueHuodongNew returns the separate _NEW action.
     */
    val gonglueHuodong get() = GET_GONGLUE_HUODONG
    val getGonglueHuodongNew get() = GET_GONGLUE_HUODONG_NEW
    val userFuliNoQy get() = USER_FULI_NO_QY
    val oneyJyh get() = ONEY_JYH
    val oneyJyhKefu get() = ONEY_JYH_KEFU
    val pinglunZan get() = PINGLUN_ZAN
    val pinglunHuifuZan get() = PINGLUN_HUIFU_ZAN
    val signContent get() = SIGN_CONTENT

    val mobileCode get() = MOBILE_CODE
    val phoneLogin get() = PHONE_LOGIN
    val bindCode get() = BIND_CODE

    /**
     * These aliases map appraiseList to GAME_PINGLUN, couponGetCoupon to GET_COUPON, gameGift to
     * LB_DETAILS, huodongGameList to GET_GONGLUE, rebateContent to FANLI_CONTENT, rebateList to
     * FANLI_LIST, recoverDetail to HUISHOU_FAN and umengContent to ONEY_JYH_KEFU.
     */
    val appraiseList get() = GAME_PINGLUN
    val couponGetCoupon get() = GET_COUPON
    /**
     * GAME_ACCOUNT_LIST is returned only by this getter.
     */
    val gameAccountList get() = GAME_ACCOUNT_LIST
    val gameGift get() = LB_DETAILS
    val getGonglueHuodong get() = GET_GONGLUE_HUODONG
    val huodongGameList get() = GET_GONGLUE
    val rebateContent get() = FANLI_CONTENT
    val rebateList get() = FANLI_LIST
    val recoverDetail get() = HUISHOU_FAN
    val umengContent get() = ONEY_JYH_KEFU
    /**
     * VIP_PRICE is returned only by this getter.
     */
    val vipPrice get() = VIP_PRICE
}
