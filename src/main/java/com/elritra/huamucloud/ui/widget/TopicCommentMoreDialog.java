/*
 * Builds and holds a bottom-sheet dialog that lists the replies to a topic comment and has an
 * input box for adding one. The constructor stores its arguments and calls init. init inflates the
 * layout, binds the list to an adapter, sets the reply count and wires the close and send buttons.
 * show and dismiss then act on that dialog. The caller's list is shared: the adapter displays it
 * and sending appends to it.
 */
package com.elritra.huamucloud.ui.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.elritra.common.extension.CharSequenceKt;
import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.common.ui.widget.recycler.DividerItemDecoration;
import com.elritra.common.ui.widget.recycler.MyLinearLayoutManager;
import com.elritra.common.utils.KeyBoardUtil;
import com.elritra.common.utils.TokenUtils;
import com.elritra.common.utils.UiUtils;
import com.elritra.common.utils.ormliteenentity.DatabaseManager;
import com.elritra.common.utils.sqlite.User;
import com.elritra.huamucloud.Constans;
import com.elritra.huamucloud.R;
import com.elritra.huamucloud.logic.model.CircleTopicDetials;
import com.elritra.huamucloud.ui.activity.circletopicdetials.CircleTopicDetialsAdapter;
import com.elritra.huamucloud.utils.ClickProxy;
import com.elritra.huamucloud.utils.CustomToast;

import java.util.List;

public class TopicCommentMoreDialog {
    private BottomSheetDialog bottomSheetDialog;
    private View layout;
    private Context context;
    Constans.Choose2Result choose2Result;
    /**
     * This must be a mutable list, because sending calls add on it. A fixed-size list would throw
     * UnsupportedOperationException.
     */
    List<CircleTopicDetials.TopicComment> data;
    private CircleTopicDetialsAdapter circleTopicDetialsAdapter;
    /**
     * Copied into each reply that send creates locally, as its last constructor argument.
     */
    private String reply_comment_user_name;

    public TopicCommentMoreDialog(Context context, List<CircleTopicDetials.TopicComment> data,String reply_comment_user_name, Constans.Choose2Result choose2Result) {
        this.context = context;
        this.choose2Result = choose2Result;
        this.data = data;
        this.reply_comment_user_name = reply_comment_user_name;
        init();
    }

    private void init() {
        bottomSheetDialog = new BottomSheetDialog(context);



        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        layout = inflater.inflate(R.layout.dialog_topic_comment_more, null);
        EmojiAppCompatEditText etComment = layout.findViewById(R.id.et_comment);
        TypefaceTextView tvSend = layout.findViewById(R.id.tv_send);
        ImageView ivClose = layout.findViewById(R.id.iv_close);
        TypefaceTextView tvCommentNumber = layout.findViewById(R.id.tv_comment_number);
        RecyclerView rvComment = layout.findViewById(R.id.rv_comment);
        circleTopicDetialsAdapter = new CircleTopicDetialsAdapter(data,R.layout.item_circle_topic_comment);
        rvComment.setLayoutManager(new MyLinearLayoutManager(context));
        rvComment.setAdapter(circleTopicDetialsAdapter);
        WidgetFooterViewView widgetFooterView = new WidgetFooterViewView(context);
        circleTopicDetialsAdapter.addFooterView(widgetFooterView);
        rvComment.addItemDecoration(new DividerItemDecoration(UiUtils.dp2px(context, 1), ContextCompat.getColor(context, R.color.line_f7f7f7)));
        // The count is read from the list size, so 3 replies show "3条回复". It is rewritten after
        // each send.
        tvCommentNumber.setText(data.size()+"条回复");
        circleTopicDetialsAdapter.notifyDataSetChanged();
        ivClose.setOnClickListener(v -> {
            dismiss();
        });

        tvSend.setOnClickListener(new ClickProxy(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TokenUtils.INSTANCE.isLogin()) {
                    String commentText = etComment.getText().toString();
                    if (TextUtils.isEmpty(commentText)) {
                        CharSequenceKt.showToast("请输入评论内容", Toast.LENGTH_SHORT);
                        return;
                    }
                    // The callback gets the text, with an empty second value, before the local
                    // copy is appended. Without a callback the reply is only shown in this list.
                    if(choose2Result!=null){
                        choose2Result.ChooseData(commentText,"");
                    }
                    // Taken before add, so it is the index of the new item. With 3 replies it is
                    // 3, and the list then grows to 4.
                    int position = data.size();
                    User.Data user = DatabaseManager.getUserInfo();
                    // The local reply uses the stored user's id, nickname, avatar and type. Its
                    // time is the current time in whole seconds, so 12345 ms becomes 12.
                    CircleTopicDetials.TopicComment topicComment = new CircleTopicDetials.TopicComment(0, commentText, System.currentTimeMillis() / 1000,
                            "1", "",
                            user.getId(), user.getNickname(), user.getAvatar(), user.getType(),
                            "2","",reply_comment_user_name);
                    data.add(topicComment);
                    tvCommentNumber.setText(data.size()+"条回复");
                    circleTopicDetialsAdapter.notifyItemRangeInserted(position,1);
                    // The input is cleared and the keyboard closed only after a send goes through.
                    // Empty text returns earlier with only a toast.
                    etComment.setText("");

                    KeyBoardUtil.closeKeybord(etComment,context);
                } else {
                    //请先登录
                    new CustomToast(context, "请先登录").show();
                }
            }
        }));




        bottomSheetDialog.setContentView(layout);
        // The container with this id is looked up after setContentView, which places the layout
        // inside it. Making it transparent lets the inflated layout's own background show.
        View bottomSheet = bottomSheetDialog.getWindow().findViewById(com.google.android.material.R.id.design_bottom_sheet);
        bottomSheet.setBackgroundResource(android.R.color.transparent);

    }

    public void show() {
        if (bottomSheetDialog != null) {
            bottomSheetDialog.show();
        }
    }

    public void dismiss() {
        if(bottomSheetDialog !=null){
            bottomSheetDialog.dismiss();
        }
    }
}
