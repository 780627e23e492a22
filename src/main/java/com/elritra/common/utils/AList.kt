package com.elritra.common.utils

/**
 * List builder: add items, then take the list with ok().
 */
class AList<T> {
    private val list = ArrayList<T>()

    fun add(item: T): AList<T> {
        list.add(item)
        return this
    }

    fun ok(): ArrayList<T> = list
}
