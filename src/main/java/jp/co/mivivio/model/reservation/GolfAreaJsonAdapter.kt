/*
 * Maps a GolfArea to and from a JSON object keyed "id", "name" and "golfCourses". fromJson walks
 * the object once, stores each recognised value in a nullable local, skips anything else, and
 * requires all three before constructing the result. toJson emits the same three keys in a fixed
 * order. The two String fields share one adapter, and the course codes go through a List<String>
 * adapter obtained from Moshi.
 */
package jp.co.mivivio.model.reservation

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonReader.Options
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.squareup.moshi.internal.Util

class GolfAreaJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GolfArea>() {
  /**
   * The position of each name fixes the index matched in fromJson: 0 for id, 1 for name, 2 for
   * golfCourses. Keys such as "golf_area_code" fall to -1 and are skipped.
   */
  private val options: Options = Options.of("id", "name", "golfCourses")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java,
      emptySet(), "id")

  /**
   * Built from List<String> as a parameterized type, so each array element must be a JSON string.
   */
  private val listOfStringAdapter: JsonAdapter<List<String>> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "golfCourses")

  override fun toString(): String = buildString(30) {
      append("GeneratedJsonAdapter(").append("GolfArea").append(')')
  }

  override fun fromJson(reader: JsonReader): GolfArea {
    var id: String? = null
    var name: String? = null
    var golfCourses: List<String>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("id", "id", reader)
        1 -> name = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("name", "name",
            reader)
        // A null array throws, while an empty array is accepted and yields an empty list.
        2 -> golfCourses = listOfStringAdapter.fromJson(reader) ?: throw Util.unexpectedNull(
            "golfCourses", "golfCourses", reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // A duplicated key has already overwritten its earlier value here. Any of the three keys that
    // never appeared throws missingProperty, in the order id, name, golfCourses.
    return GolfArea(
        id = id ?: throw Util.missingProperty("id", "id", reader),
        name = name ?: throw Util.missingProperty("name", "name", reader),
        golfCourses = golfCourses ?: throw Util.missingProperty("golfCourses", "golfCourses",
            reader)
    )
  }

  /**
   * A null value throws, so a nullable GolfArea has to go through nullSafe().
   */
  override fun toJson(writer: JsonWriter, value_: GolfArea?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    stringAdapter.toJson(writer, value_.id)
    writer.name("name")
    stringAdapter.toJson(writer, value_.name)
    writer.name("golfCourses")
    listOfStringAdapter.toJson(writer, value_.golfCourses)
    writer.endObject()
  }
}
