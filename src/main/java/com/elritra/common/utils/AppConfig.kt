/*
 * Process-wide singleton. application is lateinit, so reading it before init() throws
 * UninitializedPropertyAccessException.
 */
package com.elritra.common.utils

import android.app.Application

/**
 * Holds the Application. MyApp.onCreate calls AppConfig.getInstance().init(this) first.
 */
class AppConfig private constructor() {

    lateinit var application: Application
        private set

    fun init(application: Application) {
        this.application = application
    }

    companion object {
        /**
         * The instance is created with the companion, so getInstance() always returns the same
         * object.
         */
        private val config = AppConfig()

        fun getInstance(): AppConfig = config
    }
}
