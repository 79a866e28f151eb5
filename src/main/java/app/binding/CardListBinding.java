/*
 * Holds final references to the views of a card-list layout: three CardViews, five
 * ConstraintLayouts, six TextViews, a RecyclerView, an image view and a button. A subclass passes
 * these views to the constructor, which stores each in its matching public field. Callers then
 * reach the views directly through those fields. Binding of variables is left to subclasses
 * through bindVariables.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class CardListBinding extends ViewDataBinding {
  public final AppCompatButton actionButton;

  public final CardView firstCard;

  public final ConstraintLayout firstContainer;

  public final CardView secondCard;

  public final ConstraintLayout secondContainer;

  public final TextView titleText;

  public final CardView thirdCard;

  public final TextView subtitleText;

  public final RecyclerView itemList;

  public final ConstraintLayout listContainer;

  public final AppCompatImageView iconImage;

  public final ConstraintLayout footerContainer;

  public final TextView footerText;

  public final ConstraintLayout bottomContainer;

  public final TextView bottomText;

  public final TextView captionText;

  public final TextView hintText;

  /**
   * Parameters follow the field order. Many share a type, so two swapped CardView or TextView
   * arguments would still compile and fill the wrong fields.
   */
  public CardListBinding(final Object component, final View root, final AppCompatButton actionButton,
      final CardView firstCard, final ConstraintLayout firstContainer, final CardView secondCard,
      final ConstraintLayout secondContainer, final TextView titleText, final CardView thirdCard,
      final TextView subtitleText, final RecyclerView itemList, final ConstraintLayout listContainer,
      final AppCompatImageView iconImage, final ConstraintLayout footerContainer, final TextView footerText,
      final ConstraintLayout bottomContainer, final TextView bottomText, final TextView captionText,
      final TextView hintText) {
      // The 0 is the number of observable local fields the library tracks for this binding; there
      // are none.
      super(component, root, 0);
      this.actionButton = actionButton;
      this.firstCard = firstCard;
      this.firstContainer = firstContainer;
      this.secondCard = secondCard;
      this.secondContainer = secondContainer;
      this.titleText = titleText;
      this.thirdCard = thirdCard;
      this.subtitleText = subtitleText;
      this.itemList = itemList;
      this.listContainer = listContainer;
      this.iconImage = iconImage;
      this.footerContainer = footerContainer;
      this.footerText = footerText;
      this.bottomContainer = bottomContainer;
      this.bottomText = bottomText;
      this.captionText = captionText;
      this.hintText = hintText;
  }

  /**
   * Declared for subclasses; nothing in this class calls it.
   */
  public abstract void bindVariables();
}
