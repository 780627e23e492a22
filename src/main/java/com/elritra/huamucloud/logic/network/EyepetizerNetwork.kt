/*
 * Wraps the app's main HTTP API so that coroutine code can call it as plain suspend functions.
 * Each fetch method asks the shared service proxy for a Retrofit Call and hands it to the private
 * await extension. await enqueues the call and suspends until Retrofit reports back, then returns
 * the response body or throws. One instance is meant to be shared through getInstance, so every
 * caller goes through the same service proxy.
 */
package com.elritra.huamucloud.logic.network

import com.elritra.common.http.network.ServiceCreator
import com.elritra.huamucloud.logic.network.api.MainPageService
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class EyepetizerNetwork {
    /**
     * Built once, when the instance is constructed. Because getInstance returns a single instance,
     * all fetch methods in the app share this proxy.
     */
    private val mainPageService = ServiceCreator.create(MainPageService::class.java)

    companion object {
        // Holds the shared instance. It stays null until the first getInstance call.
        private var network: EyepetizerNetwork? = null
        // Uses double-checked creation. The outer check avoids taking the lock once the instance
        // exists. The inner check stops two threads that both saw null from each creating their
        // own instance.
        fun getInstance(): EyepetizerNetwork {
            if (network == null) {
                synchronized(EyepetizerNetwork::class.java) {
                    if (network == null) {
                        network = EyepetizerNetwork()
                    }
                }
            }
            // By this point either this call or an earlier one has assigned network, so the
            // non-null assertion holds.
            return network!!
        }
    }

    /**
     * Each fetch method builds a fresh Call on every invocation and suspends until it completes.
     * The return type is the body type T that the service method declares.
     */
    suspend fun fetchUserInfo() =
        mainPageService.getUserInfo().await()

    suspend fun fetchHomebanner() =
        mainPageService.getBanner().await()

    /**
     * The map argument is typed Any and passed through unchanged. The shape it must have is fixed
     * by the service method it is given to.
     */
    suspend fun fetchHomeList(map: Any) =
        mainPageService.getHoneList(map).await()

    suspend fun fetchHomeCircleList(map: Any) =
        mainPageService.getHomeCircleList(map).await()

    suspend fun fetchCircleList(map: Any) =
        mainPageService.getCircleList(map).await()

    suspend fun fetchLogin(map: Any) =
        mainPageService.login(map).await()

    suspend fun fetchWechatAccessToken() =
        mainPageService.requestWechatAccessToken().await()

    suspend fun fetchWechatLogin(map: Any) =
        mainPageService.wechatLogin(map).await()

    suspend fun fetchCircleTopicDetials(map: Any) =
        mainPageService.getCircleTopicDetials(map).await()

    suspend fun fetchCircleTopiclike(map: Any) =
        mainPageService.setCircleTopicLike(map).await()

    suspend fun fetchCircleTopicComment(map: Any) =
        mainPageService.sendComment(map).await()

    suspend fun fetchCircleTopicCommentDetials(map: Any) =
        mainPageService.getCommentMore(map).await()

    suspend fun fetchCircleDetials(map: Any) =
        mainPageService.getCircleListDetials(map).await()

    suspend fun fetchJoinCircle(map: Any) =
        mainPageService.joinCircle(map).await()

    suspend fun fetchMyCircle(map: Any) =
        mainPageService.getMyCircleListDetials(map).await()

    suspend fun fetchsetMyCircleInfo(map: Any) =
        mainPageService.setCircleInfo(map).await()

    suspend fun fetchMyInviteFriends(map: Any) =
        mainPageService.getMyInviteFriends(map).await()

    suspend fun fetchMyInviteFriendsPic() =
        mainPageService.getMyInviteFriendsPic().await()

    suspend fun fetchArticleList(map: Any) =
        mainPageService.getArticleList(map).await()

    suspend fun fetchArticleDetials(map: Any) =
        mainPageService.getArticleDetials(map).await()

    suspend fun fetchSearch(map: Any) =
        mainPageService.getSearchData(map).await()

    suspend fun fetchRegister(map: Any) =
        mainPageService.register(map).await()

    suspend fun fetchRegisterWechat(map: Any) =
        mainPageService.registerWecaht(map).await()

    suspend fun fetchForgetPsw(map: Any) =
        mainPageService.forgetPsw(map).await()

    suspend fun fetchSendForgetPswCode(map: Any) =
        mainPageService.sendForgetPswCode(map).await()

    suspend fun fetchRegisterSendCode(map: Any) =
        mainPageService.registerSendCode(map).await()

    suspend fun fetchRegisterSendTopic(map: Any) =
        mainPageService.sendTopic(map).await()

    /**
     * Unlike the other fetch methods, this one sends a list of multipart parts rather than a map,
     * so it can upload image data.
     */
    suspend fun fetchUploadImg(partList: List<MultipartBody.Part>) =
        mainPageService.uploadImg(partList).await()

    suspend fun fetchApplyCertification(map: Any) =
        mainPageService.applyCertification(map).await()

    suspend fun fetchGetCertification() =
        mainPageService.getApplyCertificationStatus().await()

    suspend fun fetchGetActivityDetials(map: Any) =
        mainPageService.getMyActivityDetials(map).await()

    suspend fun fetchGetTicketsDetials(map: Any) =
        mainPageService.getTicketsDetials(map).await()

    suspend fun fetchGetTicketDetials(map: Any) =
        mainPageService.getTicketShow(map).await()

    suspend fun fetchGetActivityStatus(map: Any) =
        mainPageService.checkActivityStatus(map).await()

    suspend fun fetchActivityApply(map: Any) =
        mainPageService.activityApply(map).await()


    suspend fun fetchActivityList(map: Any) =
        mainPageService.activityList(map).await()

    suspend fun fetchFeedBack(map: Any) =
        mainPageService.feedBack(map).await()

    suspend fun fetchModifyUserInfo(map: Any) =
        mainPageService.modifyUserInfo(map).await()

    suspend fun fetchModifyUserMobel(map: Any) =
        mainPageService.modifyUserPhone(map).await()

    suspend fun fetchAboutMe(map: Any) =
        mainPageService.getAboutMe(map).await()

    suspend fun fetchSendModifyMobelCode(map: Any) =
        mainPageService.sendModifyMobelCode(map).await()

    suspend fun fetchGetCouponsList(map: Any) =
        mainPageService.getCouponsList(map).await()

    suspend fun fetchGetCoupons(map: Any) =
        mainPageService.getCoupons(map).await()

    suspend fun fetchGetCouponsDetials(map: Any) =
        mainPageService.getCouponsDetials(map).await()

    suspend fun fetchGetMyCouponsList(map: Any) =
        mainPageService.getMyCouponsList(map).await()

    suspend fun fetchUpdateCouponsStatus(map: Any) =
        mainPageService.updateCouponsStatus(map).await()

    suspend fun fetchBlackList(map: Any) =
        mainPageService.getBlackList(map).await()

    suspend fun fetchReportType(map: Any) =
        mainPageService.getReportType(map).await()

    suspend fun fetchAddReport(map: Any) =
        mainPageService.addReport(map).await()

    /**
     * enqueue 异步网络请求
     * @suspendCoroutine函数必须在协程作用域或者挂起函数中调用
     * resumeWithException 在程序运行失败时调用让协程恢复执行并传入异常
     * resume 表示让协程恢复执行，并传入成功执行的结果
     */
    private suspend fun <T> Call<T>.await(): T {
        // suspendCoroutine hands over the continuation as it and suspends the caller. The caller
        // stays suspended until exactly one of the callbacks below resumes it.
        return suspendCoroutine {
            // enqueue runs the request asynchronously. The calling coroutine does not block a
            // thread while it waits.
            enqueue(object : Callback<T> {
                override fun onResponse(call: Call<T>, response: Response<T>) {
                    // Retrofit gives a null body for unsuccessful HTTP responses. For example, a
                    // 404 reaches this branch and surfaces as a RuntimeException with the message
                    // "response body is null", not as the error body or the status code.
                    val body = response.body()
                    if (body != null) {
                        it.resume(body)
                    } else {
                        // The exception is thrown from the await call site, so callers of any
                        // fetch method must handle it.
                        it.resumeWithException(RuntimeException("response body is null"))
                    }
                }

                // Transport problems, such as having no connection or a failed conversion of the
                // body, arrive here. The Throwable is rethrown unchanged to the suspended caller.
                override fun onFailure(call: Call<T>, t: Throwable) {
                    it.resumeWithException(t)
                }
            })
        }
    }
}
