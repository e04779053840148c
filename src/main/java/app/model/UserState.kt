package app.model

/**
 * Represents the user's state.
 *
 */
class UserState(val isLogin: Boolean, info: UserInfo.Guest?) {

    /**
     * The constructor accepts only UserInfo.Guest or null, so this property never holds a Member2
     * even though it is typed UserInfo?.
     */
    val info: UserInfo? = info

    /**
     * Returns true if the obj has the same state with this model.
     */
    override fun equals(obj: Any?): Boolean {
        if (this === obj) {
            return true
        }

        if (obj !is UserState) return false

        if (obj.isLogin != isLogin) return false
        // Guest is a single object, so this amounts to comparing identity or null.
        if (obj.info != info) return false

        return true
    }

    /**
     * Returns the same hash code for the same state.
     */
    override fun hashCode(): Int {
        // Computes (1 or 0) × 31 + the info hash, with null info counting as 0.
        return (if (isLogin) 1 else 0) * 31 + (info?.hashCode() ?: 0)
    }

    /**
     * Returns the string representation for this model.
     */
    override fun toString(): String {
        return "UserState(isLogin=$isLogin, info=$info)"
    }

}
