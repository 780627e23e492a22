/*
 * Shows a three-page first-run guide in a ViewPager. Tapping the third page clears the install
 * flag in SPUtil, opens MainActivity and finishes this screen. The pages are inflated once in
 * setupViews and reused by GuideAdapter, which attaches and detaches those same views as the pager
 * asks.
 */
package com.elritra.huamucloud.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.elritra.common.ui.BaseActivity
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.utils.ClickProxy
import java.util.ArrayList

/**
 * @ProjectName: 华木云
 * @Desc: 引导页
 */

class GuideActivity : BaseActivity() {

    var mList = ArrayList<View>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_guide)
    }

    override fun setupViews() {
        super.setupViews()
        setStatusBarBackground(R.color.white)
        // 准备数据源
        val view1 = View.inflate(this, R.layout.pager_item_one, null)
        val view2 = View.inflate(this, R.layout.pager_item_two, null)
        val view3 = View.inflate(this, R.layout.pager_item_three, null)
        mList.add(view1)
        mList.add(view2)
        mList.add(view3)
        // 创建适配器
        val adapter = GuideAdapter(mList)
        // 给ViewPager设置适配器
        val view_pager = findViewById<ViewPager>(R.id.mViewPager)
        view_pager.adapter = adapter

        // Only the last page listens for taps. finish removes the guide from the back stack, so
        // Back does not return to it.
        view3.setOnClickListener(ClickProxy {
            SPUtil.putBoolean("install", false)
            UiSwitch.single(this, MainActivity::class.java)
            finish()
        })
    }

    override fun initListener() {
        super.initListener()
    }

    /**
     * The adapter is a nested class rather than an inner one, so it holds no reference to the
     * activity, only to the list it is given.
     */
    class GuideAdapter(private val mList: ArrayList<View>) : PagerAdapter() {

        override fun getCount(): Int {
            return mList.size
        }

        /**
         * instantiateItem returns the page view itself as its key, so an identity check matches
         * each key to its view.
         */
        override fun isViewFromObject(view: View, obj: Any): Boolean {
            return view === obj
        }

        // 实例化条目
        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(mList[position])
            return mList[position]
        }

        // 销毁条目
        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(mList[position])
        }
    }
}
