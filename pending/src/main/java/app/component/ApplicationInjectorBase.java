package app.component;

import contextcheck.ActivityContextChecker;
import generated.GeneratedComponentProvider;

/**
 * Includes ApplicationInjector, so a concrete subclass must implement inject(SConnectApplication).
 */
public abstract class ApplicationInjectorBase implements ApplicationInjector, ActivityContextChecker.ContextHolder,
        dagger.hilt.android.internal.managers.c_2.a_2, dagger.hilt.android.internal.managers.g_2.a_2, GeneratedComponentProvider {
}
