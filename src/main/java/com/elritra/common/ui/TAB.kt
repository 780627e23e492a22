package com.elritra.common.ui

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * One page of a tabbed pager: its title, its fragment and the fragment's arguments.
 */
class TAB(val title: String, val fragment: Fragment, val bundle: Bundle)
