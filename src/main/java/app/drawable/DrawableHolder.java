/*
 * Declares get and set access to one Drawable held by the implementer.
 */
package app.drawable;

import android.graphics.drawable.Drawable;

public interface DrawableHolder {

    void setDrawable(Drawable drawable);

    Drawable getDrawable();
}
