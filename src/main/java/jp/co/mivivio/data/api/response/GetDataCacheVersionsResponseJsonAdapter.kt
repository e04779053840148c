/*
 * Parses and writes the data-cache version response as a JSON object with five required keys. One
 * DataCacheVersion adapter, shared by all five fields, decodes each value. fromJson collects
 * values into local nullables while the reader walks the object, then checks them in constructor
 * order after the closing brace. toJson writes the five keys in a fixed order.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.internal.Util as JsonErrors
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import jp.co.mivivio.model.DataCacheVersion

public class GetDataCacheVersionsResponseJsonAdapter(moshi: Moshi) :
    JsonAdapter<GetDataCacheVersionsResponse>() {
  /**
   * Indices 0 to 4 follow this order and match the when branches below. Any other key, including
   * the Gson-style names on the data class, gets -1 and is skipped.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("article", "reservation", "facility", "banner", "anime")

  /**
   * One adapter serves all five properties because they share a type; "article" only labels a
   * lookup error.
   */
  private val dataCacheVersionAdapter: JsonAdapter<DataCacheVersion> =
      moshi.adapter(DataCacheVersion::class.java, emptySet(), "article")

  public override fun toString(): String = buildString(50) {
      append("GeneratedJsonAdapter(").append("GetDataCacheVersionsResponse").append(')') }

  public override fun fromJson(reader: JsonReader): GetDataCacheVersionsResponse {
    reader.beginObject()
    var article: DataCacheVersion? = null
    var reservation: DataCacheVersion? = null
    var facility: DataCacheVersion? = null
    var banner: DataCacheVersion? = null
    var anime: DataCacheVersion? = null
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }
        // An explicit JSON null for any of the five keys fails at once with unexpectedNull, before
        // the rest of the object is read.
        0 -> article = dataCacheVersionAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("article", "article",
            reader)
        1 -> reservation = dataCacheVersionAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("reservation",
            "reservation", reader)
        2 -> facility = dataCacheVersionAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("facility",
            "facility", reader)
        3 -> banner = dataCacheVersionAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("banner", "banner",
            reader)
        4 -> anime = dataCacheVersionAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("anime", "anime",
            reader)
      }
    }
    reader.endObject()
    // Missing keys are reported one at a time, in constructor order. If both "banner" and "anime"
    // are absent, only banner's missingProperty error is thrown.
    return GetDataCacheVersionsResponse(
      article = article ?: throw JsonErrors.missingProperty("article", "article", reader),
      reservation = reservation ?: throw JsonErrors.missingProperty("reservation", "reservation", reader),
      facility = facility ?: throw JsonErrors.missingProperty("facility", "facility", reader),
      banner = banner ?: throw JsonErrors.missingProperty("banner", "banner", reader),
      anime = anime ?: throw JsonErrors.missingProperty("anime", "anime", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, `value`: GetDataCacheVersionsResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("article")
    dataCacheVersionAdapter.toJson(writer, value.article)
    writer.name("reservation")
    dataCacheVersionAdapter.toJson(writer, value.reservation)
    writer.name("facility")
    dataCacheVersionAdapter.toJson(writer, value.facility)
    writer.name("banner")
    dataCacheVersionAdapter.toJson(writer, value.banner)
    writer.name("anime")
    dataCacheVersionAdapter.toJson(writer, value.anime)
    writer.endObject()
  }
}
