/*
 * Gives the spot model's fields the names the spot screens use. Each one is a plain read of the
 * underlying field.
 */
package garlenex

import jp.co.mivivio.model.Spot

// The names the spot screens give the spot's fields: its code, its names in the order of
// util.SupportedLanguage, and its search keywords.
val Spot.id get() = code
val Spot.firstLanguageName get() = name
val Spot.secondLanguageName get() = nameEn
val Spot.thirdLanguageName get() = nameKo
val Spot.fourthLanguageName get() = nameZhHant
val Spot.fifthLanguageName get() = nameZhHans
val Spot.keywords get() = searchKey
