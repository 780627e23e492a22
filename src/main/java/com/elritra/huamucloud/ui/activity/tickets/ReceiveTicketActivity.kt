/*
 * Lets the user claim a free activity ticket by sharing it, or open the ticket once it has been
 * claimed. The requests are chained. setupViews checks claim status; on success this sets
 * isReceive and the button label, then requests the ticket details. The details reveal the button,
 * styled in the activity's text colour. A MsgEvent naming this activity class triggers the apply
 * request, and on success isReceive and the label switch to the claimed state.
 */
package com.elritra.huamucloud.ui.activity.tickets

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.dp2px
import com.elritra.common.extension.invisible
import com.elritra.common.extension.load
import com.elritra.common.extension.showToast
import com.elritra.common.extension.visible
import com.elritra.common.ui.BaseActivity
import com.elritra.common.utils.BUN
import com.elritra.common.utils.ResponseHandler
import com.elritra.common.utils.UiSwitch
import com.elritra.huamucloud.R
import com.elritra.huamucloud.ui.activity.activityapply.ActivityAboutViewModel
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.utils.UniversalDialogUtils

import kotlinx.android.synthetic.main.activity_receive_ticket.*

import org.jetbrains.anko.textColor

class ReceiveTicketActivity : BaseActivity() {
    /**
     * Records whether the ticket is collected. It decides whether bt_click opens the ticket
     * details or the share dialog.
     */
    var isReceive = false
    private val viewModel: ActivityAboutViewModel by lazy {
        ViewModelProvider(this, InjectorUtil.activityAboutModelFactory)
            .get(ActivityAboutViewModel::class.java)
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_receive_ticket)
    }

    override fun setupViews() {
        super.setupViews()
        titleBar.setView(this)
        // The "id" extra is required; the non-null assertion throws if it is missing.
        viewModel.id= intent.extras?.getString("id")!!
        showDialog()
        viewModel.requestCheckReceiveTickets()
        // Registering after the request still works, because LiveData delivers its latest value to
        // a newly active observer.
        observe()
    }
    override fun initListener() {
        super.initListener()
        bt_click.setOnClickListener(ClickProxy(View.OnClickListener {
            if (isReceive) {
                // Passes the same id on, so the details screen loads this ticket.
                UiSwitch.bundle(this@ReceiveTicketActivity,MyTicketsDetialsActivity::class.java,BUN().putString("id",viewModel.id).ok())
            }else{
                // The share dialog gets type "6" and a page path that carries the activity id; the
                // last three arguments are empty.
                UniversalDialogUtils.showShareDialog(this@ReceiveTicketActivity, "6", "/pages/receiveticket/receiveticket?id="+viewModel.id, "","","")
            }
        }))

    }

    private fun observe() {
        if (!viewModel.requestCheckReceiveTicketsLiveData.hasObservers()) {
            viewModel.requestCheckReceiveTicketsLiveData.observe(this, Observer {
                // A failed Result falls through to the run block, which dismisses the dialog and
                // shows the failure tip from ResponseHandler.
                it.getOrNull()?.let { bean ->
                    if (bean.error_code == 0) {
                        // stays hidden until the ticket details have been loaded
                      invisible(bt_click)
                        isReceive = bean.data.collected
                        bt_click.text=  if (bean.data.collected) "查看门票" else "点击分享，免费领取门票"
                        // The progress dialog stays up on this path; the details observer
                        // dismisses it.
                        viewModel.requestTicketsDetials2()
                    } else {
                        dismissDialog()
                        bean.message.showToast()
                    }
                } ?: run {
                    dismissDialog()
                    ResponseHandler.getFailureTips(it.exceptionOrNull()).showToast()
                }
            })
        }
        if (!viewModel.requestTicketsDetialsLiveData.hasObservers()) {
            viewModel.requestTicketsDetialsLiveData.observe(this, Observer {
                // Dismisses the dialog whatever the outcome. On error the button stays invisible.
                dismissDialog()
                it.getOrNull()?.let { bean ->
                    if (bean.error_code == 0) {
                        visible(bt_click)
                        // When main_pic holds several names joined by "_", only the part before
                        // the first "_" is loaded. For example, "a.jpg_b.jpg" loads "a.jpg".
                        if (bean.data.main_pic.contains("_")) {
                            load(iv_bg, bean.data.main_pic.split("_")[0])
                        }else{
                            load(iv_bg, bean.data.main_pic)
                        }
                        // text_color must be a format that Color.parseColor accepts, such as
                        // "#RRGGBB"; otherwise parseColor throws IllegalArgumentException.
                        bt_click.textColor = Color.parseColor(bean.data.text_color)
                        drawRect(bean.data.text_color)
                    } else {
                        bean.message.showToast()
                    }
                }
            })
        }
        if (!viewModel.requestActivityApplyLiveData.hasObservers()) {
            viewModel.requestActivityApplyLiveData.observe(this, Observer {
                dismissDialog()
                it.getOrNull()?.let { bean ->
                    if (bean.error_code == 0) {
                        "领取成功".showToast()
                      isReceive = true
                        bt_click.text="查看门票"
                    }   else {
                        bean.message.showToast()
                    }
                }
            })
        }
    }

    private fun drawRect(textColor: String) {
        // Outlines the button with a 1dp stroke in the activity's text colour, drawn on the
        // bg_rect_line_transparent_5 shape.
        val drawable = ContextCompat.getDrawable(this@ReceiveTicketActivity, R.drawable.bg_rect_line_transparent_5) as GradientDrawable
        drawable.setStroke(1f.dp2px(), Color.parseColor(textColor))
        bt_click.background = drawable
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        if (messageEvent is MsgEvent) {
            // Only an event whose activity class equals this class starts the claim; events meant
            // for other screens are ignored.
            if (javaClass == messageEvent.getActivityClass()) {
                showDialog()
                // The result arrives on requestActivityApplyLiveData, whose observer dismisses the
                // dialog shown just above.
                viewModel.requestActivityApply()
            }
        }
    }
}
