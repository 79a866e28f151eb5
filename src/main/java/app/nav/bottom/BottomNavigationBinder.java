/*
 * Connects a BottomNavigationView and a NavController in both directions. Selecting an item
 * navigates to the destination with the item's id using single-top launch, default animations
 * chosen by the kind of destination, and, for non-secondary items, a pop back to the innermost
 * start destination. A destination listener that holds the view only weakly checks each menu item
 * whose id matches the new destination or one of its parent graphs. The listener removes itself
 * once the view has been collected.
 */
package app.nav.bottom;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.ActivityNavigator;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavGraph;
import androidx.navigation.NavOptions;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import java.lang.ref.WeakReference;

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
                // Activity destinations take view-animation resources from R.anim, while all other
                // destinations take animator resources from R.animator.
                if (navController.getCurrentDestination().getParent().findNode(item.getItemId(), true) instanceof ActivityNavigator.Destination) {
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
                    NavDestination graph = navController.getGraph();
                    // Descends through nested start destinations; for example, if the root's start
                    // is graph B and B's start is fragment F, the loop stops at F and popUpTo
                    // takes F's id.
                    while (graph instanceof NavGraph) {
                        NavGraph parent = (NavGraph) graph;
                        graph = parent.findNode(parent.getStartDestinationId(), true);
                    }
                    popUpTo = graph.getId();
                } else {
                    // With -1 no pop is requested, so secondary items stack on top of the current
                    // back stack.
                    popUpTo = -1;
                }
                // Inclusive is false, so the start destination itself stays on the back stack
                // beneath the new one.
                NavOptions navOptions = new NavOptions.Builder().setLaunchSingleTop(launchSingleTop).setPopUpTo(popUpTo, false)
                        .setEnterAnim(enterAnim).setExitAnim(exitAnim).setPopEnterAnim(popEnterAnim).setPopExitAnim(popExitAnim).build();
                try {
                    navController.navigate(item.getItemId(), null, navOptions);
                    return true;
                } catch (IllegalArgumentException e) {
                    return false;
                }
            }
        });
        // Held weakly because the controller keeps the listener, which would otherwise keep the
        // view alive.
        final WeakReference<BottomNavigationView> weakReference = new WeakReference<>(view);
        NavController.OnDestinationChangedListener listener = new NavController.OnDestinationChangedListener() {
            @Override
            public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
                BottomNavigationView view = weakReference.get();
                if (view == null) {
                    // The view is gone, so stop listening.
                    navController.removeOnDestinationChangedListener(this);
                    return;
                }
                Menu menu = view.getMenu();
                for (int h = 0, size = menu.size(); h < size; h++) {
                    MenuItem item = menu.getItem(h);
                    int itemId = item.getItemId();
                    NavDestination node = destination;
                    int destId = node.getId();
                    // Walks up through the parent graphs until an id equals the item's id or the
                    // root is reached; an item whose id is a graph is checked for any destination
                    // inside that graph.
                    while (node.getParent() != null && (destId != itemId)) {
                        node = node.getParent();
                        destId = node.getId();
                    }
                    boolean selected = destId == itemId;
                    if (selected) {
                        item.setChecked(true);
                    }
                }
            }
        };
        // Registering reports the current destination at once when the back stack has one.
        navController.addOnDestinationChangedListener(listener);
    }
}
