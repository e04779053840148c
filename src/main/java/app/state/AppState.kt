package app.state

import android.content.Context
import app.model.UserInfo
import app.model.UserState
import app.util.AppConfigs
import ga.a_2
import ga.b_2
import ga.c_2
import java.util.Locale

class AppState(val tag: String) {

    lateinit var context: Context
    // Each subject is wrapped in the serialized variant unless it already is one
    val loginState: b_2<UserState> = a_2.i(UserState(isLoggedIn = false, userName = null)).let { if (it is c_2<*>) it else c_2(it) }
    val mode: b_2<UserInfo> = a_2.i<UserInfo>(UserInfo.Guest).let { if (it is c_2<*>) it else c_2(it) }
    val count: b_2<Int> = a_2.i(0).let { if (it is c_2<*>) it else c_2(it) }
    var packageName = "com.example.members"
    val maxItems = 25

    /**
     * Returns "1" for the default package; otherwise "5", "4", "3" or "2" from the device locale.
     */
    fun getRegionCode(): String {
        return if (!isOtherPackage()){
            "1"
        } else {
            // 获取当前系统的语言和国家代码
            val locale = Locale.getDefault()
            // Order matters: both exact language-and-country matches are tried before the
            // language-only "zh" match.
            when {
                locale.language == AppConfigs.languageCode(5) && locale.country == AppConfigs.countryCode(5) -> "5"
                locale.language == AppConfigs.languageCode(4) && locale.country == AppConfigs.countryCode(4) -> "4"
                locale.language == "zh" -> "3"
                else -> "2"
            }
        }
    }

    /**
     * Compares against the initial packageName, so reassigning packageName changes this result.
     */
    fun isOtherPackage(): Boolean {
        return packageName != "com.example.members"
    }

}
