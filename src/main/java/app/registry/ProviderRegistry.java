/*
 * Creates four schedulers when the class loads, each from a Callable that returns a singleton held
 * in a nested holder class. Only the scheduler built from SessionProvider is kept, in
 * sharedProvider. Each holder initializes its instance the first time that holder is accessed, so
 * each object is built when its provider's call first runs, not when the registry loads.
 */
package app.registry;

import aa.CardFragment;
import aa.CreditCardRegistrationFragment;
import aa.Flags;
import aa.IgnoredValues;
import aa.InitRunnable;
import fa.ErrorLogger;
import java.util.concurrent.Callable;
import reactive.Scheduler;

public final class ProviderRegistry {
    public static final Scheduler sharedProvider;

    static {
        ErrorLogger.createScheduler(new ConfigProvider());
        // Only this result is stored, and the other three results are discarded.
        sharedProvider = ErrorLogger.createScheduler(new SessionProvider());
        ErrorLogger.createScheduler(new ProfileProvider());
        int flags = Flags.value;
        ErrorLogger.createScheduler(new CardProvider());
    }

    /**
     * The JVM initializes instance once, on first access to this holder, so concurrent callers all
     * get the same object.
     */
    public static final class SessionHolder {
        public static final InitRunnable instance = new InitRunnable();
    }

    /**
     * Returns the same InitRunnable on every call.
     */
    public static final class SessionProvider implements Callable {
        @Override
        public final Object call() {
            return SessionHolder.instance;
        }
    }

    public static final class ConfigHolder {
        public static final IgnoredValues instance = new IgnoredValues();
    }

    public static final class ConfigProvider implements Callable {
        @Override
        public final Object call() {
            return ConfigHolder.instance;
        }
    }

    public static final class ProfileHolder {
        public static final CreditCardRegistrationFragment instance = new CreditCardRegistrationFragment();
    }

    public static final class ProfileProvider implements Callable {
        @Override
        public final Object call() {
            return ProfileHolder.instance;
        }
    }

    public static final class CardHolder {
        public static final CardFragment instance = new CardFragment();
    }

    public static final class CardProvider implements Callable {
        @Override
        public final Object call() {
            return CardHolder.instance;
        }
    }
}
