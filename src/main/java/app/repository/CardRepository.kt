package app.repository

/**
 * Every member suspends, so callers need a coroutine.
 */
interface CardRepository {

    suspend fun getAccessToken(): String
    suspend fun getCardToken(): String
    suspend fun getSessionToken(): String
    suspend fun hasCard(): Boolean
    suspend fun addCard(bankId: String)
    suspend fun updateCard(bankId: String)
    suspend fun deleteCard(bankId: String)
}
