/*
 * Models the app-version reply as nested data classes: data holds article, which holds the Android
 * AppVersion and an optional MaintenanceInfo that defaults to null. Each level is read by its own
 * generated Moshi adapter.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import jp.co.mivivio.model.AppVersion
import jp.co.mivivio.model.MaintenanceInfo
import com.google.gson.annotations.SerializedName as JsonName

@JsonClass(generateAdapter = true)
data class GetAppVersionResponse(@field:JsonName( "data" ) val data: GetAppVersionDataesponse) {

    @JsonClass(generateAdapter = true)
    data class GetAppVersionDataesponse(@field:JsonName( "articleFile" ) val article: GetAppVersionArticleResponse) {

        @JsonClass(generateAdapter = true)
        data class GetAppVersionArticleResponse(@field:JsonName( "android" ) val version: AppVersion, @field:JsonName( "maintenance" )val maintenance: MaintenanceInfo? = null)
    }

}
