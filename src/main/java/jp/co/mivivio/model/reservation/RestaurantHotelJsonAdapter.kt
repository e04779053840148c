/*
 * Converts RestaurantHotel to and from a JSON object with the keys "id" and "name", mapped to
 * restaurantHotelCode and restaurantHotelName. fromJson matches each key against options by index
 * and skips unknown keys. It throws if either value is null or absent. toJson writes both keys in
 * a fixed order through one shared String adapter.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

import com.squareup.moshi.internal.Util as JsonErrors

internal class RestaurantHotelJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestaurantHotel>() {

    /**
     * The when branches in fromJson rely on this order: 0 is "id" and 1 is "name".
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "name")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
        emptySet(), "id")

    @Suppress("UNCHECKED_CAST")
    override fun fromJson(reader: JsonReader): RestaurantHotel {
        var id: String? = null
        var name: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // selectName returns -1 for an unlisted key, and its name and value are skipped. A
            // repeated key overwrites the earlier value. Example: {"id":"H1","x":5,"name":"A"}
            // yields RestaurantHotel("H1","A").
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An explicit JSON null fails here at once, while an absent key fails only
                    // after the whole object is read.
                    id = stringAdapter.fromJson(reader) ?: throw JsonErrors.unexpectedNull("id",
                        "id", reader)
                }
                1 -> {
                    name = stringAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("name", "name", reader)
                }
            }
        }
        reader.endObject()
        return RestaurantHotel(
            restaurantHotelCode = id ?: throw JsonErrors.missingProperty("id", "id", reader),
            restaurantHotelName = name ?: throw JsonErrors.missingProperty("name", "name", reader)
        )
    }

    /**
     * Passing null throws; nullable values must go through the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, hotel: RestaurantHotel?) {
        if (hotel == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, hotel.restaurantHotelCode)
        writer.name("name")
        stringAdapter.toJson(writer, hotel.restaurantHotelName)
        writer.endObject()
    }

    /**
     * The capacity 37 is the exact length of "GeneratedJsonAdapter(RestaurantHotel)": 21 + 15 + 1.
     */
    override fun toString(): String = buildString(37) {
            append("GeneratedJsonAdapter(").append("RestaurantHotel")
            append(')')
        }
}
