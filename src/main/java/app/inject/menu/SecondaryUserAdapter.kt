/*
 * Shows guest user entries as RecyclerView rows in one of two layouts, a read-only row or an
 * editable row, picked for all rows at once by editMode. Both bindings read the same
 * GuestUserDetail fields, color the status by vehicleStatusId and show a pending-time line only
 * for status 0 with a non-empty expireDateTime. Row clicks in read-only mode go to
 * AdapterClickListener and icon clicks in edit mode to MultiActionClickListener, each given this
 * adapter, the row position and the value 3. guestUsers starts empty, so nothing is drawn until it
 * is replaced.
 */
package app.inject.menu

import app.geofence.listeners.MultiActionClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.i_2
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.dashboard3.AdapterClickListener
import com.jalnefen.suzukiconnect.global.jp.data.menu.secondusersetting.SecondaryGuestUserResponse.GuestUserDetail
import dagger.hilt.android.internal.managers.ViewComponentManager.FragmentContextWrapper
import app.binding.ItemBaseBinding as ItemSecondaryUserBinding
import app.binding.AbstractItemBinding as ItemSecondaryUserEditBinding
import app.session.DemoModePrefs
import suzuki.app.A017.SzkCnnctJp.R

/**
 * Context must be non-null when rows bind, since the color lookups use context!!;
 * pendingStatusChecker may be null, which is treated as not in demo mode.
 */
class SecondaryUserAdapter(
    context: FragmentContextWrapper?,
    val listener: GuestUserActionListener,
    val pendingStatusChecker: DemoModePrefs?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val context: Context? = context
    /**
     * Replacing this list does not notify the adapter by itself; getItemCount and every bind read
     * it directly.
     */
    var guestUsers: List<GuestUserDetail> = emptyList()
    // View type 1 shows the editable rows.
    var editMode: Boolean = false

    override fun getItemCount(): Int = guestUsers.size

    /**
     * The type ignores position, so toggling editMode changes the layout of every row, but only
     * for rows bound afterwards.
     */
    override fun getItemViewType(position: Int): Int {
        return if (editMode) 1 else 0
    }

    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is SecondaryUserViewHolder) {
            val user = guestUsers[position]
            val binding = holder.binding
            binding.subtitleText.setText(user.invitedName)
            val statusText = user.status
            binding.valueText.setText(statusText)
            binding.iconView.setColorFilter(
                ContextCompat.getColor(context!!, R.color.maintenance_expand_color),
                PorterDuff.Mode.SRC_IN
            )

            // Status 2 gets the pending-expire color; every other value, null included, gets the
            // medium text color.
            if (user.vehicleStatusId == 2) {
                binding.valueText.setTextColor(ContextCompat.getColor(context!!,
                    R.color.pending_expire_text_color))
            } else {
                binding.valueText.setTextColor(ContextCompat.getColor(context!!,
                    R.color.mediumTextColor))
            }
            // The pending-time line appears only when status is 0 and expireDateTime is non-null
            // and non-empty; every other case hides it, so a recycled row does not keep an old
            // time.
            if (user.vehicleStatusId == 0) {
                val expireDateTime = user.expireDateTime
                if (expireDateTime != null && expireDateTime.length != 0) {
                    binding.titleText.setVisibility(View.VISIBLE)
                    val date =
                        i_2.f("yyyy/MM/dd HH:mm:ss",
                            "MM/dd HH:mm",
                            user.expireDateTime)
                    // Demo mode shows a fixed pending time.
                    if (context?.resources != null && pendingStatusChecker?.isDemoMode() == true) {
                        binding.titleText.setText(String.format(context.resources.getString(
                            R.string.secondary_user_pending_time),
                            "08/27 12:08"))

                    } else if (context?.resources != null) {
                        binding.titleText.setText(String.format(context.resources.getString(
                            R.string.secondary_user_pending_time),
                            date))

                    }
                } else {
                    binding.titleText.setVisibility(View.GONE)
                }
            } else {
                binding.titleText.setVisibility(View.GONE)
            }

            // Only the final row hides its divider: with three users lastIndex is 2, so rows 0 and
            // 1 show it and row 2 does not.
            val lastIndex = guestUsers.size - 1
            if (position == lastIndex) {
                binding.divider.setVisibility(View.GONE)
            } else {
                binding.divider.setVisibility(View.VISIBLE)
            }
            // The listener gets the bind-time position and the value 3 along with this adapter.
            binding.rootContainer.setOnClickListener(AdapterClickListener(this, position, 3))
            val iconColor = ContextCompat.getColor(context!!, R.color.maintenance_expand_color)
            binding.iconView.setColorFilter(iconColor, PorterDuff.Mode.SRC_IN)
        } else if (holder is EditUserViewHolder) {
            val user = guestUsers[position]
            val binding = holder.binding

            binding.descriptionText.setText(user.invitedName)
            val statusText = user.status
            binding.timeText.setText(statusText)

            // A null status counts as not 1, so only status 1 hides the icon and with it the only
            // click target set in this branch.
            if (user.vehicleStatusId == null || user.vehicleStatusId != 1) {
                binding.iconView.setVisibility(View.VISIBLE)
            } else {
                binding.iconView.setVisibility(View.GONE)
            }
            if (user.vehicleStatusId == 2) {
                binding.timeText.setTextColor(ContextCompat.getColor(context!!,
                    R.color.pending_expire_text_color))
            } else {
                binding.timeText.setTextColor(ContextCompat.getColor(context!!,
                    R.color.mediumTextColor))
            }
            // Unlike the read-only row, this branch has no demo-mode case and always shows the
            // computed date.
            if (user.vehicleStatusId == 0) {
                val expireDateTime = user.expireDateTime
                if (expireDateTime != null && expireDateTime.length != 0) {
                    binding.titleText.setVisibility(View.VISIBLE)
                    val date =
                        i_2.f("yyyy/MM/dd HH:mm:ss",
                            "MM/dd HH:mm",
                            user.expireDateTime)
                    if (context?.resources != null) {
                        binding.titleText.setText(String.format(context.resources.getString(
                            R.string.secondary_user_pending_time),
                            date))
                    }
                } else {
                    binding.titleText.setVisibility(View.GONE)
                }
            } else {
                binding.titleText.setVisibility(View.GONE)
            }

            val lastIndex = guestUsers.size - 1
            if (position == lastIndex) {
                binding.separator.setVisibility(View.GONE)
            } else {
                binding.separator.setVisibility(View.VISIBLE)
            }

            // Icon clicks go to MultiActionClickListener with the same adapter, position and value
            // 3 used for read-only row clicks.
            binding.iconView.setOnClickListener(MultiActionClickListener(this, position, 3))
        }
    }

    /**
     * Type 0 builds the read-only row; any other type, which here can only be 1, builds the
     * editable row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val binding = ItemSecondaryUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            SecondaryUserViewHolder(binding)
        } else {
            val binding = ItemSecondaryUserEditBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
                    )
            EditUserViewHolder(binding)
        }
    }

    inner class SecondaryUserViewHolder(val binding: ItemSecondaryUserBinding) : RecyclerView.ViewHolder(binding.root)
    inner class EditUserViewHolder(val binding: ItemSecondaryUserEditBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Callbacks for acting on a single guest entry, held in listener; this adapter does not call
     * them itself.
     */
    interface GuestUserActionListener {
        fun onRemoveRequested(user: GuestUserDetail)
        fun showSecondaryUserDelete(user: GuestUserDetail)
    }
}
