/*
 * Routes an IntentAction to the screen or view-model event that its type code calls for, reading
 * its string parameters from action.param. Each branch acts only when its required parameters are
 * present and non-empty, and otherwise does nothing. Some branches start an activity, and others
 * emit TopAction or other events into the activity's flows. The spot branch also pushes a
 * fragment. After any action whose type is not NONE, including unknown types that fall to else, a
 * NONE action is emitted into the activity's deepLinkQueue.
 */
package jp.co.mivivio

import android.content.Intent
import android.os.Bundle

import jp.co.mivivio.feature.point.PointActivity
import jp.co.mivivio.feature.webview.WebViewActivity
import jp.iridge.popinfo.sdk.PopinfoUiUtils

import logging.Logger

import app.coupon.vm.CouponEvent as MemberSettingsAction

import pool.ActionTypeCodes

import spot.SpotDetailFragment

import garlenex.SpotEvent

import feature.top.TopAction

/**
 * Implemented as a function type, so an instance can be called directly with an action, as in
 * handler(action).
 */
class MainActivityActionHandler(
    private val activity: MainActivity
) : (MainActivity.IntentAction) -> Unit {

    override fun invoke(action: MainActivity.IntentAction) {
        when (action.type) {
            ActionTypeCodes.URL_WEBVIEW -> {
                // A missing key and an empty value are treated the same, and the page opens with
                // an empty referer.
                val url = action.param["url"] ?: ""
                if (url.isNotEmpty()) {
                    Logger.log("examplerewardsapp", "data url : $url")
                    activity.startActivity(
                        WebViewActivity.createIntent(
                            activity,
                            url = url,
                            refererUrl = "",
                            holdInternalScheme = true
                        )
                    )
                }
            }

            ActionTypeCodes.ADVANCED_POINT -> {
                val cipherKey = action.param["cipher_key"] ?: ""
                if (cipherKey.isNotEmpty()) {
                    Logger.log("examplerewardsapp", "data cipher_key received")
                    PopinfoUiUtils.showPopinfoList(activity)
                    val intent = Intent(activity, PointActivity::class.java)
                    // Spaces are turned back into plus signs, so "a b" becomes "a+b". This undoes
                    // form-style URL decoding, which turns '+' into a space, before the key is
                    // passed on.
                    intent.putExtra("cipher_key", cipherKey.replace(" ", "+"))
                    activity.startActivity(intent)
                }
            }

            ActionTypeCodes.ARTICLE_DETAIL -> {
                val articleCode: String = action.param["kcode"] ?: ""
                if (articleCode.isNotEmpty()) {
                    activity.sessionViewModel.actions.tryEmit(TopAction.ToArticleDetail(articleCode))
                }
            }

            ActionTypeCodes.SPOT_DETAIL -> {
                val spotCode = action.param["scode"] ?: ""
                if (spotCode.isNotEmpty()) {
                    // The steps run in this order: the spot view model is moved to the spot, then
                    // the session gets TopAction.Share, and only then is the detail fragment
                    // pushed with the code as its spot_id argument.
                    activity.spotViewModel.eventBus.events.tryEmit(SpotEvent.MoveTo(spotCode))
                    activity.sessionViewModel.actions.tryEmit(TopAction.Share)
                    val fragment = SpotDetailFragment()
                    val arguments = Bundle()
                    arguments.putString("spot_id", spotCode)
                    fragment.arguments = arguments
                    activity.pushFragment(fragment)
                }
            }

            ActionTypeCodes.RESERVATION -> {
                val category = action.param["type"] ?: ""
                val spotCode = action.param["scode"] ?: ""
                // Only type and scode are required, and ph is passed on even when it is empty.
                val reservationFacility = action.param["ph"] ?: ""
                if (category.isNotEmpty() && spotCode.isNotEmpty()) {
                    activity.sessionViewModel.actions.tryEmit(
                        TopAction.FillReservation(
                            category,
                            spotCode,
                            reservationFacility
                        )
                    )
                }
            }

            ActionTypeCodes.URL -> {
                val url1 = action.param["url1"] ?: ""
                val url2 = action.param["url2"] ?: ""
                // url1 is the page to open and url2 is its referer, and only url2 is logged.
                if (url1.isNotEmpty() && url2.isNotEmpty()) {
                    Logger.log("examplerewardsapp", "data url : $url2")
                    activity.startActivity(
                        WebViewActivity.createIntent(
                            activity,
                            url = url1,
                            refererUrl = url2,
                            holdInternalScheme = true
                        )
                    )
                }
            }

            ActionTypeCodes.ADVANCED_POINT1 -> {
                val uuid = action.param["uuid"] ?: ""
                val authCode = action.param["action"] ?: ""
                if (uuid.isNotEmpty() && authCode.isNotEmpty()) {
                    // The action parameter is sent as the auth code, and after that TopAction.Back
                    // is emitted to the session.
                    activity.memberSettingsViewModel.value.events.tryEmit(
                        MemberSettingsAction.Action(uuid, authCode)
                    )
                    activity.sessionViewModel.actions.tryEmit(TopAction.Back)
                }
            }

            else -> {}
        }

        // Skipping NONE keeps an already cleared action from emitting another NONE.
        if (action.type != ActionTypeCodes.NONE) {
            // Replace the handled action with an empty one
            activity.deepLinkQueue.tryEmit(MainActivity.IntentAction(ActionTypeCodes.NONE, emptyMap()))
        }
    }
}
