/*
 * Reads and writes the innermost banner level, a JSON object whose "banners" array becomes a
 * List<Banner> through Moshi's collection adapter around the Banner adapter. The Gson name
 * "banner" on the model is not matched, so that key is skipped like any unknown one. An empty
 * array yields an empty list, which passes both null checks.
 */
package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import jp.co.mivivio.model.reservation.Banner

class GetBannerListResponse_DataBannerListResponse_BannerResponseJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<GetBannerListResponse.DataBannerListResponse.BannerResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("banners")

    /**
     * The parameterized List<Banner> type makes Moshi build a collection adapter that applies the
     * Banner adapter to each element.
     */
    private val listOfBannerAdapter: JsonAdapter<List<Banner>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, 
            Banner::class.java), emptySet(), "banners")

    override fun toString(): String =
        buildString(81) {
            append("GeneratedJsonAdapter(")
                .append("GetBannerListResponse.DataBannerListResponse.BannerResponse")
                .append(')')
        }

    override fun fromJson(reader: JsonReader):
            GetBannerListResponse.DataBannerListResponse.BannerResponse {
        var banners: List<Banner>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    // Unknown property: skip its name and value.
                    reader.skipName()
                    reader.skipValue()
                }

                // A repeated "banners" key replaces the earlier list, and a JSON null throws.
                0 -> banners =
                    listOfBannerAdapter
                        .fromJson(reader)
                        ?: throw Util.unexpectedNull(
                            "banners",
                            "banners",
                            reader,
                        )
            }
        }
        reader.endObject()
        // Without the key, banners stays null and this throws with the reader's path in the
        // message.
        return GetBannerListResponse.DataBannerListResponse.BannerResponse(
            banners = banners ?: throw Util.missingProperty("banners", "banners", reader),
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: GetBannerListResponse.DataBannerListResponse.BannerResponse?,
    ) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("banners")
        // Each banner is written through the element adapter, in list order.
        listOfBannerAdapter.toJson(writer, value_.banners)
        writer.endObject()
    }
}
