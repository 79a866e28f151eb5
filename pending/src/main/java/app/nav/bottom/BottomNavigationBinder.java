package app.nav.bottom;

import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;

import suzuki.app.A017.SzkCnnctJp.R;

public final class BottomNavigationBinder {

    public static void setupWithNavController(final BottomNavigationView view, final NavController navController) {
        view.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                int enterAnim;
                int exitAnim;
                int popEnterAnim;
                int popExitAnim;
                // An item leading to an activity gets R.anim resources. Any other item gets
                // R.animator ones.
                if (navController.getCurrentDestination().b.findNode(item.getItemId(), true) instanceof ActivityNavigator.Destination) {
                    enterAnim = R.anim.nav_default_enter_anim;
                    exitAnim = R.anim.nav_default_exit_anim;
                    popEnterAnim = R.anim.nav_default_pop_enter_anim;
                    popExitAnim = R.anim.nav_default_pop_exit_anim;
                } else {
                    enterAnim = R.animator.nav_default_enter_anim;
                    exitAnim = R.animator.nav_default_exit_anim;
                    popEnterAnim = R.animator.nav_default_pop_enter_anim;
                    popExitAnim = R.animator.nav_default_pop_exit_anim;
                }
                boolean launchSingleTop = true;
                int popUpTo;
                // Items outside the secondary category pop up to the graph's start destination.
                if ((item.getOrder() & Menu.CATEGORY_SECONDARY) == 0) {
                    NavDestination graph = navController.d;
                    if (graph == null) throw new IllegalStateException("You must call setGraph() before calling getGraph()");
                    // Keeps descending while the node found is a NavGraph. This way popUpTo is
                    // taken from a leaf destination, never from a nested graph.
                    while (graph instanceof NavGraph) {
                        NavGraph parent = (NavGraph) graph;
                        graph = parent.findNode(parent.j, true);
                    }
                    popUpTo = graph.c;
                } else {
                    popUpTo = -1;
                }
                NavOptions navOptions = new NavOptions(launchSingleTop, popUpTo, false, enterAnim, exitAnim, popEnterAnim, popExitAnim);
                try {
                    navController.navigate(item.getItemId(), null, navOptions);
                    return true;
                } catch (IllegalArgumentException e) {
                    return false;
                }
            }
        });
        // The listener is held by the NavController, so it keeps only a weak reference to the
        // view. Once the view is collected, the listener removes itself.
        final WeakReference<BottomNavigationView> weakReference = new WeakReference<>(view);
        NavController.OnDestinationChangedListener listener = new NavController.OnDestinationChangedListener() {
            @Override
            public void a(NavDestination destination) {
                BottomNavigationView view = weakReference.get();
                if (view == null) {
                    // The view is gone, so stop listening.
                    navController.l_2.remove(this);
                    return;
                }
                Menu menu = view.getMenu();
                for (int h = 0, size = menu.size(); h < size; h++) {
                    MenuItem item = menu.getItem(h);
                    int itemId = item.getItemId();
                    // Climbs the node chain until it meets the item's id or runs out. An item
                    // therefore stays checked while a destination nested beneath it is shown.
                    NavDestination node = destination;
                    int destId = node.c;
                    while (node.b != null && (destId != itemId)) {
                        node = node.b;
                        destId = node.c;
                    }
                    boolean selected = destId == itemId;
                    // Items are only ever checked here, never unchecked.
                    if (selected) {
                        item.setChecked(true);
                    }
                }
            }
        };
        NavDestination currentDestination;
        ArrayDeque<NavBackStackEntry> deque = navController.h;
        // When back-stack entries already exist, the view is synced to the last one before the
        // listener is registered. With an empty deque, the first callback does it.
        if (!deque.isEmpty()) {
            currentDestination = deque.peekLast().b;
            listener.a(currentDestination);
        }
        navController.l_2.add(listener);
    }
}
