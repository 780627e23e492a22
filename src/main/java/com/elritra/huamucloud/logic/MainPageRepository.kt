/*
 * Exposes the app's server calls as suspend functions and runs each one off the caller's thread.
 * Each public function hands its argument to a private helper. The helper switches to
 * Dispatchers.IO with withContext, calls one EyepetizerNetwork fetch method and returns its result
 * under the type the public signature declares. Instances come only from getInstance, which uses
 * double-checked locking so every caller shares one object. Most arguments are typed Any? but are
 * asserted non-null with !!, so a null argument fails inside the IO block and the exception
 * reaches the calling coroutine.
 */
package com.elritra.huamucloud.logic

import com.elritra.common.utils.sqlite.User
import com.elritra.huamucloud.logic.dao.MainPageDao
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
import com.elritra.huamucloud.logic.model.WechatBean
import com.elritra.huamucloud.logic.network.EyepetizerNetwork
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MultipartBody

/**
 * The private constructor forces all creation through getInstance, so the dao and network held
 * here are those passed on the first successful call.
 */
class MainPageRepository private constructor(
    private val mainPageDao: MainPageDao,
    private val eyepetizerNetwork: EyepetizerNetwork
) {
    companion object {
        /**
         * Marked volatile so a reference written inside the lock is seen by threads that read it
         * in the unlocked first check, without their seeing a half-built object.
         */
        @Volatile
        private var repository: MainPageRepository? = null
        /**
         * Only the first call's arguments are used. For example, getInstance(daoA, netA) followed
         * by getInstance(daoB, netB) returns the same instance both times, still holding daoA and
         * netA.
         */
        fun getInstance(
            dao: MainPageDao,
            network: EyepetizerNetwork
        ): MainPageRepository {
            // This first check skips the lock once the instance exists, so later calls cost only a
            // volatile read.
            if (repository == null) {
                synchronized(MainPageRepository::class.java) {
                    // This second check is needed because two threads can both pass the first
                    // check while the field is null. Only the thread that takes the lock first
                    // constructs the instance, and the other finds it set.
                    if (repository == null) {
                        repository = MainPageRepository(dao, network)
                    }
                }
            }
            // On every path the field has been assigned by this point, either here or by another
            // thread under the lock, so the assertion holds.
            return repository!!
        }
    }

    /**
     * Each public function's declared return type pins the type of its private helper. The
     * helper's type is inferred from the network method it calls, so changing a network return
     * type breaks compilation here rather than at the callers.
     */
    suspend fun userInfo(): User = requestUserInfo()
    suspend fun refreshDemoBanner(): HomeBannerData = requestHomeBanner()
    /**
     * A null map compiles but throws NullPointerException at map!! in the helper. The exception is
     * thrown on the IO dispatcher and rethrown to the coroutine that called this function.
     */
    suspend fun refreshHomeList(map: Any?): HomeList = requestHomeList(map)
    suspend fun refreshHotCircle(map: Any?): HomeCircleList = requestHomeCircleList(map)
    suspend fun refreshCircle(map: Any?): MyCircleList = requestCircleList(map)
    suspend fun refreshCircleTopicDetials(map: Any?): CircleTopicDetials = requestCircleTopicDetials(map)
    suspend fun refreshCircleTopicLike(map: Any?): EmptyBean = requestCircleTopicLike(map)
    suspend fun refreshCircleTopicComment(map: Any?): CommonBean = requestCircleTopicComment(map)
    suspend fun refreshCircleTopicCommentDetials(map: Any?): CircleTopicDetials = requestCircleTopicCommentDetials(map)
    suspend fun refreshCircleDetials(map: Any?): CircleDetials = requestCircleDetials(map)
    suspend fun refreshJoinCircle(map: Any?): EmptyBean = requestJoinCircle(map)
    suspend fun refreshArticleList(map: Any?): ArticleList = requestArticleList(map)
    suspend fun refreshArticleDetials(map: Any?): ArticleList = requestArticleDetials(map)
    suspend fun refreshSearch(map: Any?): SearchList = requestSearch(map)
    suspend fun refreshMyCircle(map: Any?): MyCircleInfo = requestMyCircle(map)
    suspend fun refreshSetMyCircle(map: Any?): CommonBean = requestSetCircleInfo(map)
    suspend fun refreshMyInviteFriends(map: Any?): InviteFriendsBean = requestMyInviteFriends(map)
    /**
     * Takes no argument, so there is no null assertion on this path, unlike the map-taking
     * invite-friends call above.
     */
    suspend fun refreshMyInviteFriendsPic(): InviteFriendsBean = requestMyInviteFriendsPic()
    suspend fun login(map: Any?): LoginBean = requestLogin(map)
    /**
     * The public name requestAccessToken differs from the helper name requestWechatAccessToken
     * because the two sit in the same class.
     */
    suspend fun requestAccessToken(): WechatBean = requestWechatAccessToken()
    /**
     * Delegates to requestWechatLogin_, whose trailing underscore keeps it distinct from this
     * public function. Both take a single Any? parameter, so identical names would be a
     * conflicting overload.
     */
    suspend fun requestWechatLogin(map: Any?): LoginBean = requestWechatLogin_(map)
    suspend fun register(map: Any?): CommonBean = requestRegister(map)
    suspend fun registerWechat(map: Any?): LoginBean = requestRegisterWechat(map)
    suspend fun forgetPsw(map: Any?): CommonBean = requestForget(map)
    suspend fun sendForgetPswCode(map: Any?): CommonBean = requestSendForgetPswCode(map)
    suspend fun registerSendCode(map: Any?): CommonBean = requestRegisterSendCode(map)
    suspend fun registerSendTopic(map: Any?): CommonBean = requestRegisterSendTopic(map)
    /**
     * A null list throws at the helper's assertion. An empty list is passed to the network call
     * unchanged.
     */
    suspend fun registerUploadImg(partList: List<MultipartBody.Part>?): EmptyBean = requestUploadImg(partList)
    suspend fun registerApplyCertification(map: Any?): CommonBean = requestApplyCertification(map)
    /**
     * The helper is named gettApplyCertificationStatus, with the doubled t, and must be referenced
     * by that exact name.
     */
    suspend fun getCertificationStatus(): CertificationStatusBean = gettApplyCertificationStatus()
    suspend fun getTicketsDetials(map: Any?): ActivityDetialsBean = getTicketsDetialsInfo(map)
    suspend fun getActivityDetials(map: Any?): ActivityDetialsBean = getActivityDetialsInfo(map)
    suspend fun getTicketDetials(map: Any?): TicketDetials = getTicketDetialsInfo(map)
    /**
     * Returns EmptyBean, so callers receive only whatever that type carries, not a status value
     * typed by this signature.
     */
    suspend fun requestActivityStatus(map: Any?): EmptyBean = getActivityStatus(map)
    suspend fun requestActivityApply(map: Any?): CommonBean = getActivityApply(map)
    suspend fun requestActivityList(map: Any?): ActivityListBean = getActivityList(map)
    suspend fun requestFeedBack(map: Any?): CommonBean = feedBack(map)
    suspend fun requestModifyUserInfo(map: Any?): CommonBean = modifyUserInfo(map)
    suspend fun requestModifyUserMobel(map: Any?): CommonBean = modifyUserMobel(map)
    suspend fun requestAboutMe(map: Any?): EmptyBean = aboutMe(map)
    suspend fun requestSendModifyMobelCode(map: Any?): EmptyBean = sendModifyMobelCode(map)
    suspend fun requestGetCouponsList(map: Any?): CouponsBean = getCouponsList(map)
    suspend fun requestGetCoupons(map: Any?): CouponsDetialsBean = getCoupons(map)
    suspend fun requestGetCouponsDetials(map: Any?): CouponsDetialsBean = getCouponsDetials(map)
    suspend fun requestGetMyCouponsList(map: Any?): CouponsBean = getMyCouponsList(map)
    suspend fun requestUpdateCouponsStatus(map: Any?): CouponsBean = updateCouponsStatus(map)
    suspend fun requestBlackList(map: Any?): BlackListBean = getBlackList(map)
    suspend fun requestReportType(map: Any?): ReportBean = getReportType(map)
    /**
     * Every function from userInfo down to here follows the same rule: at most one argument,
     * exactly one helper and exactly one network call. None of them does retries, caching or
     * mapping of the result.
     */
    suspend fun requestAddReport(map: Any?): EmptyBean = addReport(map)

    /**
     * withContext suspends the caller and runs the block on the IO pool. It then resumes on the
     * caller's dispatcher with the block's value. If the caller's coroutine is cancelled,
     * withContext throws CancellationException once the block finishes or suspends. Any exception
     * the block throws is rethrown to the caller.
     */
    private suspend fun requestUserInfo() =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchUserInfo() }

    private suspend fun requestHomeBanner() =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchHomebanner() }

    /**
     * The map is not inspected or copied here. The reference is handed straight to the network
     * method, and the assertion only rules out null.
     */
    private suspend fun requestHomeList(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchHomeList(map!!) }

    private suspend fun requestHomeCircleList(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchHomeCircleList(map!!) }

    private suspend fun requestCircleList(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchCircleList(map!!) }

    private suspend fun requestLogin(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchLogin(map!!) }

    private suspend fun requestWechatAccessToken() =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchWechatAccessToken() }

    /**
     * The trailing underscore gives this helper a name distinct from the public
     * requestWechatLogin, which has the same single Any? parameter.
     */
    private suspend fun requestWechatLogin_(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchWechatLogin(map!!) }

    private suspend fun requestCircleTopicDetials(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchCircleTopicDetials(map!!) }

    private suspend fun requestCircleTopicLike(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchCircleTopiclike(map!!) }

    private suspend fun requestCircleTopicComment(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchCircleTopicComment(map!!) }

    /**
     * Same pattern as the other helpers; the call is just written across several lines.
     */
    private suspend fun requestCircleTopicCommentDetials(map: Any?) =
        withContext(Dispatchers.IO) {
            eyepetizerNetwork.fetchCircleTopicCommentDetials(map!!)
        }

    private suspend fun requestCircleDetials(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchCircleDetials(map!!) }

    private suspend fun requestJoinCircle(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchJoinCircle(map!!) }

    private suspend fun requestArticleList(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchArticleList(map!!) }

    private suspend fun requestArticleDetials(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchArticleDetials(map!!) }

    private suspend fun requestSearch(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchSearch(map!!) }

    private suspend fun requestMyCircle(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchMyCircle(map!!) }

    /**
     * Calls fetchsetMyCircleInfo, with its lowercase s, which is the network method behind
     * refreshSetMyCircle.
     */
    private suspend fun requestSetCircleInfo(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchsetMyCircleInfo(map!!) }

    private suspend fun requestMyInviteFriends(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchMyInviteFriends(map!!) }

    private suspend fun requestMyInviteFriendsPic() =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchMyInviteFriendsPic() }

    private suspend fun requestRegister(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchRegister(map!!) }

    private suspend fun requestRegisterWechat(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchRegisterWechat(map!!) }

    private suspend fun requestForget(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchForgetPsw(map!!) }

    private suspend fun requestSendForgetPswCode(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchSendForgetPswCode(map!!) }

    private suspend fun requestRegisterSendCode(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchRegisterSendCode(map!!) }

    private suspend fun requestRegisterSendTopic(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchRegisterSendTopic(map!!) }

    /**
     * The only helper whose argument is a list of multipart parts rather than a map. The same !!
     * rule applies, so a null list fails here on the IO dispatcher.
     */
    private suspend fun requestUploadImg(partList: List<MultipartBody.Part>?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchUploadImg(partList!!) }

    private suspend fun requestApplyCertification(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchApplyCertification(map!!) }

    /**
     * Takes no argument, so this path has no null assertion. The result is typed
     * CertificationStatusBean by getCertificationStatus.
     */
    private suspend fun gettApplyCertificationStatus() =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchGetCertification() }

    /**
     * getTicketsDetials uses this helper and returns ActivityDetialsBean. getTicketDetials,
     * without the s, uses getTicketDetialsInfo and returns TicketDetials, so the two are not
     * interchangeable.
     */
    private suspend fun getTicketsDetialsInfo(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchGetTicketsDetials(map!!) }

    private suspend fun getActivityDetialsInfo(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchGetActivityDetials(map!!) }

    private suspend fun getTicketDetialsInfo(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchGetTicketDetials(map!!) }

    private suspend fun getActivityStatus(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchGetActivityStatus(map!!) }

    private suspend fun getActivityApply(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchActivityApply(map!!) }

    private suspend fun getActivityList(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchActivityList(map!!) }

    private suspend fun feedBack(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchFeedBack(map!!) }

    private suspend fun modifyUserInfo(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchModifyUserInfo(map!!) }

    private suspend fun modifyUserMobel(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchModifyUserMobel(map!!) }

    private suspend fun aboutMe(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchAboutMe(map!!) }

    private suspend fun sendModifyMobelCode(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchSendModifyMobelCode(map!!) }

    private suspend fun getCouponsList(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchGetCouponsList(map!!) }

    private suspend fun getCoupons(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchGetCoupons(map!!) }

    private suspend fun getCouponsDetials(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchGetCouponsDetials(map!!) }

    private suspend fun getMyCouponsList(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchGetMyCouponsList(map!!) }

    /**
     * Despite the update-style name, the public wrapper types this result as CouponsBean, the same
     * type as the list calls.
     */
    private suspend fun updateCouponsStatus(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchUpdateCouponsStatus(map!!) }

    private suspend fun getBlackList(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchBlackList(map!!) }

    private suspend fun getReportType(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchReportType(map!!) }

    /**
     * The last helper, following the same dispatch-and-assert pattern as the rest. Any helper
     * added here needs a public wrapper above it to be reachable from outside the class.
     */
    private suspend fun addReport(map: Any?) =
        withContext(Dispatchers.IO) { eyepetizerNetwork.fetchAddReport(map!!) }
}
