// Stand-in for the Popinfo SDK's async callback (jp.iridge.popinfo.sdk.callback), which Maven
// Central does not serve.
package jp.iridge.popinfo.sdk.callback

abstract class PopinfoAsyncCallback<T> {
    abstract fun onResponse(result: T?)
}
