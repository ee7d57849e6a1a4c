/*
 * Wraps the Google map view in a transparent full-size layer that tells a listener when a touch
 * starts or ends, while still passing each event on to the map.
 */
package com.branetix.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * A map fragment that reports touches, so a screen can keep its ScrollView from taking the
 * map's drag gestures.
 */
public class WorkaroundMapFragment extends SupportMapFragment {
    private OnTouchListener mListener;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup parent, Bundle savedInstanceState) {
        // The map view from SupportMapFragment is cast to ViewGroup so that a full-size
        // TouchableWrapper can be added as its last child, on top of the map.
        View layout = super.onCreateView(inflater, parent, savedInstanceState);
        ((ViewGroup) layout).addView(new TouchableWrapper(getActivity()),
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        return layout;
    }

    public void setListener(OnTouchListener listener) {
        mListener = listener;
    }

    public interface OnTouchListener {
        void onTouch();
    }

    public class TouchableWrapper extends FrameLayout {

        public TouchableWrapper(Context context) {
            super(context);
        }

        @Override
        public boolean dispatchTouchEvent(MotionEvent event) {
            int action = event.getAction();
            // Only down and up events are reported, not moves; with no listener set, touches pass
            // without notice.
            if ((action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_UP) && mListener != null) {
                mListener.onTouch();
            }
            // The event goes on through the normal dispatch, so the map still handles the gesture.
            return super.dispatchTouchEvent(event);
        }
    }
}
