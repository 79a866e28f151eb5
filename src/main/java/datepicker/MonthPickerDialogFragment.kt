/*
 * Shows a full-width, bottom-anchored month/year picker dialog built from timepicker_layout, with
 * a YearMonthPicker driving the wheels. Pressing submit turns the chosen year and wheel position
 * into the first instant of that month. It pushes that instant to the provider's target
 * AldeNexFragment as startTime, along with a "yyyy-MM" key and an adapter position. It then asks
 * the fragment's view model to load that month, except for restricted users asking for a month
 * outside SupportedMonths.supportedMonths. provider must be set before the dialog is created,
 * because it is passed to YearMonthPicker there and dereferenced with !! on submit.
 */
package datepicker

import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import androidx.activity.m_2
import androidx.constraintlayout.widget.i_2
import androidx.fragment.app.DialogFragment
import app.config.SupportedMonths
import com.jalnefen.suzukiconnect.global.jp.ui.aldenex.AldeNexFragment
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import suzuki.app.A017.SzkCnnctJp.R

/**
 * @description to display month and year picker
 */
class MonthPickerDialogFragment :
    DialogFragment(),
    View.OnClickListener {

    /**
     * Must be assigned before onCreateDialog runs. A null value reaches YearMonthPicker there and
     * makes onClick throw at provider!!.
     */
    var provider: DatePickerSettings? = null
    /**
     * Assigned in onCreateDialog, so any read before the dialog is built throws
     * UninitializedPropertyAccessException.
     */
    lateinit var pickerController: YearMonthPicker
    /**
     * Epoch milliseconds for the start of the picked month. It stays 0 until submit, and it is
     * stored even when the provider has no target.
     */
    var selectedMonthMillis: Long = 0


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (activity != null && activity?.window != null) {
            // Keeps the soft keyboard hidden while the picker is on screen.
            activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireActivity(), R.style.Dialog_NoTitle)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(true)
        // Inflating with a null root drops the layout's root size params, so onResume sets the
        // window size instead.
        val view: View = LayoutInflater.from(requireContext()).inflate(R.layout.timepicker_layout, null)
        val submitBtn: Button = view.findViewById(R.id.submitMonth)
        submitBtn.setOnClickListener(this)
        submitBtn.text = getString(R.string.done)
        pickerController = YearMonthPicker(view, provider)
        dialog.setContentView(view)
        return dialog
    }


    /**
     * The window is sized here rather than in onCreateDialog. It is stretched to full width with
     * wrapped height and pinned to the bottom, and the method returns early if the activity or its
     * window is missing.
     */
    override fun onResume() {
        super.onResume()
        val params =
            if (activity != null && activity!!.window != null) {
                dialog!!.window
            } else {
                return
            }
        if (params != null) {
            params.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            params.setGravity(Gravity.BOTTOM)
        }
    }



    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.submitMonth -> {
                val instance = Calendar.getInstance()
                // clear() zeroes every field, so the result is midnight on day 1 of the chosen
                // month, not the current time of day.
                instance.clear()
                instance[Calendar.YEAR] = pickerController.selectedYear
                val selectedYear = pickerController.selectedYear
                val currentItem = pickerController.monthWheel.currentItem
                // The wheel position is relative to the first month offered for the selected year
                instance.set(
                    Calendar.MONTH,
                    pickerController.helper.getMinMonth(selectedYear) + currentItem - 1,
                )
                selectedMonthMillis = instance.timeInMillis
                val instance1 = Calendar.getInstance()
                instance1.clear()
                // No field is set after clear(), so finishTime is the epoch origin read in the
                // default time zone, not a time tied to the picked month.
                val finishTime = instance1.timeInMillis
                val target = provider!!.target
                if (target != null) {
                    val startTime = selectedMonthMillis
                    // The cast throws ClassCastException unless this value is a
                    // AldeNexFragment.
                    val aldeNexFragment = target as AldeNexFragment
                    aldeNexFragment.startTime = startTime
                    aldeNexFragment.finishTime = finishTime
                    // The formatter and the Calendar both use the default time zone, so the
                    // "yyyy-MM" key names the same month that was picked. This key is also what
                    // adapter.months and SupportedMonths.supportedMonths are matched against.
                    val currentDateAndTime = SimpleDateFormat("yyyy-MM").format(Date(startTime))
                    // selectedMonth is set before the adapter lookup, which reads it back with !!.
                    aldeNexFragment.viewModel().selectedMonth = currentDateAndTime
                    val adapter = aldeNexFragment.aldeNexAdapter
                    if (adapter != null) {
                        val selectedMonth = aldeNexFragment.viewModel().selectedMonth
                        adapter.selectedPosition = i_2.z(adapter.months, selectedMonth!!)
                    }
                    // Restricted users can load only months listed in
                    // SupportedMonths.supportedMonths. Any other month goes to m_2.showDemoModeError instead of
                    // loading.
                    if (aldeNexFragment.userState().isRestricted()) {
                        // The match is exact on the "yyyy-MM" string, so the listed entries must
                        // use the same format to be found.
                        if (SupportedMonths.supportedMonths.contains(currentDateAndTime)) {
                            aldeNexFragment.viewModel().loadAldeNex(currentDateAndTime)
                        } else {
                            m_2.showDemoModeError(aldeNexFragment.requireContext())
                        }
                    } else {
                        aldeNexFragment.viewModel().loadAldeNex(currentDateAndTime)
                    }
                }
                // Runs whether or not a target exists, so submit always closes the dialog.
                dismiss()
            }
        }
    }


}
