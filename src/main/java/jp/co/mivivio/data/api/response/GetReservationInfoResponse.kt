package jp.co.mivivio.data.api.response

import com.squareup.moshi.JsonClass
import jp.co.mivivio.model.reservation.GolfCourseSearchInfo
import jp.co.mivivio.model.reservation.HotelSearchInfo
import jp.co.mivivio.model.reservation.RestaurantSearchInfo
import com.google.gson.annotations.SerializedName as JsonName

/**
 * The three search infos are var, so equals and hashCode of a ReservationInfoResponse change when
 * one is reassigned. Don't mutate one while it is a map key or set member.
 */
@JsonClass(generateAdapter = true)
data class GetReservationInfoResponse(

  /** data response. */
  @field:JsonName("data")
  val dataResponse: ReservationDataResponse
) {

  /** Reservation data response. */
  data class ReservationDataResponse(

    /** reservation information response. */
    @field:JsonName("articleFile")
    val reservationInfoResponse: ReservationInfoResponse
  ) {

    /** Reservation information response. */
    data class ReservationInfoResponse(

      /** Holds information about hotel. */
      @field:JsonName("hotel")
      var hotelInfo: HotelSearchInfo,

      /** Holds information about restaurant. */
      @field:JsonName("restaurant")
      var restaurantInfo: RestaurantSearchInfo,

      /** Holds information about golf course. */
      @field:JsonName("golf")
      var golfCourseInfo: GolfCourseSearchInfo
    )
  }
}
