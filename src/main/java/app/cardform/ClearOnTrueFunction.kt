/*
 * Clears the owning fragment's confirm-password field whenever invoked with true; false does
 * nothing.
 */
package app.cardform

class ClearOnTrueFunction(private val owner: CreditCardEditorFragment) : (Boolean) -> Unit {
    public override fun invoke(p: Boolean) {
        if(p) {
            owner.binding.confirmPasswordInput.text?.clear()
        }
    }

}
