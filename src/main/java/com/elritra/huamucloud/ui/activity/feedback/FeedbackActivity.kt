/*
 * Collects feedback text, a contact phone and an optional picture, then submits them through
 * MyCircleViewModel. The picture path lives in localPic. It is set when the picker or camera
 * returns in onActivityResult and cleared by the delete icon. On submit, an empty localPic sends
 * the feedback at once. Otherwise the picture is first uploaded with MyOSSUtils, and the feedback
 * is sent from the success callback with the returned URL. The observer registered in setupViews
 * closes the progress dialog; on error_code 0 it shows a toast and finishes the screen.
 */
package com.elritra.huamucloud.ui.activity.feedback

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.widget.EditText
import android.widget.ImageView

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.elritra.common.extension.load
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.TitleBar
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.utils.DialogUtils
import com.elritra.huamucloud.R
import com.elritra.huamucloud.ui.activity.mycircle.MyCircleViewModel
import com.elritra.huamucloud.ui.widget.selectpic.ImagePictureSelectorUtils
import com.elritra.huamucloud.ui.widget.selectpic.SingleCameraOrPhotoDialog
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.MyOSSUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig

/**
 * Description : 意见反馈
 */
class FeedbackActivity : BaseActivity() {
    /**
     * Empty means no picture was chosen; the submit handler checks only this value to choose
     * between sending directly and uploading first.
     */
    var localPic = ""
    /**
     * Created on first access, which is the observe() call in setupViews.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.myCircleViewModelFactory).get(MyCircleViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
    }

    override fun setupViews() {
        super.setupViews()
        findViewById<TitleBar>(R.id.title_bar).setView(this)
        observe()
    }

    private fun observe() {
        viewModel.feedbackLiveData.observe(this, Observer {
            DialogUtils.dismissProgressDialog()
            // A null result only dismisses the progress dialog, leaving the screen open with no
            // message.
            val result = it.getOrNull()
            result?.let {
                if (result.error_code == 0) {
                    "反馈成功".showToast()
                    finish()
                } else {
                    result.message.showToast()
                }
            }
        })
    }

    override fun initListener() {
        super.initListener()
        findViewById<TypefaceTextView>(R.id.bt_commit).setOnClickListener {
            // The submit checks run only when isFastClick() returns true; otherwise the tap does
            // nothing.
            if (CommonUtils.isFastClick()) {
                val content = findViewById<EditText>(R.id.et_content).text.toString()
                val phone = findViewById<EditText>(R.id.et_phone).text.toString()
                // Content is checked before phone, so when both are empty only the content prompt
                // appears; TextUtils.isEmpty treats whitespace-only input as filled.
                if (TextUtils.isEmpty(content)) {
                    "请填写内容".showToast()
                } else if (TextUtils.isEmpty(phone)) {
                    "请填写联系方式".showToast()
                } else {
                    // Stored before branching, so the direct call and the later call from the
                    // upload callback both go out with the same text and phone.
                    viewModel.content = content
                    viewModel.phone = phone
                    if (TextUtils.isEmpty(localPic)) {
                        showDialog()
                        viewModel.feedback()
                    } else {
                        upload(localPic)
                    }
                }
            }
        }
        findViewById<ImageView>(R.id.iv_pic).setOnClickListener(ClickProxy(View.OnClickListener {
            val singleCameraOrPhotoDialog =
                SingleCameraOrPhotoDialog(this@FeedbackActivity, "1", "image", "1")
            singleCameraOrPhotoDialog.window?.setGravity(Gravity.CENTER)
            singleCameraOrPhotoDialog.window?.setWindowAnimations(R.style.dialogtextAnim)
            singleCameraOrPhotoDialog.show()
        }))
        // Clearing localPic makes the next submit take the direct path, and the image view returns
        // to the add-picture placeholder.
        findViewById<ImageView>(R.id.iv_del).setOnClickListener(ClickProxy(View.OnClickListener {
            localPic = ""
            findViewById<ImageView>(R.id.iv_pic).setImageResource(R.mipmap.img_add_pic)
        }))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first selected item is read, so the list must not be
        // empty. androidQToPath is used when non-empty, otherwise path.
        if (resultCode == RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            // An empty androidQToPath falls back to path, and the same choice is repeated for the
            // image that is displayed.
            localPic = if (TextUtils.isEmpty(selectList[0].androidQToPath)) {
                selectList[0].path
            } else {
                selectList[0].androidQToPath
            }
            findViewById<ImageView>(R.id.iv_pic).load(if (TextUtils.isEmpty(selectList[0].androidQToPath)) {
                selectList[0].path
            } else {
                selectList[0].androidQToPath
            })
        } else if (requestCode == 100 && resultCode == RESULT_OK) {
            // The camera branch reads ImagePictureSelectorUtils.tempFile; when it is null, a
            // failure toast shows and localPic keeps its previous value.
            if (ImagePictureSelectorUtils.tempFile == null) {
                "失败".showToast()
                return
            } else {
                val tempFile = ImagePictureSelectorUtils.tempFile
                localPic = tempFile.absolutePath
                findViewById<ImageView>(R.id.iv_pic).load(tempFile.absolutePath)
            }
        }
    }

    private fun upload(img: String) {
        showDialog()
        // The progress dialog shown above stays up until the feedback LiveData emits; the progress
        // and video callbacks are left empty.
        MyOSSUtils.getInstance().upImage(this@FeedbackActivity,
            object : MyOSSUtils.OssUpCallback {
                override fun inProgress(progress: Long, zong: Long) {}
                override fun successImg(img_url: String) {
                    // Moves to the main thread before touching the view model, so pic is set
                    // before feedback() runs there.
                    runOnUiThread {
                        viewModel.pic = img_url
                        viewModel.feedback()
                    }
                }

                override fun successVideo(video_url: String) {}
            }, MyOSSUtils.getImagesFilePath(), img)
    }
}
