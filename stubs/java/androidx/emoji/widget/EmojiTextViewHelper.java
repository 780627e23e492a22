// Stand-in for androidx.emoji's androidx.emoji.widget.EmojiTextViewHelper (library not served): with
// emoji drawn by the platform font there is nothing to add, so each member passes through.
package androidx.emoji.widget;

import android.text.InputFilter;
import android.widget.TextView;

public class EmojiTextViewHelper {

    public EmojiTextViewHelper(TextView textView) {
    }

    public EmojiTextViewHelper(TextView textView, boolean expectInitializedEmojiCompat) {
    }

    /** Leaves the TextView's transformation method as it is. */
    public void updateTransformationMethod() {
    }

    /** Returns the given filters unchanged. */
    public InputFilter[] getFilters(InputFilter[] filters) {
        return filters;
    }

    /** The TextView applies all-caps itself. */
    public void setAllCaps(boolean allCaps) {
    }
}
