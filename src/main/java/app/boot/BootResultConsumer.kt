package app.boot

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import logging.Logger

/**
 * Watches the web (kind 0) or notice (kind 1) stream during boot. Each has 3 s to answer; a
 * timeout only ends the watch and the boot carries on.
 */
class BootResultConsumer(private val host: BootNavigationFragment, private val kind: Int) : Observer<Any> {
    private val name get() = if (kind == 0) "web" else "notice"

    override fun onSubscribe(d: Disposable) {}

    override fun onNext(result: Any) {
        Logger.debug("boot $name state: $result (${host.javaClass.simpleName})")
    }

    override fun onError(e: Throwable) {
        Logger.debug("boot $name state: none ($e)")
    }

    override fun onComplete() {}
}
