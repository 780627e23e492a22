package com.elritra.common.utils

import android.os.Bundle

/**
 * Bundle builder: put values, then take the Bundle with ok().
 */
class BUN {
    private val bundle = Bundle()

    fun putString(key: String, value: String?): BUN {
        bundle.putString(key, value)
        return this
    }

    fun putInt(key: String, value: Int): BUN {
        bundle.putInt(key, value)
        return this
    }

    fun ok(): Bundle = bundle
}
