/*
 * Converts GetBannerListResponse to and from JSON by unwrapping one key, "dataResponse", and
 * passing its object to the DataBannerListResponse adapter. That adapter passes the inner object
 * on to the BannerResponse adapter and then to a List<Banner>. An error at any depth surfaces as a
 * JsonDataException whose path shows where the reader stopped. No property other than dataResponse
 * is read or written here.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetBannerListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetBannerListResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("dataResponse")

    /**
     * Moshi resolves the nested adapter during construction, so building this adapter fails if it
     * cannot supply one for DataBannerListResponse.
     */
    private val dataBannerListResponseAdapter:
            JsonAdapter<GetBannerListResponse.DataBannerListResponse> =
        moshi.adapter(
            GetBannerListResponse.DataBannerListResponse::class.java,
            emptySet(),
            "dataResponse",
        )

    override fun toString(): String =
        buildString(43) {
            // 43 characters: a 21-character prefix, a 21-character name and one parenthesis.
            append("GeneratedJsonAdapter(").append("GetBannerListResponse").append(')')
        }

    override fun fromJson(reader: JsonReader): GetBannerListResponse {
        var dataResponse: GetBannerListResponse.DataBannerListResponse? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }

                // A JSON null for this key is rejected, and a repeated key replaces the earlier
                // value.
                0 -> dataResponse =
                    dataBannerListResponseAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "dataResponse", "dataResponse",
                            reader,
                        )
            }
        }
        reader.endObject()
        // For input {} the loop ends with dataResponse still null, so missingProperty throws.
        return GetBannerListResponse(
            dataResponse = dataResponse ?: throw Util.missingProperty(
                "dataResponse", "dataResponse", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetBannerListResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("dataResponse")
        dataBannerListResponseAdapter.toJson(writer, value_.dataResponse)
        writer.endObject()
    }
}
