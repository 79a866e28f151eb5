/*
 * Abstract binding base that stores sixteen views received from a subclass: ten TextViews, two
 * Button and CardView pairs, a plain View and one ConstraintLayout. Every field is final and set
 * once in the constructor in parameter order, so the subclass alone decides which laid-out view
 * fills which field. The subclass must also provide setViewmodel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SecondaryUsrDetailBaseBinding extends ViewDataBinding {
    public final TextView allFunctionsListTv;
    public final TextView emailValueTv;
    public final TextView functionInfoTv;
    public final TextView functionStatusTv;
    /**
     * Typed as plain View, so a view of any kind may fill it.
     */
    public final View invitationExpiredDivider;
    public final TextView invitationExpiredTv;
    public final ConstraintLayout nonScrollableUiSection;
    public final TextView nameValueTv;
    public final TextView pendingTimeTv;
    public final Button removeWatchButton;
    public final CardView removeWatchCard;
    public final Button resendInvitationButton;
    public final CardView resendInvitationCard;
    public final TextView statusValueTv;
    public final TextView textViewLearnMore;
    public final TextView textViewLearnMoreDetails;

    /**
     * Parameters match the field order one to one; passing views in another order would swap
     * fields of the same type, such as the ten TextViews, with no error.
     */
    public SecondaryUsrDetailBaseBinding(Object _bindingComponent, View _root,
        TextView allFunctionsListTv, TextView emailValueTv, TextView functionInfoTv,
        TextView functionStatusTv, View invitationExpiredDivider, TextView invitationExpiredTv,
        ConstraintLayout nonScrollableUiSection, TextView nameValueTv, TextView pendingTimeTv,
        Button removeWatchButton, CardView removeWatchCard, Button resendInvitationButton,
        CardView resendInvitationCard, TextView statusValueTv, TextView textViewLearnMore,
        TextView textViewLearnMoreDetails) {
        // Zero tells ViewDataBinding that no observable fields need listeners.
        super(_bindingComponent, _root, 0);
        this.allFunctionsListTv = allFunctionsListTv;
        this.emailValueTv = emailValueTv;
        this.functionInfoTv = functionInfoTv;
        this.functionStatusTv = functionStatusTv;
        this.invitationExpiredDivider = invitationExpiredDivider;
        this.invitationExpiredTv = invitationExpiredTv;
        this.nonScrollableUiSection = nonScrollableUiSection;
        this.nameValueTv = nameValueTv;
        this.pendingTimeTv = pendingTimeTv;
        this.removeWatchButton = removeWatchButton;
        this.removeWatchCard = removeWatchCard;
        this.resendInvitationButton = resendInvitationButton;
        this.resendInvitationCard = resendInvitationCard;
        this.statusValueTv = statusValueTv;
        this.textViewLearnMore = textViewLearnMore;
        this.textViewLearnMoreDetails = textViewLearnMoreDetails;
    }

    /**
     * Subclasses implement this; the subclass shown here leaves it empty.
     */
    public abstract void setViewmodel();
}
