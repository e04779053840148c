package jp.co.mivivio.model.exception

import java.io.IOException

/**
 * ネットワークに接続できない場合にスローする例外
 */
class NoNetworkConnectionException : IOException()
