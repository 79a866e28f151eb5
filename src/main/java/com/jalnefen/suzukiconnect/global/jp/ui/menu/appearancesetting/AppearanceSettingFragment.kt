/*
 * Lets the user choose a light, dark or follow-system theme, stores the choice as index 0, 1 or 2,
 * and applies it through AppCompatDelegate. A click goes through onClick, which first repaints the
 * three check icons with updateCheckIcons and then calls saveThemeMode to store the index under a
 * key that depends on demo mode. onResume reads the same key back to restore the icons. While
 * resumed, the fragment registers with the host DashboardActivity for notification callbacks and
 * reconfigures that activity's shared toolbar, which onPause and onDestroyView undo. onAttach must
 * run first, since every lifecycle method uses the dashboardActivity it sets.
 */
package com.jalnefen.suzukiconnect.global.jp.ui.menu.appearancesetting

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import base.BaseFragment
import app.binding.ButtonsLayoutBinding
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.menu.appearancesetting.AppearanceSettingViewModel
import analytics.ScreenTracker
import app.session.DemoModePrefs
import suzuki.app.A017.SzkCnnctJp.BR
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Implements DashboardListener so the host can forward notifications, and View.OnClickListener so
 * one onClick handles every option view.
 */
class AppearanceSettingFragment : BaseFragment<ButtonsLayoutBinding, AppearanceSettingViewModel>(),
    DashboardActivity.DashboardListener,
    View.OnClickListener {

    companion object {
        /**
         * Passed to getInt in onResume alongside the theme key; its value 0 is the light-mode
         * index that onClick stores and onResume maps back.
         */
        const val DEFAULT_INDEX = 0
    }

    /**
     * Set by onAttach; the lifecycle methods below use it without checks, so they rely on onAttach
     * having run.
     */
    lateinit var dashboardActivity: DashboardActivity
    private val appearanceViewModel: AppearanceSettingViewModel by viewModels()
    /**
     * Scoped to the activity, so isPrimaryUser is the value shared with other dashboard screens.
     */
    private val dashboardSharedViewModel: DashboardSharedViewModel by activityViewModels()
    /**
     * Assigned in onCreateView; initializeRadioButtons and updateCheckIcons need it set.
     */
    lateinit var binding: ButtonsLayoutBinding
    /**
     * Must be set before onResume or any click, because both call isDemoMode on it; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var prefHelper: DemoModePrefs

    /**
     * Notification callback from the Dashboard Activity listener
     */
    override fun showNotification(message: NotificationMessage?) {
        // A null message makes this comparison false and also fails the alertId check below, so
        // nothing happens; only messages explicitly marked non-silent are shown.
        if (message?.isSilentNotification == false) {
            dashboardActivity.showNotificationView(message)
        } else {
            if (message?.alertId == 100) {
                // The suspension pop-up flag is read but not acted upon here
                getAppPreferences().getBoolean("isSuspensionPopUpShown", false) == false
            }
        }
    }

    override fun onClick(v: View?) {
        // A row and its check icon share a branch, so tapping either selects the mode; ids not
        // listed here fall through with no effect.
        when (v?.id) {
            R.id.layoutLiteMode, R.id.cbLiteMode -> {
                // Handle Lite Mode item click
                updateCheckIcons(
                    R.drawable.ic_blue_check_enabled,
                    R.drawable.ic_grey_check_disabled,
                    R.drawable.ic_grey_check_disabled
                )
                // Index 0 is what onResume maps back to the light icons.
                saveThemeMode(AppCompatDelegate.MODE_NIGHT_NO, 0)
            }

            R.id.layoutDarkMode, R.id.cbDarkMode -> {
                // Handle Dark Mode item click
                updateCheckIcons(
                    R.drawable.ic_grey_check_disabled,
                    R.drawable.ic_blue_check_enabled,
                    R.drawable.ic_grey_check_disabled
                )
                // Example: tapping dark stores 1, so the next onResume takes branch 1 and shows
                // the blue check on primaryButton.
                saveThemeMode(AppCompatDelegate.MODE_NIGHT_YES, 1)
            }

            R.id.layoutSystemMode, R.id.cbSystemMode -> {
                // Handle System Mode item click
                updateCheckIcons(
                    R.drawable.ic_grey_check_disabled,
                    R.drawable.ic_grey_check_disabled,
                    R.drawable.ic_blue_check_enabled
                )
                saveThemeMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, 2)
            }
        }
    }

    @SuppressLint("Range")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned root to the
        // container itself.
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_appearance_setting,
            container,
            false,
        )
        binding.lifecycleOwner = viewLifecycleOwner
        // Exposes the view model to the layout's data-binding expressions as the variable view.
        binding.setVariable(BR.view, appearanceViewModel)
        appearanceViewModel.setNavigator(this)
        ScreenTracker.trackScreen("AppearanceSettingFragment")
        // The follow-system row is shown only on API 29 (Android 10) and later, where the platform
        // has a system-wide dark theme; on older versions it is hidden.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.bottomLayout.visibility = View.VISIBLE
        } else {
            binding.bottomLayout.visibility = View.GONE
        }
        initializeRadioButtons()
        return binding.root
    }

    /**
     * All six views go to the same onClick, which tells them apart by view id.
     */
    private fun initializeRadioButtons() {
        // Set onClickListeners for items and their icons
        binding.middleLayout.setOnClickListener(this)
        binding.upperLayout.setOnClickListener(this)
        binding.bottomLayout.setOnClickListener(this)
        binding.secondaryButton.setOnClickListener(this)
        binding.primaryButton.setOnClickListener(this)
        binding.tertiaryButton.setOnClickListener(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Resets the host's shared toolbar to a neutral state, with hidden controls and an empty
        // big title, for whichever screen comes next.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text = ""
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        // Non-primary users also lose the nav_hidden_option menu entry.
        if (!dashboardSharedViewModel.isPrimaryUser) {
            dashboardActivity.getBottomNavigation()?.menu?.findItem(R.id.nav_hidden_option)?.isVisible = false
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with addListener in onResume, so notifications reach this screen only while it is
        // in the foreground.
        dashboardActivity.removeListener(this)
    }

    override fun onResume() {
        super.onResume()
        // Re-applied on every resume because other screens change the same shared toolbar views.
        dashboardActivity.getBottomNavigation()?.visibility = View.GONE
        dashboardActivity.getPrimaryIconView()?.visibility = View.GONE
        dashboardActivity.getSupportImageView()?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<RelativeLayout>(R.id.notification)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.expand)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.updated_time)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.refreshWebPage)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.screenTitleLayout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.visibility = View.VISIBLE
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.screenBigTitle)?.text =
            context?.resources?.getString(R.string.appearance_setting)
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivClose)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ConstraintLayout>(R.id.layoutAbout)?.visibility = View.GONE
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.visibility = View.VISIBLE
        // Replaces any earlier listener on the shared back icon, so the icon navigates up from
        // this fragment's view while it is shown.
        dashboardActivity.getToolbar()?.findViewById<ImageView>(R.id.ivBack)?.setOnClickListener {
            // Perform backward navigation
            view?.findNavController()?.navigateUp()
        }
        dashboardActivity.getToolbar()?.findViewById<TextView>(R.id.btnDone)?.visibility = View.GONE
        dashboardActivity.addListener(this)

        // Check which mode to set
        val currentMode = if (!prefHelper.isDemoMode()) {
            getAppPreferences().getInt(DEFAULT_INDEX, "themeModes")
        } else getAppPreferences().getInt(DEFAULT_INDEX, "themeModesDemo")
        // Values other than 0, 1 and 2 match no branch and leave the icons as the layout defines
        // them.
        when (currentMode) {
            0 -> {
                // AppCompatDelegate.MODE_NIGHT_NO
                updateCheckIcons(
                    R.drawable.ic_blue_check_enabled,
                    R.drawable.ic_grey_check_disabled,
                    R.drawable.ic_grey_check_disabled
                )
            }

            1 -> {
                updateCheckIcons(
                    R.drawable.ic_grey_check_disabled,
                    R.drawable.ic_blue_check_enabled,
                    R.drawable.ic_grey_check_disabled
                )
            }

            2 -> {
                updateCheckIcons(
                    R.drawable.ic_grey_check_disabled,
                    R.drawable.ic_grey_check_disabled,
                    R.drawable.ic_blue_check_enabled
                )
            }
        }
    }

    /**
     * Handle back pressed
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // The callback is enabled from construction, so the system back gesture navigates up just
        // like the toolbar back icon.
        override fun handleOnBackPressed() {
            view?.findNavController()?.navigateUp()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Registering with viewLifecycleOwner removes the callback when the view is destroyed, so
        // it does not outlive this screen's view.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            backPressedCallback,
        )
    }

    /**
     * appMode is the AppCompatDelegate night constant to apply, and storedValue is the 0 to 2
     * index that onResume reads back; the index is written before the mode is applied.
     */
    fun saveThemeMode(appMode: Int, storedValue: Int) {
        // storedValue is the index of the selected mode
        if (prefHelper.isDemoMode()) {
            getAppPreferences().putInt(storedValue, "themeModesDemo")
        } else {
            getAppPreferences().putInt(storedValue, "themeModes")
        }
        // Applies the mode process-wide; AppCompat may recreate running activities for it to take
        // effect.
        AppCompatDelegate.setDefaultNightMode(appMode)
    }

    /**
     * The parameters are drawable ids: lite maps to secondaryButton, dark to primaryButton and
     * system to tertiaryButton. Every caller passes one blue check and two grey ones.
     */
    fun updateCheckIcons(liteIcon: Int, darkIcon: Int, systemIcon: Int) {
        binding.secondaryButton.setBackgroundResource(liteIcon)
        binding.primaryButton.setBackgroundResource(darkIcon)
        binding.tertiaryButton.setBackgroundResource(systemIcon)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the fragment is hosted by any other activity.
        dashboardActivity = context as DashboardActivity
    }
}
