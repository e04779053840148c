package app.repository

import android.content.Context
import app.model.UserInfo
import jp.co.mivivio.data.api.response.model.LoginData

interface UserRepository {
    suspend fun isLogin(): Pair<String, Boolean>
    suspend fun login(context: Context, id: String, password: String, loginProcess: Int): LoginData
    suspend fun getUserInfo(context: Context, name: String, process: Int): Pair<String?, UserInfo.Member2?>
    suspend fun requestPoint(uid: String): String
    fun getUserId(): String?
    fun logout()
    fun clearUserCache()
    fun clearSession()
    fun isFirstLaunch(): Boolean
    fun isTermsAgreed(): Boolean
    fun isServiceAvailable(): Boolean
}
