/*
 * Wraps a server reply, and apiData returns data for code 200 or throws ApiException otherwise.
 */
package com.dratedor.oversea.comic.api

data class ApiResult<T>(val code: Int, val msg: String, val data: T) {

    fun apiData(): T {
        if (code == 200) {
            return data
        } else {
            throw ApiException(code, msg)
        }
    }

}
