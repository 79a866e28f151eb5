package app.inject.menu;

import com.jalnefen.suzukiconnect.global.jp.ui.menu.MenuFragment;

/**
 * Injector for MenuFragment.
 */
public interface MenuFragmentInjector {
    /**
     * Injects the dependencies into the specified {@link MenuFragment}.
     *
     * @param fragment MenuFragment.
     */
    void injectMenuFragment(MenuFragment fragment);
}
