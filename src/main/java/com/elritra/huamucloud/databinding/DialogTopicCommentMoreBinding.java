/*
 * Binds a layout whose root is a LinearLayout holding an emoji-capable edit text, a close image,
 * an inner LinearLayout, a RecyclerView and three text views. inflate creates the layout and
 * passes the root to bind. bind looks up the seven views by id in declaration order and stops at
 * the first that cannot be found. It then throws a NullPointerException with that id's resource
 * name. Only a fully successful search reaches the private constructor, so an instance always
 * holds seven non-null views.
 */
package com.elritra.huamucloud.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.emoji.widget.EmojiAppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.elritra.common.ui.widget.TypefaceTextView;
import com.elritra.huamucloud.R;

public final class DialogTopicCommentMoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final EmojiAppCompatEditText etComment;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout ll;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TypefaceTextView tvCommentName;

  @NonNull
  public final TypefaceTextView tvCommentNumber;

  @NonNull
  public final TypefaceTextView tvSend;

  /**
   * Invoked only by bind once every one of the seven lookups has returned a view, which keeps the
   * NonNull fields true.
   */
  private DialogTopicCommentMoreBinding(@NonNull LinearLayout rootView,
      @NonNull EmojiAppCompatEditText etComment, @NonNull ImageView ivClose,
      @NonNull LinearLayout ll, @NonNull RecyclerView recyclerView,
      @NonNull TypefaceTextView tvCommentName, @NonNull TypefaceTextView tvCommentNumber,
      @NonNull TypefaceTextView tvSend) {
    this.rootView = rootView;
    this.etComment = etComment;
    this.ivClose = ivClose;
    this.ll = ll;
    this.recyclerView = recyclerView;
    this.tvCommentName = tvCommentName;
    this.tvCommentNumber = tvCommentNumber;
    this.tvSend = tvSend;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the LinearLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static DialogTopicCommentMoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTopicCommentMoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so that bind sees the layout root; a given parent is only used for layout
    // params.
    View root = inflater.inflate(R.layout.dialog_topic_comment_more, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true, or a NullPointerException is
      // thrown here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTopicCommentMoreBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Each failed check leaves id on the view that was absent; a layout missing both recyclerView
    // and tv_send reports recyclerView, since it is looked up first.
    missingId: {
      // This id is camel case, unlike most ids in this layout, and the layout must declare it with
      // the same spelling.
      id = R.id.etComment;
      // The cast to EmojiAppCompatEditText throws ClassCastException if the layout puts a
      // different widget type under this id.
      EmojiAppCompatEditText etComment = (EmojiAppCompatEditText) rootView.findViewById(id);
      if (etComment == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = (ImageView) rootView.findViewById(id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll;
      LinearLayout ll = (LinearLayout) rootView.findViewById(id);
      if (ll == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = (RecyclerView) rootView.findViewById(id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.tv_comment_name;
      TypefaceTextView tvCommentName = (TypefaceTextView) rootView.findViewById(id);
      if (tvCommentName == null) {
        break missingId;
      }

      id = R.id.tv_comment_number;
      TypefaceTextView tvCommentNumber = (TypefaceTextView) rootView.findViewById(id);
      if (tvCommentNumber == null) {
        break missingId;
      }

      id = R.id.tv_send;
      TypefaceTextView tvSend = (TypefaceTextView) rootView.findViewById(id);
      if (tvSend == null) {
        break missingId;
      }

      // Throws ClassCastException if the root passed to bind is not a LinearLayout.
      return new DialogTopicCommentMoreBinding((LinearLayout) rootView, etComment, ivClose, ll,
          recyclerView, tvCommentName, tvCommentNumber, tvSend);
    }
    // Names the missing view by its resource name rather than its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
