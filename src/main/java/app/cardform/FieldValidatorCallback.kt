/*
 * Implementers expose the CreditCardEditorFragment whose number field the formatter edits.
 */
package app.cardform

/** The card number formatter's way back to the form whose number field it rewrites. */
interface FieldValidatorCallback {
    val fragment: CreditCardEditorFragment
}
