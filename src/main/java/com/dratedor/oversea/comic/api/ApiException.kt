package com.dratedor.oversea.comic.api

/**
 * A server answer whose code is not a success; msg is the server's message.
 */
class ApiException(val code: Int, val msg: String) : Exception(msg)
