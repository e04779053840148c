/*
 * Holds the outcome of a login. By default it is FAILED, with an empty token and an empty message.
 */
package jp.co.mivivio.data.api.response.model

import auth.LoginResult

data class LoginData constructor(val type: LoginResult? = LoginResult.FAILED,
                                 val token: String? = "",
                                 val errorMsg: String? = "")
