/*
 * Exposes a typed response payload limited to BaseResponse subtypes.
 */
package jp.co.mivivio.data.api.response

interface ResponseProvider<RES : BaseResponse> {
    val response: RES
}
