/*
 * Converts RestaurantSearchInfo to and from a JSON object with the keys "areas", "hotels" and
 * "stores", each holding an array. Each array is handled by a list adapter that Moshi resolves for
 * its element type. Element parsing therefore happens in whatever adapter Moshi returns for
 * RestaurantArea, RestaurantHotel or RestaurantStore. fromJson skips unknown keys and requires all
 * three lists to be present and non-null. toJson writes them in the fixed order areas, hotels,
 * stores.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

import com.squareup.moshi.internal.Util as JsonErrors

internal class RestaurantSearchInfoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<RestaurantSearchInfo>() {

    /**
     * The when branches rely on this order: 0 is areas, 1 is hotels, 2 is stores.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("areas", "hotels", "stores")

    /**
     * Types.newParameterizedType builds the List<RestaurantArea> type, so Moshi returns a
     * collection adapter that applies the element adapter to each item. The adapter is resolved
     * once in the constructor and reused.
     */
    private val listOfRestaurantAreaAdapter: JsonAdapter<List<RestaurantArea>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RestaurantArea::class.java), emptySet(), "areas")
    private val listOfRestaurantHotelAdapter: JsonAdapter<List<RestaurantHotel>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RestaurantHotel::class.java), emptySet(), "hotels")
    private val listOfRestaurantStoreAdapter: JsonAdapter<List<RestaurantStore>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, RestaurantStore::class.java), emptySet(), "stores")

    @Suppress("UNCHECKED_CAST", "LongMethod", "ComplexMethod", "NestedBlockDepth")
    override fun fromJson(reader: JsonReader): RestaurantSearchInfo {
        var areas: List<RestaurantArea>? = null
        var hotels: List<RestaurantHotel>? = null
        var stores: List<RestaurantStore>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A key that selectName cannot match (-1) is skipped with its whole value, including
            // nested arrays or objects. A repeated key keeps its last value.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                    continue
                }
                0 -> {
                    // An empty array gives an empty list and is accepted; only a JSON null fails
                    // here.
                    areas = listOfRestaurantAreaAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("areas", "areas", reader)
                }
                1 -> {
                    hotels = listOfRestaurantHotelAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("hotels", "hotels", reader)
                }
                2 -> {
                    stores = listOfRestaurantStoreAdapter.fromJson(reader)
                            ?: throw JsonErrors.unexpectedNull("stores", "stores", reader)
                }
            }
        }
        reader.endObject()
        // Example: {"areas":[],"hotels":[]} reaches this point with stores still null, so
        // missingProperty("stores") is thrown after the object has been fully consumed.
        return RestaurantSearchInfo(
            areas = areas ?: throw JsonErrors.missingProperty("areas", "areas", reader),
            hotels = hotels ?: throw JsonErrors.missingProperty("hotels", "hotels", reader),
            stores = stores ?: throw JsonErrors.missingProperty("stores", "stores", reader)
        )
    }

    /**
     * Null input throws, and nullable values need the nullSafe wrapper.
     */
    override fun toJson(writer: JsonWriter, info: RestaurantSearchInfo?) {
        if (info == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("areas")
        listOfRestaurantAreaAdapter.toJson(writer, info.areas)
        writer.name("hotels")
        listOfRestaurantHotelAdapter.toJson(writer, info.hotels)
        writer.name("stores")
        listOfRestaurantStoreAdapter.toJson(writer, info.stores)
        writer.endObject()
    }

    /**
     * Capacity 42 equals the length of "GeneratedJsonAdapter(RestaurantSearchInfo)": 21 + 20 + 1.
     */
    override fun toString(): String = buildString(42) {
            append("GeneratedJsonAdapter(").append("RestaurantSearchInfo")
            append(')')
        }
}
