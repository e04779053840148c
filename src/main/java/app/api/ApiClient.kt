/*
 * Declares the server calls as Retrofit suspend functions. Each returns the raw Response, so an
 * error status comes back as a response rather than an exception, while a failed connection is
 * thrown to the caller. Paths have no leading slash, so they are appended to the base URL's path:
 * a base ending in /v1/ sends articles to /v1/articles. @Query values go into the URL, @Field
 * values into a form-encoded body, and the data extension reads the parsed body.
 */
package app.api

import jp.co.mivivio.data.api.response.CacheVersionResponse
import jp.co.mivivio.data.api.response.CheckLoginStatusResponse
import jp.co.mivivio.data.api.response.CreditCardRegistrationInfoResponse
import jp.co.mivivio.data.api.response.DeleteCreditCardResponse
import jp.co.mivivio.data.api.response.GetAnimationArticleListDataResponse
import jp.co.mivivio.data.api.response.GetAppVersionResponse
import jp.co.mivivio.data.api.response.GetArticleListDataResponse
import jp.co.mivivio.data.api.response.GetConfirmPasswordResponse
import jp.co.mivivio.data.api.response.GetFacilityListResponse
import jp.co.mivivio.data.api.response.GetListCreditCardResponse
import jp.co.mivivio.data.api.response.GetUserInfoResponse
import jp.co.mivivio.data.api.response.LoginResponse
import jp.co.mivivio.data.api.response.PittAccessTokenResponse
import jp.co.mivivio.data.api.response.PointResponse
import jp.co.mivivio.data.api.response.RenderBarCodeResponse
import jp.co.mivivio.data.api.response.SMSVerificationResponse
import jp.co.mivivio.data.api.response.VerificationOTPResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The app's API server, relative to ApiConfig.baseUrl. Calls that carry the login token send it
 * as the form field "token".
 */
interface ApiClient {

    /** The body of the SMS request: the login token, or the login ID when the code is sent again. */
    data class SmsRequest(val id: String)

    /**
     * The caller passes the complete Cookie header value; kind goes into the URL as a query
     * parameter.
     */
    @GET("articles")
    suspend fun getArticleList(
        @Query("kind") kind: String,
        @Header("Cookie") cookie: String
    ): Response<GetArticleListDataResponse>

    @GET("articles/animation")
    suspend fun getAnimationArticleList(
        @Query("kind") kind: String,
        @Header("Cookie") cookie: String
    ): Response<GetAnimationArticleListDataResponse>

    /**
     * language and device are both query parameters, so they appear in the URL of a GET that has
     * no body.
     */
    @GET("app/version")
    suspend fun getAppVersion(
        @Query("lang") language: String,
        @Query("device") device: String
    ): Response<GetAppVersionResponse>

    @GET("facilities")
    suspend fun getFacilityList(@Query("kind") kind: String): Response<GetFacilityListResponse>

    @GET("cache/versions")
    suspend fun getDataCacheVersions(
        @Query("kind") kind: String,
        @Query("lang") language: String
    ): Response<CacheVersionResponse>

    /**
     * Posts the same form to barcode as getRenderBarcodeWithToken but without the serviceId field;
     * amount is sent as the text given.
     */
    @FormUrlEncoded
    @POST("barcode")
    suspend fun getRenderBarcode(
        @Field("token") token: String,
        @Field("cardNumber") cardNumber: String,
        @Field("cardName") cardName: String,
        @Field("amount") amount: String,
        @Field("barcode") barcode: String
    ): Response<RenderBarCodeResponse>

    @FormUrlEncoded
    @POST("barcode")
    suspend fun getRenderBarcodeWithToken(
        @Field("token") token: String,
        @Field("cardNumber") cardNumber: String,
        @Field("cardName") cardName: String,
        @Field("amount") amount: String,
        @Field("barcode") barcode: String,
        @Field("serviceId") serviceId: String
    ): Response<RenderBarCodeResponse>

    @FormUrlEncoded
    @POST("login/status")
    suspend fun checkLoginStatus(@Field("token") token: String): Response<CheckLoginStatusResponse>

    /**
     * tradeType is an Int and goes into the form as its decimal text, for example 1 becomes "1".
     */
    @FormUrlEncoded
    @POST("member")
    suspend fun getUserInfo(
        @Field("region") region: String,
        @Field("item") item: String,
        @Field("token") token: String,
        @Field("tradeType") tradeType: Int
    ): Response<GetUserInfoResponse>

    @FormUrlEncoded
    @POST("point")
    suspend fun requestPoint(
        @Field("token") token: String,
        @Field("uid") uid: String
    ): Response<PointResponse>

    /**
     * appSource is also sent as decimal text; the password travels in the form body, not in the
     * URL.
     */
    @FormUrlEncoded
    @POST("login")
    suspend fun login(
        @Field("id") id: String,
        @Field("password") password: String,
        @Field("appSource") appSource: Int
    ): Response<LoginResponse>

    /**
     * Not form-encoded: the whole SmsRequest is turned into the request body by the converter
     * Retrofit was built with, rather than sent as form fields.
     */
    @POST("sms")
    suspend fun sendSmsVerification(@Body request: SmsRequest): Response<SMSVerificationResponse>

    @FormUrlEncoded
    @POST("otp")
    suspend fun verifyOtp(
        @Field("token") token: String,
        @Field("otp") otp: String
    ): Response<VerificationOTPResponse>

    /**
     * Sends the login token, the user id and the second password together in one form.
     */
    @FormUrlEncoded
    @POST("password/second")
    suspend fun confirmSecondPassword(
        @Field("token") token: String,
        @Field("userId") userId: String,
        @Field("password") password: String
    ): Response<GetConfirmPasswordResponse>

    @FormUrlEncoded
    @POST("cards")
    suspend fun getCreditCardList(@Field("token") token: String): Response<GetListCreditCardResponse>

    @FormUrlEncoded
    @POST("cards/access-token")
    suspend fun getPittAccessToken(@Field("token") token: String): Response<PittAccessTokenResponse>

    /**
     * Retrofit leaves a form field out when its value is null, so the nullable card details are
     * sent only when present; authPasswordUse and authPassword are always sent.
     */
    @FormUrlEncoded
    @POST("cards/register")
    suspend fun registerCreditCard(
        @Field("token") token: String,
        @Field("accountMethod") accountMethod: String?,
        @Field("accountType") accountType: String?,
        @Field("cardCompanyID") cardCompanyID: String?,
        @Field("creditAttrCd") creditAttrCd: String?,
        @Field("creditCardNoMask") creditCardNoMask: String?,
        @Field("expiryDate") expiryDate: String?,
        @Field("authPasswordUse") authPasswordUse: String,
        @Field("authPassword") authPassword: String
    ): Response<CreditCardRegistrationInfoResponse>

    @FormUrlEncoded
    @POST("cards/delete")
    suspend fun deleteCard(
        @Field("token") token: String,
        @Field("cardId") cardId: String
    ): Response<DeleteCreditCardResponse>
}

/**
 * The parsed body of a call, or null when the call failed.
 */
val <T> Response<T>.data: T?
    get() = body()
