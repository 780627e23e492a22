/*
 * Declares the Retrofit endpoints the app calls for accounts, home content, activities and
 * tickets, coupons, circles and topics, reports and uploads. Retrofit builds an implementation
 * from the annotations: each path is resolved against the base URL set where the service is
 * created, and each @Body argument is serialized by the registered converter. Most methods return
 * a Call, which sends nothing until it is executed or enqueued; one upload method returns an
 * RxJava Observable, which needs a matching call adapter. The response JSON is parsed into the
 * model type named in each return type.
 */
package com.elritra.huamucloud.logic.network.api

import com.elritra.common.utils.sqlite.User
import com.elritra.huamucloud.logic.http.RES
import com.elritra.huamucloud.logic.model.ActivityDetialsBean
import com.elritra.huamucloud.logic.model.ActivityListBean
import com.elritra.huamucloud.logic.model.ArticleList
import com.elritra.huamucloud.logic.model.BlackListBean
import com.elritra.huamucloud.logic.model.CertificationStatusBean
import com.elritra.huamucloud.logic.model.CircleDetials
import com.elritra.huamucloud.logic.model.CircleTopicDetials
import com.elritra.huamucloud.logic.model.CommonBean
import com.elritra.huamucloud.logic.model.CouponsBean
import com.elritra.huamucloud.logic.model.CouponsDetialsBean
import com.elritra.huamucloud.logic.model.EmptyBean
import com.elritra.huamucloud.logic.model.HomeBannerData
import com.elritra.huamucloud.logic.model.HomeCircleList
import com.elritra.huamucloud.logic.model.HomeList
import com.elritra.huamucloud.logic.model.InviteFriendsBean
import com.elritra.huamucloud.logic.model.LoginBean
import com.elritra.huamucloud.logic.model.MyCircleInfo
import com.elritra.huamucloud.logic.model.MyCircleList
import com.elritra.huamucloud.logic.model.ReportBean
import com.elritra.huamucloud.logic.model.SearchList
import com.elritra.huamucloud.logic.model.TicketDetials
import com.elritra.huamucloud.logic.model.UploadBean
import com.elritra.huamucloud.logic.model.WechatBean

import io.reactivex.Observable

import okhttp3.MultipartBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

/**
 * @ProjectName: 华木云
 * @Desc: 主要业务接口文件
 */

interface MainPageService {

    /**
     * params is typed Any, so no field names are checked at compile time; the converter serializes
     * whatever map or object the caller passes as the request body.
     */
    @POST("api/user/app-login")
    fun login(@Body params: Any): Call<LoginBean>

    @POST("api/user/wx-login")
    fun wechatLogin(@Body params: Any): Call<LoginBean>

    @POST("api/user/register")
    fun register(@Body params: Any): Call<CommonBean>

    @POST("api/user/third-register")
    fun registerWecaht(@Body params: Any): Call<LoginBean>

    @POST("api/user/send-register-sms-code")
    fun registerSendCode(@Body params: Any): Call<CommonBean>

    @POST("api/user/send-forget-sms-code")
    fun sendForgetPswCode(@Body params: Any): Call<CommonBean>

    @POST("api/user/set-password")
    fun forgetPsw(@Body params: Any): Call<CommonBean>

    @POST("api/user/user-edit")
    fun modifyUserInfo(@Body params: Any): Call<CommonBean>

    @GET("api/coupon/update-status")
    fun requestWechatAccessToken(): Call<WechatBean>

    /**
     * This method takes no body, so Retrofit sends the POST with an empty request body;
     * HOME_BANNER_URL below holds the same path as an absolute address.
     */
    @POST("api/index/get-index")
    fun getBanner(): Call<HomeBannerData>

    @POST("api/user/send-sms-code")
    fun sendModifyMobelCode(@Body params: Any): Call<EmptyBean>

    @POST("api/user/bind-info")
    fun modifyUserPhone(@Body params: Any): Call<CommonBean>

    @POST("api/user/blacklist-list")
    fun getBlackList(@Body params: Any): Call<BlackListBean>

    @POST("api/user/blacklist")
    fun addOrCancleBlack(@Body params: Any): Call<EmptyBean>

    @POST("api/user/feedback")
    fun feedBack(@Body params: Any): Call<CommonBean>

    @POST("api/article/sym-list")
    fun getArticleList(@Body params: Any): Call<ArticleList>

    @POST("api/exercise/list")
    fun activityList(@Body params: Any): Call<ActivityListBean>

    @POST("api/index/about-me")
    fun getAboutMe(@Body params: Any): Call<EmptyBean>

    @POST("api/index/report-type-list")
    fun getReportType(@Body params: Any): Call<ReportBean>

    @POST("api/index/add-report")
    fun addReport(@Body params: Any): Call<EmptyBean>

    @POST("api/exercise/apply")
    fun activityApply(@Body params: Any): Call<CommonBean>

    /**
     * This shares its path and response type with getTicketsDetials below, so the two calls differ
     * only in what the caller puts in params.
     */
    @POST("api/exercise/details")
    fun getMyActivityDetials(@Body params: Any): Call<ActivityDetialsBean>

    @POST("api/exercise/details")
    fun getTicketsDetials(@Body params: Any): Call<ActivityDetialsBean>

    @POST("api/article/sym-detail")
    fun getArticleDetials(@Body params: Any): Call<ArticleList>

    @POST("api/user/apply-authentication")
    fun applyCertification(@Body params: Any): Call<CommonBean>

    @POST("api/user/apply-authentication-status")
    fun getApplyCertificationStatus(): Call<CertificationStatusBean>

    @POST("api/exercise/sign")
    fun getTicketShow(@Body params: Any): Call<TicketDetials>

    @POST("/api/default/oss-upload")
    @Multipart
    fun uploadImages1(@Part partList: List<MultipartBody.Part>): Observable<RES<UploadBean>>

    /**
     * This sends parts to the same upload path as uploadImages1, but through a Call, and parses
     * the reply as EmptyBean.
     */
    @Multipart
    @POST("api/default/oss-upload")
    fun uploadImg(
        @Part partList: List<MultipartBody.Part>
    ): Call<EmptyBean>

    @POST("api/coupon/add-coupon")
    fun getCoupons(@Body params: Any): Call<CouponsDetialsBean>

    @POST("api/coupon/coupon-detail")
    fun getCouponsDetials(@Body params: Any): Call<CouponsDetialsBean>

    @POST("api/coupon/coupon-list")
    fun getCouponsList(@Body params: Any): Call<CouponsBean>

    @POST("api/coupon/update-status")
    fun updateCouponsStatus(@Body params: Any): Call<CouponsBean>

    @POST("api/coupon/user-coupon-list")
    fun getMyCouponsList(@Body params: Any): Call<CouponsBean>

    /**
     * The response is parsed straight into User from the common sqlite utilities package, not into
     * a response bean.
     */
    @POST("api/user/detail")
    fun getUserInfo(): Call<User>

    @POST("api/user/invitation")
    fun getMyInviteFriends(@Body params: Any): Call<InviteFriendsBean>

    @POST("api/user/invitation-poster")
    fun getMyInviteFriendsPic(): Call<InviteFriendsBean>

    @POST("api/index/search")
    fun getSearchData(@Body params: Any): Call<SearchList>

    @POST("api/exercise/check-exercise")
    fun checkActivityStatus(@Body params: Any): Call<EmptyBean>

    /**
     * getHomeCircleList uses the same path; the two methods parse that one response into HomeList
     * or HomeCircleList.
     */
    @POST("api/index/article-list")
    fun getHoneList(@Body params: Any): Call<HomeList>

    @POST("api/topic/detail")
    fun getCircleTopicDetials(@Body params: Any): Call<CircleTopicDetials>

    /**
     * This parses into the same CircleTopicDetials type as getCircleTopicDetials, though the path
     * differs.
     */
    @POST("api/topic/topic-comment-info")
    fun getCommentMore(@Body params: Any): Call<CircleTopicDetials>

    @POST("api/circle/index")
    fun getCircleList(@Body params: Any): Call<MyCircleList>

    @POST("api/index/article-list")
    fun getHomeCircleList(@Body params: Any): Call<HomeCircleList>

    @POST("api/circle/detail")
    fun getCircleListDetials(@Body params: Any): Call<CircleDetials>

    @POST("api/user/circle")
    fun getMyCircleListDetials(@Body params: Any): Call<MyCircleInfo>

    @POST("api/circle/circle-follow")
    fun joinCircle(@Body params: Any): Call<EmptyBean>

    @POST("api/topic/topic-help")
    fun setCircleTopicLike(@Body params: Any): Call<EmptyBean>

    @POST("api/circle/edit-circle")
    fun setCircleInfo(@Body params: Any): Call<CommonBean>

    @POST("api/topic/add-topic")
    fun sendTopic(@Body params: Any): Call<CommonBean>

    @POST("api/topic/add-topic-comment")
    fun sendComment(@Body params: Any): Call<CommonBean>

    companion object {
        // This is the absolute address of the index endpoint that getBanner reaches by a relative
        // path. It is not derived from the base URL, so it must be changed separately if the
        // server changes.
        const val HOME_BANNER_URL = "http://app-server.example/api/index/get-index"

        // This is the full WeChat OAuth access-token address, kept apart from the relative
        // endpoints because it is on another host.
        const val RREUEST_WECHAT_ACCESS_TOKEN =
            "https://api.weixin.qq.com/sns/oauth2/access_token"
    }
}
