/*
 * Lists post offices, which use the District model, in single-TextView rows showing the office
 * name and pin code.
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
 * One row a post office: its name and pin code.
 */
public class PostOfficeAdapter extends ArrayAdapter<District> {
    public PostOfficeAdapter(Context context, ArrayList<District> list) {
        super(context, R.layout.ctrue_item_pincode, list);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Super inflates or reuses the TextView row; only its text is changed here.
        TextView view = (TextView) super.getView(position, convertView, parent);
        // For example, officeName Central and pincode 110001 give "Central - 110001".
        view.setText(getItem(position).officeName + " - " + getItem(position).pincode);
        return view;
    }
}
