/*
 * Reformats the hours and minutes fields of a TimeInputView after each text change. When
 * firstFocus is (1, 1), typed digits enter through the minutes side and overflow into hours, so
 * entry reads right to left. Each time it rewrites a field, it also copies that field's text into
 * committedHh or committedMm, the values the reset watchers compare against. Outside that mode it
 * only trims a three-character minutes text to two characters or one. The isEditing flag is read
 * once per change and then cleared.
 */
package app.clicks

import android.text.Editable
import android.text.TextWatcher
import com.jalnefen.suzukiconnect.global.jp.ui.customview.TimeInputView

class TimeInputFormatWatcher(
    private val view: TimeInputView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        // no-op
    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        // no-op
    }

    override fun afterTextChanged(s: Editable?) {
        // Text lengths other than 1, 2 or 3 fall through this block and change nothing but
        // isEditing.
        if (view.firstFocus.first == 1 && view.firstFocus.second == 1) {
            if (s!!.length == 3) {
                // focusIndex 1 marks the first digit typed after focus, so the old values are
                // dropped and entry starts fresh; focusIndex then becomes 2 and this reset happens
                // only once.
                if (view.focusIndex == 1) {
                    view.focusIndex = view.focusIndex.inc()
                    view.hh = ""
                    view.mm = ""
                }
                // A third minute digit shifts the leading minute digit into the hours field
                val testText2 = s[2]
                if (view.hh.length < 2) view.mm += testText2
                // Example: hh "" and mm "12", then s "123" gives mm "123", which splits into hh
                // "1" and mm "23". Once hh holds two digits, further digits are no longer added to
                // mm.
                if (view.mm.length == 3 && view.hh.length < 2) {
                    view.hh += view.mm[0]
                    view.mm = view.mm.substring(1)
                }
                view.hhEditText.setText(view.hh)
                view.committedHh = view.hhEditText.text.toString()

                view.mmEditText.setText(view.mm)
                view.committedMm = view.mmEditText.text.toString()

                view.mmEditText.setSelection(view.mmEditText.text.length)
            } else if (s.length == 2)
                // Two characters fit the minutes field as they are, so only the stored value is
                // updated.
                view.mm = s.toString()
            else if (s.length == 1) {
                if (view.focusIndex == 1) {
                    view.focusIndex = view.focusIndex.inc()
                    // Example: hh "12" and a stored mm of "34" become hh "1" and mm "23". mm[0]
                    // reads the stored mm, not s.
                    if (view.hh.length == 2) {
                        view.mm = view.hh[1].toString() + view.mm[0]
                        view.hh = view.hh[0].toString()
                        view.hhEditText.setText(view.hh)
                        view.mmEditText.setText(view.mm)
                        view.committedHh = view.hhEditText.text.toString()
                        view.committedMm = view.mmEditText.text.toString()
                    }
                } else {
                    // A deleted minute digit pulls the last hour digit back into the minutes field
                    if (view.hh.isEmpty()) {
                        view.mm = s.toString()
                        view.hhEditText.setText(view.hh)
                        view.committedHh = view.hhEditText.text.toString()
                    }
                    // Only one of these three branches runs, because the hh.length == 1 branch
                    // empties hh before the length 2 check. Example: hh "1" with stored mm "23"
                    // gives mm "12" and hh "".
                    if (view.hh.length == 1) {
                        view.mm = view.hh + view.mm[0]
                        view.hh = ""
                        view.hhEditText.setText(view.hh)
                        view.mmEditText.setText(view.mm)
                        view.committedHh = view.hhEditText.text.toString()
                        view.committedMm = view.mmEditText.text.toString()
                    }
                    if (view.hh.length == 2) {
                        view.mm = view.hh[1].toString() + view.mm[0]
                        view.hh = view.hh[0].toString()
                        view.hhEditText.setText(view.hh)
                        view.mmEditText.setText(view.mm)
                        view.committedHh = view.hhEditText.text.toString()
                        view.committedMm = view.mmEditText.text.toString()
                    }
                }
                view.mmEditText.setSelection(view.mmEditText.text.length)
            }
        } else if (view.isEditing && view.mmEditText.text?.length == 3) {
            view.mmEditText.setText(view.mmEditText.text.toString().substring(2, 3))
            view.mmEditText.setSelection(view.mmEditText.text.length)
            view.committedMm = view.mmEditText.text.toString()
        } else if (view.mmEditText.text?.length == 3) {
            view.mmEditText.setText(view.mmEditText.text.toString().substring(0, 2))
            view.mmEditText.setSelection(view.mmEditText.text.length)
            view.committedMm = view.mmEditText.text.toString()
        }
        // isEditing is cleared after every change, so the keep-the-last-digit rule above applies
        // only to the change that follows the point where the flag was set.
        view.isEditing = false
    }
}
