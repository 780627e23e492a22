/*
 * Lets the user edit a circle's name, avatar and background picture, save them through
 * MyCircleViewModel, and hand the saved values back to the calling screen. setupViews seeds the
 * view model and the views from intent extras. A tap on either image row sets type and opens the
 * picker dialog. onActivityResult passes the chosen file path to loadPic, which stores it as
 * localAvatar or localBg depending on type. On commit, any new pictures are uploaded with
 * MyOSSUtils, the returned URLs replace the view model fields, and setCircleInfo is called once;
 * the observer then finishes with RESULT_OK.
 */
package com.elritra.huamucloud.ui.activity.mycircle

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.load
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.CircleImageView
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.utils.BUN
import com.elritra.common.utils.DialogUtils
import com.elritra.huamucloud.R
import com.elritra.huamucloud.ui.widget.selectpic.ImagePictureSelectorUtils
import com.elritra.huamucloud.ui.widget.selectpic.SingleCameraOrPhotoDialog
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.MyOSSUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig

class CircleSettingActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_circle_setting)
    }

    /**
     * Built lazily on first access from the shared factory, so setupViews and the listeners all
     * use the same instance.
     */
    val viewModel by lazy {
        ViewModelProvider(
            this,
            InjectorUtil.myCircleViewModelFactory
        ).get(MyCircleViewModel::class.java)
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<TitleBar>(R.id.titleBar).setView(this)
        // The intent must carry "avatar", "bg" and "name" strings; if any is missing, the !!
        // throws and the screen crashes during setup.
        viewModel.pic = intent.extras?.getString("avatar")!!
        viewModel.background_pic = intent.extras?.getString("bg")!!
        viewModel.name = intent.extras?.getString("name")!!
        findViewById<CircleImageView>(R.id.iv_avatar).load(viewModel.pic)
        findViewById<ImageView>(R.id.iv_circle_bg).load(viewModel.background_pic)
        findViewById<EditText>(R.id.et_circle_name).setText(viewModel.name)
        observe()
    }

    private fun observe() {
        // Reached after every setCircleInfo call, so the progress dialog is always dismissed here.
        // A failed result gives a null info, and then nothing else happens.
        viewModel.circleInfoLiveData.observe(this, Observer { result ->
            DialogUtils.dismissProgressDialog()
            val info = result.getOrNull()
            info?.let {
                if (it.error_code == 0) {
                    "修改成功".showToast()
                    // The result keys ("pic", "background_pic") differ from the extras read in
                    // setupViews ("avatar", "bg"), so callers must read these names.
                    setResult(
                        Activity.RESULT_OK,
                        Intent().putExtras(
                            BUN()
                                .putString("name", viewModel.name)
                                .putString("pic", viewModel.pic)
                                .putString("background_pic", viewModel.background_pic)
                                .ok()
                        )
                    )
                    finish()
                } else {
                    // A non-zero error_code keeps the screen open and shows the server message.
                    it.message.showToast()
                }
            }
        })
    }

    // 1=头像 2=背景
    var type = ""

    override fun initListener() {
        super.initListener()
        //上传头像
        findViewById<LinearLayout>(R.id.ll_change_avatar).setOnClickListener(ClickProxy {
            // type tells loadPic which view and field the next picked image belongs to.
            type = "1"
            val singleCameraOrPhotoDialog =
                SingleCameraOrPhotoDialog(this, "1", "image", "1")
            singleCameraOrPhotoDialog.window?.setGravity(Gravity.CENTER)
            singleCameraOrPhotoDialog.window?.setWindowAnimations(R.style.dialogtextAnim)
            singleCameraOrPhotoDialog.show()
        })
        //上传背景
        findViewById<LinearLayout>(R.id.ll_change_bg).setOnClickListener(ClickProxy {
            type = "2"
            val singleCameraOrPhotoDialog =
                SingleCameraOrPhotoDialog(this, "1", "image", "1")
            singleCameraOrPhotoDialog.window?.setGravity(Gravity.CENTER)
            singleCameraOrPhotoDialog.window?.setWindowAnimations(R.style.dialogtextAnim)
            singleCameraOrPhotoDialog.show()
        })
        findViewById<TypefaceTextView>(R.id.bt_commit).setOnClickListener(ClickProxy {
            val mEtCircleName = findViewById<EditText>(R.id.et_circle_name)
            val text = mEtCircleName.text.toString().trim()
            // The name is trimmed first, so a name of only spaces is rejected as empty.
            if (TextUtils.isEmpty(text)) {
                "请输入圈子名称".showToast()
                return@ClickProxy
            }
            when {
                //未选择新图片
                TextUtils.isEmpty(localAvatar) && TextUtils.isEmpty(localBg) -> {
                    // With no local pictures chosen, only the name changes and the save starts
                    // right away.
                    DialogUtils.showProgressingDialog(this)
                    viewModel.name = text
                    viewModel.setCircleInfo()
                }
                //上传头像或背景
                else -> {
                    viewModel.name = text
                    // Only one upload starts here. If both pictures were chosen, the avatar goes
                    // first and the background upload is chained from its success callback.
                    // Example: both set → upload(avatar, "1") → pic = URL → upload(bg, "2") →
                    // background_pic = URL → a single setCircleInfo.
                    when {
                        !TextUtils.isEmpty(localAvatar) -> {
                            upload(localAvatar, "1")
                        }
                        !TextUtils.isEmpty(localBg) -> {
                            upload(localBg, "2")
                        }
                    }
                }
            }
        })
    }

    //上传头像或背景
    private fun upload(img: String, type: String) {
        showDialog()
        showDialog()
        // Uploads the local file img under MyOSSUtils.getImagesFilePath(); the callback returns
        // the remote URL.
        MyOSSUtils.getInstance()
            .upImage(this, object : MyOSSUtils.OssUpCallback {
                override fun successImg(img_url: String) {
                    // Work is posted to the UI thread before the view model is changed, another
                    // upload is started, or the save runs.
                    runOnUiThread {
                        when {
                            //上传完头像，上传背景
                            type == "1" && !TextUtils.isEmpty(localBg) -> {
                                viewModel.pic = img_url
                                upload(localBg, "2")
                            }
                            else -> {
                                if (type == "1") {
                                    viewModel.pic = img_url
                                } else {
                                    viewModel.background_pic = img_url
                                }
                                viewModel.setCircleInfo()
                            }
                        }
                    }
                }

                // Only image uploads are used on this screen, so video and progress callbacks do
                // nothing.
                override fun successVideo(video_url: String?) {
                }

                override fun inProgress(progress: Long, total: Long) {
                }
            }, MyOSSUtils.getImagesFilePath(), img)
    }

    //图片文件
    var localAvatar = ""
    var localBg = ""

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // PictureSelector
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            // Only the first selected item is used, through its androidQToPath.
            val mLocalMedia = PictureSelector.obtainMultipleResult(data)
            val uri: String = mLocalMedia[0].androidQToPath
            loadPic(uri)
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            if (ImagePictureSelectorUtils.tempFile == null) {
                "失败".showToast()
                return
            }
            val filePath: String = ImagePictureSelectorUtils.tempFile!!.absolutePath
            loadPic(filePath)
        }
    }


    //显示选中的本地图片
    private fun loadPic(localPic: String) {
        // Only "1" means avatar. "2", or the empty default, updates the background.
        if (type == "1") {
            localAvatar = localPic
            findViewById<CircleImageView>(R.id.iv_avatar).load(localPic)
        } else {
            localBg = localPic
            findViewById<ImageView>(R.id.iv_circle_bg).load(localPic)
        }
    }
}
