/*
 * Settings screen that shows the signed-in user's profile from the local database and lets the
 * user edit avatar, name, phone, sex and birthday, change the password, view two article dialogs,
 * or log out. setupViews fills the views and registers the result observer, and initListener wires
 * each row to a dialog or another screen. Results from other screens come back through
 * onActivityResult, keyed by request code. A new image goes through upload to MyOSSUtils, then to
 * viewModel, the local record and MineFragment via EventBus. Sex and birthday edits follow the
 * same route: the view, viewModel.modifyData, then the local record.
 */
package com.elritra.huamucloud.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.Gravity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.load
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.utils.BUN
import com.elritra.common.utils.DateUtil
import com.elritra.common.utils.SPUtil
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.UiSwitch
import com.elritra.common.utils.ormliteenentity.DatabaseManager
import com.elritra.huamucloud.Constans
import com.elritra.huamucloud.R
import com.elritra.huamucloud.ui.activity.login.LoginActivity
import com.elritra.huamucloud.ui.activity.modify.ModifyUserInfoActivity
import com.elritra.huamucloud.ui.activity.register.RegisterActivity
import com.elritra.huamucloud.ui.fragment.mine.MineFragment
import com.elritra.huamucloud.ui.widget.SelectDialog
import com.elritra.huamucloud.ui.widget.ShowArticleDialog
import com.elritra.huamucloud.ui.widget.selectpic.ImagePictureSelectorUtils
import com.elritra.huamucloud.ui.widget.selectpic.SingleCameraOrPhotoDialog
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.MyOSSUtils
import com.luck.picture.lib.PictureSelector
import com.luck.picture.lib.config.PictureConfig
import java.util.HashMap
import kotlinx.android.synthetic.main.activity_setting.*
import org.greenrobot.eventbus.EventBus

class SettingActivity : BaseActivity() {
    /**
     * Created on first access; ViewModelProvider scopes it to this activity, so every access here
     * shares one instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(
            this,
            InjectorUtil.commonModelFactory
        )[CommonViewModel::class.java]
    }
    /**
     * Set to true in onActivityResult when the name returned from ModifyUserInfoActivity differs
     * from the one shown.
     */
    var modifyName: Boolean = false
    /**
     * Path of the most recently picked or captured image, passed to upload.
     */
    var localPic = ""
    /**
     * Cached from the stored user record and forwarded to the phone edit screen under the "name"
     * key.
     */
    var user_name = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
    }

    /**
     * If getUserInfo returns null, the views keep their layout defaults, but observe still runs.
     */
    override fun setupViews() {
        super.setupViews()
        title_bar.setView(this)
        //加载头像
        DatabaseManager.getUserInfo()?.apply {
            this@SettingActivity.user_name = this.user_name
            iv_avatar.load(avatar)
            //姓名
            tv_name.text = this.nickname
            // Any value other than "1", including null or empty, shows the female label.
            tv_box.text = if (sex == "1") "男" else "女"
            tv_phone.text = this.mobile
            // An empty or null birthday shows a prompt label instead of a date.
            tv_birthday.text = if (TextUtils.isEmpty(this.birthday)) "设置" else birthday
        }
        observe()
    }

    private fun observe() {
        // Guards against a second registration if setupViews runs again, which would toast twice
        // for one result.
        if (!viewModel.modifyUserInfoParamLiveData.hasObservers()) {
            viewModel.modifyUserInfoParamLiveData.observe(this, Observer { result ->
                //用户信息修改参数
                dismissDialog()
                val data = result.getOrNull()
                if (data != null) {
                    if (data.error_code == 0) {
                        "修改成功".showToast()
                    } else {
                        data.message.showToast()
                    }
                }
            })
        }
    }

    override fun initListener() {
        super.initListener()
        ll_avatar.setOnClickListener(ClickProxy {
            val dialog = SingleCameraOrPhotoDialog(this, "1", "image", "1")
            dialog.window?.setGravity(Gravity.CENTER)
            dialog.window?.setWindowAnimations(R.style.dialogtextAnim)
            dialog.show()
        })
        ll_name.setOnClickListener(ClickProxy {
            // Request code 1234 sends the returned extras to the name/phone branch of
            // onActivityResult.
            UiSwitch.bundleRes(
                this,
                ModifyUserInfoActivity::class.java,
                BUN().putString("type", "name")
                    .putString("value", tv_name.text.toString().trim()).ok(), 1234
            )
        })
        ll_birthday.setOnClickListener(ClickProxy {
            showChooseDialog()
        })
        ll_box.setOnClickListener(ClickProxy {
            SelectDialog(this, object : Constans.Choose2Result {
                // key1 is the value sent to the server and stored locally; key2 is only the
                // display label. key1!! throws if the dialog passes null.
                override fun ChooseData(key1: String?, key2: String?) {
                    tv_box.text = key2
                    // The local record is updated right away, without waiting for the server's
                    // answer.
                    viewModel.modifyData("sex", key1!!)
                    DatabaseManager.getUserInfo()?.apply {
                        sex = key1
                        DatabaseManager.setUpData(this)
                    }
                }
            }).show()
        })
        ll_phone.setOnClickListener(ClickProxy {
            UiSwitch.bundleRes(
                this,
                ModifyUserInfoActivity::class.java,
                BUN().putString("type", "phone")
                    .putString("value", tv_phone.text.toString().trim())
                    .putString("name", user_name).ok(), 1234
            )
        })
        ll_modify_psw.setOnClickListener(ClickProxy {
            UiSwitch.bundle(
                this,
                RegisterActivity::class.java,
                BUN().putString("type", "2").ok()
            )
        })
        ll_yinsi.setOnClickListener(ClickProxy {
            ShowArticleDialog(this, "1").show()
        })
        ll_shengming.setOnClickListener(ClickProxy {
            ShowArticleDialog(this, "2").show()
        })
        tv_exit.setOnClickListener(ClickProxy {
            // Clears the token and login flag, then posts an empty avatar so MineFragment can
            // reset, before opening LoginActivity and closing this screen.
            TokenUtils.saveToken("")
            SPUtil.putBoolean("is_login", false)
            val map = HashMap<String, String>()
            map["avatar"] = ""
            EventBus.getDefault().post(MsgEvent(MineFragment::class.java, map))
            UiSwitch.single(this, LoginActivity::class.java)
            finish()
        })
    }

    private fun showChooseDialog() {
        // Only year, month and day columns are enabled in the picker (the three true flags in
        // setType).
        val pvTime = TimePickerBuilder(this, OnTimeSelectListener { date, v ->//选中事件回调
            tv_birthday.text = DateUtil.getDate(date.time / 1000)
            // The server and the local record both receive the formatted text just shown, not the
            // raw Date.
            viewModel.modifyData("birthday", tv_birthday.text.toString())
            DatabaseManager.getUserInfo()?.apply {
                birthday = tv_birthday.text.toString()
                DatabaseManager.setUpData(this)
            }
        }).setType(
            booleanArrayOf(true, true, true, false, false, false)
        )
            .build()
        pvTime.show()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the first selected item is used; selectList[0] throws if the list is empty. The
        // code prefers androidQToPath and falls back to path when it is empty.
        if (resultCode == Activity.RESULT_OK && requestCode == PictureConfig.CHOOSE_REQUEST) {
            val selectList = PictureSelector.obtainMultipleResult(data)
            localPic =
                if (TextUtils.isEmpty(selectList[0].androidQToPath)) selectList[0].path
                else selectList[0].androidQToPath
            iv_avatar.load(if (TextUtils.isEmpty(selectList[0].androidQToPath)) selectList[0].path else selectList[0].androidQToPath)
            upload(localPic)
        } else if (requestCode == 100 && resultCode == Activity.RESULT_OK) {
            // For request code 100 the image comes from ImagePictureSelectorUtils.tempFile; if it
            // is null, a failure toast is shown and nothing is uploaded.
            if (ImagePictureSelectorUtils.tempFile == null) {
                "失败".showToast()
                return
            }
            localPic = ImagePictureSelectorUtils.tempFile.absolutePath
            iv_avatar.load(localPic)
            upload(localPic)
        } else if (requestCode == 1234 && resultCode == Activity.RESULT_OK) {
            // Results from ModifyUserInfoActivity carry "type" ("name" or "phone") and "value"
            // extras.
            val extras = data?.extras
            if (extras != null) {
                val type = extras.getString("type")
                val value = extras.getString("value")
                if (type == "name") {
                    if (value != tv_name.text.toString().trim()) {
                        modifyName = true
                    }
                    tv_name.text = value
                    //更改底部名字
                    val map = HashMap<String, String>()
                    // In this event, the "avatar" key holds the literal "name", and the new name
                    // goes under "name". The upload path posts the same key with an image URL
                    // instead.
                    map["avatar"] = "name"
                    // A null value becomes the string "null" through the template.
                    map["name"] = "$value"
                    EventBus.getDefault().post(MsgEvent(MineFragment::class.java, map))
                } else if (type == "phone") {
                    tv_phone.text = value
                }
            }
        }
    }

    private fun upload(img: String) {
        // The loading dialog opened here is closed by dismissDialog in the observer.
        showDialog()
        MyOSSUtils.getInstance().upImage(this, object : MyOSSUtils.OssUpCallback {
            override fun successVideo(video_url: String) {}
            override fun successImg(img_url: String) {
                Log.e("MyOSSUtils", "successImg:$img_url")
                // Runs the view-model and database work on the main thread, whichever thread
                // delivers the callback.
                runOnUiThread {
                    // modifyAvator takes no URL, so avatar has to be set first.
                    viewModel.avatar = img_url
                    viewModel.modifyAvator()
                    // The local record and MineFragment get the new URL right away, without
                    // waiting for the server's response.
                    DatabaseManager.getUserInfo()?.apply {
                        avatar = img_url
                        DatabaseManager.setUpData(this)
                    }
                    val map = HashMap<String, String>()
                    map["avatar"] = img_url
                    EventBus.getDefault().post(MsgEvent(MineFragment::class.java, map))
                }
            }

            // Progress updates are ignored, so the loading dialog shows no percentage.
            override fun inProgress(progress: Long, zong: Long) {}
        }, MyOSSUtils.getImagesFilePath(), img)
    }

}
