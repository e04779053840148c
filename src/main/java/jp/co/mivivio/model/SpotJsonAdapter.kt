/*
 * Converts Spot values to and from JSON objects with Moshi. Reading walks the object's keys once
 * and matches each against a fixed key table by position. It decodes the value with one of four
 * delegate adapters and keeps it in a local until the closing brace, then builds the Spot in a
 * single constructor call. Writing emits every key in the same fixed order through the same
 * delegates. The key table, the numbered when branches and the constructor argument order must
 * stay aligned, and the adapter's fields are all set once at construction, so reads and writes
 * share no per-call state.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util
import java.lang.NullPointerException

/**
 * The Moshi instance is used only during construction, to look up the delegate adapters once;
 * after that, each call reuses those fields.
 */
class SpotJsonAdapter(moshi: Moshi) : JsonAdapter<Spot>() {
    /**
     * Key order is part of the contract: selectName returns the position of the matched key, so
     * "id" is 0 and "layoutResId" is 42, and fromJson's when branches rely on those exact numbers.
     * Inserting a key in the middle shifts every later index, so new keys go at the end together
     * with a new branch numbered 43.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id", "name", "nameEn", "nameKo", "nameZhHant", "nameZhHans", 
            "latitude", "longitude", "address", "addressEn", "addressKo", 
            "addressZhHant", "addressZhHans", "imageUrl", "searchKey", 
            "telephoneNumber", "telephoneNumberEn", "telephoneNumberComment", 
            "telephoneNumberCommentEn", "telephoneNumberCommentKo", 
            "telephoneNumberCommentZhHant", "telephoneNumberCommentZhHans", 
            "webSiteUrl", "webSiteUrlEn", "webSiteUrlKo", 
            "webSiteUrlZhHant", "webSiteUrlZhHans", "webSiteUrlComment", 
            "webSiteUrlCommentEn", "webSiteUrlCommentKo", 
            "webSiteUrlCommentZhHant", "webSiteUrlCommentZhHans",
            "categoryId", "hotelCode",
            "coupons",
            "amenities",
            "facilityComment", "appIconDisplayFlag", "serviceUrl", "sequence", "bestRateUrl", "comment",
            "layoutResId",
        )
    /**
     * One shared delegate decodes and encodes every string key, including latitude and longitude,
     * which are carried as strings rather than numbers.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * A JSON array element that is null can come through this delegate, which is why its element
     * type is nullable; fromJson strips such nulls before building the Spot.
     */
    private val nullableListOfCouponAdapter: JsonAdapter<List<Coupon?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Coupon::class.java),
            emptySet(), "coupons"
        )
    private val nullableListOfAmenityAdapter: JsonAdapter<List<Amenity?>?> =
        moshi.adapter(
            Types.newParameterizedType(List::class.java, Amenity::class.java),
            emptySet(), "amenities"
        )
    /**
     * Unlike the other delegates, this one has a non-null Int target, and fromJson treats a null
     * result from it as an error instead of a default.
     */
    private val intAdapter: JsonAdapter<Int> =
        moshi.adapter(Int::class.java, emptySet(), "layoutResId")

    @Throws(java.io.IOException::class)
    override fun fromJson(reader: JsonReader): Spot? {
        // Throws through the reader if the next token is not an object start, so a JSON null or
        // array at this position is not accepted here.
        reader.beginObject()
        var id: String? = null
        var name: String? = null
        var nameEn: String? = null
        var nameKo: String? = null
        var nameZhHant: String? = null
        var nameZhHans: String? = null
        var latitude: String? = null
        var longitude: String? = null
        var address: String? = null
        var addressEn: String? = null
        var addressKo: String? = null
        var addressZhHant: String? = null
        var addressZhHans: String? = null
        var imageUrl: String? = null
        var searchKey: String? = null
        var telephoneNumber: String? = null
        var telephoneNumberEn: String? = null
        var telephoneNumberComment: String? = null
        var telephoneNumberCommentEn: String? = null
        var telephoneNumberCommentKo: String? = null
        var telephoneNumberCommentZhHant: String? = null
        var telephoneNumberCommentZhHans: String? = null
        var webSiteUrl: String? = null
        var webSiteUrlEn: String? = null
        var webSiteUrlKo: String? = null
        var webSiteUrlZhHant: String? = null
        var webSiteUrlZhHans: String? = null
        var webSiteUrlComment: String? = null
        var webSiteUrlCommentEn: String? = null
        var webSiteUrlCommentKo: String? = null
        var webSiteUrlCommentZhHant: String? = null
        var webSiteUrlCommentZhHans: String? = null
        var categoryId: String? = null
        var hotelCode: String? = null
        var coupons: List<Coupon?>? = null
        var amenities: List<Amenity?>? = null
        var facilityComment: String? = null
        var appIconDisplayFlag: String? = null
        var serviceUrl: String? = null
        var sequence: String? = null
        var bestRateUrl: String? = null
        var comment: String? = null
        var layoutResId: Int? = null
        // The loop runs until the reader reports no more names in the current object, leaving the
        // closing brace for endObject below.
        while (reader.hasNext()) {
            // A return of -1 means the name matched nothing in the table. In that case the name
            // has not been consumed, which is why the unknown branch must skip both the name and
            // its value to stay in step.
            when (reader.selectName(options)) {
                -1 -> {
                    // Without these two skips, the next selectName would see the same unread token
                    // again, so unknown keys such as "extra":{"a":1} are dropped whole, nested
                    // content included.
                    reader.skipName()
                    reader.skipValue()
                }

                // For string keys, a JSON null leaves the local at null, the same as an absent
                // key, so later both become an empty string.
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> name = nullableStringAdapter.fromJson(reader)
                2 -> nameEn = nullableStringAdapter.fromJson(reader)
                3 -> nameKo = nullableStringAdapter.fromJson(reader)
                4 -> nameZhHant = nullableStringAdapter.fromJson(reader)
                5 -> nameZhHans = nullableStringAdapter.fromJson(reader)
                6 -> latitude = nullableStringAdapter.fromJson(reader)
                7 -> longitude = nullableStringAdapter.fromJson(reader)
                8 -> address = nullableStringAdapter.fromJson(reader)
                9 -> addressEn = nullableStringAdapter.fromJson(reader)
                10 -> addressKo = nullableStringAdapter.fromJson(reader)
                11 -> addressZhHant = nullableStringAdapter.fromJson(reader)
                12 -> addressZhHans = nullableStringAdapter.fromJson(reader)
                13 -> imageUrl = nullableStringAdapter.fromJson(reader)
                14 -> searchKey = nullableStringAdapter.fromJson(reader)
                15 -> telephoneNumber = nullableStringAdapter.fromJson(reader)
                16 -> telephoneNumberEn = nullableStringAdapter.fromJson(reader)
                17 -> telephoneNumberComment = nullableStringAdapter.fromJson(reader)
                18 -> telephoneNumberCommentEn = nullableStringAdapter.fromJson(reader)
                19 -> telephoneNumberCommentKo = nullableStringAdapter.fromJson(reader)
                20 -> telephoneNumberCommentZhHant = nullableStringAdapter.fromJson(reader)
                21 -> telephoneNumberCommentZhHans = nullableStringAdapter.fromJson(reader)
                22 -> webSiteUrl = nullableStringAdapter.fromJson(reader)
                23 -> webSiteUrlEn = nullableStringAdapter.fromJson(reader)
                24 -> webSiteUrlKo = nullableStringAdapter.fromJson(reader)
                25 -> webSiteUrlZhHant = nullableStringAdapter.fromJson(reader)
                26 -> webSiteUrlZhHans = nullableStringAdapter.fromJson(reader)
                27 -> webSiteUrlComment = nullableStringAdapter.fromJson(reader)
                28 -> webSiteUrlCommentEn = nullableStringAdapter.fromJson(reader)
                29 -> webSiteUrlCommentKo = nullableStringAdapter.fromJson(reader)
                30 -> webSiteUrlCommentZhHant = nullableStringAdapter.fromJson(reader)
                31 -> webSiteUrlCommentZhHans = nullableStringAdapter.fromJson(reader)
                32 -> categoryId = nullableStringAdapter.fromJson(reader)
                33 -> hotelCode = nullableStringAdapter.fromJson(reader)
                // An explicit "coupons": null leaves the local null, and that null is passed on to
                // the constructor rather than replaced with an empty list.
                34 -> coupons = nullableListOfCouponAdapter.fromJson(reader)
                35 -> amenities = nullableListOfAmenityAdapter.fromJson(reader)
                36 -> facilityComment = nullableStringAdapter.fromJson(reader)
                37 -> appIconDisplayFlag = nullableStringAdapter.fromJson(reader)
                38 -> serviceUrl = nullableStringAdapter.fromJson(reader)
                39 -> sequence = nullableStringAdapter.fromJson(reader)
                40 -> bestRateUrl = nullableStringAdapter.fromJson(reader)
                41 -> comment = nullableStringAdapter.fromJson(reader)
                // The key is present but its value decoded to null, so reading fails immediately
                // with the key named in the message instead of building a Spot with no layout.
                42 -> layoutResId = intAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
                    "layoutResId",
                    "layoutResId",
                    reader
                )
            }
        }
        // Consumes the closing brace before the Spot is built. A missing-property failure below
        // therefore fires with the reader already past this object.
        reader.endObject()
        // Arguments follow the key table order, so "id" feeds the first parameter. String locals
        // become "" when absent or null, so {"layoutResId":3} gives a Spot whose 42 string-backed
        // fields are all empty while coupons and amenities stay null.
        return Spot(
            id.orEmpty(),
            name.orEmpty(),
            nameEn.orEmpty(),
            nameKo.orEmpty(),
            nameZhHant.orEmpty(),
            nameZhHans.orEmpty(),
            latitude.orEmpty(),
            longitude.orEmpty(),
            address.orEmpty(),
            addressEn.orEmpty(),
            addressKo.orEmpty(),
            addressZhHant.orEmpty(),
            addressZhHans.orEmpty(),
            imageUrl.orEmpty(),
            searchKey.orEmpty(),
            telephoneNumber.orEmpty(),
            telephoneNumberEn.orEmpty(),
            telephoneNumberComment.orEmpty(),
            telephoneNumberCommentEn.orEmpty(),
            telephoneNumberCommentKo.orEmpty(),
            telephoneNumberCommentZhHant.orEmpty(),
            telephoneNumberCommentZhHans.orEmpty(),
            webSiteUrl.orEmpty(),
            webSiteUrlEn.orEmpty(),
            webSiteUrlKo.orEmpty(),
            webSiteUrlZhHant.orEmpty(),
            webSiteUrlZhHans.orEmpty(),
            webSiteUrlComment.orEmpty(),
            webSiteUrlCommentEn.orEmpty(),
            webSiteUrlCommentKo.orEmpty(),
            webSiteUrlCommentZhHant.orEmpty(),
            webSiteUrlCommentZhHans.orEmpty(),
            categoryId.orEmpty(),
            hotelCode.orEmpty(),
            coupons?.filterNotNull(),
            amenities?.filterNotNull(),
            facilityComment.orEmpty(),
            appIconDisplayFlag.orEmpty(),
            serviceUrl.orEmpty(),
            sequence.orEmpty(),
            bestRateUrl.orEmpty(),
            comment.orEmpty(),
            layoutResId?.let { it } ?: throw Util.missingProperty(
                "layoutResId",
                "layoutResId",
                reader
            )
        )
    }

    @Throws(java.io.IOException::class)
    override fun toJson(writer: JsonWriter, value: Spot?) {
        // A null Spot is refused instead of written as JSON null; callers that need a null to be
        // written must wrap this adapter with nullSafe().
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        // The "id" key is filled from the code property. Reading maps "id" to the first
        // constructor argument, so a round trip holds only while code is that argument's property.
        nullableStringAdapter.toJson(writer, value.code)
        writer.name("name")
        nullableStringAdapter.toJson(writer, value.name)
        writer.name("nameEn")
        nullableStringAdapter.toJson(writer, value.nameEn)
        writer.name("nameKo")
        nullableStringAdapter.toJson(writer, value.nameKo)
        writer.name("nameZhHant")
        nullableStringAdapter.toJson(writer, value.nameZhHant)
        writer.name("nameZhHans")
        nullableStringAdapter.toJson(writer, value.nameZhHans)
        writer.name("latitude")
        nullableStringAdapter.toJson(writer, value.latitude)
        writer.name("longitude")
        nullableStringAdapter.toJson(writer, value.longitude)
        writer.name("address")
        nullableStringAdapter.toJson(writer, value.address)
        writer.name("addressEn")
        nullableStringAdapter.toJson(writer, value.addressEn)
        writer.name("addressKo")
        nullableStringAdapter.toJson(writer, value.addressKo)
        writer.name("addressZhHant")
        nullableStringAdapter.toJson(writer, value.addressZhHant)
        writer.name("addressZhHans")
        nullableStringAdapter.toJson(writer, value.addressZhHans)
        writer.name("imageUrl")
        nullableStringAdapter.toJson(writer, value.imageUrl)
        writer.name("searchKey")
        nullableStringAdapter.toJson(writer, value.searchKey)
        writer.name("telephoneNumber")
        nullableStringAdapter.toJson(writer, value.telephoneNumber)
        writer.name("telephoneNumberEn")
        nullableStringAdapter.toJson(writer, value.telephoneNumberEn)
        writer.name("telephoneNumberComment")
        nullableStringAdapter.toJson(writer, value.telephoneNumberComment)
        writer.name("telephoneNumberCommentEn")
        nullableStringAdapter.toJson(writer, value.telephoneNumberCommentEn)
        writer.name("telephoneNumberCommentKo")
        nullableStringAdapter.toJson(writer, value.telephoneNumberCommentKo)
        writer.name("telephoneNumberCommentZhHant")
        nullableStringAdapter.toJson(writer, value.telephoneNumberCommentZhHant)
        writer.name("telephoneNumberCommentZhHans")
        nullableStringAdapter.toJson(writer, value.telephoneNumberCommentZhHans)
        writer.name("webSiteUrl")
        nullableStringAdapter.toJson(writer, value.webSiteUrl)
        writer.name("webSiteUrlEn")
        nullableStringAdapter.toJson(writer, value.webSiteUrlEn)
        writer.name("webSiteUrlKo")
        nullableStringAdapter.toJson(writer, value.webSiteUrlKo)
        writer.name("webSiteUrlZhHant")
        nullableStringAdapter.toJson(writer, value.webSiteUrlZhHant)
        writer.name("webSiteUrlZhHans")
        nullableStringAdapter.toJson(writer, value.webSiteUrlZhHans)
        writer.name("webSiteUrlComment")
        nullableStringAdapter.toJson(writer, value.webSiteUrlComment)
        writer.name("webSiteUrlCommentEn")
        nullableStringAdapter.toJson(writer, value.webSiteUrlCommentEn)
        writer.name("webSiteUrlCommentKo")
        nullableStringAdapter.toJson(writer, value.webSiteUrlCommentKo)
        writer.name("webSiteUrlCommentZhHant")
        nullableStringAdapter.toJson(writer, value.webSiteUrlCommentZhHant)
        writer.name("webSiteUrlCommentZhHans")
        nullableStringAdapter.toJson(writer, value.webSiteUrlCommentZhHans)
        writer.name("categoryId")
        nullableStringAdapter.toJson(writer, value.categoryId)
        writer.name("hotelCode")
        nullableStringAdapter.toJson(writer, value.hotelCode)
        writer.name("coupons")
        // The list is handed to the delegate as it is, so it writes a JSON null when coupons is
        // null and writes each element otherwise.
        nullableListOfCouponAdapter.toJson(writer, value.coupons)
        writer.name("amenities")
        nullableListOfAmenityAdapter.toJson(writer, value.amenities)
        writer.name("facilityComment")
        nullableStringAdapter.toJson(writer, value.facilityComment)
        writer.name("appIconDisplayFlag")
        nullableStringAdapter.toJson(writer, value.appIconDisplayFlag)
        writer.name("serviceUrl")
        nullableStringAdapter.toJson(writer, value.serviceUrl)
        writer.name("sequence")
        nullableStringAdapter.toJson(writer, value.sequence)
        writer.name("bestRateUrl")
        nullableStringAdapter.toJson(writer, value.bestRateUrl)
        writer.name("comment")
        nullableStringAdapter.toJson(writer, value.comment)
        writer.name("layoutResId")
        // Written last, matching its last place in the key table; the Int delegate writes it as a
        // JSON number.
        intAdapter.toJson(writer, value.layoutResId)
        writer.endObject()
    }

    override fun toString(): String {
        // The capacity 26 is the exact length of the built text: "GeneratedJsonAdapter" is 20
        // characters, plus "(" makes 21, "Spot" makes 25 and ")" makes 26, so the builder never
        // grows.
        return buildString(26) {
            append("GeneratedJsonAdapter(")
            append("Spot")
            append(')')
        }
    }

}
