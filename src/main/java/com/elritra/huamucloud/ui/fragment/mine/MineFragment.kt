/*
 * Shows the logged-in user's avatar, nickname and certification label on the mine screen, and
 * hands click handling to MineViewModel through data binding. onCreateView returns the root of the
 * lazily inflated binding. onActivityCreated then fills the header from the stored user and
 * attaches the view model. Later, MsgEvent messages aimed at this class update the header in
 * place: an empty avatar resets it to the logged-out look, the marker "name" swaps the nickname,
 * and any other value reloads the avatar.
 */
package com.elritra.huamucloud.ui.fragment.mine

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import com.elritra.common.event.MessageEvent
import com.elritra.common.event.MsgEvent
import com.elritra.common.extension.load
import com.elritra.common.ui.BaseFragment
import com.elritra.common.ui.widget.CircleImageView
import com.elritra.common.ui.widget.TypefaceTextView
import com.elritra.common.utils.TokenUtils
import com.elritra.common.utils.ormliteenentity.DatabaseManager
import com.elritra.huamucloud.R
import com.elritra.huamucloud.databinding.FragmentMyBinding

/**
 * 我的
 */
@Suppress("DEPRECATION")
class MineFragment : BaseFragment() {
    /**
     * ViewModelProvider(this) scopes the view model to this fragment, so every access returns the
     * same MineViewModel instance.
     */
    private val viewModel by lazy {
        ViewModelProvider(this)[MineViewModel::class.java]
    }
    /**
     * Created on first access, which happens in onCreateView. It uses the activity's inflater
     * rather than the inflater parameter, and later accesses reuse the same view tree.
     */
    private val binding by lazy {
        FragmentMyBinding.inflate(LayoutInflater.from(activity))
    }
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = binding.root
        return super.onCreateView(view)
    }
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val user = DatabaseManager.getUserInfo()
        // The header is filled only when a login token exists and a stored user is found;
        // otherwise the layout's own default content stays.
        if (TokenUtils.isLogin() && user != null) {
            requireView().findViewById<CircleImageView>(R.id.iv_avatar).load(user.avatar)
            requireView().findViewById<TypefaceTextView>(R.id.tv_name).text = user.nickname
            // Type "2" and "3" get fixed labels; any other type, including null, shows the apply
            // prompt.
            requireView().findViewById<TypefaceTextView>(R.id.apply_certification).text = if (user.type == "2") {
                "大师"
            } else if (user.type == "3"){
                "协会"
            } else {
                "申请认证"
            }
            if (user.type == "2") {
                val drawable: Drawable = resources.getDrawable(R.mipmap.ic_member)
                // setCompoundDrawables draws nothing without bounds, so the icon is sized to its
                // minimum width and height before being placed on the right.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                requireView().findViewById<TypefaceTextView>(R.id.apply_certification).setCompoundDrawables(null, null, drawable, null)
            } else if (user.type == "3") {
                val drawable: Drawable = resources.getDrawable(R.mipmap.ic_xiehui)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                requireView().findViewById<TypefaceTextView>(R.id.apply_certification).setCompoundDrawables(null, null, drawable, null)
            }
        }

        // Exposes the view model to the layout's binding expressions, and lifecycleOwner lets
        // bound data follow this fragment's lifecycle.
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
    }

    companion object {
        fun newInstance(): MineFragment {
            return MineFragment()
        }
    }

    override fun onMessageEvent(messageEvent: MessageEvent) {
        super.onMessageEvent(messageEvent)
        // Only MsgEvent instances whose activityClass equals this fragment's class are handled;
        // every other event is ignored here.
        if (messageEvent is MsgEvent && javaClass == messageEvent.activityClass) {
            val map = messageEvent.map
            // The map must hold an "avatar" entry of type String, because the cast is
            // non-nullable.
            val url = map["avatar"] as String
            // An empty avatar URL restores the logged-out header: default image, login prompt,
            // apply label and no badge icon.
            if (TextUtils.isEmpty(url)) {
                requireView().findViewById<CircleImageView>(R.id.iv_avatar).setImageResource(R.mipmap.ic_default_avatar)
                requireView().findViewById<TypefaceTextView>(R.id.tv_name).text = "请登录"
                requireView().findViewById<TypefaceTextView>(R.id.apply_certification).text = "申请认证"
                requireView().findViewById<TypefaceTextView>(R.id.apply_certification).setCompoundDrawables(null, null, null, null)
            } else {
                // "name" is a marker rather than a URL; the new nickname is read from map["name"]
                // and the avatar is left unchanged.
                if (url == "name") {
                    requireView().findViewById<TypefaceTextView>(R.id.tv_name).text = map["name"] as String
                } else {
                    requireView().findViewById<CircleImageView>(R.id.iv_avatar).load(url)
                }
            }
        }
    }
}
