package app.model

/** What the member card screen shows: the point card, the payment code, or the payment entry when no credit card is registered. */
enum class CardKind { POINT_CARD, PAYMENT, NO_CREDIT }
