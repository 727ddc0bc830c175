/*
 * Shows a pop_report dialog when an EventPopBean whose show value is 1 arrives over the default
 * EventBus. The fragment registers in onCreateView and unregisters in onDestroyView, pairing each
 * registration with one view lifetime, because registering the same subscriber twice makes
 * EventBus throw.
 */
package com.jaldatec.medical.home.fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;

import com.jaldatec.medical.R;
import com.jaldatec.medical.Utils.DialogTop;
import com.jaldatec.medical.home.bean.EventPopBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AccidentReportFragment extends Fragment {

    /**
     * Static, so every instance and any other class share the most recently built dialog.
     */
    public static DialogTop dialogShare;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_accident_report, container, false);
        ButterKnife.bind(this, view);
        View viewTop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_report, null);
        dialogShare = new DialogTop(getActivity(), viewTop, true, true);
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, so the toast and dialog can be built here; each show event
     * replaces dialogShare with a freshly built dialog.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)

    public void onReceiveMsg(EventPopBean msg) {
            Log.e("", "onReceiveMsg: "+msg.toString() );
        Toast.makeText(getActivity(), "onReceiveMsg"+msg.toString(), Toast.LENGTH_SHORT).show();
            if (msg.getShow()==1){
                    View viewTop = LayoutInflater.from(getActivity()).inflate(R.layout.pop_report, null);
                    dialogShare = new DialogTop(getActivity(), viewTop, true, true);
                    dialogShare.show();
            }
    }
}
