/*
 * Abstract binding for the secondary-user screen: the constructor stores the add button, its card
 * and container, three text views and the user list, and subclasses implement bindViewModel.
 */
package app.binding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SecondaryUserBaseBinding extends ViewDataBinding {

    public final Button addSecondaryUserBtn;
    public final CardView addSecondaryUserBtnCV;
    public final ConstraintLayout addSecondaryUserBtnContainer;
    public final TextView editDescTv;
    public final TextView noRegisterUserTv;
    public final RecyclerView secondUserRecycleView;
    public final TextView xmoreCanbeAddedTv;

    public abstract void bindViewModel();

    /**
     * Arguments are taken by position: subclasses pass the button, card, container,
     * edit-description text, no-user text, recycler view and finally the added-count text, in that
     * order.
     */
    public SecondaryUserBaseBinding(Object obj, View view, Button button, CardView cardView, ConstraintLayout constraintLayout, TextView textView, TextView textView2, RecyclerView recyclerView, TextView textView3) {
        super(obj, view, 0);
        this.addSecondaryUserBtn = button;
        this.addSecondaryUserBtnCV = cardView;
        this.addSecondaryUserBtnContainer = constraintLayout;
        this.editDescTv = textView;
        this.noRegisterUserTv = textView2;
        this.secondUserRecycleView = recyclerView;
        this.xmoreCanbeAddedTv = textView3;
    }
}
