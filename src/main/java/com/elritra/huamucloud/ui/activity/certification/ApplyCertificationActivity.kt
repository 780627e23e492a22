/*
 * Lets the user pick a certification type, attach images from the gallery or camera, upload them
 * and submit the application, and shows the current application status. setupViews opens a
 * progress dialog, asks the view model for the status and registers observers. The status observer
 * then picks which panel is visible. Images reach the adapter through the gallery picker callback
 * or the camera result. On commit, getPicList fixes the expected count, uploadImage uploads each
 * file, and each uploaded URL is passed to postPic on the UI thread. Once every URL has arrived,
 * the type and URLs go to the view model for commitData, and commitLiveData's observer switches
 * the screen to the in-review panel.
 */
package com.elritra.huamucloud.ui.activity.certification

import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.google.gson.Gson
import com.elritra.common.extension.gone
import com.elritra.common.extension.showToast
import com.elritra.common.extension.visible
import com.elritra.common.ui.BaseActivity
import com.elritra.huamucloud.Constans
import com.elritra.huamucloud.R
import com.elritra.huamucloud.ui.widget.selectpic.ChooseTypeDialog
import com.elritra.huamucloud.ui.widget.selectpic.FullyGridLayoutManager
import com.elritra.huamucloud.ui.widget.selectpic.GlideEngine
import com.elritra.huamucloud.ui.widget.selectpic.GridImageAdapter
import com.elritra.huamucloud.ui.widget.selectpic.ImagePictureSelectorUtils
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.MyOSSUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureMimeType
import com.luck.picture.lib.decoration.GridSpacingItemDecoration
import com.luck.picture.lib.entity.LocalMedia
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import kotlinx.android.synthetic.main.activity_apply_certification.*
import java.lang.ref.WeakReference

class ApplyCertificationActivity : BaseActivity() {

    /**
     * Uploaded image URLs gathered by postPic; cleared at the start of each submit.
     */
    var imgList = ArrayList<String>()
    /**
     * Expected upload count for the current submit, compared against imgList.size in postPic.
     */
    var imgNum: Int = 0
    /**
     * Selected certification type, "2" or "3"; it starts as "2", so a submit works without tapping
     * either selector.
     */
    var type: String = "2"
    private var mAdapter: GridImageAdapter? = null
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.applyCertificationModelFactory).get(
            ApplyCertificationViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_apply_certification)
    }

    /**
     * The dialog opened here stays up until the status observer dismisses it.
     */
    override fun setupViews() {
        super.setupViews()
        title_bar.setView(this)
        showDialog()
        viewModel.requestData()
        observe()
        mAdapter = GridImageAdapter(this, onAddPicClickListener)
        // Four columns, matching the four-column spacing decoration and the picker's
        // imageSpanCount.
        val manager = FullyGridLayoutManager(
            this, 4,
            GridLayoutManager.VERTICAL, false
        )
        recyclerView.layoutManager = manager
        recyclerView.addItemDecoration(
            GridSpacingItemDecoration(
                4,
                ScreenUtils.dip2px(this, 8f), false
            )
        )
        recyclerView.adapter = mAdapter
    }

    private fun observe() {
        // The hasObservers guards stop a repeat call from registering a second observer on either
        // LiveData.
        if (!viewModel.certificationStatusLiveData.hasObservers()) {
            viewModel.certificationStatusLiveData.observe(this, Observer {
                // A failed Result gives null here, so the dialog is dismissed and nothing else is
                // shown.
                val result = it.getOrNull()
                dismissDialog()
                if (result != null) {
                    if (result.error_code == 0) {
                        // Status 0 shows the form, 1 shows in-review text, 2 shows approved text
                        // chosen by data.type, and 3 shows the form again with a rejection note.
                        // Any other value leaves every panel as it was.
                        when (result.data.status) {
                            0 -> {
                                ll_applying.visible()
                            }
                            1 -> {
                                tv_status_info.text = resources.getString(R.string.apply_certification_alllying)
                                ll_apply_status.visible()
                            }
                            2 -> {
                                // "2" and "3" are the same type codes that setSelectStatus uses;
                                // any other type leaves the text blank.
                                tv_status_info.text = when (result.data.type) {
                                    "2" -> resources.getString(R.string.apply_certification_complete)
                                    "3" -> resources.getString(R.string.apply_certification_complete_xiehui)
                                    else -> ""
                                }
                                ll_apply_status.visible()
                            }
                            3 -> {
                                tv_remark.visible()
                                line.visible()
                                // Puts the server's remarks into the rejection note asking the
                                // user to resubmit.
                                tv_remark.text = "申请暂未通过，请重新提交\n(拒绝理由：${result.data.remarks})"
                                ll_applying.visible()
                            }
                        }
                    } else {
                        result.message.showToast()
                    }
                }
            })
        }
        if (!viewModel.commitLiveData.hasObservers()) {
            viewModel.commitLiveData.observe(this, Observer {
                val result = it.getOrNull()
                dismissDialog()
                if (result != null) {
                    // On success the form is hidden and the in-review panel is shown with the same
                    // text as status 1, without requesting the status again.
                    if (result.error_code == 0) {
                        "申请成功".showToast()
                        tv_status_info.text = resources.getString(R.string.apply_certification_alllying)
                        ll_applying.gone()
                        ll_apply_status.visible()
                    } else {
                        result.message.showToast()
                    }
                }
            })
        }

    }

    override fun initListener() {
        super.initListener()
        iv_select_1.setOnClickListener {
            setSelectStatus("2")
        }
        tv_select_1.setOnClickListener {
            setSelectStatus("2")
        }
        iv_select_2.setOnClickListener {
            setSelectStatus("3")
        }
        tv_select_2.setOnClickListener {
            setSelectStatus("3")
        }
        bt_commit.setOnClickListener(ClickProxy(View.OnClickListener {
            // Guards against an empty type before any upload starts.
            if (TextUtils.isEmpty(type)) {
                "选择认证类型".showToast()
                return@OnClickListener
            }
            // Relies on mAdapter having been set in setupViews before the button can be clicked.
            if (mAdapter?.data!!.isNotEmpty()) {
                showDialog()
                // The dialog stays open through all uploads until the commit observer dismisses
                // it.
                val paths = getPicList()
                uploadImage(paths)
            } else {
                "请选择图片".showToast()
            }
        }))
    }

    private val onAddPicClickListener: GridImageAdapter.onAddPicClickListener = object :
        GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            ChooseTypeDialog(this@ApplyCertificationActivity, object : Constans.Choose2Result {
                override fun ChooseData(key1: String, key2: String) {
                    // Key "1" opens the camera; the onActivityResult branch for request code 100
                    // reads the captured file from ImagePictureSelectorUtils.tempFile.
                    if (key1 == "1") {
                        ImagePictureSelectorUtils.showCameraAction(this@ApplyCertificationActivity)
                        // 拍照
                    } else {
                        // 相册
                        selectPicOrVideo()
                    }
                }

            }, "2").show()
        }

    }

    /**
     * Passing the adapter's current data as selectionData preselects those images. The callback
     * then replaces the whole list with the final selection, capped at 9 images and 15f in file
     * size.
     */
    fun selectPicOrVideo() {
        PictureSelector.create(this)
            .openGallery(PictureMimeType.ofImage())
            .imageEngine(GlideEngine.createGlideEngine())
            .theme(R.style.picture_white_style)
            .isWeChatStyle(true)
            .isUseCustomCamera(false)
            .isPageStrategy(true, 10)//分页模式
            .isWithVideoImage(false)
            .isMaxSelectEnabledMask(false)
            .maxSelectNum(9)
            .minSelectNum(0)
            .imageSpanCount(4)
            .isReturnEmpty(false)
            .isAndroidQTransform(true)
            .closeAndroidQChangeWH(true)
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q())
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
            .isOriginalImageControl(false)
            .isPreviewImage(false)
            .isPreviewVideo(false)
            .isCamera(false)
            .isZoomAnim(false)
            .queryMaxFileSize(15f)
            .selectionData(mAdapter!!.data)
            .minimumCompressSize(100)
            .forResult(MyResultCallback(mAdapter!!))
    }

    /**
     * Holds the adapter weakly; if it has been collected by the time the picker returns, the
     * result is dropped.
     */
    private class MyResultCallback internal constructor(adapter: GridImageAdapter) :
        OnResultCallbackListener<LocalMedia> {
        private val mAdapterWeakReference: WeakReference<GridImageAdapter>

        init {
            mAdapterWeakReference = WeakReference(adapter)
        }

        override fun onResult(result: List<LocalMedia>) {
            for (media in result) {
                Log.e("===", "" + Gson().toJson(media))
            }
            mAdapterWeakReference.get()?.let {
                // Replaces the adapter's list with the full selection rather than appending to it.
                it.setList(result)
                it.notifyDataSetChanged()
            }
        }

        override fun onCancel() {
            Log.i("===", "PictureSelector Cancel")
        }
    }

    /**
     * Must run before uploadImage, because postPic compares imgList.size with the imgNum set here.
     * For example, three images give imgNum 3 and an empty imgList.
     */
    private fun getPicList(): ArrayList<String> {
        imgList.clear()
        imgNum = mAdapter!!.data.size
        val paths = ArrayList<String>()
        for (index in mAdapter!!.data.indices) {
            val media = mAdapter!!.data[index]
            // Prefers androidQToPath when it is non-empty, since the picker is set to
            // isAndroidQTransform; otherwise it falls back to the original path.
            val path =
                if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath
            paths.add(path)
        }
        return paths
    }

    /**
     * Keeps the two icons, the hint text, this.type and viewModel.type in step for the chosen
     * type.
     */
    private fun setSelectStatus(selectType: String) {
        type = selectType
        if (selectType == "2") {
            iv_select_1.setImageResource(R.mipmap.ic_select_right_green)
            iv_select_2.setImageResource(R.mipmap.ic_select_circle)
            tv_hite_info.text = resources.getString(R.string.apply_certification_grandmaster)
            viewModel.type = "2"
        } else {
            iv_select_2.setImageResource(R.mipmap.ic_select_right_green)
            iv_select_1.setImageResource(R.mipmap.ic_select_circle)
            tv_hite_info.text = resources.getString(R.string.apply_certification_association)
            viewModel.type = "3"
        }
    }

    /**
     * Starts one upload per path without waiting for earlier ones, so URLs are added to imgList in
     * the order the uploads succeed.
     */
    private fun uploadImage(paths: ArrayList<String>) {
        for (item in paths) {
            MyOSSUtils.getInstance(
            ).upImage(
                this,
                object : MyOSSUtils.OssUpCallback {
                    override fun successImg(img_url: String) {
                        // Success is handed to the UI thread so that imgList updates and
                        // commitData run on the main thread.
                        runOnUiThread {
                            postPic(img_url)
                        }
                    }

                    override fun successVideo(video_url: String) {

                    }


                    override fun inProgress(progress: Long, zong: Long) {
                    }

                },
                MyOSSUtils.getImagesFilePath(),
                item
            )
        }
    }

    /**
     * Commits only when the collected count equals imgNum. With imgNum 3, the third successful
     * callback sends all three URLs. type is copied here because viewModel.type is otherwise set
     * only when a selector is tapped.
     */
    fun postPic(url: String) {
        imgList.add(url)
        if (imgList.size == imgNum) {
            viewModel.type = type
            viewModel.pics = imgList
            viewModel.commitData()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // Request code 100 carries the camera photo; a null tempFile is reported as a failure
            // toast.
            100 -> {
                if (resultCode == Activity.RESULT_OK) {
                    if (ImagePictureSelectorUtils.tempFile == null) {
                        "失败".showToast()
                        return
                    }
                    // Appends while the adapter holds fewer than 10 items. It builds a copy of the
                    // list and calls setList, so the adapter gets a whole new list.
                    if (mAdapter!!.data.size < 10) {
                        val list = mAdapter!!.data.toMutableList()
                        list.add(
                            LocalMedia().apply {
                                path = ImagePictureSelectorUtils.tempFile.absolutePath
                                duration = 0
                                // The new entry carries chooseModel 1, no duration and an empty
                                // mimeType.
                                chooseModel = 1
                                mimeType = ""
                            }
                        )
                        mAdapter!!.setList(list)
                    } else {
                        "最多选择9张图片".showToast()
                    }
                }
            }
        }
    }
}
