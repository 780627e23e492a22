package com.elritra.common.event

/**
 * Tells the screen whose class is activityClass that one row changed. map holds "type" and
 * "position".
 */
class NotifyItemChangedEvent(val activityClass: Class<*>, val map: MutableMap<String, Any>?) : MessageEvent()
