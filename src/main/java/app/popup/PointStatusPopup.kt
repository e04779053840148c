/*
 * Builds a popup window whose content depends on the runtime type of the card info it receives. A
 * status card fills a point-detail binding with point balances by expiry year and up to three
 * yearly prince status rows. An EMI card gets five yearly amount rows added to a list. All content
 * is built once in the initializer, then sized and styled; show or showBelowAnchor must be called
 * afterwards to display it. Any other info type throws IllegalArgumentException.
 */
package app.popup

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView
import ab.LocaleFormatters
import app.ui.point.PointDetailBinding
import creditcard.model.CardDisplayEmi
import creditcard.model.CardDisplayInfo
import creditcard.model.CardDisplayInfo.CardDisplayFactory
import creditcard.model.CardDisplayStatus
import java.util.Calendar
import java.util.Locale
import jp.seibugroup.club.R

/**
 * ポイントステータスポップアップ
 */
class PointStatusPopup(
    context: Context,
    info: CardDisplayInfo,
) : PopupWindow(context) {
    /**
     * Medal sub-row of a status row: its root, the period and medal text views, and the raw medal
     * count string, which may be null or empty.
     */
    data class RowMedalInfo(
        val rowRoot: ViewGroup,
        val periodView: TextView,
        val medalView: TextView,
        val medal: String?,
    )

    /**
     * Binds one year's status code to its row views; medalInfo is null for the first row, so that
     * row never shows a medal.
     */
    data class StatusRowItem(
        val statusCode: String?,
        val rowRoot: ViewGroup,
        val labelView: TextView,
        val valueView: TextView,
        val medalInfo: RowMedalInfo?,
    )

    init {
        val inflater = LayoutInflater.from(context)
        val root = when (info) {
            is CardDisplayStatus -> {
                val status = info
                val viewTag = PointDetailBinding.inflate(inflater, null, false)

                viewTag.name.text = status.name ?: "--"
                viewTag.userId.text = buildString {
                    append("(")
                    append(status.cardId)
                    append(")")
                }

                // Calendar.MONTH is zero-based, so 0..2 means January to March; e.g. in February
                // of year Y, beforeMonth is Y-1 and nextYear is Y+1.
                val c = Calendar.getInstance()
                val thisYear = c.get(Calendar.YEAR)
                val month = c.get(Calendar.MONTH)
                // 1〜3月は前年を起点の年とする
                val beforeMonth = when (month) {
                    0, 1, 2 -> thisYear - 1
                    else -> thisYear
                }
                val nextYear = thisYear + 1

                viewTag.expirationDate1.text = inflater.context.getString(R.string.expiration_date_current_year).format(thisYear)
                // Uses the first formatter whose matches accepts the default locale; with no
                // match, or a null result, the note is hidden, otherwise it is shown with the
                // formatted text.
                LocaleFormatters.list.firstOrNull { it.matches(Locale.getDefault()) }?.format(inflater.context, Locale.getDefault()).let {
                    if (it == null) {
                        viewTag.expirationDate1Note.visibility = View.GONE
                    } else {
                        viewTag.expirationDate1Note.apply {
                            visibility = View.VISIBLE
                            text = it
                        }
                    }
                }
                viewTag.validPoint1.text = CardDisplayFactory.formatAmount(status.amount)
                viewTag.expirationDate2.text = inflater.context.getString(R.string.expiration_date_next_year).format(nextYear)
                viewTag.validPoint2.text = CardDisplayFactory.formatAmount(status.limit)

                // An empty or "0" holderName hides both point views and every additional row
                // except the general note; any other value shows the general and spgr balances
                // plus their current and next-year expiry rows.
                if (status.holderName == "" || status.holderName == "0") {
                    viewTag.generalPointView.visibility = View.GONE
                    viewTag.spgrPointView.visibility = View.GONE
                    viewTag.expirationDateAdditional1.visibility = View.GONE
                    viewTag.expirationDateAdditional2.visibility = View.GONE
                    viewTag.expirationDateAdditional3.visibility = View.GONE
                    viewTag.expirationDateAdditional4.visibility = View.GONE
                    viewTag.expirationDateAdditionalGeneral.visibility = View.VISIBLE
                    viewTag.expirationDateAdditionalSpgr.visibility = View.GONE
                } else {
                    viewTag.generalPointView.visibility = View.VISIBLE
                    viewTag.generalPoint.text = CardDisplayFactory.formatAmount(status.number)
                    viewTag.spgrPointView.visibility = View.VISIBLE
                    viewTag.spgrPoint.text = CardDisplayFactory.formatAmount(status.holderName)
                    viewTag.expirationDateAdditional1.visibility = View.VISIBLE
                    viewTag.expirationDateAdditional2.visibility = View.VISIBLE
                    viewTag.expirationDateAdditional3.visibility = View.VISIBLE
                    viewTag.expirationDateAdditional4.visibility = View.VISIBLE
                    viewTag.expirationDateAdditionalGeneral.visibility = View.GONE
                    viewTag.expirationDateAdditionalSpgr.visibility = View.GONE
                    viewTag.expirationDate3.apply {
                        text = inflater.context.getString(R.string.expiration_date_current_year).format(thisYear)
                    }
                    viewTag.validSpgrPoint1.text = CardDisplayFactory.formatAmount(status.point)
                    viewTag.expirationDate4.apply {
                        text = inflater.context.getString(R.string.expiration_date_next_year).format(nextYear)
                    }
                    viewTag.validSpgrPoint2.text = CardDisplayFactory.formatAmount(status.bonusPoint)
                    if (status.holderName == "0") {
                        viewTag.spgrPointView.visibility = View.GONE
                    } else {
                        viewTag.spgrPointView.visibility = View.VISIBLE
                    }
                }

                /* プリンススターテス */
                val isVisible = if (month in 3..11) {
                    // From April to December all three status codes are checked, otherwise only
                    // expiryMonth and brandCode; each code is paired with its own medal field. The
                    // statusArea visibility set from this is replaced by the hasHighPrinceStatus
                    // decision below.
                    listOf(
                        status.expiryYear.isUpperPrinceStatus() or status.expiryYear.hasPrinceMedal(status.imageUrl),
                        status.expiryMonth.isUpperPrinceStatus() or status.expiryMonth.hasPrinceMedal(status.colorCode),
                        status.brandCode.isUpperPrinceStatus() or status.brandCode.hasPrinceMedal(status.status),
                    ).any { it }
                } else {
                    listOf(
                        status.expiryMonth.isUpperPrinceStatus() or status.expiryMonth.hasPrinceMedal(status.colorCode),
                        status.brandCode.isUpperPrinceStatus() or status.brandCode.hasPrinceMedal(status.status),
                    ).any { it }
                }
                if (isVisible) {
                    viewTag.statusArea.visibility = View.VISIBLE
                } else {
                    viewTag.statusArea.visibility = View.GONE
                }

                // Rows are in year order: expiryYear, expiryMonth and brandCode fill rows 1 to 3,
                // with colorCode and status as the medal counts of rows 2 and 3.
                val statusList = listOf(
                    StatusRowItem(status.expiryYear, viewTag.princeStatusRow1, viewTag.princeStatus1, viewTag.princeStatusValue1, null),
                    StatusRowItem(
                        status.expiryMonth,
                        viewTag.princeStatusRow2,
                        viewTag.princeStatus2,
                        viewTag.princeStatusValue2,
                        RowMedalInfo(
                            viewTag.medalInfoRow2, viewTag.princeStatusValidPeriod2, viewTag.medal2, status.colorCode
                        )
                    ),
                    StatusRowItem(
                        status.brandCode,
                        viewTag.princeStatusRow3,
                        viewTag.princeStatus3,
                        viewTag.princeStatusValue3,
                        RowMedalInfo(
                            viewTag.medalInfoRow3, viewTag.princeStatusValidPeriod3, viewTag.medal3, status.status
                        )
                    ),
                )

                // January to March shows all three rows starting from the previous year; other
                // months skip row 1, so r restarts at 0 on row 2. Example: in May, rows 2 and 3
                // are labeled this year and next; in February, rows 1 to 3 are labeled Y-1, Y and
                // Y+1.
                val intRange = if (month in 0..2) 0..2 else 1..2
                val targetList = statusList.subList(intRange.first, intRange.last + 1)
                // mapIndexed runs for every row before any is applied, so all shown rows get their
                // text and visibility even after a row has already returned true.
                val hasHighPrinceStatus = targetList.mapIndexed<StatusRowItem, Boolean> { r, statusItem ->
                    statusItem.rowRoot.visibility = View.VISIBLE
                    statusItem.labelView.text = inflater.context.getString(R.string.MSG_2_002_0020).format(beforeMonth + r)
                    // The first shown row, and any row whose name equals the blue-member text,
                    // shows the name as is ("--" when null); every other row gets the "（予定）"
                    // suffix.
                    statusItem.valueView.text = if (r == 0 || getPrinceStatusName(inflater.context, statusItem.statusCode) == "ブルーメンバー") {
                        getPrinceStatusName(inflater.context, statusItem.statusCode) ?: "--"
                    } else {
                        getPrinceStatusName(inflater.context, statusItem.statusCode) + "（予定）"
                    }
                    // メダル情報は2行目以降でメダル値がある場合のみ表示する
                    statusItem.medalInfo?.let {
                        if (r <= 0 || it.medal.isNullOrEmpty()) {
                            it.rowRoot.visibility = View.GONE
                        } else {
                            // The period is formatted with the year before the row's label year
                            // followed by the numbers 1, 1, 12 and 31.
                            it.periodView.text =
                                inflater.context.getString(R.string.MSG_2_002_0022).format(beforeMonth + r - 1, 1, 1, 12, 31)
                            // The medal string is divided by 10,000 using whole-number division,
                            // e.g. "25000" gives "2".
                            it.medalView.text =
                                inflater.context.getString(R.string.MSG_2_002_0024).format(if (it.medal.isEmpty()) "0" else (it.medal.toLong() / 10_000).toString())
                        }
                    }
                    when {
                        // A row counts only if both its code and its medal are non-null, so the
                        // first row, which has no medalInfo, never counts. Codes 3 to 5 count
                        // whatever the medal value is. Code 1 counts only with a nonzero integer
                        // medal, so "0" or non-numeric text does not.
                        statusItem.statusCode == null || statusItem.medalInfo?.medal == null -> false

                        // 3: ゴールドプリンスステータス
                        // 4: プラチナプリンスステータス
                        // 5: ダイヤモンドプリンスステータス
                        statusItem.statusCode == "3" || statusItem.statusCode == "4" || statusItem.statusCode == "5" -> true

                        // 1: ブループリンスステータスの場合は メダル取得枚数が0でないか
                        statusItem.statusCode == "1" && statusItem.medalInfo?.medal?.let { (it.toIntOrNull() ?: 0) != 0 } == true -> true
                        else -> false
                    }
                }.any { it }

                // With no qualifying row, every shown row, the separator and the whole status area
                // are hidden.
                if (hasHighPrinceStatus) {
                    viewTag.separator.visibility = View.VISIBLE
                    viewTag.statusArea.visibility = View.VISIBLE
                } else {
                    targetList.forEach {
                        it.rowRoot.visibility = View.GONE
                    }
                    viewTag.separator.visibility = View.GONE
                    viewTag.statusArea.visibility = View.GONE
                }

                viewTag.root
            }

            is CardDisplayEmi -> {
                val status = info
                val popup = inflater.inflate(R.layout.view_point_status_popup_emi, null)

                popup.findViewById<TextView>(R.id.name).text = status.name ?: "--"
                // Unlike the status branch, this layout is inflated by resource id and its views
                // are looked up with findViewById.
                popup.findViewById<TextView>(R.id.user_id).text = "(${status.cardId})"

                val container = popup.findViewById<LinearLayout>(R.id.list)

                val thisYear = Calendar.getInstance().get(Calendar.YEAR)

                (0..4).forEach { r ->
                    val value = when (r) {
                        0 -> CardDisplayFactory.formatAmount(status.amount)
                        1 -> CardDisplayFactory.formatAmount(status.limit)
                        2 -> CardDisplayFactory.formatAmount(status.cashback)
                        3 -> CardDisplayFactory.formatAmount(status.payment)
                        4 -> CardDisplayFactory.formatAmount(status.fee)
                        else -> CardDisplayFactory.formatAmount(status.amount)
                    }
                    // Row r is labeled with year thisYear + r, so the five rows cover this year
                    // and the next four, showing amount, limit, cashback, payment and fee in that
                    // order.
                    val item = PointRowView(popup.context, (thisYear + r).toString(), value)
                    container.addView(item)
                }

                popup
            }

            else -> throw IllegalArgumentException()
        }

        /**
         * The content view is set before sizing so the width and height below apply to the
         * finished layout.
         */
        setContentView(root)

        /**
         * Width is 80% of the screen width in pixels, e.g. 1080 px gives 864 px; height wraps the
         * content.
         */
        width = (context.resources.displayMetrics.widthPixels * 0.8).toInt()
        height = ViewGroup.LayoutParams.WRAP_CONTENT

        /**
         * Outside touches and focus let the popup close when the user taps elsewhere or presses
         * back; the background drawable and elevation give it its framed, raised look.
         */
        isOutsideTouchable = true
        isFocusable = true
        setBackgroundDrawable(context.getDrawable(R.drawable.bg_menu_border_grey_right_r8))
        elevation = context.resources.getDimension(R.dimen.dp6)
    }

    /** Shows the popup under [anchor], or in the middle of the screen without one. */
    fun show(anchor: View?) {
        // Without an anchor, the popup is centered on the activity's decor view when findActivity
        // yields a window, otherwise on its own content view.
        if (anchor != null) showBelowAnchor(anchor) else showAtLocation(contentView.context.findActivity()?.window?.decorView ?: contentView, Gravity.CENTER, 0, 0)
    }

    fun showBelowAnchor(anchor: View) {
        // Shifts the popup left by the dp16 offset and down by the dp12 offset below the anchor,
        // aligned to the anchor's start edge.
        val padding = contentView.resources.getDimensionPixelOffset(R.dimen.dp16)
        val offset = contentView.resources.getDimensionPixelOffset(R.dimen.dp12)
        showAsDropDown(anchor, -padding, offset, Gravity.START)
    }

    companion object {
        @JvmStatic
        fun getPrinceStatusName(context: Context, statusCode: String?): String? {
            return when (statusCode) {
                "1" -> context.getString(R.string.prince_status_blue)
                "3" -> context.getString(R.string.prince_status_gold)
                "4" -> context.getString(R.string.prince_status_platium)
                "5" -> context.getString(R.string.prince_status_diamond)
                null -> null
                else -> context.getString(R.string.prince_status_blue)
            }
        }
    }
}
