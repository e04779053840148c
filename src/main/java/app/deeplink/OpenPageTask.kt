/*
 * TimerTask that opens the NavigateToWeb target through MainActivity.openWebPage with true;
 * mRequest must be NavEvent.NavigateToWeb, because run casts it to that type.
 */
package app.deeplink

import app.di.factory.NavEvent
import java.util.TimerTask
import jp.co.mivivio.MainActivity

internal class OpenPageTask(

        private val mActivity: MainActivity,
        private val mRequest: NavEvent
) : TimerTask() {
    override fun run() {
        mActivity.openWebPage((mRequest as NavEvent.NavigateToWeb).navigateWeb, true)
    }
}
