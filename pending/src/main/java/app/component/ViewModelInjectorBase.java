package app.component;

import generated.GeneratedComponentProvider;
import holders.ViewModelHolder;

/**
 * Declares no members. A concrete subclass must implement every abstract method of these
 * interfaces.
 */
public abstract class ViewModelInjectorBase implements ViewModelHolder, dagger.hilt.android.internal.managers.a_2.a_3,
        dagger.hilt.android.internal.managers.c_2.c_3, GeneratedComponentProvider {
}
