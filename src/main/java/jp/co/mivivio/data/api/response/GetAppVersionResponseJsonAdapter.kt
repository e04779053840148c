/*
 * Converts GetAppVersionResponse to and from JSON with Moshi by reading one object whose only
 * recognized key is "data" and handing that value to the nested data adapter. Unknown keys are
 * skipped. A JSON null or an absent "data" throws, and writing emits the same single key.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

public class GetAppVersionResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetAppVersionResponse>() {
  private val options: JsonReader.Options = JsonReader.Options.of("data")

  private val getAppVersionDataesponseAdapter: JsonAdapter<GetAppVersionResponse.GetAppVersionDataesponse> =
      moshi.adapter(GetAppVersionResponse.GetAppVersionDataesponse::class.java, emptySet(), "data")

  /**
   * The capacity of 43 is the exact length of the result: 21 characters of prefix, 21 of the class
   * name and the closing parenthesis.
   */
  public override fun toString(): String = buildString(43) {
      append("GeneratedJsonAdapter(").append("GetAppVersionResponse").append(')')
  }

  public override fun fromJson(reader: JsonReader): GetAppVersionResponse {
    var data_: GetAppVersionResponse.GetAppVersionDataesponse? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(this.options)) {
        // A repeated "data" key overwrites the earlier value, so the last one wins.
        0 -> data_ = this.getAppVersionDataesponseAdapter.fromJson(reader) ?: throw Util.unexpectedNull("data_", "data",
            reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // The object is built only after endObject, so a missing "data" throws once the whole object
    // has been consumed.
    return GetAppVersionResponse(
        data = data_ ?: throw Util.missingProperty("data_", "data", reader)
    )
  }

  public override fun toJson(writer: JsonWriter, value_: GetAppVersionResponse?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("data")
    this.getAppVersionDataesponseAdapter.toJson(writer, value_.data)
    writer.endObject()
  }
}
