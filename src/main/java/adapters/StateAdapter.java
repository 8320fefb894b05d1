/*
 * Lists states in single-TextView rows, showing each state's name in place of ArrayAdapter's
 * default toString text.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.util.ArrayList;

import models.State;

/**
 * One row a state: its name.
 */
public class StateAdapter extends ArrayAdapter<State> {
    public StateAdapter(Context context, ArrayList<State> list) {
        super(context, R.layout.ctrue_item_pincode, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast relies on ctrue_item_pincode having a TextView as its root, which ArrayAdapter
        // needs when it is given no text view id.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).name);
        return view;
    }
}
