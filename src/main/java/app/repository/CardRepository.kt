/*
 * Declares suspending card operations for listing, tokens, presence checks, and adding, updating
 * or deleting by bankId.
 */
package app.repository

interface CardRepository {

    suspend fun getCardList(): String
    suspend fun cardToken(): String
    suspend fun sessionToken(): String
    suspend fun hasCard(): Boolean
    suspend fun addCard(bankId: String)
    suspend fun updateCard(bankId: String)
    suspend fun deleteCard(bankId: String)
}
