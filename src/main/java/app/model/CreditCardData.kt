package app.model

import jp.co.mivivio.model.CreditCard

class CreditCardData(val dtNums: String, val creditCards: List<CreditCard>) {

    /**
     * Returns true if the obj has the same state with this model.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        if (obj !is CreditCardData) return false
        // List equality compares elements in order, so the same cards in a different order are not
        // equal. Element comparison depends on CreditCard.equals.
        if (creditCards != obj.creditCards) return false
        if (dtNums != obj.dtNums) return false

        return true
    }

    /**
     * Returns the same hash code for the same state.
     */
    override fun hashCode(): Int {
        // Uses the same two fields as equals so that equal objects hash alike.
        return creditCards.hashCode() * 31 + dtNums.hashCode()
    }

    /**
     * Returns the string representation for this model.
     */
    override fun toString(): String {
        return "CreditCardData(creditCards=$creditCards, dtNums=$dtNums)"
    }
}
