/*
 * Converts between JSON and GetReservationInfoResponse by reading and writing the single key
 * "dataResponse". A Moshi adapter for ReservationDataResponse parses that key's value. Every other
 * top-level key, "data" included, is skipped, so only "dataResponse" can fill the field. If that
 * key is absent or null, the adapter raises a JsonDataException.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util as JsonErrors

/**
 * getReservationInfoResponse.
 *
 * @param moshi moshi
 */
class GetReservationInfoResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetReservationInfoResponse>() {

  companion object {

    private val JSON_NAME_OPTIONS: JsonReader.Options =
      JsonReader.Options.of("dataResponse")
  }

  private val reservationDataResponseAdapter: JsonAdapter<GetReservationInfoResponse.ReservationDataResponse> =
    moshi.adapter(GetReservationInfoResponse.ReservationDataResponse::class.java, emptySet(), "dataResponse")

  /**
   * {@inheritDoc}.
   */
  override fun fromJson(reader: JsonReader): GetReservationInfoResponse {
    var _dataResponse: GetReservationInfoResponse.ReservationDataResponse? = null

    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(JSON_NAME_OPTIONS)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        // unexpectedNull fires when the key is present with a null value, and missingProperty at
        // the return covers a key that never appears.
        0 -> _dataResponse = reservationDataResponseAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("dataResponse", "dataResponse", reader)
      }
    }
    reader.endObject()
    return GetReservationInfoResponse(
      _dataResponse ?: throw JsonErrors.missingProperty("dataResponse", "dataResponse", reader)
    )
  }

  /**
   * {@inheritDoc}.
   */
  override fun toJson(writer: JsonWriter, value: GetReservationInfoResponse?) {
    // Adapters wrapped with nullSafe() deal with null before this call, so only an unwrapped
    // adapter reaches this throw.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
        writer.name("dataResponse")
        reservationDataResponseAdapter.toJson(writer, value.dataResponse)
    writer.endObject()
  }

  /**
   * {@inheritDoc}.
   */
  override fun toString(): String = buildString(48) {
    // 48 is the exact length: 21 characters for the prefix, 26 for the class name and 1 for the
    // parenthesis.
    append("GeneratedJsonAdapter(").append("GetReservationInfoResponse").append(')')
  }
}
