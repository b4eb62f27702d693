/*
 * Regroups an EditText's amount after every edit: afterTextChanged strips commas from the part
 * before the first '.', inserts one every three digits from the right, and writes the text back
 * only when it changed.
 */
package unnamed;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Groups the whole-number part of the typed amount with commas (1234567 shows 1,234,567). What
 * follows a '.' is left as typed.
 */
public class AmountTextWatcher implements TextWatcher {
    public final EditText editText;

    public AmountTextWatcher(Context context, EditText editText) {
        this.editText = editText;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        int point = text.indexOf('.');
        String whole = (point < 0 ? text : text.substring(0, point)).replace(",", "");
        StringBuilder grouped = new StringBuilder(whole);
        // Inserting right to left keeps the remaining indexes valid: "1234567" has length 7, so
        // commas go in at 4 and then 1, giving "1,234,567".
        for (int i = whole.length() - 3; i > 0; i -= 3) {
            grouped.insert(i, ',');
        }
        if (point >= 0) {
            grouped.append(text.substring(point));
        }
        // Comparing first, and detaching this watcher around setText, stops the write from
        // re-entering afterTextChanged.
        if (!grouped.toString().equals(text)) {
            editText.removeTextChangedListener(this);
            editText.setText(grouped);
            editText.setSelection(grouped.length());
            editText.addTextChangedListener(this);
        }
    }
}
