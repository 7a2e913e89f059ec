/*
 * Shows the about screen: it inflates the layout and hands the root view to the application's
 * shared back-key handling.
 */
package com.brisatia.fragments;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import selmevel.bahn.com.gnt.R;
import selmevel.bahn.com.gnt.app.BrisaTiaChurch;

public class AboutFragment extends Fragment {
    BrisaTiaChurch app;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_about, container, false);
        // The cast requires the application object to be BrisaTiaChurch, else ClassCastException.
        app = (BrisaTiaChurch) getActivity().getApplication();
        // Takes the inflated view, so it can only run after inflate has returned.
        app.setupBackKeyHandler(view,this);
        return view;
    }
}
