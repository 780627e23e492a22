/*
 * Shows a tabbed screen of three coupon fragments under a title bar, handing its tab titles and
 * fragments to BaseViewPager2Activity through the two overrides. The titles list and the fragments
 * array are parallel, so index i of one belongs with index i of the other.
 */
package com.elritra.huamucloud.ui.activity.coupons

import android.os.Bundle

import androidx.fragment.app.Fragment

import com.flyco.tablayout.listener.CustomTabEntity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.utils.GlobalUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.TabEntity
import com.elritra.huamucloud.ui.base.BaseViewPager2Activity
import com.elritra.huamucloud.ui.fragment.coupons.Coupons2Fragment
import com.elritra.huamucloud.ui.fragment.coupons.Coupons3Fragment
import com.elritra.huamucloud.ui.fragment.coupons.CouponsFragment

/**
 * Description : 我的优惠券
 */
class MyCouponsActivity : BaseViewPager2Activity() {
    /**
     * Built once when the activity instance is constructed, so the string resources are read at
     * that point; reordering entries changes which title sits over which fragment.
     */
    private val createTitles = arrayListOf<CustomTabEntity>(
        TabEntity(GlobalUtil.getString(R.string.tv_no_user)),
        TabEntity(GlobalUtil.getString(R.string.tv_user)),
        TabEntity(GlobalUtil.getString(R.string.tv_expired))
    )
    /**
     * Each fragment gets its own argument string, 1 to 3, in the same order as the titles.
     */
    private val createFragments = arrayOf<Fragment>(
        CouponsFragment.newInstance("1"),
        Coupons2Fragment.newInstance("2"),
        Coupons3Fragment.newInstance("3")
    )

    /**
     * 标题
     */
    override fun getCreateTitles(): ArrayList<CustomTabEntity> {
        return createTitles
    }

    /**
     * fragment
     */
    override fun getCreateFragments(): Array<Fragment> {
        return createFragments
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_coupons)
    }

    override fun setupViews() {
        super.setupViews()
        // The layout set in onCreate must contain a TitleBar with id titleBar for this lookup to
        // succeed.
        findViewById<TitleBar>(R.id.titleBar).setView(this)
    }
}
