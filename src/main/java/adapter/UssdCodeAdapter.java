/*
 * Binds a list of USSD codes to RecyclerView rows, one row per code. Each holder looks up its name
 * and code text views once, and each bind refills them from the code at that position.
 */
package adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

import java.util.ArrayList;

import model.UssdCode;

/**
 * Rows of the USSD code list: the code's purpose and the code itself.
 */
public class UssdCodeAdapter extends RecyclerView.Adapter<UssdCodeAdapter.Holder> {
    private final ArrayList<UssdCode> codes;

    /**
     * Keeps the caller's list itself, so later changes to it show only after the adapter is
     * notified.
     */
    public UssdCodeAdapter(ArrayList<UssdCode> codes) {
        this.codes = codes;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent for layout params but unattached, because RecyclerView attaches
        // rows itself.
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.ussd_code_item, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        holder.name.setText(codes.get(position).getName());
        holder.code.setText(codes.get(position).getCode());
    }

    @Override
    public int getItemCount() {
        return codes.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        final TextView name;
        final TextView code;

        Holder(View view) {
            super(view);
            name = view.findViewById(R.id.ussd_name);
            code = view.findViewById(R.id.ussd_code);
        }
    }
}
