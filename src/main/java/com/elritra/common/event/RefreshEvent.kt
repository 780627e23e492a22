package com.elritra.common.event

/**
 * Asks the screen whose class is activityClass to reload itself.
 */
class RefreshEvent(val activityClass: Class<*>) : MessageEvent()
