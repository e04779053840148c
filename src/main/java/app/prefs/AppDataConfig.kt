package app.prefs

/**
 * prefs 用の設定値。
 */
data class AppDataConfig(
  val enableEncryption: Boolean = false
)
