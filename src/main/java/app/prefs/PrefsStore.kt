/*
 * Declares the persistence contract for the flags and the token, so callers need not know whether
 * values are encrypted, and a nested provider opens a separate private preferences file.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences のラッパ。暗号・復号の詳細は knows しない
 */
interface PrefsStore {
  fun setFlagOne()
  fun readFlagOne(): Boolean

  fun setFlagTwo()
  val readFlagTwo: Boolean

  fun setFlagFive(flag: Boolean)
  val readFlagFive: Boolean

  var token: String

  /**
   * SharedPreferences の管理
   */
  object PreferencesProvider {
    /**
     * mode: MODE_PRIVATE
     */
    fun getPreferences(context: Context): SharedPreferences =
      context.getSharedPreferences("jp.co.mivivio.manager", Context.MODE_PRIVATE)
  }
}
