/*
 * Shows the details of one ticket, chosen by the "id" extra. setupViews registers the observers,
 * shows a progress dialog and then fires two requests on the shared ActivityAboutViewModel. One
 * LiveData fills the background image and the formatted content text. The other stores data for
 * the ticket dialog that bt_show opens. Both observers dismiss the progress dialog, so whichever
 * response comes back first hides it.
 */
package com.elritra.huamucloud.ui.activity.tickets

import android.os.Bundle
import android.view.View

import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider

import com.elritra.common.extension.load
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.utils.DialogUtils
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.TicketDetials
import com.elritra.huamucloud.ui.activity.activityapply.ActivityAboutViewModel
import com.elritra.huamucloud.ui.widget.ShowTicketDialog
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.InjectorUtil

import kotlinx.android.synthetic.main.activity_my_tickets_detials.*

class MyTicketsDetialsActivity : BaseActivity() {
    private val viewModel: ActivityAboutViewModel by lazy {
        ViewModelProvider(this, InjectorUtil.activityAboutModelFactory)
            .get(ActivityAboutViewModel::class.java)
    }
    // Stays null until the show-ticket request succeeds; while it is null, tapping bt_show does
    // nothing.
    var showDetials: TicketDetials.Data? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_my_tickets_detials)
    }

    override fun setupViews() {
        super.setupViews()
        titleBar.setView(this)
        observe()
        DialogUtils.showProgressingDialog(this)
        // The "id" extra is required; the non-null assertion throws if it is missing. It is set
        // before either request is issued.
        viewModel.id = intent.extras?.getString("id")!!
        viewModel.requestTicketsDetials2()
        viewModel.requestTicketsDetials()
    }

    private fun observe() {
        // The hasObservers guard stops a second observer from being added if observe runs again.
        if (!viewModel.requestTicketsDetialsLiveData.hasObservers()) {
            viewModel.requestTicketsDetialsLiveData.observe(this, Observer {
                dismissDialog()
                // A failed Result yields null here, so a network failure only dismisses the dialog
                // and shows no message.
                it.getOrNull()?.let { bean ->
                    if (bean.error_code == 0) {
                        // Only the first entry of main_pics is used as the background.
                        load(iv_bg, bean.data.main_pics[0])
                        // The ticket_content arguments go in this order: name, then "start  -
                        // end", then the "work_start - work_end" hours, then address. start_time
                        // and end_time are cast to String.
                        tv_content.text = String.format(resources.getString(R.string.ticket_content),bean.data.name,""+(bean.data.start_time as String)+"  -  "+ (bean.data.end_time as String),bean.data.work_start_time+" - "+ bean.data.work_end_time,bean.data.address)
                    } else {
                        bean.message.showToast()
                    }
                }
            })
        }
        if (!viewModel.requestShowTicketsDetialsLiveData.hasObservers()) {
            viewModel.requestShowTicketsDetialsLiveData.observe(this, Observer {
                dismissDialog()
                it.getOrNull()?.let { bean ->
                    if (bean.error_code == 0) {
                        showDetials = bean.data
                    } else {
                        // On error, the server message replaces the button label and showDetials
                        // stays null.
                        bt_show.text = bean.message
                    }
                }
            })
        }

    }

    override fun initListener() {
        super.initListener()
        bt_show.setOnClickListener(ClickProxy(View.OnClickListener {
            if (showDetials != null) {
                ShowTicketDialog(this@MyTicketsDetialsActivity, showDetials).show()
            }
        }))
    }
}
