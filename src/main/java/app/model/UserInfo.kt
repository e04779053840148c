/*
 * Models who the user is as a sealed hierarchy: the Guest singleton for a guest, and Member2,
 * which carries a member's profile, point, status and flag values, nearly all as strings. Member2
 * defines value equality by hand: equals and hashCode walk the same 32 properties in declaration
 * order, so instances with identical values match as map keys or set entries, while toString
 * prints only id and name. The no-argument constructor gives a filled-in default instance without
 * any input.
 */
package app.model

/**
 * Represents the user info
 */
sealed class UserInfo {

    /**
     * Represents guest user state.
     */
    object Guest : UserInfo()

    /**
     * Every property is a non-null val fixed at construction; only isVerified is a Boolean, so
     * point counts and codes stay strings and any numeric parsing happens outside this class.
     */
    class Member2(
        val id: String,
        val name: String,
        val lastName: String,
        val firstName: String,
        val chSex: String,
        val totalPoint: String,
        val generalPoint: String,
        val spgrPoint: String,
        val validPointOfThisYear: String,
        val validPointOfTheNextYear: String,
        val validSpgrPointOfThisYear: String,
        val validSpgrPointOfTheNextYear: String,
        val validPointOf3YearLater: String,
        val validPointOf4YearLater: String,
        val validPointOf5YearLater: String,
        val princeStatusCode: String,
        val princeStatusCodeOf1YLater: String,
        val princeStatusCodeOf2YLater: String,
        val priceMedalOf1Year: String,
        val priceMedalOf2Year: String,
        val priceMedalOf3Year: String,
        val secretFlag: String,
        val isVerified: Boolean,
        val codeBarcode: String,
        val flagCredit: String,
        val emiLastName: String,
        val emiFirstName: String,
        val membershipStatus: String,
        val isMaximumNumberOfLinkedAccount: String,
        val accountLinkedStatus: String,
        val uid: String,
        val laviewFlag: String
    ) : UserInfo() {
        /**
         * Fills all 32 parameters positionally: every string is empty except codeBarcode, set to
         * "5200", and flagCredit, set to "0", while isVerified is false. Adding or reordering a
         * property means recounting this list.
         */
        constructor() : this(
                "", "", "", "", "",
                "", "", "", "",
                "", "", "", "",
                "", "", "", "", "", "", "",
                "", "",
                false, "5200", "0",
                "", "", "",
                "", "", "", ""
        )

        /**
         * Returns true if the obj has the same state with this model.
         */
        override fun equals(obj: Any?): Boolean {
            // The same reference skips the field-by-field comparison.
            if (this === obj) {
                return true
            }

            // Guest, null and any other type are never equal to a member; after this check the
            // smart cast lets obj's properties be read.
            if (obj !is Member2) return false

            // Properties are compared in declaration order and the first difference returns false;
            // string != compares contents, so two separately built instances with the same text
            // are equal.
            if (obj.id != id) return false
            if (obj.name != name) return false
            if (obj.lastName != lastName) return false
            if (obj.firstName != firstName) return false
            if (obj.chSex != chSex) return false
            if (obj.totalPoint != totalPoint) return false
            if (obj.generalPoint != generalPoint) return false
            if (obj.spgrPoint != spgrPoint) return false
            if (obj.validPointOfThisYear != validPointOfThisYear) return false
            if (obj.validPointOfTheNextYear != validPointOfTheNextYear) return false
            if (obj.validSpgrPointOfThisYear != validSpgrPointOfThisYear) return false
            if (obj.validSpgrPointOfTheNextYear != validSpgrPointOfTheNextYear) return false
            if (obj.validPointOf3YearLater != validPointOf3YearLater) return false
            if (obj.validPointOf4YearLater != validPointOf4YearLater) return false
            if (obj.validPointOf5YearLater != validPointOf5YearLater) return false
            if (obj.princeStatusCode != princeStatusCode) return false
            if (obj.princeStatusCodeOf1YLater != princeStatusCodeOf1YLater) return false
            if (obj.princeStatusCodeOf2YLater != princeStatusCodeOf2YLater) return false
            if (obj.priceMedalOf1Year != priceMedalOf1Year) return false
            if (obj.priceMedalOf2Year != priceMedalOf2Year) return false
            if (obj.priceMedalOf3Year != priceMedalOf3Year) return false
            if (obj.secretFlag != secretFlag) return false
            // The one Boolean comparison; the rest are strings.
            if (obj.isVerified != isVerified) return false
            if (obj.codeBarcode != codeBarcode) return false
            if (obj.flagCredit != flagCredit) return false
            if (obj.emiLastName != emiLastName) return false
            if (obj.emiFirstName != emiFirstName) return false
            if (obj.membershipStatus != membershipStatus) return false
            if (obj.isMaximumNumberOfLinkedAccount != isMaximumNumberOfLinkedAccount) return false
            if (obj.accountLinkedStatus != accountLinkedStatus) return false
            if (obj.uid != uid) return false
            if (obj.laviewFlag != laviewFlag) return false

            // Reached only when all 32 properties match.
            return true
        }

        /**
         * Returns the same hash code for the same state.
         */
        override fun hashCode(): Int {
            // Folds each property in the same order as equals, multiplying the running value by 31
            // before adding the next hash; Int overflow wraps silently. Example: id "a" gives 97,
            // then name "" gives 97 * 31 + 0 = 3007.
            var result = id.hashCode()
            result = result * 31 + name.hashCode()
            result = result * 31 + lastName.hashCode()
            result = result * 31 + firstName.hashCode()
            result = result * 31 + chSex.hashCode()
            result = result * 31 + totalPoint.hashCode()
            result = result * 31 + generalPoint.hashCode()
            result = result * 31 + spgrPoint.hashCode()
            result = result * 31 + validPointOfThisYear.hashCode()
            result = result * 31 + validPointOfTheNextYear.hashCode()
            result = result * 31 + validSpgrPointOfThisYear.hashCode()
            result = result * 31 + validSpgrPointOfTheNextYear.hashCode()
            result = result * 31 + validPointOf3YearLater.hashCode()
            result = result * 31 + validPointOf4YearLater.hashCode()
            result = result * 31 + validPointOf5YearLater.hashCode()
            result = result * 31 + princeStatusCode.hashCode()
            result = result * 31 + princeStatusCodeOf1YLater.hashCode()
            result = result * 31 + princeStatusCodeOf2YLater.hashCode()
            result = result * 31 + priceMedalOf1Year.hashCode()
            result = result * 31 + priceMedalOf2Year.hashCode()
            result = result * 31 + priceMedalOf3Year.hashCode()
            result = result * 31 + secretFlag.hashCode()
            // The Boolean adds 1 or 0, so equal instances still get equal hashes, since equals
            // compares the same value.
            result = result * 31 + (if (isVerified) 1 else 0)
            result = result * 31 + codeBarcode.hashCode()
            result = result * 31 + flagCredit.hashCode()
            result = result * 31 + emiLastName.hashCode()
            result = result * 31 + emiFirstName.hashCode()
            result = result * 31 + membershipStatus.hashCode()
            result = result * 31 + isMaximumNumberOfLinkedAccount.hashCode()
            result = result * 31 + accountLinkedStatus.hashCode()
            result = result * 31 + uid.hashCode()
            result = result * 31 + laviewFlag.hashCode()
            return result
        }

        /**
         * Returns the string representation for this model.
         */
        override fun toString(): String {
            // Shows only id and name, so unequal members can print alike; id "7" with name "A"
            // prints "7 - A".
            return "$id - $name"
        }

    }

}
