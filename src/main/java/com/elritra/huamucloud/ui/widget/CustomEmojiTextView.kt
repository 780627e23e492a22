/*
 * A TextView that sends its transformation method, input filters and all-caps setting through
 * androidx EmojiTextViewHelper, so emoji are handled by the emoji compat library.
 */
package com.elritra.huamucloud.ui.widget

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.emoji.widget.EmojiTextViewHelper

class CustomEmojiTextView @JvmOverloads constructor(
  context: Context,
  attrs: AttributeSet? = null,
  defStyleAttr: Int = 0
) : AppCompatTextView(context, attrs, defStyleAttr) {

  private var mEmojiTextViewHelper: EmojiTextViewHelper? = null

  /**
   * Builds the helper on first access, so every caller gets a helper that is not null.
   */
  private val emojiTextViewHelper: EmojiTextViewHelper
    get() {
      if (mEmojiTextViewHelper == null) {
        mEmojiTextViewHelper = EmojiTextViewHelper(this)
      }
      return mEmojiTextViewHelper!!
    }

  init {
    // Installs the helper's transformation method once, at construction.
    emojiTextViewHelper.updateTransformationMethod()
  }

  override fun setFilters(filters: Array<InputFilter>) {
    // The helper wraps the caller's filters with its own before they reach the TextView.
    super.setFilters(emojiTextViewHelper.getFilters(filters))
  }

  override fun setAllCaps(allCaps: Boolean) {
    super.setAllCaps(allCaps)
    // The helper is told about caps after super, so its transformation stays consistent with the
    // view.
    emojiTextViewHelper.setAllCaps(allCaps)
  }
}
