/*
 * Shows the detail of one voucher. setupViews copies the "id" extra into the shared
 * CouponsViewModel's coupon_id, shows a loading dialog, starts the detail request and then
 * subscribes. The observer closes the dialog. When error_code is 0 it fills in the QR image, type
 * label, amount, threshold, validity text and code; otherwise it toasts the server message.
 */
package com.elritra.huamucloud.ui.activity.coupons

import android.os.Bundle
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.load
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.utils.DateUtil
import com.elritra.huamucloud.R
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.InjectorUtil
import kotlinx.android.synthetic.main.activity_coupons_detials.*

/**
 * 代金卷详细界面
 *
 */
class CouponsDetialsActivity : BaseActivity() {
    // The view model is created lazily through the injected factory, so it is built on first use
    // in setupViews and is owned by this activity's ViewModelStore.
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.couponsModelFactory).get(
            CouponsViewModel::class.java
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_coupons_detials)
    }

    override fun setupViews() {
        super.setupViews()
        titleBar.setView(this)
        // The launching intent must carry a String extra "id", or the !! throws.
        // GetCouponsActivity passes a non-empty collection_id. The id is stored before
        // getCouponsDetials is called.
        viewModel.coupon_id = intent.extras?.getString("id")!!
        showDialog()
        viewModel.getCouponsDetials()

        // Observing after the request has started still works, because LiveData hands its latest
        // value to an observer once the observer becomes active.
        observe()
    }

    private fun observe() {
        viewModel.requestCouponsDetialsLiveData.observe(this, Observer { result ->
            dismissDialog()
            // A failed request gives null here, so only the dialog is closed and the views stay
            // empty.
            val bean = result.getOrNull()
            bean?.let {
                if (it.error_code == 0) {
                    val data = it.data
                    iv_bg.load(data.qrcode_path)
                    // Type 1 maps to the general label, 2 to the merchant label and 3 to the
                    // voucher's own name. Any other value falls back to the general label.
                    tv_coupons_type.text =
                        if (data.type == 1) "通用代金券" else if (data.type == 2) "商家代金券" else if (data.type == 3) data.name else "通用代金券"
                    tv_coupons_money.text = "${data.money}￥"
                    tv_coupons_hite.text = "满${data.full_money}可用"

                    tv_coupons_content.text = String.format(
                        resources.getString(R.string.coupons_detials),
                        "全部商家", DateUtil.getDate(
                            data.validity_end_time, "yyyy-MM-dd"
                        )
                    )
                    // Indices 0 and 5 cover the five-character label in front of the code.
                    tv_coupons_code.text = CommonUtils.setSpannable(
                        "代金券码：${data.code}",
                        0,
                        5,
                        "#585858"
                    )

                } else {
                    it.message.showToast()
                }

            }

        })
    }
}
