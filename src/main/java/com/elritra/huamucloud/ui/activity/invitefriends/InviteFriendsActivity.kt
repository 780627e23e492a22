/*
 * Shows a paged list of invited users with their total count, and lets the user share or save a
 * poster image. setupViews binds the adapter to the view model's own dataList. The observer in
 * observe changes that list and then notifies the adapter. The refresh and load-more listeners set
 * viewModel.page before each request, and the refresh layout's state when a result arrives decides
 * whether that page replaces or extends the list. A separate request fills share_img, which the
 * invite button's dialogs read.
 */
package com.elritra.huamucloud.ui.activity.invitefriends

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.extension.dp2px
import com.elritra.common.extension.showToast
import com.elritra.common.ui.BaseActivity
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.common.utils.DialogUtils
import com.elritra.huamucloud.Constans
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.InviteFriendsBean
import com.elritra.huamucloud.ui.widget.SaveSharePicDialog
import com.elritra.huamucloud.ui.widget.ShareFriendsDialog
import com.elritra.huamucloud.utils.ClickProxy
import com.elritra.huamucloud.utils.CommonUtils
import com.elritra.huamucloud.utils.DonwloadSaveImg
import com.elritra.huamucloud.utils.InjectorUtil
import com.elritra.huamucloud.wxapi.WeChatUtil
import com.scwang.smart.refresh.layout.constant.RefreshState
import kotlinx.android.synthetic.main.activity_invite_friends.*
import kotlin.Result

class InviteFriendsActivity : BaseActivity() {
    /**
     * Built on first access with the injected factory; ViewModelProvider returns the same instance
     * for this activity across configuration changes, so dataList and page survive a rotation.
     */
    private val viewModel by lazy {
        ViewModelProvider(this, InjectorUtil.inviteFriendsViewModelFactory)
            .get(InviteFriendsViewModel::class.java)
    }
    private lateinit var inviteFriendsAdapter: InviteFriendsAdapter

    /**
     * Poster image address from the share-picture response. It keeps its initial value until that
     * response arrives with error_code 0, and each share or save action reads it at tap time.
     */
    var share_img :String= ""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_invite_friends)
    }

    override fun setupViews() {
        super.setupViews()
        title_bar.setView(this)
        // The adapter wraps viewModel.dataList itself rather than a copy made here, so the
        // additions and clears in observe show up once the matching notify call runs.
        inviteFriendsAdapter = InviteFriendsAdapter(viewModel.dataList)
        recyclerView.layoutManager = MyLinearLayoutManager(this)
        recyclerView.adapter = inviteFriendsAdapter
        recyclerView.addItemDecoration(
            DividerItemDecoration(
                15f.dp2px(),
                ContextCompat.getColor(this, R.color.line_f7f7f7)
            ).skipFirstItemBelowLine(false)
        )
        // The loading dialog opened here is closed by the list observer on every result, including
        // failed ones.
        showDialog()
        refreshLayout.setEnableLoadMoreWhenContentNotFull(true)
        viewModel.requestData()
        observe()

        // The poster is fetched alongside the first list page; its observer is registered by
        // observe above.
        viewModel.requestSharePicData()
    }

    override fun initListener() {
        super.initListener()
        // A pull-down restarts at page 1 and load-more asks for the next page; observe then
        // replaces or appends based on the layout state, not on the page number.
        refreshLayout.setOnRefreshListener { viewModel.page = 1;viewModel.requestData() }
        refreshLayout.setOnLoadMoreListener { viewModel.page += 1;viewModel.requestData() }

        bt_invite.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View?) {
                if (CommonUtils.isFastClick()){
                    ShareFriendsDialog(this@InviteFriendsActivity,object : Constans.Choose2Result{
                        override fun ChooseData(chooseKey1: String?, chooseKey2: String?) {
                            // Keys "1" and "2" both pass share_img to WeChatUtil.wechatShare and
                            // differ only in the last argument, 0 or 1. Any other key opens
                            // SaveSharePicDialog, whose confirmation downloads the same image.
                            when(chooseKey1){
                                "1" ->WeChatUtil.wechatShare(this@InviteFriendsActivity,"2",share_img,"","",share_img,0)
                                "2"-> WeChatUtil.wechatShare(this@InviteFriendsActivity,"2",share_img,"","",share_img,1)
                                else ->   SaveSharePicDialog(this@InviteFriendsActivity,object :Constans.Choose2Result{
                                    override fun ChooseData(chooseKey1: String?, chooseKey2: String?) {
                                    DonwloadSaveImg.donwloadImg(this@InviteFriendsActivity,share_img)
                                    }
                                },share_img).show()
                            }
                        }
                    }).show()
                }
            }
        })
        // With no empty view yet, the safe call sets nothing; observe attaches the listener again
        // once it creates one. A retry reloads without changing viewModel.page.
        inviteFriendsAdapter.emptyLayout?.setOnClickListener(ClickProxy(object: View.OnClickListener{
            override fun onClick(view: View) {
                viewModel.requestData()
            }
        }))
    }



    private fun observe() {
        // These guards stop a repeated call from registering a second observer that would handle
        // each result twice.
        if (!viewModel.dataListLiveData.hasObservers()) {
            viewModel.dataListLiveData.observe(
                this,
                Observer<Result<InviteFriendsBean>> { result ->
                    dismissDialog()
                    // A failed Result gives null, so nothing below runs and only the dialog is
                    // closed.
                    val listBean = result.getOrNull()
                    listBean?.apply {
                        if (error_code == 0) {
                            tv_number.text = listBean.data.usersCount
                            // An empty page with nothing loaded shows the empty view. An empty
                            // page after earlier pages means the end of the list.
                            if ((listBean.data.invitationData.isNullOrEmpty())&&viewModel.dataList.isEmpty()){
                                refreshLayout.closeHeaderOrFooter()
                                inviteFriendsAdapter.setEmptyView(R.layout.empty_view_top)
                                // The empty view exists only now, so its retry tap is set here.
                                inviteFriendsAdapter.emptyLayout?.setOnClickListener(ClickProxy { viewModel.requestData() })
                                return@Observer
                            }
                            if (listBean.data.invitationData.isNullOrEmpty() && viewModel.dataList.isNotEmpty()) {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                                return@Observer
                            }
                            when (refreshLayout.state) {
                                // None is the state for the first load, made without a pull
                                // gesture, so that load replaces the list just as a refresh does.
                                RefreshState.Refreshing, RefreshState.None -> {
                                    viewModel.dataList.clear()
                                    viewModel.dataList.addAll(listBean.data.invitationData)
                                    inviteFriendsAdapter.notifyDataSetChanged()
                                }
                                RefreshState.Loading -> {
                                    // Example: with 20 items loaded and 10 new ones, positions 20
                                    // to 29 are reported as inserted.
                                    val oldSize = viewModel.dataList.size
                                    viewModel.dataList.addAll(listBean.data.invitationData)
                                    inviteFriendsAdapter.notifyItemRangeInserted(
                                        oldSize,
                                        listBean.data.invitationData.size
                                    )
                                }
                                else -> {
                                }
                            }
                            if (listBean.data.invitationData.isNullOrEmpty()) {
                                refreshLayout.finishLoadMoreWithNoMoreData()
                            } else {
                                refreshLayout.closeHeaderOrFooter()
                            }
                        } else {
                            // A non-zero error_code shows the server message and leaves the list
                            // unchanged.
                            listBean.message.showToast()
                        }
                    }
                }
            )
        }

        if (!viewModel.requestSharePicLiveData.hasObservers()) {
            viewModel.requestSharePicLiveData.observe(this,
                Observer<Result<InviteFriendsBean>> {result->
                    val sharePicBean = result.getOrNull()

                    sharePicBean?.apply {
                        // The progress dialog is dismissed only when a response body is present.
                        DialogUtils.dismissProgressDialog()
                    if (error_code==0){
                        share_img= data.poster_img
                    }else{
                        message.showToast()
                    }
                    }
                })
        }
    }
}
