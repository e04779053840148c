/*
 * Rules run in the order they were added, on the field's current value, which is null while the
 * LiveData is unset. Each check rewrites errorMessage.
 */
package pool

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

/**
 * The rules of one form field: each rule tells, for the field's current value, whether it fails.
 * [errorMessage] holds the key of the first failing rule, or null while every rule passes.
 */
class ValidatorRegistry<T>(private val value: LiveData<T>) {
    private val rules = mutableListOf<Pair<String, (Any?) -> Boolean>>()
    val errorMessage = MutableLiveData<String?>()

    /** [validate] returns true when the value fails the rule named [key]. */
    fun addRule(key: String, validate: (Any?) -> Boolean) {
        rules += key to validate
    }

    /** Checks the current value and records the first failing rule in [errorMessage]. */
    fun isValid(): Boolean {
        // Later rules are not run once one fails. With no rules the message is null and the field
        // is valid.
        errorMessage.value = rules.firstOrNull { it.second(value.value) }?.first
        return errorMessage.value == null
    }

    val isValid: Boolean
        /**
         * The getter is renamed for the JVM because its default name would clash with isValid().
         */
        @JvmName("isValidNow") get() = isValid()
}
