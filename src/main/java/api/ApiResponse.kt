package api

/** The server's answer to a pay report: [code] 200 is success; [payload] the PayResult it gives. */
data class ApiResponse(val code: Int, val msg: String?, val payload: Any?)
