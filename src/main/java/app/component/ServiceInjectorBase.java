/*
 * Abstract service-level component type; FirebaseServiceInjector extends it to inject the
 * messaging service.
 */
package app.component;

import dagger.hilt.internal.GeneratedComponent;
import service.ServiceComponentHolder;

public abstract class ServiceInjectorBase implements ServiceComponentHolder, GeneratedComponent {
}
