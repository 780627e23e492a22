/*
 * Supplies ViewModel factories for the app's screens from one Kotlin object. Each factory getter
 * builds a new factory on every read. It passes that factory the repository from the private
 * mainPageRepository getter. That getter asks MainPageRepository.getInstance for a repository
 * built from EyepetizerDatabase's main-page DAO and the EyepetizerNetwork instance. Every factory
 * shares this one path to its data source, and callers need no setup or call order before reading
 * any property.
 */
package com.elritra.huamucloud.utils

import com.elritra.huamucloud.logic.MainPageRepository
import com.elritra.huamucloud.logic.dao.EyepetizerDatabase
import com.elritra.huamucloud.logic.network.EyepetizerNetwork
import com.elritra.huamucloud.ui.activity.activityapply.ActivityAboutViewModelFactory
import com.elritra.huamucloud.ui.activity.activityapply.CommonViewModelFactory
import com.elritra.huamucloud.ui.activity.articlelist.ArticleListViewModelFactory
import com.elritra.huamucloud.ui.activity.blacklist.BlackListViewModelFactory
import com.elritra.huamucloud.ui.activity.certification.ApplyCertificationModelFactory
import com.elritra.huamucloud.ui.activity.circledetials.CircleDetialsViewModelFactory
import com.elritra.huamucloud.ui.activity.circletopicdetials.CircleTopicDetialsViewModelFactory
import com.elritra.huamucloud.ui.activity.coupons.CouponsViewModelFactory
import com.elritra.huamucloud.ui.activity.invitefriends.InviteFriendsViewModelFactory
import com.elritra.huamucloud.ui.activity.login.LoginViewModelFactory
import com.elritra.huamucloud.ui.activity.mycircle.MyCircleViewModelFactory
import com.elritra.huamucloud.ui.activity.register.RegisterViewModelFactory
import com.elritra.huamucloud.ui.activity.releasenews.ReleaseNewsModelFactory
import com.elritra.huamucloud.ui.fragment.circle.CircleViewModelFactory
import com.elritra.huamucloud.ui.fragment.home.HomeViewModelFactory
import com.elritra.huamucloud.ui.fragment.home.dynamic.DynamicViewModelFactory
import com.elritra.huamucloud.ui.fragment.home.hotcircle.HotCircleViewModelFactory
import com.elritra.huamucloud.ui.fragment.home.news.NewsViewModelFactory

object InjectorUtil {
    /**
     * A custom getter with no backing field, so each read calls getInstance again with the DAO and
     * network objects; whether screens end up sharing one repository depends on getInstance, not
     * on this object.
     */
    private val mainPageRepository: MainPageRepository
        get() = MainPageRepository.getInstance(EyepetizerDatabase.getMainPageDao(), EyepetizerNetwork.getInstance())

    /**
     * Named for discovery but builds a NewsViewModelFactory; callers reach it through this
     * property name, not the factory type.
     */
    val discoveryViewModelFactory: NewsViewModelFactory
        get() = NewsViewModelFactory(mainPageRepository)

    val dynamicViewModelFactory: DynamicViewModelFactory
        get() = DynamicViewModelFactory(mainPageRepository)

    val circleViewModelFactory: CircleViewModelFactory
        get() = CircleViewModelFactory(mainPageRepository)

    val hotCircleViewModelFactory: HotCircleViewModelFactory
        get() = HotCircleViewModelFactory(mainPageRepository)

    val homeViewModelFactory: HomeViewModelFactory
        get() = HomeViewModelFactory(mainPageRepository)

    /**
     * Like every factory property here, this is a computed getter, so two reads give two distinct
     * factory objects; keep the result if identity matters.
     */
    val loginViewModelFactory: LoginViewModelFactory
        get() = LoginViewModelFactory(mainPageRepository)

    val registerViewModelFactory: RegisterViewModelFactory
        get() = RegisterViewModelFactory(mainPageRepository)

    val circleTopicDetialsViewModelFactory: CircleTopicDetialsViewModelFactory
        get() = CircleTopicDetialsViewModelFactory(mainPageRepository)

    val circleDetialsViewModelFactory: CircleDetialsViewModelFactory
        get() = CircleDetialsViewModelFactory(mainPageRepository)

    val myCircleViewModelFactory: MyCircleViewModelFactory
        get() = MyCircleViewModelFactory(mainPageRepository)

    val articleListViewModelFactory: ArticleListViewModelFactory
        get() = ArticleListViewModelFactory(mainPageRepository)

    val inviteFriendsViewModelFactory: InviteFriendsViewModelFactory
        get() = InviteFriendsViewModelFactory(mainPageRepository)

    val releaseNewsModelFactory: ReleaseNewsModelFactory
        get() = ReleaseNewsModelFactory(mainPageRepository)

    val applyCertificationModelFactory: ApplyCertificationModelFactory
        get() = ApplyCertificationModelFactory(mainPageRepository)

    /**
     * The property name says ModelFactory while the type is ActivityAboutViewModelFactory;
     * property names here do not follow the type names, so use them exactly as declared.
     */
    val activityAboutModelFactory: ActivityAboutViewModelFactory
        get() = ActivityAboutViewModelFactory(mainPageRepository)

    val commonModelFactory: CommonViewModelFactory
        get() = CommonViewModelFactory(mainPageRepository)

    val couponsModelFactory: CouponsViewModelFactory
        get() = CouponsViewModelFactory(mainPageRepository)

    val blackListModelFactory: BlackListViewModelFactory
        get() = BlackListViewModelFactory(mainPageRepository)
}
