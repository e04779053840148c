/*
 * Carries the two maintenance strings read from JSON, both required and non-null, under snake_case
 * keys.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

@JsonClass(generateAdapter = true)
class MaintenanceInfo (
    @JsonName(name = "maintenance_mode")
    val maintenanceMode: String,
    @JsonName(name = "maintenance_message")
    val maintenanceMessage: String
)
