/*
 * Implements every TextWatcher callback as an empty method, for places that need a watcher object
 * but must not react to text changes.
 */
package com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.CallerID.CTRUE_activity;

import android.text.Editable;
import android.text.TextWatcher;

public final class NoOpTextWatcher implements TextWatcher {
    @Override
    public void afterTextChanged(Editable s) {
        // Intentionally left blank
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Intentionally left blank
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Intentionally left blank
    }
}
