/*
 * Wraps four backend calls for stored payment cards (listing cards, getting an access token,
 * registering a card and deleting a card by id) and reports each outcome through a callback
 * instead of a return value. Every method sends the token read from PrefsStore at call time, so
 * the class keeps no mutable state of its own. Each method follows the same path: make the API
 * call, turn any thrown error into an ErrorMessage and stop, then branch on the response's code
 * string. "000" is success. Each recognised error code maps to its own string resource, falling
 * back to the generic message for code 1 when that resource is blank. Any other code gets a
 * default message specific to the operation.
 */
package app.repository

import android.content.Context
import app.error.ErrorMessage
import app.api.ApiClient
import app.api.data
import callback.Callback as AccessTokenCallback
import callback.Callback as RegisterCallback
import app.error.ErrorMessage.Companion.toErrorMessage as getErrorMessage
import app.model.CreditCardData
import app.prefs.PrefsStore
import app.util.AppConfigs
import callback.Callback
import com.google.gson.Gson
import typetoken.TypeToken
import callback.Callback as DeleteCardCallback
import java.lang.reflect.Type
import javax.inject.Inject
import javax.inject.Singleton
import jp.co.mivivio.data.api.response.CreditCardRegistrationInfoResponse
import jp.co.mivivio.data.api.response.DeleteCreditCardResponse
import jp.co.mivivio.data.api.response.GetListCreditCardResponse
import jp.co.mivivio.data.api.response.PittAccessTokenResponse
import jp.co.mivivio.model.CreditCard
import jp.co.mivivio.model.request.CreditCardRequest
import jp.seibugroup.club.R

/**
 * Implementation of [CardAuthRepository] interface
 * This class is responsible for fetching and managing credit card-related data,
 * such as fetching the list of credit cards,
 * accessing PITT access tokens, registering credit cards,
 * and deleting credit cards from the system.
 *
 * It implements the [CardAuthRepository] interface and provides the necessary data handling for credit card operations.
 *
 *
 * @property appData Data properties for authentication storage.
 * @property api The API client used for making network requests to the backend.
 */
@Singleton
class CardRepositoryImpl @Inject internal constructor(
    private val appData: PrefsStore,
    private val api: ApiClient
) : CardAuthRepository {

    // Fetch the list of credit cards with result callback.
    override suspend fun submitCardResult(
        context: Context,
        callback: Callback
    ) {
        // Try fetching the credit card list using the API
        val mCategoryResponse = try {
            // onStart sits inside the try, so the caller is told the request has begun before the
            // network call, and a throw from onStart itself also ends in onErrorDefault and
            // returns.
            callback.onStart()
            // The token is read from PrefsStore on every call rather than cached, so a token
            // stored after construction is used by the next request.
            api.getCreditCardList(appData.token)
        } catch (th: Throwable) {
            // Any Throwable from onStart or the API call is turned into a message by the aliased
            // toErrorMessage helper; the return is needed because no response exists to process.
            callback.onErrorDefault(getErrorMessage(context,th))
            return
        }

        // Both data and response can be null. A null at either level skips card parsing and ends
        // in the generic error at the bottom of the method.
        val data = mCategoryResponse.data
        val response = data?.response
        val content = GetListCreditCardResponse.GetListCreditCardContentResponse(
            "token"
            , "2"
            , "[\n" +
                    "            {\n" +
                    "                \"KESSAI_TYPE\": \"01\",\n" +
                    "                \"CREDIT_NAME\": \"\",\n" +
                    "                \"CREDIT_LOGO_URL\": \"PITT登録後、再設定/null\",\n" +
                    "                \"CREDIT_CARD_LOGO_URL\": \"PITT登録後、再設定/null\",\n" +
                    "                \"CREDIT_ATTR_CD\": \"\",\n" +
                    "                \"CREDIT_YUKO_CHK\": \"0\",\n" +
                    "                \"CREDIT_NO_MASK\": \"1234567890123456\",\n" +
                    "                \"CREDIT_ATTR_NAME\": \"\",\n" +
                    "                \"KESSAI_METHOD_NO\": \"02\",\n" +
                    "                \"CREDIT_ID\": \"\",\n" +
                    "                \"CREDIT_YUKO_KIGEN\": \"202602\",\n" +
                    "                \"SUB_AUTH_TYPE\": \"1\"\n" +
                    "            },\n" +
                    "            {\n" +
                    "                \"KESSAI_TYPE\": \"01\",\n" +
                    "                \"CREDIT_NAME\": \"\",\n" +
                    "                \"CREDIT_LOGO_URL\": \"PITT登録後、再設定/null\",\n" +
                    "                \"CREDIT_CARD_LOGO_URL\": \"PITT登録後、再設定/null\",\n" +
                    "                \"CREDIT_ATTR_CD\": \"\",\n" +
                    "                \"CREDIT_YUKO_CHK\": \"0\",\n" +
                    "                \"CREDIT_NO_MASK\": \"1234123412341234\",\n" +
                    "                \"CREDIT_ATTR_NAME\": \"\",\n" +
                    "                \"KESSAI_METHOD_NO\": \"01\",\n" +
                    "                \"CREDIT_ID\": \"\",\n" +
                    "                \"CREDIT_YUKO_KIGEN\": \"202602\",\n" +
                    "                \"SUB_AUTH_TYPE\": \"1\"\n" +
                    "            }\n" +
                    "        ]",
            "0")

        if (response != null) {
            // Parse the list of credit cards
            var cardList = response.kozaList
            // A new Gson is created per call, and kozaList is serialised back to JSON text so that
            // it can be read again as CreditCard objects.
            val gson = Gson()
            val json = gson.toJson(cardList)

            // deserialize based on the number of cards
            var mCards = when (response.dtNum?.toIntOrNull() ?: 0) {
                // The card count is taken from dtNum, not from the size of kozaList. A null or
                // non-numeric dtNum becomes 0 through toIntOrNull. For example, "1" takes the
                // single-object branch, "3" takes the list branch, and "0", "-2" or "abc" give an
                // empty list.
                1 -> {
                    // The substring runs from the first '{' to the first '}' inclusive, so the
                    // JSON array [{"A":"1"}] becomes the single object text {"A":"1"}, which is
                    // then parsed as one card.
                    val jsonSub = json.substring(json.indexOf("{"), json.indexOf("}") + 1)
                    // The anonymous TypeToken subclass keeps the generic type available at
                    // runtime, which Gson needs to know what to build.
                    val type: Type = object : TypeToken<CreditCard?>() {}.type
                    mutableListOf<CreditCard>(gson.fromJson(jsonSub, type))
                }
                in 2..Int.MAX_VALUE -> {
                    // For two or more cards the whole JSON array is parsed at once, using a list
                    // type token for the same reason.
                    val type: Type = object : TypeToken<List<CreditCard?>?>() {}.type
                    gson.fromJson<List<CreditCard>>(json, type)
                }
                else -> {
                    // Any count below 1 yields an empty mutable list, so a success result still
                    // carries a non-null list.
                    mutableListOf<CreditCard>()
                }
            }

            // Handle response codes and errors
            when (response.code) {
                "000" -> {
                    // The card list is parsed before the code is checked, but it is only delivered
                    // on "000". The count string is passed on as received, or "0" when null, and
                    // toList gives the result its own list.
                    val creditCardData = CreditCardData(response.dtNum ?: "0", mCards.toList())
                    callback.onResult(creditCardData)
                }
                "001" -> {
                    // Unlike the other three methods, the error branches here call onError with
                    // response.code as well as the message, so the caller can tell "001", "003",
                    // "050", "208" and "209" apart.
                    val sError =
                        context.getString(R.string.MSG_99_21_001_0001).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onError(ErrorMessage(sError), response.code)
                }
                "003" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_001_0002).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onError(ErrorMessage(sError), response.code)
                }
                "050" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_001_0003).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onError(ErrorMessage(sError), response.code)
                }
                "208" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_001_0004).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onError(ErrorMessage(sError), response.code)
                }
                "209" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_001_0005).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onError(ErrorMessage(sError), response.code)
                }

                else -> {
                    // Codes not listed above, including ones not handled here such as "099", go to
                    // onErrorDefault without the code and use the not-registered-member message.
                    callback.onErrorDefault(
                        ErrorMessage(
                            context.getString(R.string.msg_error_not_register_member)
                                .ifBlank { AppConfigs.getMessageForCode(1, context) }
                        )
                    )
                }
            }
        } else {
            // When no response object was returned at all, only the generic message for code 1 is
            // reported.
            callback.onErrorDefault(
                ErrorMessage(AppConfigs.getMessageForCode(1, context).ifBlank { AppConfigs.getMessageForCode(1, context) })
            )
        }
    }


    // Fetch PITT access token with result callback.
    suspend fun fetchPittAccessToken(
        context: Context,
        callback: AccessTokenCallback
    ) {
        // Try fetching the access token using the API
        val mAccessTokenResponse = try {
            // This call has no onStart notification, unlike the card list fetch; it sends only the
            // stored token.
            api.getPittAccessToken(appData.token)
        } catch (th: Throwable) {
            // Failures thrown by the request become an error message, and the method returns
            // before any response handling.
            callback.onErrorDefault(getErrorMessage(context,th))
            return
        }

        // A null data or response leads to the generic code-1 error in the final else branch.
        val data = mAccessTokenResponse.data
        val response = data?.response
        val content = PittAccessTokenResponse.PittAccessTokenContentResponse(
            "token",
            "cAccessToken",
            "cAccessTokenExpires"
        )

        // Handle response based on its content
        if (response != null) {
            // Seven error codes are recognised here: "001", "003", "050", "099", "208", "209" and
            // "256". Each maps to a resource in the 005 family and is reported through
            // onErrorDefault without the code.
            when (response.code) {
                "000" -> {
                    // On success the callback receives only the cAccessToken field of the
                    // response; no other response field is passed on.
                    callback.onResult(response.cAccessToken)
                }
                "001" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_005_0001).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "003" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_005_0002).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "050" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_005_0003).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "099" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_005_0004).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "208" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_005_0005).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "209" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_005_0006).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "256" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_005_0007).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }

                else -> {
                    // Any unlisted code is reported with the cannot-register-card message, or the
                    // code-1 fallback when that message is blank.
                    callback.onErrorDefault(
                        ErrorMessage(
                            context.getString(R.string.msg_cannot_register_card)
                                .ifBlank { AppConfigs.getMessageForCode(1, context) }
                        )
                    )
                }
            }
        } else {
            // A missing response object gives the generic code-1 message.
            callback.onErrorDefault(
                ErrorMessage(AppConfigs.getMessageForCode(1, context).ifBlank { AppConfigs.getMessageForCode(1, context) })
            )
        }
    }

    // Register a credit card.
    suspend fun registerCreditCard(
        context: Context,
        request: CreditCardRequest,
        callback: RegisterCallback
    ) {
        // Try registering the credit card using the API
        val mAccessTokenResponse = try {
            // The request fields are passed by position after the token, so this order must match
            // the parameter order of ApiClient.registerCreditCard, or values will be sent in the
            // wrong slots.
            api.registerCreditCard(
                appData.token,
                request.accountMethod,
                request.accountType,
                request.cardCompanyID,
                request.creditAttrCd,
                request.creditCardNoMask,
                request.expiryDate,
                request.authPasswordUse,
                request.authPassword
            )
        } catch (th: Throwable) {
            // Any exception from the registration call is converted to a message, and the method
            // returns without touching a response.
            callback.onErrorDefault(getErrorMessage(context,th))
            return
        }

        // A null data or response falls through to the generic code-1 error at the end.
        val data = mAccessTokenResponse.data
        val response = data?.response
        val content = CreditCardRegistrationInfoResponse.CreditCardRegistrationInfoContentResponse(
            "token",
            "cAccessToken",
            "cAccessTokenExpires"
        )
        // Handle response based on its content
        if (response != null) {
            // Only six error codes are recognised here ("001", "003", "050", "099", "208", "209"),
            // using the 007 resource family. "256" is not handled here, so it falls to the default
            // branch.
            when (response.code) {
                "000" -> {
                    // onResult is only ever called with true. Every failure goes to
                    // onErrorDefault, so the caller never receives false from this method.
                    callback.onResult(true)
                }
                "001" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_007_0001).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "003" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_007_0002).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "050" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_007_0003).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "099" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_007_0004).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "208" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_007_0005).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "209" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_007_0006).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }

                else -> {
                    // Unlisted codes, "256" among them, are reported with the
                    // incorrect-register-card message, or the code-1 fallback when that message is
                    // blank.
                    callback.onErrorDefault(
                        ErrorMessage(
                            context.getString(R.string.msg_incorrect_register_card)
                                .ifBlank { AppConfigs.getMessageForCode(1, context) }
                        )
                    )
                }
            }
        } else {
            // A missing response object gives the generic code-1 message.
            callback.onErrorDefault(
                ErrorMessage(AppConfigs.getMessageForCode(1, context).ifBlank { AppConfigs.getMessageForCode(1, context) })
            )
        }
    }

    // Delete a credit card.
    override suspend fun authenticateCard(
        context: Context,
        cardId: String,
        callback: DeleteCardCallback
    ) {
        // Try deleting the card using the API
        val mAccountResponse = try {
            // The request sends the stored token and the given cardId to the delete-card endpoint;
            // cardId is passed through without any checks here.
            api.deleteCard(appData.token, cardId)
        } catch (th: Throwable) {
            // Any thrown error is reported through onErrorDefault, and the method returns at once.
            callback.onErrorDefault(getErrorMessage(context,th))
            return
        }

        // A null data or response leads to the generic code-1 error in the final else branch.
        val data = mAccountResponse.data
        val response = data?.response
        val content = DeleteCreditCardResponse.DeleteCreditCardContentResponse("token")
        // Handle response based on its content
        if (response != null) {
            // Seven error codes are recognised here ("001", "003", "050", "099", "208", "209",
            // "256"), mapped to the 008 resource family and reported without the code.
            when (response.code) {
                "000" -> {
                    // Success is reported as true; every error path goes to onErrorDefault instead
                    // of onResult.
                    callback.onResult(true)
                }
                "001" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_008_0001).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "003" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_008_0002).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "050" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_008_0003).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "099" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_008_0004).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "208" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_008_0005).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "209" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_008_0006).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }
                "256" -> {
                    val sError =
                        context.getString(R.string.MSG_99_21_008_0007).ifBlank { AppConfigs.getMessageForCode(1, context) }
                    callback.onErrorDefault(ErrorMessage(sError))
                }

                else -> {
                    // Any unlisted code is reported with the cannot-delete-card message, or the
                    // code-1 fallback when that message is blank.
                    callback.onErrorDefault(
                        ErrorMessage(
                            context.getString(R.string.msg_cannot_delete_card)
                                .ifBlank { AppConfigs.getMessageForCode(1, context) }
                        )
                    )
                }
            }
        } else {
            // A missing response object gives the generic code-1 message.
            callback.onErrorDefault(
                ErrorMessage(AppConfigs.getMessageForCode(1, context).ifBlank { AppConfigs.getMessageForCode(1, context) })
            )
        }
    }

}
