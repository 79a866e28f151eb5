/*
 * Abstract view-level component type that joins a view component holder with a component provider.
 */
package app.component;

import generated.GeneratedComponentProvider;
import viewmodel.ViewModelComponents;

public abstract class ViewInjectorBase implements ViewModelComponents.ViewComponentHolder, GeneratedComponentProvider {
}
