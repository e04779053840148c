/*
 * Converts the innermost article object, which holds the required AppVersion and the optional
 * MaintenanceInfo, between JSON and Kotlin with Moshi. fromJson records in the bit mask mask0
 * whether "maintenance" appeared. It then calls either the primary constructor or, when the key
 * was absent, the synthetic Kotlin default-arguments constructor, which it looks up by reflection
 * once and caches in constructorRef. A missing or null "version" throws in both paths.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor
import jp.co.mivivio.model.AppVersion
import jp.co.mivivio.model.MaintenanceInfo

public class GetAppVersionResponse_GetAppVersionDataesponse_GetAppVersionArticleResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAppVersionResponse.GetAppVersionDataesponse.GetAppVersionArticleResponse>() {
  /**
   * The keys are the property names "version" and "maintenance"; the Gson name "android" on the
   * model is not consulted here.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("version", "maintenance")

  private val appVersionAdapter: JsonAdapter<AppVersion> = moshi.adapter(AppVersion::class.java,
      emptySet(), "version")

  private val nullableMaintenanceInfoAdapter: JsonAdapter<MaintenanceInfo?> =
      moshi.adapter(MaintenanceInfo::class.java, emptySet(), "maintenance")

  /**
   * The field is volatile so that a constructor found on one thread is seen by others; two threads
   * racing only repeat the reflective lookup.
   */
  @Volatile
  private var constructorRef:
      Constructor<GetAppVersionResponse.GetAppVersionDataesponse.GetAppVersionArticleResponse>? =
      null

  public override fun toString(): String = buildString(97) {
      append("GeneratedJsonAdapter(").append("GetAppVersionResponse.GetAppVersionDataesponse.GetAppVersionArticleResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader):
      GetAppVersionResponse.GetAppVersionDataesponse.GetAppVersionArticleResponse {
    var version_: AppVersion? = null
    var maintenance_: MaintenanceInfo? = null
    // Every bit starts set, which means "use the default". Bit 1 (0x2) stands for maintenance, the
    // only parameter with a default.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        0 -> version_ = this.appVersionAdapter.fromJson(reader) ?: throw Util.unexpectedNull("version",
            "version", reader)
        1 -> {
          maintenance_ = this.nullableMaintenanceInfoAdapter.fromJson(reader)
          // The bit is cleared even for an explicit JSON null, so that null is passed as given
          // instead of the default.
          mask0 = mask0 and 0x0000_0002.inv()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // For example, when "maintenance" was read, mask0 becomes -1 and not 0x2, that is 0xFFFFFFFD,
    // and this branch calls the constructor directly.
    if (mask0 == 0x0000_0002.inv()) {
      return GetAppVersionResponse.GetAppVersionDataesponse.GetAppVersionArticleResponse(
          version = version_ ?: throw Util.missingProperty("version", "version", reader),
          maintenance = maintenance_
      )
    } else {
      val localConstructor:
          Constructor<GetAppVersionResponse.GetAppVersionDataesponse.GetAppVersionArticleResponse> =
          this.constructorRef ?:
          GetAppVersionResponse.GetAppVersionDataesponse.GetAppVersionArticleResponse::class.java.getDeclaredConstructor(AppVersion::class.java,
          MaintenanceInfo::class.java, Int::class.javaPrimitiveType, Util.DEFAULT_CONSTRUCTOR_MARKER)
          .also { this.constructorRef = it }
      // With "maintenance" absent, mask0 stays -1, which tells the synthetic constructor to apply
      // the default null; the trailing null fills the DefaultConstructorMarker slot.
      return localConstructor.newInstance(
          version_ ?: throw Util.missingProperty("version", "version", reader),
          maintenance_,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter,
      value_: GetAppVersionResponse.GetAppVersionDataesponse.GetAppVersionArticleResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("version")
    this.appVersionAdapter.toJson(writer, value_.version)
    writer.name("maintenance")
    this.nullableMaintenanceInfoAdapter.toJson(writer, value_.maintenance)
    writer.endObject()
  }
}
