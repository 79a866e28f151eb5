/*
 * Provides a base activity that inflates a data-bound layout, attaches a subclass-supplied view
 * model to it, and routes local notification broadcasts to registered listeners. onCreate sets up
 * the binding, registers MessageReceiver for local broadcasts and starts map initialization off
 * the main thread; the result reaches mapResultLiveData through MapResultCoroutine.
 * MessageReceiver reads a NotificationMessage, stores its category and alert id, then walks the
 * fragments list. For each listener it chooses, by alert id, whether to set the shared navigation,
 * network and logout LiveData on BaseBindingFragment or to call showNotification. Subclasses must
 * supply layoutId, variableId and createViewModel, all of which onCreate uses.
 */
package app.base

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.Message
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.jalnefen.suzukiconnect.global.jp.api.Keys
import com.jalnefen.suzukiconnect.global.jp.response.fcm.NotificationMessage
import com.jalnefen.suzukiconnect.global.jp.ui.activity.DashboardActivity
import com.jalnefen.suzukiconnect.global.jp.ui.dashboard.DashboardFragment
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment
import com.jalnefen.suzukiconnect.global.jp.ui.ecall.ECallFragment
import com.jalnefen.suzukiconnect.global.jp.ui.menu.pin.MPinSettingsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.AboutRemotePinFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.biometrics.BiometricsFragment
import com.jalnefen.suzukiconnect.global.jp.ui.remotepin.lorlalio.LorlaLioFragment
import com.jalnefen.suzukiconnect.global.jp.ui.sollarix.SollaRixFragment
import com.jalnefen.suzukiconnect.global.jp.ui.validatepassword.ValidatePasswordFragment
import com.jalnefen.suzukiconnect.global.jp.viewmodels.DashboardActivityViewModel
import com.jalnefen.suzukiconnect.global.jp.viewmodels.dashboard.DashboardSharedViewModel
import com.bratetor.android.zms.maps.MapInitializer
import app.session.PrefsStore
import app.dashboard.coroutines.refreshTokenContinuation
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.math.BigInteger
import javax.inject.Inject

/**
 * T is the generated binding class for layoutId and V is the view model bound to variableId; both
 * stay null until onCreate assigns them.
 */
abstract class BaseActivity<T : ViewDataBinding, V : WeakRefViewModel<*>> : AppCompatActivity() {

    /**
     * Used in onCreate, in the receiver and in onPause and onStop, so it must be injected before
     * any of them runs, or lateinit access throws UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var preferenceManager: PrefsStore

    /**
     * Supplies the server domain, consumer key and consumer secret that onCreate passes to map
     * initialization.
     */
    @Inject
    lateinit var keys: Keys

    /**
     * Assigned in onCreate; the receiver reads its generation to choose how alert ids 100 and 101
     * are handled, and a null value takes the non-"G2.2" branch.
     */
    var sharedViewModel: DashboardSharedViewModel? = null

    var binding: T? = null
    /**
     * Kept if it is already set when onCreate runs, otherwise built by createViewModel.
     */
    var viewModel: V? = null

    /**
     * Layout resource inflated by DataBindingUtil; variableId names the binding variable that
     * receives viewModel.
     */
    abstract val layoutId: Int
    abstract val variableId: Int

    /**
     * Stops messageReceiver from being registered twice by the same instance.
     */
    private var isNotificationReceiverRegistered = false
    /**
     * Listeners that receive each notification in list order; several branches overwrite shared
     * LiveData once per listener, so the last listener handled decides the final value.
     */
    val fragments = ArrayList<DashboardActivity.NotificationListener>()

    /**
     * Holds the alert id of the most recent broadcast, which can be null when the message carries
     * none; it starts at DEFAULT_FLAG (0).
     */
    var pendingAlertId: Int? = DEFAULT_FLAG
    /**
     * Receives the integer result of map initialization, set on the main thread by
     * MapResultCoroutine.
     */
    val mapResultLiveData = MutableLiveData<Int>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        Logger.i("BaseActivity, onCreate : is login : ${preferenceManager.getBoolean("is_login", false)}")
        // The view model variable is set before executePendingBindings so the first layout pass
        // already sees it.
        binding = DataBindingUtil.setContentView<T>(this, layoutId)
        viewModel = viewModel ?: createViewModel()
        binding?.setVariable(variableId, viewModel)
        binding?.executePendingBindings()

        Logger.i("registerReceiver : isNotificationReceiverRegistered : $isNotificationReceiverRegistered")
        if (!isNotificationReceiverRegistered) {
            // Listens for local broadcasts with the action "Notification"; onDestroy unregisters
            // it.
            LocalBroadcastManager.getInstance(this).registerReceiver(
                messageReceiver, IntentFilter("Notification")
            )
            isNotificationReceiverRegistered = true
        }
        // Scoped to this activity, so anything requesting this class with the activity as owner
        // gets the same instance.
        sharedViewModel = ViewModelProvider(this)[DashboardSharedViewModel::class.java]
            ?: throw Exception("Invalid Activity")

        // GlobalScope.launch with no dispatcher runs on Dispatchers.Default, so initialization
        // stays off the main thread and is not tied to this activity's lifecycle.
        GlobalScope.launch {
            val result =
                MapInitializer.initialize(this@BaseActivity, keys.zenrinServerDomain(), keys.zenrinConsumerKey(), keys.zenrinConsumerSecret())
            Logger.i("BaseActivity ZDCMap result : $result")
            // Switches to Main because MapResultCoroutine sets LiveData.value, which must be
            // called on the main thread.
            withContext(Dispatchers.Main) {
                MapResultCoroutine(this@BaseActivity, result).invoke()
            }
        }
    }

    /**
     * Called from onCreate only when viewModel is still null.
     */
    abstract fun createViewModel(): V

    private val messageReceiver = MessageReceiver()

    /**
     * Handles one NotificationMessage per broadcast; intents without the "notificationMessage"
     * extra are ignored.
     */
    inner class MessageReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val notificationMessage =
                intent?.getParcelableExtra<NotificationMessage>("notificationMessage")
            notificationMessage?.let {
                pendingAlertId = notificationMessage.alertId
                Logger.i(
                    "notificationMessage: alertId : ${notificationMessage.alertId} , contractId : ${notificationMessage.contractId}, actionType : ${notificationMessage.actionType}, ecallstat : ${notificationMessage.eCallStatus}, messageId : ${notificationMessage.messageID},vehicleModel : ${notificationMessage.vehicleModel}"
                )

                /**
                 * Log the role ids sent with the notification
                 */
                if (notificationMessage.roleIdList.isNotEmpty()) {
                    val roleIds = notificationMessage.roleIdList
                    Logger.i("updateRoleId : roleIds : ${roleIds}")
                }
                /**
                 * Check for the category Id
                 * and then store it in preference
                 */
                if ((notificationMessage.categoryId != null)
                    && !notificationMessage.isSilentNotification && (notificationMessage.categoryId != "NA")
                ) {
                    // Only non-silent messages whose category is not "NA" reach here; for example
                    // "3" stores 3 under selected_notification_category, while a non-integer id
                    // makes parseInt throw NumberFormatException.
                    val categoryId = notificationMessage.categoryId
                    if (categoryId != null) {
                        val timelineCategoryId = Integer.parseInt(categoryId)
                        preferenceManager.putInt(timelineCategoryId, "selected_notification_category")
                    }
                }
                Logger.i("mMessageReceiver : onReceive : default contractId : ${preferenceManager.getString("contract_id", "")}")

                // A silent message with alert id 21 starts refreshTokenContinuation in the
                // dashboard view model's scope; silent messages still go through the listener loop
                // below, where 21 takes the else branch and reaches showNotification.
                if (notificationMessage.isSilentNotification && notificationMessage.alertId != null) {
                    val alertId = notificationMessage.alertId!!
                    when (alertId) {
                        21 -> {
                            dashboardViewModel.value.viewModelScope.launch {
                                refreshTokenContinuation(dashboardViewModel.value)
                            }
                        }
                    }
                }

                // The alert id is matched again for every listener, so the writes to the shared
                // LiveData repeat once per listener.
                fragments.forEach { fragment ->
                    when (notificationMessage.alertId) {
                        102 -> {
                            // A match needs the message's contractId to equal the stored
                            // contract_id parsed as BigInteger, with "0" as the default; for
                            // example, stored "4521" matches contractId 4521, while a non-numeric
                            // stored value makes BigInteger throw NumberFormatException.
                            val isCurrentUser =
                                notificationMessage.contractId != null && notificationMessage.contractId == preferenceManager.getString(
                                    "contract_id", "0"
                                )?.let { BigInteger(it) }
                            if (isCurrentUser) {
                                // Listed screens block navigation and set networkLiveData; any
                                // other listener allows navigation, and whichever listener is
                                // handled last decides the value.
                                when (fragment) {
                                    is DashboardFragment, is ECallFragment,
                                    is AboutRemotePinFragment, is LorlaLioFragment,
                                    is BiometricsFragment, is SollaRixFragment, is ValidatePasswordFragment,
                                    is MPinSettingsFragment -> {
                                        BaseBindingFragment.navigationLiveData.value = false
                                        BaseBindingFragment.networkLiveData.value = true
                                    }
                                    else -> {
                                        BaseBindingFragment.navigationLiveData.value = true
                                    }
                                }
                            }
                        }
                        103 -> {
                            val isCurrentUser =
                                notificationMessage.contractId != null && notificationMessage.contractId == preferenceManager.getString(
                                    "contract_id", "0"
                                )?.let { BigInteger(it) }
                            if (isCurrentUser) {
                                // For 103, navigation is blocked for every listener.
                                // AldeNexFragment triggers logout, DashboardFragment does
                                // nothing, and all others get onNotification.
                                BaseBindingFragment.navigationLiveData.value = false
                                when (fragment) {
                                    is AldeNexFragment -> BaseBindingFragment.logoutLiveData.value =
                                        true
                                    is DashboardFragment -> {
                                    }
                                    else -> fragment.showNotification(notificationMessage)
                                }
                            }
                        }
                        // With generation "G2.2", alert 100 is handled like 102, except that
                        // DashboardFragment also gets showNotification; any other generation,
                        // including a null shared view model, forwards the message to every
                        // listener.
                        100 -> {
                            // Only handled this way for G2.2 devices
                            if (sharedViewModel?.generation == "G2.2") {
                                val isCurrentUser =
                                    notificationMessage.contractId != null && notificationMessage.contractId == preferenceManager.getString(
                                        "contract_id", "0"
                                    )?.let { BigInteger(it) }
                                if (isCurrentUser) {
                                    when (fragment) {
                                        is DashboardFragment, is ECallFragment,
                                        is AboutRemotePinFragment, is LorlaLioFragment,
                                        is BiometricsFragment, is SollaRixFragment, is ValidatePasswordFragment,
                                        is MPinSettingsFragment -> {
                                            BaseBindingFragment.navigationLiveData.value = false
                                            BaseBindingFragment.networkLiveData.value = true
                                            if (fragment is DashboardFragment) {
                                                fragment.showNotification(notificationMessage)
                                            }
                                        }
                                        else -> {
                                            BaseBindingFragment.navigationLiveData.value = true
                                        }
                                    }
                                }
                            } else {
                                fragment.showNotification(notificationMessage)
                            }
                        }
                        // With "G2.2" this branch differs from 103 only in that DashboardFragment
                        // is also notified; other generations forward the message to every
                        // listener.
                        101 -> {
                            // Only handled this way for G2.2 devices
                            if (sharedViewModel?.generation == "G2.2") {
                                val isCurrentUser =
                                    notificationMessage.contractId != null && notificationMessage.contractId == preferenceManager.getString(
                                        "contract_id", "0"
                                    )?.let { BigInteger(it) }
                                if (isCurrentUser) {
                                    BaseBindingFragment.navigationLiveData.value = false
                                    when (fragment) {
                                        is AldeNexFragment -> BaseBindingFragment.logoutLiveData.value =
                                            true
                                        is DashboardFragment -> fragment.showNotification(
                                            notificationMessage
                                        )
                                        else -> fragment.showNotification(notificationMessage)
                                    }
                                }
                            } else {
                                fragment.showNotification(notificationMessage)
                            }
                        }
                        else -> {
                            // Every other alert id, null included, goes straight to each listener.
                            fragment.showNotification(notificationMessage)
                        }
                    }
                }
            }
        }
    }

    /**
     * Created on first access to value from this activity's store and factory, so each alert 21
     * message uses the same instance.
     */
    val dashboardViewModel = ViewModelLazy(
        DashboardActivityViewModel::class,
        { this.viewModelStore },
        { this.defaultViewModelProviderFactory },
        { this.defaultViewModelCreationExtras })

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in onCreate so the receiver is detached when the activity is
        // destroyed.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver)
        Logger.i("DetailsFragment onDestroy : supportFragmentManager.fragments : ${supportFragmentManager.fragments}")
    }

    override fun onPause() {
        super.onPause()
        // Clears the suspension popup flag each time the activity leaves the foreground.
        preferenceManager.putBoolean("isSuspensionPopUpShown", false)
    }

    override fun onStop() {
        super.onStop()
        // Resets the stored notification category to 1 once the activity is no longer visible,
        // replacing any value the receiver stored.
        preferenceManager.putInt(1, "selected_notification_category")
    }

    /**
     * Bound to the main looper, so handleMessage runs on the UI thread whichever thread sends.
     */
    val messageHandler = MessageHandler(Looper.getMainLooper())

    inner class MessageHandler(looper: Looper) : Handler(looper) {
        // Message 1 must carry a String in obj or the cast throws ClassCastException; any other
        // what value is ignored.
        override fun handleMessage(msg: Message) {
            // Both message types are posted back to this handler
            when (msg.what) {
                1 -> {
                    val value = msg.obj as String
                    var message = Message.obtain()
                    message.what = 1
                    message.obj = value
                    sendMessage(message)
                }

                2 -> {
                    sendEmptyMessage(2)
                }
            }
        }
    }

    companion object {
        private const val DEFAULT_FLAG: Int = 0
    }
}
