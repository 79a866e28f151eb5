package app.component;

import generated.GeneratedComponentProvider;
import service.ServiceComponentHolder;

/**
 * Declares no members. FirebaseServiceInjector supplies the implementations of these interfaces.
 */
public abstract class ServiceInjectorBase implements ServiceComponentHolder, GeneratedComponentProvider {
}
