/*
 * Builds the home screen: a pull-to-refresh header with a banner carousel and a function panel,
 * above a three-tab pager of news, dynamic and hot-circle lists. When the activity is created,
 * initViewPager links the pager and the tab strip, and then initView attaches the banner adapter,
 * registers the LiveData observers and starts the banner, user-info and report-type requests.
 * Results come back through the observers, which fill the banner, the function panel and shared
 * preferences. Pull-to-refresh and RefreshEvents from EventBus reload content. The app bar offset
 * decides whether pull-to-refresh is allowed and whether the title shows. Banner taps are routed
 * by the content of their URL.
 */
package com.elritra.huamucloud.ui.fragment.home

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import com.flyco.tablayout.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import com.flyco.tablayout.listener.OnTabSelectListener
import com.google.android.material.appbar.AppBarLayout
import com.google.gson.Gson
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.RefreshEvent
import com.elritra.common.extension.invisible
import com.elritra.common.extension.visible
import com.elritra.common.ui.BaseFragment
import com.elritra.common.ui.TAB
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.utils.AList
import com.elritra.common.utils.BUN
import com.elritra.common.utils.DialogUtils
import com.elritra.common.utils.GlobalUtil
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.common.utils.UiUtils
import com.elritra.common.utils.ormliteenentity.DatabaseManager
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.HomeBannerData
import com.elritra.huamucloud.logic.model.TabEntity
import com.elritra.huamucloud.ui.activity.articlelist.ActivityDetialsActivity
import com.elritra.huamucloud.ui.activity.articlelist.ArticleDetialsActivity
import com.elritra.huamucloud.ui.activity.search.SearchActivity
import com.elritra.huamucloud.ui.activity.tickets.ReceiveTicketActivity
import com.elritra.huamucloud.ui.fragment.home.dynamic.DynamicFragment
import com.elritra.huamucloud.ui.fragment.home.hotcircle.HotCircleFragment
import com.elritra.huamucloud.ui.fragment.home.news.NewsFragment
import com.elritra.huamucloud.ui.widget.WidgetHomeFounctionView
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.UniversalDialogUtils
import com.gyf.immersionbar.ImmersionBar
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.youth.banner.Banner
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.indicator.CircleIndicator
import com.youth.banner.listener.OnBannerListener
import org.greenrobot.eventbus.EventBus

/**
 * 首页
 */
class HomeFragment : BaseFragment() {

    /**
     * Assigned in initView before observe runs, so setBannerData can call it. It wraps
     * viewModel.bannerList, the same list that setBannerData clears and refills in place.
     */
    private lateinit var imageAdapter: ImageAdapter

    /**
     * Created on first use, in initView, and scoped to this fragment through the injected factory,
     * so it and its bannerList outlive a recreated view.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.homeViewModelFactory).get(HomeViewModel::class.java)
    }

    /**
     * Holds the measured height of home_title, set by dealWithViewPager and used to size the
     * pager.
     */
    var toolBarPositionY = 0

    /**
     * Tab labels in the same order as the pages added in initViewPager. Tab index and pager index
     * are used interchangeably, so both lists must keep the same order.
     */
    val createTitles =
        arrayListOf<CustomTabEntity>(
            TabEntity(GlobalUtil.getString(R.string.home_news), 0, 0),
            TabEntity(GlobalUtil.getString(R.string.home_hot_dynamic), 0, 0),
            TabEntity(GlobalUtil.getString(R.string.home_hot_circle), 0, 0)
        )

    companion object {
        fun newInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_home2, container, false)
        return super.onCreateView(view)
    }

    /**
     * initViewPager runs before initView, so the pager and tabs exist before data requests start.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        initViewPager()
        initView()
    }

    private fun initViewPager() {
        get<ViewPager>(R.id.viewPager).offscreenPageLimit = 0
        var fragments: AList<TAB> = AList()
        // Page order is news 0, dynamic 1, hot circle 2. onMessageEvent maps currentItem to the
        // fragment class by these indexes.
        fragments.add(TAB(GlobalUtil.getString(R.string.home_news), NewsFragment(), BUN().putString("cat_id", "").ok()))
        fragments.add(TAB(GlobalUtil.getString(R.string.home_hot_dynamic), DynamicFragment(), BUN().putString("cat_id", "").ok()))
        fragments.add(TAB(GlobalUtil.getString(R.string.home_hot_circle), HotCircleFragment(), BUN().putString("cat_id", "").ok()))
        // Uses childFragmentManager, so the pages are nested inside this fragment rather than the
        // activity.
        get<ViewPager>(R.id.viewPager).adapter = FragmentAdapter(childFragmentManager, fragments.ok())
        getView<CommonTabLayout>(R.id.tabLayout)?.setTabData(createTitles)
        // Tab taps move the pager, and onPageSelected below moves the tab back, which keeps the
        // two in step whichever one the user touches.
        getView<CommonTabLayout>(R.id.tabLayout)?.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                getView<ViewPager>(R.id.viewPager)?.currentItem = position
            }

            override fun onTabReselect(position: Int) {
            }
        })
        get<ViewPager>(R.id.viewPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
                // Pull-to-refresh is off while the user swipes sideways between pages and comes
                // back on once the page settles, unless the app bar is scrolled up. Idle leaves it
                // unchanged.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    get<SmartRefreshLayout>(R.id.refreshLayout).isEnabled = false
                } else if (state == ViewPager.SCROLL_STATE_SETTLING) {
                    // The app bar top is negative once it has scrolled up, so refresh comes back
                    // only when the header is fully expanded.
                    get<SmartRefreshLayout>(R.id.refreshLayout).isEnabled = get<AppBarLayout>(R.id.app_bar).top >= 0
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                getView<CommonTabLayout>(R.id.tabLayout)?.currentTab = position
            }
        })
    }

    /**
     * 初始化
     */
    private fun initView() {
        imageAdapter = ImageAdapter(context, viewModel.bannerList)
        // The cast is needed because Banner is declared with Any items while ImageAdapter is typed
        // for banner entries.
        @Suppress("UNCHECKED_CAST")
        get<Banner<Any, BannerAdapter<Any, *>>>(R.id.banner).setAdapter(imageAdapter as BannerAdapter<Any, *>)

        // Observers are registered before the requests below are started.
        observe()

        // Only the banner result observer dismisses this dialog. The user-info and report-type
        // results leave it open.
        DialogUtils.showProgressingDialog(activity)
        viewModel.getBannerData()

        viewModel.userInfo()
        viewModel.reportType()
        // Posting defers the call until after layout, when home_title has a measured height.
        // Called directly, the height would still be 0.
        get<TypefaceTextView>(R.id.home_title).post(object : Runnable {
            override fun run() {
                dealWithViewPager()
            }
        })
        // Pads the top layout by the status bar height so the content starts below the status bar.
        var paddingTopHeight = ImmersionBar.getStatusBarHeight(this)
        get<ConstraintLayout>(R.id.cl_layout).setPadding(0, paddingTopHeight, 0, 0)
    }

    override fun initListener() {
        super.initListener()
        // A pull reloads the banners and asks all three tabs to refresh, whichever page is
        // showing. The header closes when dataListLiveData next emits.
        get<SmartRefreshLayout>(R.id.refreshLayout).setOnRefreshListener(object : OnRefreshListener {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                viewModel.getBannerData()
                EventBus.getDefault().post(RefreshEvent(NewsFragment::class.java))
                EventBus.getDefault().post(RefreshEvent(DynamicFragment::class.java))
                EventBus.getDefault().post(RefreshEvent(HotCircleFragment::class.java))
            }

        })
        get<TypefaceTextView>(R.id.et_search).setOnClickListener(ClickProxy(object : View.OnClickListener {
            override fun onClick(v: View?) {
                UiSwitch.single(activity, SearchActivity::class.java)
            }
        }))
        get<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(object :
            AppBarLayout.OnOffsetChangedListener {
            // verticalOffset is 0 when the app bar is fully expanded and negative as it scrolls
            // up. So the title appears only once the header starts to collapse.
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                //解决SmartRefresh的嵌套滑动问题，当AppBarLayout的偏移量小于0的时候，不允许触发SmartRefresh的下拉
                get<SmartRefreshLayout>(R.id.refreshLayout).isEnabled = verticalOffset >= 0
                //当AppBarLayout位于初始位置，标题隐藏，当appbar偏离初始位置，显示标题
                if (verticalOffset == 0) {
                    get<TypefaceTextView>(R.id.home_title).invisible()
                } else {
                    get<TypefaceTextView>(R.id.home_title).visible()
                }
            }
        })
    }

    /**
     * 数据监听
     */
    private fun observe() {
        // The hasObservers checks stop a second registration on the same LiveData if observe runs
        // again.
        if (!viewModel.reportLiveData.hasObservers()) {
            viewModel.reportLiveData.observe(viewLifecycleOwner, Observer { result ->
                val repsonse = result.getOrNull()
                //获取举报内容
                if (repsonse != null && repsonse.error_code == 0) {
                    // Report types are saved as JSON under "report_type" only for a non-empty
                    // list. Otherwise the stored value stays as it was.
                    if (repsonse.data != null && !repsonse.data.isEmpty()) {
                        SPUtil.putString("report_type", Gson().toJson(repsonse.data))
                    }
                }
            })
        }

        if (!viewModel.dataListLiveData.hasObservers()) {
            viewModel.dataListLiveData.observe(viewLifecycleOwner, object : Observer<Result<HomeBannerData>> {
                override fun onChanged(result: Result<HomeBannerData>) {
                    // The dialog and the refresh header close for every result, failures included,
                    // before the response is checked.
                    DialogUtils.dismissProgressDialog()
                    get<SmartRefreshLayout>(R.id.refreshLayout).closeHeaderOrFooter()
                    val response = result.getOrNull()
                    if (response != null && response.error_code == 0) {
                        if (response.data.banner_list != null && !response.data.banner_list.isEmpty()) {
                            //轮播
                            setBannerData(response.data.banner_list)
                        } else {
                            setBannerData(response.data.banner_list)
                        }
                        //功能面板
                        get<WidgetHomeFounctionView>(R.id.founction_view).setData(response.data.subject_list)
                    }
                }
            })
        }

        if (!viewModel.userInfoLiveData.hasObservers()) {
            viewModel.userInfoLiveData.observe(viewLifecycleOwner, Observer { result ->
                val response = result.getOrNull()
                // A failed request (null) leaves "is_login" untouched. A response with a non-zero
                // code sets it to false.
                if (response != null) {
                    if (response.error_code == 0) {
                        //用户信息
                        SPUtil.putBoolean("is_login", true)
                        DatabaseManager.insert(response.data)
                    } else {
                        SPUtil.putBoolean("is_login", false)
                    }
                }
            })
        }
    }

    /**
     * Because the adapter shares this list, changing it in place and notifying is enough to show
     * new banners. The click listener and indicator are set again on every result.
     */
    private fun setBannerData(bannerList: List<HomeBannerData.Banner>) {
        viewModel.bannerList.clear()
        viewModel.bannerList.addAll(bannerList)
        imageAdapter.notifyDataSetChanged()
        get<Banner<Any, *>>(R.id.banner).setOnBannerListener(object : OnBannerListener<Any> {
            override fun OnBannerClick(data: Any, position: Int) {
                // Items come from bannerList, so every click payload is a HomeBannerData.Banner.
                var banner = data as HomeBannerData.Banner
                if (TextUtils.isEmpty(banner.url)) return
                var id = getActivityId(banner.url)
                //处理跳转
                goActivity(banner.url, id)
            }
        }).addBannerLifecycleObserver(this)

        // A new CircleIndicator is created on each call.
        get<Banner<Any, *>>(R.id.banner).setIndicator(CircleIndicator(context))
    }

    /**
     * The checks run in order and the first matching substring wins. A URL matching none opens
     * nothing. For example, "...activity-details?id=7" leads to checkLogin("1", "7").
     */
    private fun goActivity(url: String, activityId: String) {
        if (url.contains("activity-details")) {
            checkLogin("1", activityId)
        } else if (url.contains("receiveticket")) {
            checkLogin("2", activityId)
        } else if (url.contains("info-details")) {
            UiSwitch.bundle(
                activity,
                ArticleDetialsActivity::class.java,
                BUN().putString("id", activityId).putString("url", url).ok()
            )
        }
    }

    /**
     * Type "1" opens the activity details screen, and any other value opens the ticket screen.
     * Without login, only the login dialog is shown.
     */
    private fun checkLogin(type: String, activityId: String) {
        if (TokenUtils.isLogin()) {
            if (type == "1") {
                UiSwitch.bundle(
                    activity,
                    ActivityDetialsActivity::class.java,
                    BUN().putString("id", activityId).ok()
                )
            } else {
                UiSwitch.bundle(activity, ReceiveTicketActivity::class.java, BUN().putString("id", activityId).ok())
            }
        } else {
            UniversalDialogUtils.showGoLogin(activity)
        }
    }

    /**
     * Only the text between the first and the second "?" is examined.
     */
    private fun getActivityId(url: String): String {
        return if (url.contains("?")) {
            // Takes the value of the first parameter after "?"; for example
            // "...info-details?id=42&from=banner" gives "42". A parameter without "=", or a URL
            // without "?", gives "", which is still passed on to the target screen.
            url.split("?")[1].split("&")[0].substringAfter("=", "")
        } else {
            ""
        }
    }

    /**
     * Reacts only to RefreshEvents addressed to this class. It forwards the refresh to the tab
     * currently shown and does not reload the banners. If the pager view is not available, nothing
     * is posted.
     */
    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is RefreshEvent && this::class.java == messageEvent.activityClass) {
            when (getView<ViewPager>(R.id.viewPager)?.currentItem) {
                0 -> {
                    EventBus.getDefault().post(RefreshEvent(NewsFragment::class.java))
                }
                1 -> {
                    EventBus.getDefault().post(RefreshEvent(DynamicFragment::class.java))
                }
                2 -> {
                    EventBus.getDefault().post(RefreshEvent(HotCircleFragment::class.java))
                }
            }
        }
    }

    /**
     * Runs from the post in initView, once the title has been laid out.
     */
    fun dealWithViewPager() {
        //获取toolbar高度
        toolBarPositionY = get<TypefaceTextView>(R.id.home_title).height
        //设置ViewPager高度，解决ViewPager嵌套RecycleView，只显示第一行的问题
        val params = get<ViewPager>(R.id.viewPager).layoutParams
        // The pager fills the screen minus the title height, plus one pixel. For example, a 2000
        // px screen with a 150 px title gives 1851 px.
        params.height = UiUtils.getScreenHeight(activity) - toolBarPositionY + 1
        get<ViewPager>(R.id.viewPager).layoutParams = params
    }
}
