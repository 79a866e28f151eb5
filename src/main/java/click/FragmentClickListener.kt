package click

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.Navigation

/**
 * The toolbar back icon of a screen: it navigates up from the fragment's view, and does nothing
 * once the view is gone. action tells the screens' uses apart; each of them goes back.
 */
class FragmentClickListener(private val fragment: Fragment, action: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.view?.let { Navigation.findNavController(it).navigateUp() }
    }
}
