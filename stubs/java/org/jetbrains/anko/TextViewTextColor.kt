// Stand-in for Anko's org.jetbrains.anko.textColor extension property (library not served).
package org.jetbrains.anko

import android.widget.TextView

var TextView.textColor: Int
    get() = currentTextColor
    set(value) = setTextColor(value)
