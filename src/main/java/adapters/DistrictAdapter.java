/*
 * Lists districts in an ArrayAdapter whose rows are a single TextView, showing each district's
 * name in place of the default toString text.
 */
package adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.util.ArrayList;

import models.District;

/**
 * One row a district: its name.
 */
public class DistrictAdapter extends ArrayAdapter<District> {
    public DistrictAdapter(Context context, ArrayList<District> list) {
        super(context, R.layout.ctrue_item_pincode, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast holds because the row layout's root is the TextView itself; super also reuses
        // convertView when given one.
        TextView view = (TextView) super.getView(position, convertView, parent);
        view.setText(getItem(position).name);
        return view;
    }
}
