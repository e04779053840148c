package creditcard.model

import app.event.PageEvent

/**
 * マイページにおけるメニュー項目
 */
data class MyPageItem (
    val title: String,
    val event: PageEvent,
    val enable: Boolean
)
