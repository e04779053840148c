package app.model

/** How points are used with the payment code: not chosen yet, an entered amount, or all points. */
enum class PointType { DEFAULT, SOME_POINTS, ALL_POINT }
