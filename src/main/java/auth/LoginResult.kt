/*
 * The four outcomes a login can end in, kept in a fixed order.
 */
package auth

/**
 * The outcome of a login. LoginViewModel branches on the ordinal, so the order is fixed.
 */
enum class LoginResult {
    FAILED,
    FAILED_253,
    SUCCESS,
    WEAK_PASSWORD
}
