/*
 * Opens a full-screen swipeable viewer for a list of image URLs passed as the "images" extra,
 * starting at the "position" extra. Query strings are stripped from the URLs before the same list
 * is handed to bigPicAdapter, so that step must come before the adapter is built. A counter shows
 * the 1-based page and the total, and it is refreshed on every page change. The back button
 * finishes the screen.
 */
package com.elritra.huamucloud.ui.activity.bigPic

import android.os.Bundle
import android.widget.ImageView
import androidx.viewpager2.widget.ViewPager2
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.utils.GlobalUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.utils.ClickProxy

class LookBigPicActivity : BaseActivity() {

    /**
     * Null until setupViews reads it, and a missing "images" extra makes the later !! calls throw.
     */
    var picList: ArrayList<String>? = null

    private lateinit var mAdapter: bigPicAdapter
    /**
     * Stays -1 only until setupViews reads it, and defaults to 0 when the extra is missing.
     */
    var itemPosition = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_check_pic_detials)
        setStatusBarBackground(R.color.black)
    }

    override fun setupViews() {
        super.setupViews()
        picList = intent.getStringArrayListExtra("images")
        removeCompression()

        itemPosition = intent.getIntExtra("position", 0)


        mAdapter = bigPicAdapter(this, picList!!)
        findViewById<ViewPager2>(R.id.viewPager).adapter = mAdapter
        findViewById<ViewPager2>(R.id.viewPager).orientation = ViewPager2.ORIENTATION_HORIZONTAL
        // Keeps one page bound on each side, so neighbouring images start loading before they are
        // swiped to.
        findViewById<ViewPager2>(R.id.viewPager).offscreenPageLimit = 1
        // Passing false jumps straight to the start page with no scroll animation.
        findViewById<ViewPager2>(R.id.viewPager).setCurrentItem(itemPosition, false)
        // The counter is 1-based: starting at position 2 of 5 images passes 3 and 5 to the format
        // string.
        findViewById<TypefaceTextView>(R.id.tvPhotoCount).text =
            String.format(GlobalUtil.getString(R.string.photo_count), itemPosition + 1, picList!!.size)



        findViewById<ViewPager2>(R.id.viewPager).registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                findViewById<TypefaceTextView>(R.id.tvPhotoCount).text =
                    String.format(GlobalUtil.getString(R.string.photo_count), position + 1, picList!!.size)

            }

        })
    }


    /**
     * Cuts each URL at its first "?", so "a.jpg?w=1" becomes "a.jpg". This edits the list in
     * place.
     */
    private fun removeCompression() {
        for (i in picList!!.indices) {
            if (picList!![i].contains("?")) {
                picList!![i] = picList!![i].split("?")[0]
            }
        }
    }

    override fun initListener() {
        super.initListener()

        findViewById<ImageView>(R.id.iv_back).setOnClickListener(ClickProxy {
            finish()
        })
    }


}
