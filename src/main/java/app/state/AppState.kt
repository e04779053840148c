/*
 * Holds app-wide state: login status, user mode and a count as subjects that start from default
 * values, plus a region code chosen from the package name and the system locale. Because they are
 * BehaviorSubjects, each new subscriber first receives the latest value. context is lateinit and
 * must be assigned before it is read.
 */
package app.state

import android.content.Context
import app.model.UserInfo
import app.model.UserState
import app.util.AppConfigs
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.Subject
import java.util.Locale

class AppState(val tag: String) {

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var context: Context
    // Each subject is wrapped in the serialized variant unless it already is one
    val loginState: Subject<UserState> = BehaviorSubject.createDefault(UserState(isLogin = false, info = null)).toSerialized()
    val mode: Subject<UserInfo> = BehaviorSubject.createDefault<UserInfo>(UserInfo.Guest).toSerialized()
    val count: Subject<Int> = BehaviorSubject.createDefault(0).toSerialized()
    /**
     * isOtherPackage compares against this value, so changing it switches getRegionCode away from
     * "1".
     */
    var packageName = "com.example.members"
    val maxItems = 25

    fun getRegionCode(): String {
        // The default package always gets "1", whatever the locale.
        return if (!isOtherPackage()){
            "1"
        } else {
            // 获取当前系统的语言和国家代码
            val locale = Locale.getDefault()
            // The checks run in order, so a locale matching AppConfigs entry 5 or 4 wins over the
            // plain "zh" check. Any other language falls through to "2".
            when {
                locale.language == AppConfigs.languageCode(5) && locale.country == AppConfigs.countryCode(5) -> "5"
                locale.language == AppConfigs.languageCode(4) && locale.country == AppConfigs.countryCode(4) -> "4"
                locale.language == "zh" -> "3"
                else -> "2"
            }
        }
    }

    fun isOtherPackage(): Boolean {
        return packageName != "com.example.members"
    }

}
