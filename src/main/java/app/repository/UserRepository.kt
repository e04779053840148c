package app.repository

import android.content.Context
import jp.co.mivivio.data.api.response.model.LoginData

internal interface UserRepository {
    suspend fun isLogin(): java.io.Serializable
    suspend fun login(context: Context, id: String, password: String, loginProcess: Int): LoginData
    suspend fun getUserInfo(context: Context, name: String, process: Int): java.io.Serializable
    suspend fun refreshToken(process: String): String
    fun getUserId(): String?
    fun logout()
    fun clearUserCache()
    fun clearSession()
    fun isFirstLaunch(): Boolean
    fun isTermsAgreed(): Boolean
    fun isServiceAvailable(): Boolean
}
