/*
 * Checks network connectivity before each OkHttp request and, when a connection is possible,
 * forwards a rebuilt copy of the request down the chain. A null context skips the check, and
 * having no usable transport throws NoNetworkConnectionException instead of sending.
 */
package app.network

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import jp.co.mivivio.model.exception.NoNetworkConnectionException
import okhttp3.Interceptor
import okhttp3.Response

/**
 * 通信状態を確認し、リクエストをコピーして送信するインターセプタ実装。
 *
 * @property appContext アプリケーションコンテキスト。
 */
class ConnectivityInterceptor(private val appContext: Context?) : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        appContext?.let {
            // ConnectivityManagerが取得できていることが前提
            val manager =
                it.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            // 利用可能なネットワークを取得
            val network = manager.activeNetwork
            // ネットワーク機能を取得
            val capabilities = manager.getNetworkCapabilities(network)
            // No active network gives null capabilities and so false. A network with none of the
            // four transports below, for example one reporting only Bluetooth, is also false, and
            // the request is not sent.
            val canConnect = capabilities?.let { nc ->
                // 以下のいずれかがTRANSPORTしていればOK
                // * WIFI
                // * Cellular
                // * Ethernet
                // * VPN
                if (nc.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                    nc.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                ) {
                    true
                } else {
                    false
                }
            } ?: false
            if (!canConnect) throw NoNetworkConnectionException()
        }

        // Requestを取得
        val request = chain.request()

        // Requestをコピーする（認証なし）
        with(request) {
            // newBuilder carries over the url, method, headers and body, and nothing is added
            // before build, so the request sent matches the original.
            val builder = newBuilder()
            val reqBuilder = builder.build()

            return chain.proceed(reqBuilder)
        }
    }
}
