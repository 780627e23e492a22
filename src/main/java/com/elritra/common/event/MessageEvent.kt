package com.elritra.common.event

/**
 * Base type of every EventBus event. BaseActivity and BaseFragment subscribe to it; subclasses
 * check the concrete type with `is`.
 */
open class MessageEvent
