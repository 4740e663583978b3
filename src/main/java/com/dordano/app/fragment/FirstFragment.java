/*
 * Inflates one fixed layout and adds no state, arguments or behaviour beyond that.
 */
package com.dordano.app.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dordano.app.R;

public class FirstFragment extends Fragment {

    public FirstFragment() {
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // Passing false leaves attaching to the fragment manager, which adds the returned view to
        // the container itself.
        View view = inflater.inflate(R.layout.layout_first, container, false);

        return view;
    }

}
