/*
 * Holds one amenity's title and comment, each as a base value plus en, ko, zh_hant and zh_hans
 * variants, and a list of card types. Every field is nullable, so any subset of keys builds an
 * instance.
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonClass

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Gson uses the snake_case key in each JsonName, while Moshi's generated adapter matches the
 * Kotlin property names.
 */
@JsonClass(generateAdapter = true)
data class Amenity(
    @field:JsonName("amenity_title")
    val title: String?,
    @field:JsonName("amenity_title_en")
    val titleEn: String?,
    @field:JsonName("amenity_title_ko")
    val titleKo: String?,
    @field:JsonName("amenity_title_zh_hant")
    val titleZhHant: String?,
    @field:JsonName("amenity_title_zh_hans")
    val titleZhHans: String?,
    @field:JsonName("amenity_cardtype")
    val cardTypes: List<String>?,
    @field:JsonName("amenity_comment")
    val comment: String?,
    @field:JsonName("amenity_comment_en")
    val commentEn: String?,
    @field:JsonName("amenity_comment_ko")
    val commentKo: String?,
    @field:JsonName("amenity_comment_zh_hant")
    val commentZhHant: String?,
    @field:JsonName("amenity_comment_zh_hans")
    val commentZhHans: String?
)
