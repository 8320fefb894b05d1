package fragments;

import android.content.Context;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

/**
 * The call info page: the operator, SIM state, phone type and network country that the phone's
 * TelephonyManager reports. Each label in the layout gets its value appended.
 */
public class CallerInfoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ctrue_fragment_caller_info, container, false);
        TelephonyManager telephony = (TelephonyManager) requireContext().getSystemService(Context.TELEPHONY_SERVICE);
        ((TextView) view.findViewById(R.id.operator_tv)).append(telephony.getNetworkOperatorName());
        ((TextView) view.findViewById(R.id.sim_state_tv)).append(nameOf(R.array.sim_states, telephony.getSimState()));
        ((TextView) view.findViewById(R.id.phone_type_tv)).append(nameOf(R.array.phone_types, telephony.getPhoneType()));
        ((TextView) view.findViewById(R.id.network_country_tv)).append(telephony.getNetworkCountryIso());
        return view;
    }

    // The names are listed in the order of the TelephonyManager constants; a newer value shows as its number.
    private String nameOf(int namesId, int value) {
        String[] names = getResources().getStringArray(namesId);
        return value >= 0 && value < names.length ? names[value] : String.valueOf(value);
    }
}
