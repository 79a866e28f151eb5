/*
 * Shows a four-slide introduction in a ViewPager inside the dashboard activity, and keeps the
 * activity's toolbar and the fragment's own buttons in step with the selected slide. onAttach
 * stores the host activity. onCreateView inflates the data-bound layout and passes this fragment
 * to the view model as listener. onViewCreated builds the slides, attaches the adapter and page
 * listener, draws the dots, records the onboarding flag and registers back handling. Each page
 * change goes through pageChangeListener, and back presses step through slides via the pager's
 * current item.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.onboard

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.viewpager.widget.ViewPager
import app.clicks.ClickHandler
import com.jalnefen.suzukiconnect.global.jp.data.onboard.Slide
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.onboard.OnboardViewModel
import app.binding.ExecutableBaseBinding
import agent.InstanaAgent as ScreenTracker
import onboarding.OnboardingBaseFragment
import app.onboard.OnboardingFinishListener
import app.onboard.OnboardingNextListener
import app.onboard.OnboardingSlideAdapter
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

class OnboardingFragment : OnboardingBaseFragment<ExecutableBaseBinding, OnboardViewModel>(), DashboardActivity.DashboardListener {

    /**
     * The JVM getter is renamed so it does not clash with the explicit getDashboardActivity method
     * below. The field is set in onAttach by casting the context, so attaching to any other
     * activity throws ClassCastException there.
     */
    @get:JvmName("dashboardActivityOf")
    lateinit var dashboardActivity: DashboardActivity
    var binding: ExecutableBaseBinding? = null
    var adapter : OnboardingSlideAdapter? = null
    /**
     * Copied from the adapter count in onViewCreated. It sets how many dots are drawn and which
     * position counts as the last slide; while it is 0, no dots are drawn.
     */
    var slideCount = 0
    lateinit var navController: NavController
    private val viewModel:OnboardViewModel by viewModels()
    val slides = ArrayList<Slide>()
    companion object {

        const val INITIAL_PAGE = 0
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        dashboardActivity = context as DashboardActivity
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The layout is not attached to the container here; the root is handed back to the
        // fragment framework, which adds it.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_onboarding,
            container,
            false
        )
        binding?.lifecycleOwner = viewLifecycleOwner
        binding?.setVariable(BR.view, viewModel)
        viewModel.setListener(this)
        // Keeps the soft keyboard hidden when this screen opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        ScreenTracker.trackScreen("OnboardingFragment")
        return binding?.root
    }

    override fun showNotification(message: NotificationMessage) {

    }

    /**
     * Each child fragment is removed in its own transaction, so a commit that throws
     * IllegalStateException is ignored and the loop still removes the remaining fragments.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        val fragments: List<Fragment> = childFragmentManager.fragments
         for (fragment in fragments) {
            try {
                childFragmentManager.beginTransaction().remove(fragment).commit()
            } catch (ignored: IllegalStateException) {
            }
        }
    }

    /**
     * Runs on every resume, so it resets the shared toolbar each time: bottom navigation, the
     * small title, and the close, about, done and back controls are hidden, and the big title
     * shows the app name string.
     */
    override fun onResume() {
        super.onResume()
        getDashboardActivity().bottomNavigation?.visibility=View.GONE
        getDashboardActivity().primaryIconView?.visibility=View.GONE
        getDashboardActivity().toolbar?.visibility = View.VISIBLE
        getDashboardActivity().toolbar?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility= View.GONE
        getDashboardActivity().toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE
        getDashboardActivity().toolbar?.findViewById<TextView>(R.id.screenBigTitle)?.run { setText(activity?.resources?.getString(R.string.suzuki_connect)) }
        getDashboardActivity().toolbar?.findViewById<ImageView>(R.id.ivClose)?.visibility=View.GONE
        getDashboardActivity().toolbar?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        getDashboardActivity().toolbar?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        getDashboardActivity().toolbar?.findViewById<TextView>(R.id.btnDone)?.visibility=View.GONE
        // The back arrow's listener is reattached on every resume, replacing whatever another
        // screen set on the same toolbar view.
        getDashboardActivity().toolbar?.let { it.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener(OnboardingNextListener(this, 1)) }
        // Past the first slide the toolbar back arrow stays visible
        if(this.view?.findViewById<ImageView>(R.id.btnCancel)?.visibility == View.VISIBLE)
            getDashboardActivity().toolbar?.let { it.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<ImageView>(R.id.btnCancel)?.let { it.setOnClickListener(OnboardingFinishListener(this, 0)) }
        view.findViewById<ImageView>(R.id.btnNext)?.let { it.setOnClickListener(OnboardingNextListener(this, 0)) }
        view.findViewById<Button>(R.id.btnStart)?.let { it.setOnClickListener(ClickHandler(this, 21)) }
        view.findViewById<TextView>(R.id.txtSkip)?.let { it.setOnClickListener(OnboardingFinishListener(this, 1)) }
        // The non-null assertions throw if the fragment has no context at this point; slides are
        // built only after the click listeners above are wired.
        slides.add(Slide(context?.resources?.getString(R.string.intro_title)!!, context?.resources?.getString(R.string.intro_desciption)!!, R.drawable.ic_image_suzukiconnect))
        slides.add(Slide(context?.resources?.getString(R.string.intro_title_two)!!, context?.resources?.getString(R.string.intro_desciption_two)!!, R.drawable.ic_image_remotecontrol))
        slides.add(Slide(context?.resources?.getString(R.string.intro_title_three)!!, context?.resources?.getString(R.string.intro_desciption_three)!!, R.drawable.ic_image_history))
        slides.add(Slide(context?.resources?.getString(R.string.intro_title_four)!!, context?.resources?.getString(R.string.intro_desciption_four)!!, R.drawable.ic_image_monitoring))
        // The adapter is created only with a context; without one, slideCount stays 0 and the
        // pager gets no adapter.
        context?.let {
            adapter = OnboardingSlideAdapter(requireContext(), slides)
            slideCount = adapter!!.count
            view.findViewById<ViewPager>(R.id.sViewPager)?.let { it.adapter = adapter }
        }
        view.findViewById<ViewPager>(R.id.sViewPager)?.addOnPageChangeListener(pageChangeListener)

        // ViewPager starts at item 0, so the first dot is highlighted to match.
        updateDots(0)
        // The flag is written as soon as the view is created, before the user finishes or skips
        // the slides.
        requirePreferenceManager().putBoolean("is_onboard_completed", true)
        // The back callback added next is tied to viewLifecycleOwner, so it is removed when this
        // view is destroyed.
        navController = Navigation.findNavController(getDashboardActivity(), R.id.nav_host_fragment_container)
        (activity as? ComponentActivity)?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, backPressedCallback)
    }
    /**
     * Enabled from creation. On slides after the first it steps back one slide; on the first slide
     * it finishes the whole dashboard activity instead of popping the back stack.
     */
    val backPressedCallback: OnBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val viewPager = requireView().findViewById<ViewPager>(R.id.sViewPager)
            if(viewPager.currentItem>0){
                goToPreviousSlide()
            }else{
                getDashboardActivity().finish()
            }
        }
    }

    /**
     * With four slides, selecting position 3 hides Next, shows Start and makes Skip INVISIBLE, so
     * Skip keeps its layout space. Positions 0 to 2 restore Next and Skip and hide Start.
     */
    val pageChangeListener: ViewPager.OnPageChangeListener = object : ViewPager.OnPageChangeListener {
        override fun onPageSelected(position: Int) {
            updateDots(position)
            if (position == slideCount - 1) {
                view?.findViewById<ImageView>(R.id.btnNext)?.let { it.visibility = View.GONE }
                view?.findViewById<Button>(R.id.btnStart)?.let { it.visibility = View.VISIBLE }
                view?.findViewById<TextView>(R.id.txtSkip)?.let { it.visibility = View.INVISIBLE }
            } else {
                view?.findViewById<ImageView>(R.id.btnNext)?.let { it.visibility = View.VISIBLE }
                view?.findViewById<Button>(R.id.btnStart)?.let { it.visibility = View.GONE }
                view?.findViewById<TextView>(R.id.txtSkip)?.let { it.visibility = View.VISIBLE }
            }
            // Positions 1 to 3 show the cancel button and the toolbar back arrow, and position 0
            // hides both. onResume reads the cancel button's visibility to restore the arrow.
            if(position > 0) {
                view?.findViewById<ImageView>(R.id.btnCancel)?.let { it.visibility = View.VISIBLE }
                getDashboardActivity().toolbar?.let { it.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE }
            } else if(position==0){
                view?.findViewById<ImageView>(R.id.btnCancel)?.let { it.visibility = View.GONE }
                getDashboardActivity().toolbar?.let { it.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE }
            }
        }

        // Scroll callbacks are left empty; only page selection drives the UI.
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {}

        override fun onPageScrollStateChanged(state: Int) {}
    }

    /**
     * Rebuilds every dot on each call. It clears layoutDots, then adds slideCount black dots with
     * dp_8 side margins, and swaps the dot at position to blue. Example: position 2 of 4 turns the
     * third dot blue. position must lie in 0 until slideCount, or indexing dotBox throws.
     */
    fun updateDots(position: Int) {
        val dotBox = arrayOfNulls<ImageView>(slideCount)
        view?.findViewById<LinearLayout>(R.id.layoutDots)?.removeAllViews()
        context?.let {
            for (i in 0 until slideCount) {
                dotBox[i] = ImageView(requireContext())
                androidx.core.content.res.ResourcesCompat.getFont(requireContext(), R.font.notosansjp_medium)
                dotBox[i]?.setImageDrawable(context?.resources?.getDrawable(R.drawable.ic_black_dot))
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.setMargins(resources.getDimension(R.dimen.dp_8).toInt(), 0, resources.getDimension(R.dimen.dp_8).toInt(), 0)
                dotBox[i]?.layoutParams = params
                view?.findViewById<LinearLayout>(R.id.layoutDots)?.addView(dotBox[i])
            }
            // Highlight the dot of the selected slide
            if (slideCount != 0)
                dotBox[position]?.setImageDrawable(context?.resources?.getDrawable(R.drawable.ic_blue_dot))
        }

    }

    /**
     * Adds the offset to the pager's current item. Example: current 2 with -1 gives 1. requireView
     * throws if called without a view.
     */
    fun getTargetPage(value: Int): Int {
        val mCurrentViewPagerIndex = requireView().findViewById<ViewPager>(R.id.sViewPager).currentItem
        return mCurrentViewPagerIndex + value
    }

    /**
     * With four slides, current items 0 to 3 give targets 1 to 4, all within the count, so the
     * pager animates to current minus one; from slide 2 it moves to slide 1. The adapter assertion
     * throws if no adapter was created.
     */
    fun goToPreviousSlide() {
        val mTargetViewPagerIndex = getTargetPage(1)
        if (mTargetViewPagerIndex <= adapter?.count!!) {
            val viewPager = requireView().findViewById<ViewPager>(R.id.sViewPager)
            viewPager.setCurrentItem(getTargetPage(-1), true)
        } else if(mTargetViewPagerIndex == 0) {
            getDashboardActivity().toolbar?.let { it.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE }
        }
    }

    /**
     * Throws UninitializedPropertyAccessException if called before onAttach has assigned the
     * field.
     */
    fun getDashboardActivity(): DashboardActivity {
        return dashboardActivity!!
    }

}
