package com.elritra.common.ui

import android.view.View
import androidx.fragment.app.Fragment
import com.elritra.common.event.MessageEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseFragment : Fragment() {

    private var rootView: View? = null

    /**
     * Set again for every new view, so initListener() runs once per view.
     */
    private var listenerReady = false

    private var loaded = false

    /**
     * Subclasses end onCreateView with this. The root is kept for get()/getView(), and events
     * are received while the view exists.
     */
    fun onCreateView(view: View): View {
        rootView = view
        listenerReady = false
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return view
    }

    /**
     * onStart comes after the subclass's onActivityCreated has returned, so the adapters that
     * initListener() uses exist by then.
     */
    override fun onStart() {
        super.onStart()
        if (!listenerReady) {
            listenerReady = true
            initListener()
        }
    }

    override fun onResume() {
        super.onResume()
        if (!loaded) {
            loaded = true
            loadDataOnce()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        rootView = null
    }

    open fun initListener() {
    }

    /**
     * Runs once, the first time the fragment is resumed.
     */
    open fun loadDataOnce() {
    }

    open fun startLoading() {
    }

    fun <T : View> get(id: Int): T = rootView!!.findViewById(id)

    fun <T : View> getView(id: Int): T? = rootView?.findViewById(id)

    @Subscribe(threadMode = ThreadMode.MAIN)
    open fun onMessageEvent(messageEvent: MessageEvent) {
    }
}
