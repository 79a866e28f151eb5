package picker;

/**
 * The items a picker wheel shows: how many there are and the text of each.
 */
public interface Picker {
    int getItemCount();

    CharSequence getItemText(int index);
}
