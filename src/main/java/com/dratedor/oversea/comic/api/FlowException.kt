package com.dratedor.oversea.comic.api

/**
 * An error raised inside a request flow, wrapped by ApiViewModel with the original message. It is
 * never shown as a toast.
 */
class FlowException(message: String) : Exception(message)
