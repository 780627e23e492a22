/*
 * A bottom-sheet dialog that lists report options in a RecyclerView. Tapping a row passes that
 * row's name and id to the Choose2Result callback through ChooseData, then closes the sheet. The
 * cancel text closes the sheet without reporting a choice. All views are built during
 * construction, so callers only call show() and dismiss(). The context must be a non-null
 * Activity: it is dereferenced with !! and cast to Activity while building the view.
 */
package com.elritra.huamucloud.ui.widget

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.elritra.common.extension.dp2px
import com.elritra.common.ui.widget.recycler.DividerItemDecoration
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager
import com.elritra.huamucloud.Constans
import com.elritra.huamucloud.R
import com.elritra.huamucloud.logic.model.ReportBean
import com.elritra.huamucloud.ui.common.ReportDialogAdapter
import com.elritra.huamucloud.utils.ClickProxy

class ReportSelectDialog(
    private var context: Context?,
    data: ArrayList<ReportBean.Data>,
    choose: Constans.Choose2Result
) {

    private var bottomSheetDialog: BottomSheetDialog? = null
    private var layout: View? = null
    var data: ArrayList<ReportBean.Data> = ArrayList()
    var choose2Result: Constans.Choose2Result? = null

    /**
     * Data and callback are stored before initView, because the adapter is built from data and the
     * click listener reads choose2Result.
     */
    init {
        this.data = data
        this.choose2Result = choose
        initView()
    }

    private fun initView() {
        bottomSheetDialog = BottomSheetDialog(context!!)
        val inflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // The sheet content is inflated with no parent view and then set as the dialog content.
        layout = inflater.inflate(R.layout.dialog_report_select, null)

        bottomSheetDialog!!.setContentView(layout!!)

        val recyclerView = layout!!.findViewById<RecyclerView>(R.id.rv)

        val adapter = ReportDialogAdapter(data)


        recyclerView!!.layoutManager = MyLinearLayoutManager(context)
        recyclerView.adapter = adapter
        // The divider is 1dp thick, converted to pixels, and drawn in the line_f7f7f7 color.
        val dp1 = dp2px(1f)
        // Casting to Activity throws ClassCastException if any other Context is passed in.
        val dividerColor = ContextCompat.getColor(context as Activity, R.color.line_f7f7f7)
        recyclerView.addItemDecoration(DividerItemDecoration(dp1, dividerColor))
        adapter.setOnItemClickListener(object : OnItemClickListener {
            override fun onItemClick(
                adapter: BaseQuickAdapter<*, *>,
                view: View,
                position: Int
            ) {
                // The tapped item is read back from the adapter's own list at the clicked
                // position.
                val data = adapter.data[position] as ReportBean.Data
                // If choose2Result is null, no choice is reported, but the sheet still closes.
                choose2Result?.ChooseData(data.name, data.id)
                dismiss()

            }

        })
        initLiatener()
    }

    private fun initLiatener() {
        // The cancel listener is wrapped in ClickProxy, and tapping cancel only dismisses the
        // dialog.
        layout!!.findViewById<TextView>(R.id.tv_cancle).setOnClickListener(ClickProxy(object : View.OnClickListener{
            override fun onClick(v: View?) {
                dismiss()
            }
        }))
    }

    /**
     * Showing does nothing if the dialog was never created.
     */
    fun show() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog?.show()
        }
    }

    fun dismiss() {
        bottomSheetDialog?.dismiss()
    }

}
