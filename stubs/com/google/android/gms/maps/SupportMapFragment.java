// Stand-in for Google Maps' SupportMapFragment: a plain view; n0 (getMapAsync) hands its u8.a_2 map over on the main thread.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import u8.a_2;
import u8.c_2;

public class SupportMapFragment extends Fragment {
    private final a_2 map = new a_2();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = new View(inflater.getContext());
        view.setBackgroundColor(0xFFCFD8DC);
        return view;
    }

    public void n0(c_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.u(map));
    }
}
