package com.zendania.android;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * The point system's content: the points per event as a table.
 */
public class PointSystemTabFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The table lives in the layout itself, so changing the points means editing
        // pointsystemtab.
        return inflater.inflate(R.layout.pointsystemtab, container, false);
    }
}
