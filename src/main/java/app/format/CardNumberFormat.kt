package app.format

/** A card number in groups of four: "1234567812345678" gives "1234 5678 1234 5678". */
fun formatCardNumber(number: String) = number.chunked(4).joinToString(" ")
