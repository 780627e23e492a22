/*
 * Lets the user write a post with text and either several pictures or one video, uploads the media
 * to object storage and then submits the post through ReleaseNewsViewModel. Media enters a
 * four-column grid from a picker dialog (camera or gallery) and from onActivityResult. The grid
 * adapter's data is what gets uploaded on commit. Pictures upload in parallel and their URLs
 * collect in imgList until imgNum have arrived; a video first gets a cover frame uploaded, then
 * the video itself, and only then is the post requested. The observed result finishes with
 * RESULT_OK on error_code 0, otherwise shows the server message.
 */
package com.elritra.huamucloud.ui.activity.releasenews

import android.content.Intent
import android.content.pm.ActivityInfo
import android.media.MediaMetadataRetriever
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.widget.EditText
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.huamucloud.Constans
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.CommonBean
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
import com.luck.picture.lib.listener.OnItemClickListener
import com.luck.picture.lib.listener.OnResultCallbackListener
import com.luck.picture.lib.tools.ScreenUtils
import com.luck.picture.lib.tools.SdkVersionUtils
import java.lang.ref.WeakReference

class ReleaseNewsActivity : BaseActivity() {

    /**
     * Holds the selected media; every read or replacement of the selection goes through its data,
     * and most uses assert it is non-null, so setupViews must create it before any click or result
     * arrives.
     */
    private var mAdapter: GridImageAdapter? = null
    /**
     * Number of picture uploads the current submission waits for; set by getPicList and compared
     * with imgList.size in postPic.
     */
    var imgNum = 0
    /**
     * URLs returned by finished picture uploads; cleared at the start of each picture submission.
     */
    var imgList = ArrayList<String>()

    /**
     * Set to "2" when the dialog choice is "3" and to "1" for any other choice.
     */
    var type = "1"

    /**
     * Built on first access with the injected factory and scoped to this activity.
     */
    val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.releaseNewsModelFactory)
            .get(ReleaseNewsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_release_news)
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<TitleBar>(R.id.title_bar).setView(this)
        // The launching intent must carry a "circle_id" string extra; without it the non-null
        // assertion throws here.
        viewModel.circle_id = (intent.extras?.getString("circle_id"))!!
        // Registered before any commit is possible, so the submission result is always observed.
        observe()
        mAdapter = GridImageAdapter(this, onAddPicClickListener)
        // Four columns, matching the four-column spacing decoration and the picker's
        // imageSpanCount.
        val manager = FullyGridLayoutManager(this, 4, GridLayoutManager.VERTICAL, false)
        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = manager
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(
            GridSpacingItemDecoration(
                4,
                ScreenUtils.dip2px(this, 8f), false
            )
        )
        findViewById<RecyclerView>(R.id.recyclerView).adapter = mAdapter
    }

    private fun observe() {
        // Every result dismisses the progress dialog shown on commit; a failed Result gives null
        // here and does nothing more.
        viewModel.dataListLiveData.observe(this, Observer { result ->
            dismissDialog()
            val infoBean = result.getOrNull()
            if (infoBean != null) {
                if (infoBean.error_code == 0) {
                    "发布成功".showToast()
                    // Tells the caller that a post was published.
                    this.setResult(RESULT_OK)
                    finish()
                } else {
                    infoBean.message.showToast()
                }

            }
        })
    }

    override fun initListener() {
        super.initListener()
        // Relies on setupViews having created mAdapter; while it is null the safe call attaches no
        // listener.
        mAdapter?.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(v: View?, position: Int) {
                // position indexes the adapter's own list, so the preview opens at the tapped item
                // in grid order.
                val selectList: List<LocalMedia> = mAdapter!!.getData()
                if (selectList.isNotEmpty()) {
                    val media = selectList[position]
                    val pictureType = media.mimeType
                    // 2 is the video type; everything else is previewed as a picture
                    if (PictureMimeType.getMimeType(pictureType) != 2) {
                        //  图片预览
                        PictureSelector.create(this@ReleaseNewsActivity)
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                            .isNotPreviewDownload(true)
                            .imageEngine(GlideEngine.createGlideEngine())
                            .openExternalPreview(position, selectList)
                    } else {
                        // 播放视频预览
                        val videoPath: String =
                            if (TextUtils.isEmpty(media.androidQToPath)) media.path else media.androidQToPath
                        // androidQToPath is used when set, otherwise the original path.
                        PictureSelector.create(this@ReleaseNewsActivity)
                            .themeStyle(R.style.picture_default_style) // xml设置主题
                            .externalPictureVideo(videoPath)
                    }
                }

            }
        })

        findViewById<TypefaceTextView>(R.id.bt_commit).setOnClickListener(
            ClickProxy(View.OnClickListener {
                // Blank text stops the submission before anything is uploaded.
                if (TextUtils.isEmpty(findViewById<EditText>(R.id.et_content).getText()
                        .toString())
                ) {
                    "请输入内容".showToast()
                    return@OnClickListener
                }
                if (mAdapter!!.data.isEmpty()) {
                    "请选择图片或视频".showToast()
                    return@OnClickListener
                } else {
                    // The dialog stays up until the observer receives a result.
                    showDialog()
                }

                // A grid of pictures uploads every selected image; a video in the first place is
                // taken as the video. The grid decides, as a cancelled picker leaves it unchanged.
                if (PictureMimeType.getMimeType(mAdapter!!.data[0].mimeType) != 2) {
                    // getPicList also resets imgList and imgNum, so a repeated commit starts
                    // counting from zero.
                    val picList = getPicList()
                    Log.e("====","type == 1:"+picList)
                    uploadImage(picList)
                } else {
                    val localMedia = mAdapter!!.getData()[0]
                    val videoUri =
                        if (TextUtils.isEmpty(localMedia.androidQToPath)) localMedia.path else localMedia.androidQToPath
                    // Kept in the field because postVideo reads it only after the cover upload has
                    // finished.
                    videoPath = videoUri

                    getFrameAtTime()

                }
            }))
    }

    /**
     * Video submission is a chain of three steps: the cover frame uploads here, postVideo then
     * uploads the video, and successVideo calls requestData. Each step starts only from the
     * previous success callback, so the cover URL is already in the view model when the post is
     * sent.
     */
    fun getFrameAtTime() {
        val mmr = MediaMetadataRetriever()
        mmr.setDataSource(videoPath)
        val bitmap = mmr.getFrameAtTime()//获得视频一帧的Bitmap对象作为封面
        // Released right after grabbing the frame; the bitmap is converted to bytes for the upload
        // below.
        mmr.release()

        MyOSSUtils.getInstance().upImage(
            this,
            object : MyOSSUtils.OssUpCallback {
                override fun successVideo(video_url: String?) {
                }

                override fun inProgress(progress: Long, zong: Long) {

                }

                override fun successImg(img_url: String?) {
                    // The cover URL hands off to postVideo, which starts the video upload.
                    postVideo(img_url!!)
                }
            },
            MyOSSUtils.getImagesFilePath(),
            MyOSSUtils.getBitmapByte(bitmap)
        )
    }

    var videoPath = ""
    var videoImgPath = ""


    /**
     * Collects one local path per grid item, preferring androidQToPath when present. Example:
     * three pictures give imgNum 3 and a list of three paths.
     */
    private fun getPicList(): ArrayList<String> {
        imgList.clear()
        imgNum = mAdapter!!.data.size

        val arrayList = ArrayList<String>()
        for (i in mAdapter!!.data.indices) {
            val mLocalMedia = mAdapter!!.data[i]
            var path = if (TextUtils.isEmpty(mLocalMedia.androidQToPath))
                mLocalMedia.path
            else
                mLocalMedia.androidQToPath
            arrayList.add(path)
        }
        return arrayList
    }

    /**
     * The text is read only after the upload succeeds, so edits made while uploading are included.
     */
    private fun uploadVideo(videoPath: String) {
        MyOSSUtils.getInstance()
            .upVideo(this, object : MyOSSUtils.OssUpCallback {
                override fun successVideo(video_url: String?) {
                    Log.e("MyOSSUtils", "successVideo:$video_url")
                    viewModel.content = findViewById<EditText>(R.id.et_content).text.toString()
                    viewModel.video = video_url!!
                    // Keeps requestData on the UI thread whatever thread the storage callback
                    // uses.
                    runOnUiThread {
                        viewModel.requestData()
                    }
                }

                override fun successImg(img_url: String?) {

                }

                override fun inProgress(progress: Long, zong: Long) {

                }

            }, MyOSSUtils.getVideoFilePath(), videoPath)

    }

    /**
     * Starts one upload per path without waiting for the others; each success reaches postPic on
     * its own.
     */
    private fun uploadImage(arrayList: ArrayList<String>) {
        for (i in arrayList.indices) {
            MyOSSUtils.getInstance().upImage(
                this,
                object : MyOSSUtils.OssUpCallback {
                    override fun successVideo(video_url: String?) {

                    }

                    override fun inProgress(progress: Long, zong: Long) {
                    }

                    override fun successImg(img_url: String?) {
                        Log.e("===","upImage:" +img_url)
                        postPic(img_url!!)
                    }

                },
                MyOSSUtils.getImagesFilePath(),
                arrayList[i]
            )
        }
    }

    /**
     * Stores the cover URL first, then uploads the video from videoPath.
     */
    private fun postVideo(url: String) {
        viewModel.video_cover_pic = url
        uploadVideo(videoPath)
    }


    /**
     * Adds URLs in the order callbacks arrive, which need not match grid order. Example: with
     * imgNum 3 the first two calls only add; the third makes size 3 and triggers a single
     * requestData with all three URLs. If fewer successes arrive, requestData is never called.
     */
    private fun postPic(url: String) {
        imgList.add(url)
        if (imgList.size == imgNum) {
            runOnUiThread {
                viewModel.content = findViewById<EditText>(R.id.et_content).text.toString()
                viewModel.pics = imgList
                viewModel.requestData()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 100 is the camera result; the captured photo is read from
        // ImagePictureSelectorUtils.tempFile.
        if (requestCode == 100 && resultCode == RESULT_OK) {
            if (ImagePictureSelectorUtils.tempFile == null) {
                "失败".showToast()
            } else {
                // A photo is appended only while the grid holds fewer than 10 items; otherwise the
                // limit toast shows and the file is left out.
                if (mAdapter!!.data.size < 10) {
                    // Copies the current list so setList receives a new list with the photo at the
                    // end.
                    val result: MutableList<LocalMedia> = ArrayList(mAdapter!!.data)
                    result.add(
                        LocalMedia().apply {
                            path = ImagePictureSelectorUtils.tempFile!!.absolutePath
                            duration = 0
                            chooseModel = 1
                            mimeType = ""
                        }
                    )
                    mAdapter!!.setList(result)
                } else {
                    "最多选择9张图片".showToast()
                }
            }
        }
    }

    private val onAddPicClickListener = object : GridImageAdapter.onAddPicClickListener {
        override fun onAddPicClick() {
            val dialog = ChooseTypeDialog(
                this@ReleaseNewsActivity,
                object : Constans.Choose2Result {
                    override fun ChooseData(data1: String?, data2: String?) {
                        // Choice "1" opens the camera; any other value goes to selectPicOrVideo,
                        // where "2" opens images and anything else videos.
                        type = if (data1 == "3") {
                            "2"
                        } else {
                            "1"
                        }
                        if (data1 == "1") {
                            ImagePictureSelectorUtils.showCameraAction(this@ReleaseNewsActivity)
                        } else {
                            selectPicOrVideo(data1)
                        }
                    }
                }, "1"
            )
            dialog.show()
        }
    }

    /**
     * "2" opens the image gallery and every other value the video gallery. The grid's current data
     * is passed as preselection, and the result goes to MyResultCallback. Limits: up to 9 images
     * or 1 video, videos from 1 to 16 seconds, files up to 30 MB.
     */
    internal fun selectPicOrVideo(type: String?) {
        PictureSelector.create(this)
            .openGallery(if (type == "2") PictureMimeType.ofImage() else PictureMimeType.ofVideo()) // 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
            .imageEngine(GlideEngine.createGlideEngine()) // 外部传入图片加载引擎，必传项
            .theme(R.style.picture_white_style) // 主题样式设置
            .isWeChatStyle(true) // 是否开启微信图片选择风格
            .isUseCustomCamera(false) // 是否使用自定义相机
            .isPageStrategy(true, 10) //分页模式 && pageSize 10
            .isWithVideoImage(false) // 图片和视频是否可以同选
            .isMaxSelectEnabledMask(false) //  选择数到了最大阀值列表是否启用蒙层效果
            .maxSelectNum(9) // 最大图片选择数量
            .minSelectNum(0) // 最小选择数量
            .maxVideoSelectNum(1) // 视频最大选择数量
            .minVideoSelectNum(0) // 视频最小选择数量
            .imageSpanCount(4) // 每行显示个数
            .isReturnEmpty(false) // 未选择数据时点击按钮是否可以返回
            .isAndroidQTransform(true)
            .closeAndroidQChangeWH(true) //如果图片有旋转角度则 是否需要修改对应图片的宽高
            .closeAndroidQChangeVideoWH(!SdkVersionUtils.checkedAndroid_Q()) // 小于android Q版本的视频，是否需要交换宽高
            .setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED) // 屏幕方向
            .isOriginalImageControl(false) // 是否显示原图控制按钮
            .isPreviewImage(false) // 是否可预览图片
            .isPreviewVideo(false) // 是否可预览视频
            .isCamera(false) // 是否显示拍照按钮
            .isZoomAnim(false) // 图片列表点击缩放效果
            .queryMaxFileSize(30f) // 只查多少M以内的图片、视频、音频  单位M
            .selectionData(mAdapter!!.data)
            .videoMinSecond(1) // 视频最小秒数
            .videoMaxSecond(16) // 查询多少秒以内的视频
            .minimumCompressSize(100) //小于xxkb的图片不压缩
            .forResult(MyResultCallback(mAdapter))
    }

    /**
     * Holds the adapter weakly so the picker's callback does not keep the grid and its activity
     * alive; if the adapter has been collected, the result is dropped.
     */
    private class MyResultCallback constructor(adapter: GridImageAdapter?) : OnResultCallbackListener<LocalMedia> {
        private val mAdapterWeakReference: WeakReference<GridImageAdapter?> = WeakReference(adapter)
        override fun onResult(result: MutableList<LocalMedia>?) {
            // The picker must deliver a non-null list here; the assertion throws otherwise.
            for (media in result!!) {
                Log.e("===", "" + Gson().toJson(media))
            }
            // Replaces the whole grid with the picker's selection rather than appending to it.
            mAdapterWeakReference.get()?.setList(result)
            mAdapterWeakReference.get()?.notifyDataSetChanged()

        }

        /**
         * Only logs; the grid keeps its previous items.
         */
        override fun onCancel() {
            Log.i("===", "PictureSelector Cancel")
        }

    }

}
