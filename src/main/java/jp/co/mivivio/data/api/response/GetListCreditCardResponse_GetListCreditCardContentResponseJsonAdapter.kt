/*
 * Converts between JSON and the content object of the credit card list response, which holds four
 * optional values under the keys appToken, dtNum, kozaList and kessaiKozaCntLimitCHK. fromJson
 * collects each value into a local, skips unknown keys and builds the object after the closing
 * brace is read. toJson writes all four keys in the same order. Three of the fields share one
 * nullable String adapter, while kozaList goes through an adapter for Any, so Moshi's generic
 * object handling decides its shape.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * クレジットカードリスト取得APIレスポンス.
 *
 * @param moshi moshi
 */
class GetListCreditCardResponse_GetListCreditCardContentResponseJsonAdapter(moshi: Moshi) :
  JsonAdapter<GetListCreditCardResponse.GetListCreditCardContentResponse>() {

  companion object {

    /**
     * selectName returns indexes 0 to 3 in this order, so the order must match the when branches
     * in fromJson.
     */
    private val JSON_NAME_OPTIONS: JsonReader.Options =
      JsonReader.Options.of("appToken", "dtNum", "kozaList", "kessaiKozaCntLimitCHK")
  }

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "appToken")

  private val nullableAnyAdapter: JsonAdapter<Any?> =
    moshi.adapter(Any::class.java, emptySet(), "kozaList")


  /**
   * {@inheritDoc}.
   */
  override fun fromJson(reader: JsonReader): GetListCreditCardResponse.GetListCreditCardContentResponse {
    var _appToken: String? = null
    var _dtNum: String? = null
    var kozaList: Any? = null
    var _kessaiKozaCntLimitCHK: String? = null

    reader.beginObject()
    while (reader.hasNext()) {
      // No branch rejects null, unlike the outer adapter. A missing or null key leaves that field
      // null, and a later duplicate key overwrites the earlier one.
      when (reader.selectName(JSON_NAME_OPTIONS)) {
        -1 -> {
          reader.skipName()
          reader.skipValue()
        }

        0 -> _appToken = nullableStringAdapter.fromJson(reader)

        1 -> _dtNum = nullableStringAdapter.fromJson(reader)

        2 -> kozaList = nullableAnyAdapter.fromJson(reader)

        3 -> _kessaiKozaCntLimitCHK = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return GetListCreditCardResponse.GetListCreditCardContentResponse(
      _appToken, _dtNum,
      kozaList,
      _kessaiKozaCntLimitCHK
    )
  }

  /**
   * {@inheritDoc}.
   */
  override fun toJson(
    writer: JsonWriter,
    value_: GetListCreditCardResponse.GetListCreditCardContentResponse?
  ) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
        writer.name("appToken")
        nullableStringAdapter.toJson(writer, value_.appToken)
        writer.name("dtNum")
        nullableStringAdapter.toJson(writer, value_.dtNum)
        writer.name("kozaList")
        nullableAnyAdapter.toJson(writer, value_.kozaList)
        writer.name("kessaiKozaCntLimitCHK")
        nullableStringAdapter.toJson(writer, value_.kessaiKozaCntLimitCHK)
    writer.endObject()
  }

  /**
   * {@inheritDoc}.
   */
  override fun toString(): String = buildString(80) {
    append("GeneratedJsonAdapter(").append("GetListCreditCardResponse.GetListCreditCardContentResponse").append(')')
  }
}
