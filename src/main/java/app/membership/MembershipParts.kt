/*
 * Gives MembershipFragment its own names for the views of the generated bindings, for fields of
 * the card, credit-card and home models, and for helper listener types. All of them are extension
 * getters or type aliases that store nothing and read the underlying member on each access. The
 * callback classes at the end each hold the fragment and pass one event on to it or to its main
 * view model: a changed or loaded card list selects the saved card again, an issued token becomes
 * codes, a failed request stops the timer, and a tap opens the code screen.
 */
package app.membership

import android.view.View
import app.databinding4.AbstractPointCardBinding
import app.databinding4.ActionBindingBase
import app.databinding4.MembershipCardBaseBinding
import app.databinding4.RegisterReleaseBaseBinding
import app.home2.HomeViewModel
import app.membership2.MembershipAction
import app.membership2.MembershipViewModel
import app.membership2.PointViewModel
import app.model.CreditCardData
import app.model.DataResult
import creditcard.model.CardDisplayInfo
import jp.co.mivivio.model.CreditCard

// The names MembershipFragment gives the views of its binding (fragment_membership): the member
// code over the screen (pointHeader), the member tab (bottomBar) and the entry shown while no
// credit card is registered (keypad).
var ActionBindingBase.cardNumberViewModel: MembershipViewModel?
    get() = titleModel
    set(value) = setTitleModel(value)
/**
 * Like the property above, reading returns statusModel and writing goes through setStatusModel, so
 * the alias and the binding variable cannot drift apart.
 */
var ActionBindingBase.headerViewModel: PointViewModel?
    get() = statusModel
    set(value) = setStatusModel(value)
/**
 * Getters with no backing field: each one returns whatever view the binding holds at the moment it
 * is read.
 */
val ActionBindingBase.btnMenu get() = iconImage
val ActionBindingBase.membershipCode get() = pointHeader
val ActionBindingBase.membershipTab get() = bottomBar
val ActionBindingBase.paymentMethod get() = keypad

/**
 * The fragment's names and the view ids differ, so renaming a view in the layout only changes the
 * right-hand side here.
 */
val MembershipCardBaseBinding.guard get() = guardImage
val MembershipCardBaseBinding.btnReload get() = backButton
val MembershipCardBaseBinding.btnInfo get() = closeButton
val MembershipCardBaseBinding.ivCard get() = cardImage
val MembershipCardBaseBinding.tvMemberNo get() = memberIdText
val MembershipCardBaseBinding.tvMemberNoSuffix get() = memberCodeText
val MembershipCardBaseBinding.ivQrCode get() = qrCodeImage
val MembershipCardBaseBinding.ivBarcode get() = barCodeImage

/**
 * The names often disagree with the ids: tvCreditCardNumber reads labelExpiredDate and
 * btnPointHistory reads btnPaymentSource, and the right-hand side is the view that is actually
 * touched.
 */
val AbstractPointCardBinding.toggle get() = toggleSpgrPoint
val AbstractPointCardBinding.cbLimitedPoint get() = checkboxSpgrPoint
val AbstractPointCardBinding.tvUsePoint get() = btnUsePoint
val AbstractPointCardBinding.btnPointInfo get() = imagePointIcon
val AbstractPointCardBinding.btnChangeCard get() = btnEditCard
val AbstractPointCardBinding.btnPointHistory get() = btnPaymentSource
val AbstractPointCardBinding.btnCardList get() = textShowMembership
val AbstractPointCardBinding.btnDisplayPaymentCode get() = btnPrimary
val AbstractPointCardBinding.ivCard get() = imageCard
val AbstractPointCardBinding.tvMemberNo get() = textMemberId
val AbstractPointCardBinding.tvMemberNoSuffix get() = textMemberIdCode
val AbstractPointCardBinding.ivPaymentBarcode get() = imageFooter
val AbstractPointCardBinding.ivPaymentQrCode get() = imageQrCode
val AbstractPointCardBinding.tvExpiration get() = textValidPointForYear
val AbstractPointCardBinding.tvExpiringPoint get() = textValidPointForYearValue
val AbstractPointCardBinding.tvNormalPoint get() = textGeneralPointValue
val AbstractPointCardBinding.tvLimitedPoint get() = textSpgrPointValue
val AbstractPointCardBinding.layoutPoint get() = layoutPointInfo
val AbstractPointCardBinding.layoutLimitedPoint get() = layoutSpgrPointInfo
val AbstractPointCardBinding.tvTotalPoint get() = textTotalPointOwnedValue
val AbstractPointCardBinding.tvCreditCardNumber get() = labelExpiredDate
val AbstractPointCardBinding.ivCreditCardBrand get() = imageHeader
val AbstractPointCardBinding.layoutCardError get() = layoutItemCard

/**
 * registerButton and releaseButton are reached only through these two names.
 */
val RegisterReleaseBaseBinding.btnAddPaymentMethod get() = registerButton
val RegisterReleaseBaseBinding.tvPaymentMethod get() = releaseButton

// The member's card as MembershipFragment reads it (CardDisplayInfo.CardDisplayFactory fills the
// fields in this order: number = total, expiry = general, holderName = limited (SPGR) points ...; its
// own point is the limited points valid this year)
val CardDisplayInfo.totalPoint get() = number
/**
 * Each field of CardDisplayInfo keeps its own type and value under the new name; nothing is
 * converted.
 */
val CardDisplayInfo.limitedPoint get() = holderName
val CardDisplayInfo.expiringPoint get() = amount
val CardDisplayInfo.memberNo get() = cardId
val CardDisplayInfo.memberNoSuffix get() = description
val CardDisplayInfo.memberStatus get() = lastUpdated
val CardDisplayInfo.rankCode get() = expiryMonth
val CardDisplayInfo.previousRankCode get() = expiryYear
val CardDisplayInfo.isPremium get() = isDefault
val CardDisplayInfo.specialCardFlag get() = statusText
val CardDisplayInfo.designFlag get() = note
// The same fields as the top screen's member-rank icon reads them
val CardDisplayInfo.rankCodeAprilToDecember get() = rankCode
/**
 * Aliases of aliases: rankCodeJanuaryToMarch reads previousRankCode, which reads expiryYear, so
 * the two names always give the same value.
 */
val CardDisplayInfo.rankCodeJanuaryToMarch get() = previousRankCode
/**
 * Two hops to one field: laviewFlag reads designFlag, which reads note.
 */
val CardDisplayInfo.laviewFlag get() = designFlag

/**
 * Exposes the view model's cardState under the fragment's name.
 */
val HomeViewModel.homeState get() = cardState

// A credit card as MembershipFragment reads it; a card without a logo gives no URL to load.
val CreditCard.cardNo get() = creditCardNoMask
/**
 * A blank logo becomes null: for "" or "  " ifBlank returns null, and a null logo stays null
 * through the safe call, so callers need only one null check.
 */
val CreditCard.brandImageUrl get() = creditCardCompanyLogoUrl?.ifBlank { null }
val CreditCard.cardStatus get() = flagCreditCardValidityPeriod

// The listener names MembershipFragment uses for the helpers beside it
typealias MembershipBackStackListener = BackStackListener
/**
 * Type aliases are compile-time names only; each is the same type as its right-hand side.
 */
typealias MembershipCheckedChangeListener = SwitchListener
typealias PointTypeCheckedChangeListener = PointModeListener
typealias MenuItemClickCallback = ActionDispatcher
typealias CreditStatusCallback = SaveNumListHandler
/**
 * OpenPaymentTabCallback and CreditRegistrationCallback both name ApplyNumListHandler, so a value
 * of one is a value of the other, and overloads cannot tell them apart.
 */
typealias OpenPaymentTabCallback = ApplyNumListHandler
typealias CreditRegistrationCallback = ApplyNumListHandler
typealias HomeStateObserver = ClampLimitHandler

/** The member's card list has loaded: request a code for the current card. */
class CreditCardsLoadedCallback(private val fragment: MembershipFragment) : () -> Unit {
    /**
     * Implements a function type, so an instance can be passed wherever a () -> Unit is expected.
     */
    override fun invoke() = fragment.requestPaymentCode()
}

/** Selects the saved card again whenever the card list changes. */
class CreditCardListObserver(private val fragment: MembershipFragment) : (MutableList<CreditCard>) -> Unit {
    /**
     * Wraps the changed list in the DataResult that selectSavedCreditCard takes; applyCardData
     * below does the same for a loaded CreditCardData.
     */
    override fun invoke(cards: MutableList<CreditCard>) = fragment.selectSavedCreditCard(DataResult(cards))
}

/** The server issued a payment code: render it from the transaction token. */
class PaymentCodeSuccessCallback(private val fragment: MembershipFragment) : (String) -> Unit {
    /**
     * The token goes to the fragment's main view model, not to the fragment itself.
     */
    override fun invoke(token: String) = fragment.mainViewModel.createCodes(token)
}

/** The code request failed (its dialog is shown): stop the code's countdown. */
class PaymentCodeErrorCallback(private val fragment: MembershipFragment) : () -> Unit {
    /**
     * Only the countdown is stopped here; the dialog is not shown from this callback.
     */
    override fun invoke() = fragment.mainViewModel.stopTimer()
}

/** Opens the payment code full screen. */
class DisplayPaymentCodeClickAction(private val fragment: MembershipFragment) : (View) -> Unit {
    override fun invoke(v: View) {
        // Set before the action is emitted, so a handler that runs during the emit already sees
        // the pending navigation.
        fragment.isPendingPaymentNav = true
        // This path always passes false to GoBarcodeFragment.
        fragment.mainViewModel.actionEvents.emit(MembershipAction.GoBarcodeFragment(false))
    }
}

/** Selects the saved card among the loaded ones. */
fun applyCardData(owner: MembershipFragment, data: CreditCardData) =
    owner.selectSavedCreditCard(DataResult(data.creditCards))
