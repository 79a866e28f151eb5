/*
 * Supplies the Hilt injection step for the notification settings screen, keeping its binding and
 * view model types generic.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.notificationsettings;

import androidx.databinding.ViewDataBinding;
import app.base.HiltBindingFragment;
import app.base.WeakRefViewModel;
import app.notificationsettings.AlertSettingsHolder;

/**
 * Hilt base of NotificationSettingsFragment: injects it through AlertSettingsHolder.injectNotificationSettings.
 */
public abstract class NotificationSettingsBaseFragment<T extends ViewDataBinding, V extends WeakRefViewModel<?>> extends HiltBindingFragment<T, V> {

    /**
     * Both casts are unchecked: a component that is not an AlertSettingsHolder, or any other
     * subclass, throws ClassCastException here.
     */
    @Override
    protected void inject(Object component) {
        ((AlertSettingsHolder) component).injectNotificationSettings((NotificationSettingsFragment) this);
    }
}
