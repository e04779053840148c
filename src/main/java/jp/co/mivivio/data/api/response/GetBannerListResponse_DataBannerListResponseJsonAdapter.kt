/*
 * Handles the middle level of the banner reply. It reads the object found under "dataResponse" and
 * expects the key "response" inside it, then passes that object to the BannerResponse adapter. The
 * Gson name on this field, "articleFile", plays no part in matching. fromJson accepts keys in any
 * order and skips everything else, and toJson writes the single key back.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class GetBannerListResponse_DataBannerListResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetBannerListResponse.DataBannerListResponse>() {
    /**
     * Only "response" selects index 0. Any other name gives -1 and falls to the skip branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("response")

    private val bannerResponseAdapter:
            JsonAdapter<GetBannerListResponse.DataBannerListResponse.BannerResponse> =
        moshi.adapter(
            GetBannerListResponse.DataBannerListResponse.BannerResponse::class.java,
            emptySet(),
            "response",
        )

    override fun toString(): String =
        buildString(66) {
            append("GeneratedJsonAdapter(")
                .append("GetBannerListResponse.DataBannerListResponse").append(')')
        }

    override fun fromJson(reader: JsonReader):
            GetBannerListResponse.DataBannerListResponse {
        var response: GetBannerListResponse.DataBannerListResponse.BannerResponse? = null
        // beginObject throws if the current token is not an object, for example an array or a
        // string.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }

                // A null inner object throws. A duplicate "response" key overwrites the earlier
                // one.
                0 -> response =
                    bannerResponseAdapter
                        .fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "response",
                            "response",
                            reader,
                        )
            }
        }
        // endObject consumes the closing brace, so the outer adapter's reader resumes after this
        // value.
        reader.endObject()
        return GetBannerListResponse.DataBannerListResponse(
            response = response ?: throw Util.missingProperty("response", "response", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetBannerListResponse.DataBannerListResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("response")
        bannerResponseAdapter.toJson(writer, value_.response)
        writer.endObject()
    }
}
