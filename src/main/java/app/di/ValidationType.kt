/*
 * Names the rule keys; CardInputViewModel passes them as strings, not as these constants.
 */
package app.di

enum class ValidationType {
    REQUIRED_VALIDATE,
    MAX_LENGTH_NUMBER_CODE,
    MATCH_PASSWORD_VALIDATE,
    MONTH_VALIDATE,
    YEAR_VALIDATE,
    MAX_LENGTH_SECURITY_CODE,
    MAX_LENGTH_PASSWORD
}
