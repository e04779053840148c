/*
 * Observes one answer of a first-run screen. onNext stores it through the user repository of
 * host's navigation view model, choosing the call by kind, and then calls refreshData;
 * subscription and completion are ignored.
 */
package app.boot

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import logging.Logger

/**
 * Answers of the first-run screens: kind 0 the terms (agreed), kind 1 the tutorial (done). Each
 * is stored and the boot logic runs again, which then goes on to the next screen.
 */
class BootResultConsumer(private val host: BootNavigationFragment, private val kind: Int) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(result: Any) {
        val userRepository = host.navigationViewModel.userRepository
        // clearSession stores the terms as agreed (isTermsAgreed); logout stores the service as
        // started (isServiceAvailable), so the next boot goes on as a guest.
        if (kind == 0) userRepository.clearSession() else userRepository.logout()
        host.refreshData()
    }

    /**
     * A failed answer is only logged: nothing is stored and refreshData is not called.
     */
    override fun onError(e: Throwable) {
        Logger.error("boot screen answer failed: $e")
    }

    override fun onComplete() {}
}
