/*
 * Wraps one LoginContentResponse under the RESPONSE key and is paired with
 * LoginResponseJsonAdapter for Moshi.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class LoginResponse(
    @JsonName("RESPONSE") val response: LoginContentResponse
)
