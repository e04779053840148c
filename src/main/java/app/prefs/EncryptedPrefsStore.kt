/*
 * Persists a few boolean flags and a string token in one SharedPreferences file, encrypting keys
 * and values when the config asks for it. The backing store is picked once in the property
 * initializer, so every setter and getter below goes through the same instance. Flags use keys
 * from PrefKeys.keyOf and read as false when absent.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys

import keys.PrefKeys

class EncryptedPrefsStore(appContext: Context, config: AppDataConfig) : PrefsStore {
  private val prefs: SharedPreferences = if (config.enableEncryption) {
    val keyGenParameterSpec = MasterKeys.AES256_GCM_SPEC
    // Returns the alias of the Keystore master key, creating the key on first use and reusing it
    // afterwards.
    val masterKeyAlias = MasterKeys.getOrCreate(keyGenParameterSpec)
    EncryptedSharedPreferences.create(
      /* fileName = */ "spc_prefs",
      /* masterKeyAlias = */ masterKeyAlias,
      /* context = */ appContext,
      /* prefKeyEncryptionScheme = */ EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
      /* prefValueEncryptionScheme = */ EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
    )
  } else {
    appContext.getSharedPreferences("spc_prefs", Context.MODE_PRIVATE)
  }

  /**
   * Only ever writes true, and the edit extension applies the change asynchronously.
   */
  override fun setFlagOne() {
    prefs.edit {
      putBoolean(PrefKeys.keyOf(1), true)
    }
  }
  override fun readFlagOne(): Boolean {
    val key = PrefKeys.keyOf(1)
    PrefKeys.checkKey(1)
    return prefs.getBoolean(
      /* key = */ key,
      /* defValue = */ false
    )
  }
  override fun setFlagTwo() {
    prefs.edit {
      putBoolean(PrefKeys.keyOf(2), true)
    }
  }
  override val readFlagTwo: Boolean
    get() {
      val key = PrefKeys.keyOf(2)
      PrefKeys.checkKey(2)
      return prefs.getBoolean(
        /* key = */ key,
        /* defValue = */ false
      )
    }

  /**
   * Unlike flags one and two, this can write false as well as true.
   */
  override fun setFlagFive(flag: Boolean) {
    prefs.edit {
      putBoolean(PrefKeys.keyOf(5), flag)
    }
  }

  override val readFlagFive: Boolean
    get() {
      val key = PrefKeys.keyOf(5)
      PrefKeys.checkKey(5)
      return prefs.getBoolean(
        /* key = */ key,
        /* defValue = */ false
      )
    }

  /**
   * Unlike the flags, the token is stored under a literal key rather than one from PrefKeys.keyOf.
   */
  override var token: String
    get() = prefs.getString("token", "").orEmpty()
    set(value) {
      prefs.edit {
        putString("token", value)
      }
    }
}
