/*
 * Drives the membership barcode screen by binding activity-scoped view models, brightening the
 * window while visible and rebuilding the point label and barcode. Brightness is saved in
 * onViewCreated, set to maximum in onResume and restored in onPause and onStop. When barcodeData
 * changes, or on a later resume, and the member is registered, the timer restarts and
 * updatePointDisplay runs. updatePointDisplay picks and formats a point value, then passes it with
 * payment codes to headerViewModel.updateBarcode. Its callbacks either stop the timer or, given a
 * non-blank code, create codes, rotate banner GIFs and draw the barcode bitmap turned 90 degrees.
 */
package app.membership

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Matrix
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import app.delegate.BrightnessHolder
import com.bumptech.glide.Glide
import com.squareup.picasso.Picasso
import creditcard.viewmodel.CreditCardViewModel
import app.provider.ViewModelFactory
import jp.seibugroup.club.R
import app.base.BaseFragment
import app.home2.HomeViewModel
import app.databinding4.CardBindingBase as FragmentBarCodeBinding
import app.model.CardKind
import app.model.PointType
import app.membership2.BarcodeViewModel
import app.membership2.CardNumberViewModel
import app.membership2.MembershipViewModel
import java.text.NumberFormat
import java.util.Locale

/**
 * `BarcodeFragment`
 * 会員証のバーコード・クレジットカード表示を担うフラグメント
 *
 * 【主な責務】
 * - MembershipViewModel / CreditCardViewModel / HomeViewModel から状態を受け取り、
 *   バーコードやポイント情報を UI にバインドする
 * - Pause / Resume ライフサイクルで画面輝度を管理する
 *
 * 【ライフサイクルの流れ】
 * 1. `onCreateView`    : DataBinding をセットアップし、ViewModel をバインド
 * 2. `onViewCreated`   : ボタン設定・初期表示・ViewModel の LiveData 監視開始
 * 3. `onResume`        : 画面輝度を最大化・プログレスタイマー再開
 * 4. `onPause`         : 画面輝度を元に戻す
 * 5. `onStop`          : 画面輝度を元に戻す
 *
 * 【画面輝度の制御】
 * - onResume で画面輝度を最大化する
 * - 離脱（onPause / onStop）時は保持しておいた元の値を復元する
 */
class BarcodeFragment : BaseFragment() {
    companion object {}

    private val placeholderTime = "00:00"

    /** The screen's buttons, each handled by ClickListener's action of that number. */
    enum class PaymentItemEvent(val action: Int) { CLOSE_BARCODE(2), BACK(0), CHANGE_POINT(1) }

    /**
     * Builds a ClickListener from the enum's action number and passes it this fragment's root
     * view, which is null before onCreateView and after the view is destroyed.
     */
    fun onClickActionEvent(event: PaymentItemEvent) = ClickListener(this, event.action).onClick(view)
    private lateinit var barcodeBinding: FragmentBarCodeBinding
    /**
     * Must be assigned before any view model property below is first read, because each
     * activityViewModels factory lambda reads it and lateinit access would throw.
     */
    lateinit var vmFactory: ViewModelFactory
    /**
     * Counts banner loads so each successful barcode update shows the next banner, wrapping by the
     * list size.
     */
    private var listIndex = 0

    // 表示中の画面輝度（最大）
    private val maxBrightness = 1.0F

    // onResume が一度でも呼ばれたかを追跡するフラグ（初回起動時の二重処理防止に使用）
    private var hasResumed = false

    // プロパティ委譲: MembershipViewModel（会員証・バーコード生成）
    val barcodeViewModel by activityViewModels<MembershipViewModel> { vmFactory }

    // プロパティ委譲: BarcodeViewModel（ポイント表示・ボタン制御）
    val headerViewModel by activityViewModels<BarcodeViewModel> { vmFactory }

    // プロパティ委譲: CreditCardViewModel（選択中カード情報）
    private val creditCardViewModel by activityViewModels<CreditCardViewModel> { vmFactory }

    // プロパティ委譲: HomeViewModel（バナー URL リスト）
    private val pointsViewModel by activityViewModels<HomeViewModel> { vmFactory }

    // プロパティ委譲: CardNumberViewModel（カード番号）
    private val cardNumberViewModel by activityViewModels<CardNumberViewModel> { vmFactory }

    // 前画面の画面輝度を保持する
    private var NORMAL_BRIGHTNESS: Float by BrightnessHolder()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        barcodeBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_bar_code, container, false
        )
        // Binding to viewLifecycleOwner makes bound LiveData update the views only while this view
        // exists.
        barcodeBinding.lifecycleOwner = viewLifecycleOwner
        barcodeBinding.setTitleModel(barcodeViewModel)
        barcodeBinding.setPointModel(headerViewModel)
        // 初期値設定
        barcodeBinding.actionButton.text = placeholderTime
        return barcodeBinding.root
    }

    /**
     * ページが一時停止状態になる直前に呼び出されます
     */
    override fun onPause() {
        // Restores the brightness saved in onViewCreated; onStop writes the same value again.
        super.onPause()
        // 輝度を元のバックライト状態に戻す
        setScreenBrightness(NORMAL_BRIGHTNESS)
    }

    /**
     * 表示時または新規起動時に呼び出されます
     */
    override fun onResume() {
        // 1.0 is the top of the 0 to 1 window brightness range and is applied on every resume.
        super.onResume()
        // 表示時にバックライト輝度を100%に
        setScreenBrightness(maxBrightness)
        // The first resume is skipped because the barcodeData observer from onViewCreated covers
        // first display; later resumes, such as returning from background, restart the timer here.
        if (barcodeViewModel.isRegistered.value == true && hasResumed) {
            // プログレスタイマー再開
            barcodeViewModel.startTimer()
            updatePointDisplay()
        }
        // Set after the check, so it is false only on the first resume; it lives on the fragment
        // instance, not on the view.
        hasResumed = true
    }

    /**
     * ページが非表示になる時に呼び出されます
     */
    override fun onStop() {
        super.onStop()
        // 輝度を元のバックライト状態に戻す
        setScreenBrightness(NORMAL_BRIGHTNESS)
    }

    /**
     * ページ作成後に呼び出されます
     * - 画面輝度の取得
     * - ボタン初期化
     * - 表示内容の設定
     */
    @SuppressLint("SetTextI18n", "SourceLockedOrientationActivity")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        /**
         * 離脱時に元へ戻すため、現在の画面輝度を保持
         */
        NORMAL_BRIGHTNESS = activity!!.window.attributes.screenBrightness
        /**
         * 会員証フラグメントが存在する場合は画面キャプチャを禁止する
         */
        fragmentManager?.findFragmentByTag("MEMBERSHIP_FRAGMENT")?.let {
            // FLAG_SECURE is turned on only when a fragment tagged MEMBERSHIP_FRAGMENT is found in
            // this fragment manager.
            setKeepScreenOn(true)
        }
        // ボタン初期化
        barcodeBinding.closeImage.setOnClickListener {
            // exitイベント呼び出し
            onClickActionEvent(PaymentItemEvent.CLOSE_BARCODE)
        }
        barcodeBinding.backImage.setOnClickListener {
            // BackPressイベント呼び出し
            onClickActionEvent(PaymentItemEvent.BACK)
        }
        barcodeBinding.actionButton.setOnClickListener {
            // ポイント切替イベント呼び出し
            onClickActionEvent(PaymentItemEvent.CHANGE_POINT)
        }

        // ラベル + "："
        val string = String.format("%s：", getString(R.string.number_point_used))
        barcodeBinding.secondText.text = string
        /**
         * ナビゲートタイプ判定
         * true:ポイント利用表示
         * false:決済表示
         */
        if (arguments?.getBoolean("KEY_TYPE_NAVIGATE") == true) {
            // With a null context only the colors are skipped; the title and visibility changes
            // still run.
            context?.let { context ->
                barcodeBinding.containerLayout.setBackgroundColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorBackgroundHeader
                    )
                )
                barcodeBinding.titleText.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.colorPrimary
                    )
                )
            }
            // ヘッダタイトル表示
            headerViewModel.message.value = getString(R.string.header_title_using_point)
            // 画像非表示
            barcodeBinding.animationImage.visibility = View.GONE
            // スペース表示
            barcodeBinding.spaceView.visibility = View.VISIBLE
        } else {
            // ヘッダタイトル表示
            headerViewModel.message.value = getString(R.string.header_title_payment)
            barcodeBinding.animationImage.visibility = View.VISIBLE

            // 選択中のクレジットカードのロゴを表示
            creditCardViewModel.selectedCard.observe(viewLifecycleOwner) {
                // Null cards are ignored; a blank logo URL becomes null because Picasso rejects an
                // empty path but accepts null as no request.
                it?.let {
                    // 画像設定
                    Picasso.with(context).load(it.creditCardCompanyLogoUrl?.ifBlank { null })
                        .into(barcodeBinding.animationImage)
                }
            }
        }

        // バーコードデータが更新された時
        barcodeViewModel.barcodeData.observe(viewLifecycleOwner) {
            // LiveData also delivers the current value when the view becomes active, so this runs
            // on first display too, but only once isRegistered is true.
            if (barcodeViewModel.isRegistered.value == true) {
                // プログレスタイマー再開
                barcodeViewModel.startTimer()
                updatePointDisplay()
            }
        }
    }

    /**
     * 画面輝度を設定します
     */
    private fun setScreenBrightness(screenBrightness: Float) {
        val activity = activity as? AppCompatActivity ?: return
        val layoutParams = activity.window.attributes
        layoutParams.screenBrightness = screenBrightness
        // Writing the attributes back makes the window apply the new brightness; editing the
        // returned LayoutParams alone does not.
        activity.window.attributes = layoutParams
    }

    /**
     * 画面キャプチャの禁止を切り替えます
     * @param keep　true:禁止する false:禁止を解除する
     */
    fun setKeepScreenOn(keep: Boolean) {
        // Only FLAG_SECURE is set or cleared here; it keeps the window's content out of
        // screenshots and non-secure displays.
        if (keep) {
            activity!!.window.setFlags(
                WindowManager.LayoutParams.FLAG_SECURE,
                WindowManager.LayoutParams.FLAG_SECURE
            )
        } else {
            activity!!.window.clearFlags(
                WindowManager.LayoutParams.FLAG_SECURE
            )
        }
    }

    /**
     * ポイント表示を更新し、バーコードの更新を要求します
     */
    fun updatePointDisplay() {
        // 表示するポイント値を決定
        val latestPoints = if (barcodeViewModel.isPaymentInProgress.value == true &&
            barcodeViewModel.cardStatus.value == PointType.ALL_POINT) {

            // Reached only while a payment is in progress with ALL_POINT status; the cashback flag
            // selects barcodeData's number field, otherwise its expiry field, with "0" when there
            // is no data.
            if (barcodeViewModel.cashbackFlag.value == true) {
                barcodeViewModel.barcodeData.value?.number ?: "0"
            } else {
                barcodeViewModel.barcodeData.value?.expiry ?: "0"
            }
        } else {
            if (barcodeViewModel.isPaymentInProgress.value != false) {
                barcodeViewModel.pointValue.value.toString()
            } else {
                "0"
            }
        }
        // 数値フォーマット適用
        val formatLatestPoints = try {
            // ポイント値をDoubleに変換
            val numberVal = latestPoints.toDouble()

            // ポイント値フォーマット
            val formattedNumber = NumberFormat.getNumberInstance(Locale.US)
                .format(numberVal)
            "${formattedNumber}P"

        }catch (e: Exception) {
            // 数値に変換できない場合は 0 を表示
            val numberVal = 0.0
            // Unparsable values such as "" or "abc" show as "0P"; parsable ones get US grouping,
            // e.g. "1234.5" becomes "1,234.5P". updateBarcode receives the raw latestPoints, not
            // this text.
            val formattedNumber = NumberFormat.getNumberInstance(Locale.US)
                .format(numberVal)
            "${formattedNumber}P"
        }
        // 画面に表示
        barcodeBinding.thirdText.text = formatLatestPoints

        // 決済区分コード（ポイントカードの場合は 99）
        var paymentTypeCode =
            if (barcodeViewModel.cardType.value == CardKind.POINT_CARD) {
                "99"
            } else {
                // A missing card or payments value yields the text "null", which never equals
                // "01", so no card number is sent.
                creditCardViewModel.selectedCard.value?.payments.toString()
            }

        // 登録区分コード（ポイントカードの場合は 99）
        val paymentMethodCode =
            if(barcodeViewModel.cardType.value == CardKind.POINT_CARD) {
                "99"
            } else {
                creditCardViewModel.selectedCard.value?.paymentMethodRegistrationCode.toString()
            }

        // 決済区分が 01 の場合のみカード番号を設定
        val cardNumber =
            if (paymentTypeCode == "01" &&
                !cardNumberViewModel.cardNumber.value.isNullOrEmpty()) {
                // Only payment type "01" with a non-empty stored number sends the card number;
                // point cards always send "99" and null.
                cardNumberViewModel.cardNumber.value
            } else null

        // バーコード更新を要求
        headerViewModel.updateBarcode(
            fragmentManager,
            paymentTypeCode,
            paymentMethodCode,
            latestPoints,
            {
                // ViewModelでの処理(タイマー停止処理)
                barcodeViewModel.stopTimer()
            },
            {
                // Null or blank code strings change nothing: no codes, banner or bitmap observer
                // are touched.
                if(!it.isNullOrBlank()) {
                    // コード生成
                    barcodeViewModel.createCodes(it)

                    // バナーのリストを取得
                    pointsViewModel.bannerItems.value?.let { listIcon ->
                        if (listIcon.isNotEmpty()) {
                            // ページインデックスに従って画像を設定（要素数の範囲外にアクセスしないようにする）
                            val index = listIndex % listIcon.size
                            // For example, with three banners and listIndex 4, index 1 is used,
                            // and the modulo keeps growing counts in range.
                            val url = listIcon[index].url

                            // GIF 画像を読み込み
                            Glide.with(context!!).asGif().load(url).into(barcodeBinding.barcodeImage)
                            listIndex++
                        }
                    }
                    // バーコード画像を縮小・回転して表示
                    barcodeViewModel.codabarBitmap.removeObservers(viewLifecycleOwner)
                    // Earlier observers are removed first; otherwise each update would add another
                    // lambda and every bitmap would be scaled and drawn once per past update.
                    barcodeViewModel.codabarBitmap.observe(viewLifecycleOwner) { bitmap ->
                        val matrix = Matrix()
                        // 画像回転
                        matrix.postRotate(90f)
                        // The bitmap is stretched to 1000 x 250 whatever its size, then rotated 90
                        // degrees, giving a 250 x 1000 image.
                        val imageWidth = 1000
                        val imageHeight = 250
                        val originBitmap = Bitmap.createScaledBitmap(
                            bitmap,
                            // 生成時にリサイズ
                            imageWidth,
                            imageHeight,
                            true
                        )

                        // 画像回転
                        val rotatedBitmap =
                            Bitmap.createBitmap(
                                originBitmap,
                                0,
                                0,
                                originBitmap.width,
                                originBitmap.height,
                                matrix,
                                true
                            )

                        barcodeBinding.barcodeView.setImageBitmap(rotatedBitmap)
                    }
                }
            },
            cardNumber
        )
    }
}

/** The title of fragment_bar_code. */
private val FragmentBarCodeBinding.titleText get() = firstText
