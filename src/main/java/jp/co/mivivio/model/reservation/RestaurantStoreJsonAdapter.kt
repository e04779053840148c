/*
 * Converts RestaurantStore to and from a JSON object with the string keys "id", "hotelId" and
 * "name". One String adapter reads and writes all three. fromJson matches keys by index in options
 * and skips unknown ones. It throws on a null value as soon as it is read, and on an absent key
 * once the object ends. toJson always writes the three keys in the same order.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

internal class RestaurantStoreJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestaurantStore>() {

    /**
     * Indexes 0, 1 and 2 in fromJson stand for id, hotelId and name in this order, so reordering
     * here needs the branches changed too.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "hotelId", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RestaurantStore {
        var id: String? = null
        var hotelId: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // -1 means the key is not in options, so its name and value are skipped. A duplicate
            // key overwrites the earlier value. Example:
            // {"id":"S1","hotelId":"H1","name":"B","note":1} yields
            // RestaurantStore("S1","H1","B").
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id", "id", reader)
                }
                1 -> {
                    // A JSON null for hotelId throws unexpectedNull here instead of leaving the
                    // variable unset.
                    hotelId = stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("hotelId", "hotelId", reader)
                }
                2 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("name", "name", reader)
                }
            }
        }
        reader.endObject()
        // All three must have been seen. If name is absent, missingProperty("name") is thrown
        // after endObject.
        return RestaurantStore(
            id = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            hotelId = hotelId ?: throw JsonErrors.missingProperty("hotelId", "hotelId", reader),
            name = name ?: throw JsonErrors.missingProperty("name", "name", reader)
        )
    }

    /**
     * Passing null throws; nullable values must be wrapped with nullSafe.
     */
    override fun toJson(writer: JsonWriter, store: RestaurantStore?) {
        if (store == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, store.id)
        writer.name("hotelId")
        stringAdapter.toJson(writer, store.hotelId)
        writer.name("name")
        stringAdapter.toJson(writer, store.name)
        writer.endObject()
    }

    /**
     * Capacity 37 matches "GeneratedJsonAdapter(RestaurantStore)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("RestaurantStore")
            append(')')
        }
}
