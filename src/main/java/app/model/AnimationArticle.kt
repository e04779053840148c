package app.model

import com.squareup.moshi.JsonClass
import com.google.gson.annotations.SerializedName

/**
 * Equality and hashing use the contents of both fields.
 */
@JsonClass(generateAdapter = true)
class AnimationArticle(
    @field:SerializedName("anime_url")
    val animeUrl: String,

    @field:SerializedName("anime_type")
    val animeType: String
) {

    /**
     * Both fields start as empty strings.
     */
    constructor() : this("", "")

    /**
     * Returns true if the obj has the same state with this model.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        if (obj !is AnimationArticle) return false

        if (obj.animeUrl != animeUrl) return false
        if (obj.animeType != animeType) return false

        return true
    }

    /**
     * Returns the same hash code for the same state.
     */
    override fun hashCode(): Int {
        // Computed as url hash × 31 + type hash, so it agrees with equals.
        return animeUrl.hashCode() * 31 +
                animeType.hashCode()
    }

    /**
     * Returns the string representation for this model.
     */
    override fun toString(): String {
        return "AnimationArticle(animeUrl=$animeUrl, animeType=$animeType)"
    }

}
