/*
 * This is the search entry screen. It lays out activity_search and opens the soft keyboard on the
 * keyword field after a short delay. When the keyboard's search key is pressed, it sends the typed
 * keywords to SearchResultActivity in a bundle under "keywords". setupViews wires up the editor
 * action and schedules the keyboard, and initListener makes the left image close the screen.
 */
package com.elritra.huamucloud.ui.activity.search

import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.utils.BUN
import com.elritra.common.utils.KeyBoardUtil
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.CommonUtils

class SearchActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search)
    }
    override fun setupViews() {
        super.setupViews()
        //注册按下搜索按钮事件
        findViewById<EditText>(R.id.et_search_key)
            .setOnEditorActionListener(object : TextView.OnEditorActionListener {
                override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
                    if (actionId == EditorInfo.IME_ACTION_SEARCH) { //捕获搜索键
                        // Whitespace-only input counts as empty and only shows a toast. The
                        // keywords passed on are the untrimmed text.
                        if(TextUtils.isEmpty(v?.text.toString().trim())){
                            "请输入搜索关键字".showToast()
                        }else{
                            // Navigation happens only when isFastClick returns true. The keyboard
                            // is hidden first so it does not stay over the result screen.
                            if (CommonUtils.isFastClick()) {
                                KeyBoardUtil.hideInputForce(this@SearchActivity)
                                UiSwitch.bundle(this@SearchActivity, SearchResultActivity::class.java, BUN().putString("keywords",v?.text.toString()).ok())
                            }
                        }
                        // The search action returns true in every branch, so the editor does not
                        // handle it again. Any other action returns false and keeps its default
                        // behaviour.
                        return true
                    }
                    return false
                }
            })
        //延迟弹键盘
        Handler().postDelayed(object :Runnable{
            override fun run() {
                KeyBoardUtil.showInput(this@SearchActivity,findViewById<EditText>(R.id.et_search_key))
            }
        },500)
    }

    override fun initListener() {
        super.initListener()
        findViewById<ImageView>(R.id.img_left).setOnClickListener(ClickProxy(View.OnClickListener {
            finish()
        }))
    }

}
