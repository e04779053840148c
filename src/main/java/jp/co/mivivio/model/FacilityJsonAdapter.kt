/*
 * Converts Facility to and from JSON with Moshi's streaming reader and writer. fromJson walks the
 * object key by key, matches each key against the option table, and decodes its value through one
 * of three shared delegate adapters into a local variable. It builds the Facility only after the
 * closing brace, so a missing required field is caught at the end rather than mid-stream. toJson
 * writes the same eighteen keys in a fixed order through the same delegates.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

/**
 * The Moshi instance is used only to look up delegate adapters at construction; every field is a
 * val and all parse state lives in locals, so one instance can serve repeated calls.
 */
class FacilityJsonAdapter(
  moshi: Moshi
) : JsonAdapter<Facility>() {
  /**
   * The position of each name is the index selectName returns: 0 is name, 12 is coupons, 17 is
   * comment. Keys match only as spelled here, and reordering this list means renumbering the when
   * branches in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("name",
      "latitude", "longitude", "address", "imageUrl", "searchKey", "telephoneNumber",
      "telephoneNumberComment", "webSiteUrl", "webSiteUrlComment", "categoryId",
      "hotelCode", "coupons", "amenities", "serviceUrl", "sequence", "bestRateUrl", "comment")

  /**
   * One String adapter serves all sixteen String properties; the trailing name is a field label
   * handed to Moshi's lookup, not a JSON key to read.
   */
  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "name")

  /**
   * Built from a parameterized List<Coupon> type so Moshi resolves the element adapter for Coupon;
   * typed nullable because the coupons property accepts null.
   */
  private val nullableListOfCouponAdapter: JsonAdapter<List<Coupon>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Coupon::class.java), emptySet(),
      "coupons")

  /**
   * Same construction as the coupon adapter, for the amenities list.
   */
  private val nullableListOfAmenityAdapter: JsonAdapter<List<Amenity>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Amenity::class.java), emptySet(),
      "amenities")

  /**
   * A local left null means its key never appeared. For a String key, an explicit JSON null throws
   * unexpectedNull at once, while an absent key throws missingProperty after the loop; for the two
   * lists, null and absent both end as null. A repeated key overwrites the earlier value, so
   * {"name":"A","name":"B"} gives name B.
   */
  override fun fromJson(reader: JsonReader): Facility {
    var name: String? = null
    var latitude: String? = null
    var longitude: String? = null
    var address: String? = null
    var imageUrl: String? = null
    var searchKey: String? = null
    var telephoneNumber: String? = null
    var telephoneNumberComment: String? = null
    var webSiteUrl: String? = null
    var webSiteUrlComment: String? = null
    var categoryId: String? = null
    var hotelCode: String? = null
    var coupons: List<Coupon>? = null
    var amenities: List<Amenity>? = null
    var serviceUrl: String? = null
    var sequence: String? = null
    var bestRateUrl: String? = null
    var comment: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      // selectName consumes the key and returns its index only on a match; on -1 the key is still
      // pending, which is why the unknown branch calls skipName before skipValue.
      when (reader.selectName(options)) {
        0 -> {
          name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
              reader)
        }
        1 -> {
          latitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("latitude",
              "latitude", reader)
        }
        2 -> {
          longitude = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("longitude",
              "longitude", reader)
        }
        3 -> {
          address = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("address",
              "address", reader)
        }
        4 -> {
          imageUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("imageUrl",
              "imageUrl", reader)
        }
        5 -> {
          searchKey = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("searchKey",
              "searchKey", reader)
        }
        6 -> {
          telephoneNumber = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "telephoneNumber", "telephoneNumber", reader)
        }
        7 -> {
          telephoneNumberComment = stringAdapter.fromJson(reader) ?: throw
              Util.unexpectedNull("telephoneNumberComment", "telephoneNumberComment", reader)
        }
        8 -> {
          webSiteUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("webSiteUrl",
              "webSiteUrl", reader)
        }
        9 -> {
          webSiteUrlComment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
              "webSiteUrlComment", "webSiteUrlComment", reader)
        }
        10 -> {
          categoryId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("categoryId",
              "categoryId", reader)
        }
        11 -> {
          hotelCode = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("hotelCode",
              "hotelCode", reader)
        }
        // No null check here: a JSON null for coupons is stored as null, unlike the String
        // branches.
        12 -> {
          coupons = nullableListOfCouponAdapter.fromJson(reader)
        }
        13 -> {
          amenities = nullableListOfAmenityAdapter.fromJson(reader)
        }
        14 -> {
          serviceUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("serviceUrl",
              "serviceUrl", reader)
        }
        15 -> {
          sequence = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("sequence",
              "sequence", reader)
        }
        16 -> {
          bestRateUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("bestRateUrl",
              "bestRateUrl", reader)
        }
        17 -> {
          comment = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("comment",
              "comment", reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // Skipping the whole value, nested arrays and objects included, keeps the reader aligned
          // on the next key.
          reader.skipValue()
        }
      }
    }
    // Consumes the closing brace before validation, leaving the reader just past this object for
    // whatever reads next, such as an enclosing array.
    reader.endObject()
    // Arguments are checked in written order, so the first missing required field wins: an object
    // holding only name fails on latitude. coupons and amenities pass through as they are and may
    // be null.
    return Facility(
        name = name ?: throw Util.missingProperty("name", "name", reader),
        latitude = latitude ?: throw Util.missingProperty("latitude",
        "latitude", reader),
        longitude = longitude ?: throw Util.missingProperty("longitude",
        "longitude", reader),
        address = address ?: throw Util.missingProperty("address", "address",
          reader),
        imageUrl = imageUrl ?: throw Util.missingProperty("imageUrl", "imageUrl",
          reader),
        searchKey = searchKey ?: throw Util.missingProperty("searchKey", "searchKey",
          reader),
        telephoneNumber = telephoneNumber ?: throw Util.missingProperty("telephoneNumber",
        "telephoneNumber", reader),
        telephoneNumberComment = telephoneNumberComment ?: throw
        Util.missingProperty("telephoneNumberComment", "telephoneNumberComment", reader),
        webSiteUrl = webSiteUrl ?: throw Util.missingProperty("webSiteUrl", "webSiteUrl",
          reader),
        webSiteUrlComment = webSiteUrlComment ?: throw
        Util.missingProperty("webSiteUrlComment", "webSiteUrlComment", reader),
        categoryId = categoryId ?: throw Util.missingProperty("categoryId", "categoryId",
          reader),
        hotelCode = hotelCode ?: throw Util.missingProperty("hotelCode", "hotelCode",
          reader),
        coupons = coupons,
        amenities = amenities,
        serviceUrl = serviceUrl ?: throw Util.missingProperty("serviceUrl", "serviceUrl",
          reader),
        sequence = sequence ?: throw Util.missingProperty("sequence", "sequence", reader),
        bestRateUrl = bestRateUrl ?: throw Util.missingProperty("bestRateUrl", "bestRateUrl",
          reader),
        comment = comment ?: throw Util.missingProperty("comment", "comment", reader)
    )
  }

  /**
   * Writes keys in the same spelling and order as the options table, so the output reads back
   * through fromJson. A null Facility throws instead of writing null; per the message, nullSafe()
   * wraps the adapter for that case.
   */
  override fun toJson(writer: JsonWriter, value_: Facility?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("latitude")
    stringAdapter.toJson(writer, value_.latitude)
    writer.name("longitude")
    stringAdapter.toJson(writer, value_.longitude)
    writer.name("address")
    stringAdapter.toJson(writer, value_.address)
    writer.name("imageUrl")
    stringAdapter.toJson(writer, value_.imageUrl)
    writer.name("searchKey")
    stringAdapter.toJson(writer, value_.searchKey)
    writer.name("telephoneNumber")
    stringAdapter.toJson(writer, value_.telephoneNumber)
    writer.name("telephoneNumberComment")
    stringAdapter.toJson(writer, value_.telephoneNumberComment)
    writer.name("webSiteUrl")
    stringAdapter.toJson(writer, value_.webSiteUrl)
    writer.name("webSiteUrlComment")
    stringAdapter.toJson(writer, value_.webSiteUrlComment)
    writer.name("categoryId")
    stringAdapter.toJson(writer, value_.categoryId)
    writer.name("hotelCode")
    stringAdapter.toJson(writer, value_.hotelCode)
    // Each list is encoded element by element through the adapter Moshi resolved for Coupon or
    // Amenity.
    writer.name("coupons")
    nullableListOfCouponAdapter.toJson(writer, value_.coupons)
    writer.name("amenities")
    nullableListOfAmenityAdapter.toJson(writer, value_.amenities)
    writer.name("serviceUrl")
    stringAdapter.toJson(writer, value_.serviceUrl)
    writer.name("sequence")
    stringAdapter.toJson(writer, value_.sequence)
    writer.name("bestRateUrl")
    stringAdapter.toJson(writer, value_.bestRateUrl)
    writer.name("comment")
    stringAdapter.toJson(writer, value_.comment)
    writer.endObject()
  }

  /**
   * Capacity 30 fits the result exactly: 21 characters for GeneratedJsonAdapter( plus 8 for
   * Facility plus 1 for the closing parenthesis.
   */
  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("Facility").append(')')
  }
}
