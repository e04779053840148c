/*
 * Holds the state of the membership card screens as LiveData and turns a member code into QR and
 * linear barcode bitmaps. Login and mode updates from the app state feed handleCardResult, which
 * publishes the card display data and a UserInfoFetched action. createCodes builds the code
 * strings and hands each one to exportCodeAsBitmap, which renders it on a background dispatcher
 * and posts the bitmap. A five-minute countdown drives the code's expiry. Card-list requests go
 * through the repository with CreditCardListCallback, whose errors come back to
 * showSecondPasswordDialog.
 */
package app.membership2

import android.content.Context
import android.graphics.Bitmap
import android.os.Build
import android.os.CountDownTimer
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.state.AppState
import app.util2.ResourceReader
import app.repository.CardAuthRepository
import app.dialog.BarDialogFragment
import app.model.CreditCardData
import app.model.UserInfo
import creditcard.model.CardDisplayInfo
import disposables.CompositeDisposable
import app.event.LiveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.model.CardKind
import com.google.zxing.BarcodeFormat as ZxingFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.MultiFormatWriter
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel
import app.model.PointType
import java.util.Base64
import java.util.concurrent.TimeUnit

class MembershipViewModel(
    private val appStateDispatcher: AppState,
    private val rp: ResourceReader,
    val cardRepository: CardAuthRepository
) : ViewModel() {

    /**
     * The job of the running card-list request; getListCreditCard checks it to drop a new call
     * while this one is still active.
     */
    private var pendingRequest: Job? = null

    val hasMembership = MutableLiveData<Boolean>()
    @JvmField
    val cardStatus = MutableLiveData<PointType> ()
    /**
     * Trailing code appended in createCodes: paymentPrefix when cardType is PAYMENT, normalPrefix
     * for every other kind.
     */
    val normalPrefix : String = "99"
    val paymentPrefix:String = "01"
    /**
     * qrHeader, qrMiddle and qrFooter wrap the padded code in the QR string built by createCodes,
     * in the order header, padding, middle, postFix, footer.
     */
    val qrHeader = "8505JPQR161404F08"
    val qrMiddle = "5720"
    val qrFooter = "9900"
    /**
     * Put before the input in the barcode text, and also right after qrHeader in the QR string.
     */
    val paddingCode = "00000000"
    @JvmField
    val actionEvents = LiveEvent<MembershipAction>()
    val popupEvents = LiveEvent<PopupAction>()

    val isRegistered = MutableLiveData<Boolean>()
    @JvmField
    val cardType = MutableLiveData<CardKind>()

    val isPaymentInProgress = MutableLiveData<Boolean>()
    val isPointVisible = MutableLiveData<Boolean>()
    val isCardListVisible = MutableLiveData<Boolean>()
    val isHistoryVisible = MutableLiveData<Boolean>()
    /**
     * Set true when the countdown finishes or refresh is called, and back to false by startTimer
     * and stopTimer; the screen also reads it as codeRefreshEvent.
     */
    val isTimerExpired = MutableLiveData<Boolean>().apply { value = false }
    /**
     * Starts at the full five minutes that the countdown below runs.
     */
    val timerText = MutableLiveData<String>().apply { value = "05:00" }
    val isNavigating = MutableLiveData<Boolean>().apply { value = false }

    val isOnline = MutableLiveData<Boolean>().apply { value = true }
    val pointCount = MutableLiveData<String>().apply { value = "0" }
    val bonusPointCount = MutableLiveData<String>().apply { value = "0" }

    val isEditing = MutableLiveData<Boolean>().apply { value = false }
    val isCodeVisible = MutableLiveData<Boolean>().apply { value = false }
    val isLoading = MutableLiveData<Boolean>()

    // The names the member card screens, their click helpers and the layout use for the states above
    @JvmField val cardKind = cardType
    /**
     * Each alias is the same object as the field it is assigned from, so setting points also
     * changes bonusPointCount, usePoint and pointValue.
     */
    val pointType = cardStatus
    val actions = actionEvents
    @JvmField val events = actionEvents
    val popupActions = popupEvents
    val codeRefreshEvent = isTimerExpired
    val resourceProvider get() = rp
    /** The use-points switch is on. */
    @JvmField val usePoints = isPaymentInProgress
    val refreshingState = usePoints
    @JvmField val pointChecked = usePoints
    /** The limited (SPGR) points are used too. */
    @JvmField val pointEnabled = MutableLiveData(false)
    val loggedInState = pointEnabled
    val isPointCard = pointEnabled
    val cashbackFlag = pointEnabled
    /** The points entered for the payment code. */
    @JvmField val points = bonusPointCount
    val usePoint = points
    val creditAmountText = points
    val pointValue = points
    /** The member code is shown over the screen. */
    @JvmField val popupVisible = isCodeVisible
    val state = popupVisible
    @JvmField val isHidden = popupVisible
    /** The full-screen code is shown. */
    @JvmField val cardListVisible = isCardListVisible
    val isExpanded = cardListVisible
    @JvmField val isRootHidden = cardListVisible
    /** The member has a credit card to pay with. */
    @JvmField val paymentEnabled = MutableLiveData(false)
    val hasCreditCard = paymentEnabled
    /** The selected card can pay: the display-code button is enabled. */
    val isPaymentEnabled = MutableLiveData<Boolean>()
    val hasSelectedCard = MutableLiveData<Boolean>()
    @JvmField val strakButtonEnable = MutableLiveData<Boolean>()
    val isUsePointEnabled = strakButtonEnable
    val reloadEvent = MutableLiveData<Boolean>()
    val resetEvent = MutableLiveData<Boolean>()
    val expiringPoint = MutableLiveData<String?>()
    @JvmField val showPointInfo = MutableLiveData<Boolean>()
    @JvmField val buttonText = MutableLiveData<String>()
    @JvmField val virtualFlag = MutableLiveData<Boolean>()
    /** The code's countdown, shown on the full-screen code's button. */
    @JvmField val title = timerText


    /**
     * Runs for five minutes with a tick each second, from startTimer until stopTimer or the end.
     */
    private val countDownTimer = object : CountDownTimer(5 * 60 * 1000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            // Splits the remaining time into minutes and leftover seconds: 125000 ms gives 2
            // minutes and 125 − 120 = 5 seconds, shown as "02:05".
            val minutes = TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished)
            val seconds = TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) -
                    TimeUnit.MINUTES.toSeconds(minutes)
            timerText.value = String.format("%02d:%02d", minutes, seconds)
        }

        override fun onFinish() {
            // Marks the code as expired and puts the label back to the full time for the next run.
            isTimerExpired.value = true
            timerText.value = "05:00"
        }
    }

    /**
     * Holds the app-state subscriptions made in init so onCleared can dispose of them together.
     */
    private var disposables = CompositeDisposable()

    @JvmField
    val barcodeData = MutableLiveData<CardDisplayInfo>()
    /**
     * Bitmaps posted by exportCodeAsBitmap; createCodes fills qrCodeBitmap and codabarBitmap, and
     * the aliases below name these same four objects.
     */
    val codabarBitmap = MutableLiveData<Bitmap>()
    val qrCodeBitmap = MutableLiveData<Bitmap>()
    val spareBitmap = MutableLiveData<Bitmap>()
    val reserveBitmap = MutableLiveData<Bitmap>()
    val memberInfo = barcodeData
    val paymentQrCode = qrCodeBitmap
    val paymentBarcode = codabarBitmap
    val memberQrCode = spareBitmap
    val memberBarcode = reserveBitmap

    /**
     * Sets the starting screen state: a point card, points off, every panel closed and the default
     * point type.
     */
    init {
        cardType.value = CardKind.POINT_CARD
        isPaymentInProgress.value = false
        isPointVisible.value = false
        hasMembership.value = true
        isCardListVisible.value = false
        isHistoryVisible.value = false
        cardStatus.value = PointType.DEFAULT
        isNavigating.value = false

        val disposable1 =
            appStateDispatcher.loginState.subscribe { userState -> //ログイン状態

                isRegistered.postValue(userState.isLogin)
                // Card data is published only for a logged-in user; a logout just posts false to
                // isRegistered.
                if (userState.isLogin) {
                    userState.info?.let { handleCardResult(it) }
                }
            }
        disposable1.let { disposables.add(it) }
        val disposable2 =
            appStateDispatcher.mode
                .subscribe { info ->
                    if (isRegistered.value == true) {
                        // Mode changes refresh the card data only once a login update has set
                        // isRegistered to true.
                        handleCardResult(info)
                    }
                }
        disposable2.let { disposables.add(it) }
        isOnline.value = true
        isLoading.value = false
    }


    /**
     * Rebuilds the card display data from the user info and reports whether a real user was
     * fetched.
     */
    private fun handleCardResult(info: UserInfo) {
        // creditStatus comes from flagCredit for a Member2 and is null for any other kind of user.
        barcodeData.value =
            CardDisplayInfo.create(
                appStateDispatcher.isOtherPackage(),
                info
            ).apply { creditStatus = (info as? UserInfo.Member2)?.flagCredit }
        // result is false only for a Guest and true for any other user info.
        val event =MembershipAction.UserInfoFetched(result = info !is UserInfo.Guest)
        actionEvents.emit(event)
    }


    /**
     * Example: with input "1234" on a PAYMENT card, postFix is "00000000" + "1234" + "01" =
     * "00000000123401". This text goes straight into the barcode, while the QR gets the Base64 of
     * the longer string built around it.
     */
    fun createCodes(input: String) {
        val prefix = if (cardType.value == CardKind.PAYMENT) paymentPrefix else normalPrefix
        val codaBarPaddingCode = paddingCode
        val postFix = codaBarPaddingCode + input + prefix

        val qrString = StringBuilder().apply {
            append(qrHeader)
            append(codaBarPaddingCode)
            append(qrMiddle)
            append(postFix)
            append(qrFooter)
        }

        // Both branches give standard Base64 on one line. java.util.Base64 exists only from API
        // 26, so older devices use android.util.Base64 with NO_WRAP.
        val qrBase64: String = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Base64.getEncoder().encodeToString(qrString.toString().toByteArray())
        } else {
            android.util.Base64.encodeToString(qrString.toString().toByteArray(), android.util.Base64.NO_WRAP)
        }
        // 代入
        exportCodeAsBitmap(qrBase64, qrCodeBitmap, BarcodeFormat.QR_CODE)
        // Each call launches its own coroutine, so the two bitmaps may arrive in either order.
        exportCodeAsBitmap(postFix, codabarBitmap, BarcodeFormat.CODABAR)

    }

    /**
     * Encodes code into a bit matrix of the format's requested size, paints it black on white
     * pixel by pixel and posts the Bitmap to output.
     */
    fun exportCodeAsBitmap(code: String, output: MutableLiveData<Bitmap>, format: BarcodeFormat) {
        viewModelScope.launch {
            // Defaultスレッドで処理する
            withContext(Dispatchers.Default) {
                // If the encoder rejects the content with IllegalArgumentException, the coroutine
                // ends without posting, so output keeps the bitmap it held before.
                val bitMatrix = try {
                    // QR codes use the lowest error correction level, L, and other formats use M;
                    // the QR_VERSION hint is passed with either.
                    val errCorrectionLevel =
                        if (format == BarcodeFormat.QR_CODE) ErrorCorrectionLevel.L else ErrorCorrectionLevel.M
                    val hints = mapOf(
                        EncodeHintType.ERROR_CORRECTION to errCorrectionLevel,
                        EncodeHintType.QR_VERSION to 4,
                    )

                    // 1. バーコード(BitMatrix)を生成
                    val writer = MultiFormatWriter()
                    writer.encode(
                        code,
                        format.format,
                        format.width,
                        format.height,
                        hints
                    )
                } catch (e: IllegalArgumentException) {
                    // バーコードに不正な文字が含まれている場合
                    return@withContext
                }

                // The colors come from the app context held by the app state, so no screen context
                // is needed on this background thread.
                val blackColor = appStateDispatcher.context.getColor(android.R.color.black)
                val whiteColor = appStateDispatcher.context.getColor(android.R.color.white)

                // 2. 画像サイズを取得
                val width = bitMatrix.width
                val height = bitMatrix.height

                // 3. ピクセル配列の作成
                val pixels = IntArray(width * height)
                // Pixels are filled row by row: with a width of 600, pixel x=5, y=2 lands at index
                // 2 × 600 + 5 = 1205.
                for (y in 0 until height) {
                    val offset = y * width
                    for (x in 0 until width) {
                        // BitMatrix.c(x, y) は true の場合に黒点を意味する
                        pixels[offset + x] = if (bitMatrix.get(x, y)) blackColor else whiteColor
                    }
                }
                // 4. Bitmapデータを作成
                val bmp: Bitmap =
                    Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
                bmp.setPixels(pixels, 0, format.width, 0, 0, width, height)

                // postValue is used because this runs on the Default dispatcher, not the main
                // thread.
                output.postValue(bmp)
            }
        }
    }

    /**
     * Asks the repository for the credit card list. Success goes to onResult, and an error opens
     * the message dialog through CreditCardListCallback.
     */
    fun getListCreditCard(
        fragment: androidx.fragment.app.FragmentManager?,
        context: Context,
        onResult: ((CreditCardData) -> Unit)? = null
    ) {
        // While an earlier request is still active, the call returns at once, so this call's
        // onResult is never run.
        if (pendingRequest?.isActive == true) return
        pendingRequest =
            viewModelScope.launch {
                cardRepository.submitCardResult(
                    context,
                    CreditCardListCallback(
                        onSuccess = onResult,
                        viewModel = this@MembershipViewModel,
                        fragment = fragment,
                        context = context
                    )
                )
            }
    }

    /**
     * Shows the dialog only when a fragment manager is given. code is passed to
     * SecondPasswordDialogCallback, which decides on dismissal whether to reset the screen.
     */
    fun showSecondPasswordDialog(
        fragment: androidx.fragment.app.FragmentManager?,
        context: Context,
        msg:String,
        code: String?,
    ){

        fragment?.let {
            BarDialogFragment.show(
                manager = it,
                tag = "SECOND_PASSWORD_EDITOR_FRAGMENT",
                builder = SecondPasswordDialogBuilder(context, msg),
                listener = SecondPasswordDialogCallback(
                    onConfirm = null,
                    code = code,
                    viewModel = this
                )
            )
        }
    }


    /**
     * Clears the expired flag first, then starts the countdown only for a registered member; for
     * others the flag is cleared but no timer runs.
     */
    fun startTimer() {
        isTimerExpired.postValue(false)
        if (isRegistered.value == true) {
            countDownTimer.start()
        }
    }

    fun startCodeTimer() = startTimer()

    /** Asks the screen for a new payment code. */
    fun refresh() = isTimerExpired.postValue(true)

    /** Asks the screen to fetch the member again and renew the payment code. */
    fun reload() = reloadEvent.postValue(true)

    /**
     * Same as getListCreditCard, but with a result handler that must be given.
     */
    fun checkCreditStatus(fragment: androidx.fragment.app.FragmentManager?, context: Context, onResult: (CreditCardData) -> Unit) =
        getListCreditCard(fragment, context, onResult)

    /** The first payment code, made from the member code until the server's transaction token arrives. */
    fun generatePaymentCode(memberCode: String) = createCodes(memberCode)

    /**
     * Cancelling leaves timerText at its last value; only onFinish puts it back to "05:00".
     */
    fun stopTimer() {
        isTimerExpired.postValue(false)
        countDownTimer.cancel()
    }

    /**
     * Ends the app-state subscriptions made in init.
     */
    override fun onCleared() {
        disposables.dispose()
    }

    /**
     * width and height are the pixel size asked of the encoder; the CODABAR entry encodes with
     * CODE_128.
     */
    enum class BarcodeFormat(val format: ZxingFormat, val width: Int, val height: Int) {
        CODABAR(ZxingFormat.CODE_128, 800, 200),
        QR_CODE(ZxingFormat.QR_CODE, 600, 600)
    }

    companion object {
        /**
         * Static entry point for Java callers, forwarding to showSecondPasswordDialog.
         */
        @JvmStatic
        fun showMessageDialog(viewModel: MembershipViewModel, fragment: androidx.fragment.app.FragmentManager?, context: Context, msg: String, code: String?) =
            viewModel.showSecondPasswordDialog(fragment, context, msg, code)
    }
}
