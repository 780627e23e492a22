package com.elritra.common.http

/**
 * A request that the server answered with an HTTP error.
 */
class HttpException(val code: Int, message: String?) : RuntimeException(message)
