/*
 * Matches a deep link route to its entry; an unknown route gives NONE.
 */
package pool

import app.util.CommonUtils

/**
 * What a deep link asks for, named by its route (the link's host and path): "open", "pointget",
 * "kiji", "shisetsu", "yoyaku", "login", "jp.popinfo.coupon/coupons". NONE is the empty route.
 */
enum class ActionTypeCodes {
    NONE, URL_WEBVIEW, ADVANCED_POINT, ARTICLE_DETAIL, SPOT_DETAIL, RESERVATION, URL, ADVANCED_POINT1;

    /**
     * Entries are numbered from 1 in declared order, so reordering them changes every route.
     */
    val route: String get() = CommonUtils.menuRoute(ordinal + 1)

    companion object {
        fun of(route: String) = values().firstOrNull { it.route == route } ?: NONE
    }
}
