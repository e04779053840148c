/*
 * Article content with detail text, a list of Section entries and a display flag. Every property
 * has a default, so an absent JSON key falls back to an empty string, an empty list or "0". Both
 * types are Serializable for Java serialization.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Article(
    @field:JsonName("k_code")
    val kCode: String = "",

    @field:JsonName("kiji_title")
    val title: String = "",

    @field:JsonName("kiji_comment")
    val description: String = "",

    @field:JsonName("kiji_url")
    val imageUrl: String = "",

    @field:JsonName("kiji_detail_title")
    val detailTitle: String = "",

    @field:JsonName("kiji_detail_comment")
    val detailDescription: String = "",

    @field:JsonName("caption")
    val sections: List<Section> = mutableListOf(),

    @field:JsonName("display_flg")
    val displayFlg: String = "0"
) : Serializable {

  /**
   * Section's six string fields default to empty. It must stay Serializable because Article's
   * sections list is serialized along with Article.
   */
  @JsonClass(generateAdapter = true)
  data class Section(
      @field:JsonName("title")
      val title: String = "",

      @field:JsonName("comment")
      val description: String = "",

      @field:JsonName("url")
      val imageUrl: String = "",

      @field:JsonName("button")
      val buttonCaption: String = "",

      @field:JsonName("button_url")
      val buttonDestinationUrl: String = "",

      @field:JsonName("captiontext")
      val captionText: String = ""
  ) : Serializable
}
