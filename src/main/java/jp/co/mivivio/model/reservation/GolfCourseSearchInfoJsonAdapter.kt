/*
 * Converts a GolfCourseSearchInfo to and from a JSON object with two string keys and four arrays:
 * areas, areasV2, courses and coursesV2. fromJson hands each array to a List adapter obtained from
 * Moshi, which parses every element with that element type's own adapter. As a result, a single
 * malformed area or course fails the whole read. Values are gathered into nullable locals in any
 * key order, and the object is built only after endObject, with all six keys required. toJson
 * writes the six keys in the same fixed order as the options list.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GolfCourseSearchInfoJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GolfCourseSearchInfo>() {
  /**
   * The position in this list is the index matched in fromJson, 0 to 5. Any other key, including
   * the snake_case names on GolfCourseSearchInfo, yields -1.
   */
  private val options: Options = Options.of("golfButton", "golfButtonUrl", "areas", "areasV2",
      "courses", "coursesV2")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "golfButton")

  /**
   * Each element of this list is parsed as a GolfArea, so every area object must itself carry id,
   * name and golfCourses.
   */
  private val listOfGolfAreaAdapter: JsonAdapter<List<GolfArea>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GolfArea::class.java), emptySet(),
      "areas")

  private val listOfGolfAreaV2Adapter: JsonAdapter<List<GolfAreaV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GolfAreaV2::class.java),
      emptySet(), "areasV2")

  private val listOfGolfCourseAdapter: JsonAdapter<List<GolfCourse>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GolfCourse::class.java),
      emptySet(), "courses")

  /**
   * The element type here is GolfCourseV2, so its adapter decides which keys each "coursesV2"
   * element must contain.
   */
  private val listOfGolfCourseV2Adapter: JsonAdapter<List<GolfCourseV2>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, GolfCourseV2::class.java),
      emptySet(), "coursesV2")

  /**
   * 42 is the exact length: 21 for "GeneratedJsonAdapter(", 20 for "GolfCourseSearchInfo" and 1
   * for ")".
   */
  override fun toString(): String = buildString(42) {
      append("GeneratedJsonAdapter(").append("GolfCourseSearchInfo").append(')')
  }

  override fun fromJson(reader: JsonReader): GolfCourseSearchInfo {
    var golfButton: String? = null
    var golfButtonUrl: String? = null
    var areas: List<GolfArea>? = null
    var areasV2: List<GolfAreaV2>? = null
    var courses: List<GolfCourse>? = null
    var coursesV2: List<GolfCourseV2>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> golfButton = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("golfButton",
            "golfButton", reader)
        1 -> golfButtonUrl = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "golfButtonUrl", "golfButtonUrl", reader)
        // An explicit null array throws immediately, while an empty array is kept as an empty
        // list.
        2 -> areas = listOfGolfAreaAdapter.fromJson(reader) ?: throw Util.unexpectedNull("areas",
            "areas", reader)
        3 -> areasV2 = listOfGolfAreaV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "areasV2", "areasV2", reader)
        4 -> courses = listOfGolfCourseAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "courses", "courses", reader)
        5 -> coursesV2 = listOfGolfCourseV2Adapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "coursesV2", "coursesV2", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // All six keys must have appeared. For example, an object with every key except "coursesV2"
    // throws missingProperty for coursesV2 after reading everything else.
    return GolfCourseSearchInfo(
        golfButton = golfButton ?: throw Util.missingProperty("golfButton", "golfButton", reader),
        golfButtonUrl = golfButtonUrl ?: throw Util.missingProperty("golfButtonUrl",
            "golfButtonUrl", reader),
        areas = areas ?: throw Util.missingProperty("areas", "areas", reader),
        areasV2 = areasV2 ?: throw Util.missingProperty("areasV2", "areasV2", reader),
        courses = courses ?: throw Util.missingProperty("courses", "courses", reader),
        coursesV2 = coursesV2 ?: throw Util.missingProperty("coursesV2", "coursesV2", reader)
    )
  }

  /**
   * Each nested list is written by the same adapter that reads it, so the output can be parsed
   * back by fromJson.
   */
  override fun toJson(writer: JsonWriter, value_: GolfCourseSearchInfo?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("golfButton")
    stringAdapter.toJson(writer, value_.golfButton)
    writer.name("golfButtonUrl")
    stringAdapter.toJson(writer, value_.golfButtonUrl)
    writer.name("areas")
    listOfGolfAreaAdapter.toJson(writer, value_.areas)
    writer.name("areasV2")
    listOfGolfAreaV2Adapter.toJson(writer, value_.areasV2)
    writer.name("courses")
    listOfGolfCourseAdapter.toJson(writer, value_.courses)
    writer.name("coursesV2")
    listOfGolfCourseV2Adapter.toJson(writer, value_.coursesV2)
    writer.endObject()
  }
}
