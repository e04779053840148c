/*
 * Describes one spot whose text fields come in variants keyed by suffixes such as _en, _ko,
 * _zh_hant and _zh_hans, each bound to a snake_case JSON key. It adds an Int layoutResId that no
 * JSON annotation covers. Spot is a plain class, so it defines its own equality, hashing and
 * string form. Identity rests only on code and layoutResId, which decides how spots behave in
 * sets, maps and distinct().
 */
package jp.co.mivivio.model

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json as JsonName

/**
 * Every String is required and non-null; only coupons and amenities may be null. As a plain class
 * it has no copy or componentN functions, and toString below lists each field by hand, so a new
 * property must be added there too.
 */
@JsonClass(generateAdapter = true)
class Spot(
        @JsonName(name = "code")
        val code: String,
        @JsonName(name = "name")
        val name: String,
        @JsonName(name = "name_en")
        val nameEn: String,
        @JsonName(name = "name_ko")
        val nameKo: String,
        @JsonName(name = "name_zh_hant")
        val nameZhHant: String,
        @JsonName(name = "name_zh_hans")
        val nameZhHans: String,
        @JsonName(name = "position1")
        val latitude: String,
        @JsonName(name = "position2")
        val longitude: String,
        @JsonName(name = "address")
        val address: String,
        @JsonName(name = "address_en")
        val addressEn: String,
        @JsonName(name = "address_ko")
        val addressKo: String,
        @JsonName(name = "address_zh_hant")
        val addressZhHant: String,
        @JsonName(name = "address_zh_hans")
        val addressZhHans: String,
        @JsonName(name = "image_url")
        val imageUrl: String,
        @JsonName(name = "search_key")
        val searchKey: String,
        @JsonName(name = "tel")
        val telephoneNumber: String,
        @JsonName(name = "tel_en")
        val telephoneNumberEn: String,
        @JsonName(name = "tel_comment")
        val telephoneNumberComment: String,
        @JsonName(name = "tel_comment_en")
        val telephoneNumberCommentEn: String,
        @JsonName(name = "tel_comment_ko")
        val telephoneNumberCommentKo: String,
        @JsonName(name = "tel_comment_zh_hant")
        val telephoneNumberCommentZhHant: String,
        @JsonName(name = "tel_comment_zh_hans")
        val telephoneNumberCommentZhHans: String,
        @JsonName(name = "web_url")
        val webSiteUrl: String,
        @JsonName(name = "web_url_en")
        val webSiteUrlEn: String,
        @JsonName(name = "web_url_ko")
        val webSiteUrlKo: String,
        @JsonName(name = "web_url_zh_hant")
        val webSiteUrlZhHant: String,
        @JsonName(name = "web_url_zh_hans")
        val webSiteUrlZhHans: String,
        @JsonName(name = "web_url_comment")
        val webSiteUrlComment: String,
        @JsonName(name = "web_url_comment_en")
        val webSiteUrlCommentEn: String,
        @JsonName(name = "web_url_comment_ko")
        val webSiteUrlCommentKo: String,
        @JsonName(name = "web_url_comment_zh_hant")
        val webSiteUrlCommentZhHant: String,
        @JsonName(name = "web_url_comment_zh_hans")
        val webSiteUrlCommentZhHans: String,
        @JsonName(name = "category")
        val categoryId: String,
        @JsonName(name = "hotelcode")
        val hotelCode: String,
        @JsonName(name = "coupon")
        val coupons: List<Coupon>?,
        @JsonName(name = "amenity")
        val amenities: List<Amenity>?,
        @JsonName(name = "facility_comment")
        val facilityComment: String,
        @JsonName(name = "app_icon_disp_flag")
        val appIconDisplayFlag: String,
        @JsonName(name = "service_url")
        val serviceUrl: String,
        @JsonName(name = "sequence")
        val sequence: String,
        @JsonName(name = "bestrate_url")
        val bestRateUrl: String,
        @JsonName(name = "comment")
        val comment: String,
        val layoutResId: Int
) {
    // Spots are compared by their code and layout resource id.
    override fun equals(other: Any?): Boolean {
        // Two spots are equal only when both code and layoutResId match. A HashSet or distinct()
        // therefore keeps one spot per code and layout id.
        return if(other is Spot) {
            // Example: two spots with code A1 and layout ids 5 and 5 are equal even when their
            // names or addresses differ; with layout ids 5 and 6 they are not.
            this.code == other.code && this.layoutResId == other.layoutResId
        } else {
            // null and any non-Spot object, including a Facility with the same code, compare
            // unequal.
            false
        }
    }

    // This must stay consistent with equals. Hashing on any field besides code and layoutResId
    // would let equal spots land in different buckets.
    override fun hashCode(): Int {
        // Worked number: code "a" hashes to 97, so with layoutResId 2 the result is 31 * 97 + 2 =
        // 3009; larger values wrap around in Int arithmetic without error.
        return 31 * code.hashCode() + layoutResId
    }

    // The code is printed under the label id, while every other field uses its property name; the
    // lists appear through their own toString, and every variant field is included, so the output
    // is long.
    override fun toString(): String {
        return "Spot(id=$code, name=$name, nameEn=$nameEn, nameKo=$nameKo, nameZhHant=$nameZhHant" +
                ", nameZhHans=$nameZhHans, latitude=$latitude, longitude=$longitude, address=$address" +
                ", addressEn=$addressEn, addressKo=$addressKo, addressZhHant=$addressZhHant" +
                ", addressZhHans=$addressZhHans, imageUrl=$imageUrl, searchKey=$searchKey" +
                ", telephoneNumber=$telephoneNumber, telephoneNumberEn=$telephoneNumberEn" +
                ", telephoneNumberComment=$telephoneNumberComment" +
                ", telephoneNumberCommentEn=$telephoneNumberCommentEn" +
                ", telephoneNumberCommentKo=$telephoneNumberCommentKo" +
                ", telephoneNumberCommentZhHant=$telephoneNumberCommentZhHant" +
                ", telephoneNumberCommentZhHans=$telephoneNumberCommentZhHans" +
                ", webSiteUrl=$webSiteUrl, webSiteUrlEn=$webSiteUrlEn, webSiteUrlKo=$webSiteUrlKo" +
                ", webSiteUrlZhHant=$webSiteUrlZhHant, webSiteUrlZhHans=$webSiteUrlZhHans" +
                ", webSiteUrlComment=$webSiteUrlComment, webSiteUrlCommentEn=$webSiteUrlCommentEn" +
                ", webSiteUrlCommentKo=$webSiteUrlCommentKo" +
                ", webSiteUrlCommentZhHant=$webSiteUrlCommentZhHant" +
                ", webSiteUrlCommentZhHans=$webSiteUrlCommentZhHans, categoryId=$categoryId" +
                ", hotelCode=$hotelCode, coupons=$coupons, amenities=$amenities" +
                ", facilityComment=$facilityComment, appIconDisplayFlag=$appIconDisplayFlag" +
                ", serviceUrl=$serviceUrl, sequence=$sequence, bestRateUrl=$bestRateUrl" +
                ", comment=$comment, layoutResId=$layoutResId)"
    }
}
