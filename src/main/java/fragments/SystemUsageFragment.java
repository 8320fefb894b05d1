/*
 * Shows one page of device usage. newInstance stores the page number in the fragment's arguments,
 * and onCreateView reads it back to take memory figures from ActivityManager for page 0, or
 * data-partition figures from StatFs otherwise. It then appends formatted total, used and free
 * sizes to the layout's labels.
 */
package fragments;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Bundle;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.fenvenor.callapp.callerid.callername.numberlocator.phonetracker.R;

/**
 * One page of the system usage screen: page 0 shows memory (RAM) use, page 1 the internal storage
 * use, each as total, used and free.
 */
public class SystemUsageFragment extends Fragment {

    public static SystemUsageFragment newInstance(int page) {
        SystemUsageFragment fragment = new SystemUsageFragment();
        Bundle args = new Bundle();
        // Kept in the arguments bundle so the page survives the system recreating the fragment.
        args.putInt("page", page);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ctrue_fragment_system_usage, container, false);
        long total;
        long free;
        // Any page other than 0 takes the storage branch.
        if (requireArguments().getInt("page") == 0) {
            ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
            ((ActivityManager) requireContext().getSystemService(Context.ACTIVITY_SERVICE)).getMemoryInfo(memory);
            total = memory.totalMem;
            free = memory.availMem;
        } else {
            StatFs storage = new StatFs(Environment.getDataDirectory().getPath());
            total = storage.getTotalBytes();
            // Counts only the bytes available to apps, which can be fewer than the free blocks.
            free = storage.getAvailableBytes();
        }
        ((TextView) view.findViewById(R.id.total_tv)).append(Formatter.formatFileSize(getContext(), total));
        ((TextView) view.findViewById(R.id.used_tv)).append(Formatter.formatFileSize(getContext(), total - free));
        ((TextView) view.findViewById(R.id.free_tv)).append(Formatter.formatFileSize(getContext(), free));
        return view;
    }
}
