package com.weldanex.magnum.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldanex.magnum.gesture.RequestCallback;

/**
 * Base for the app's fragments. It inflates the layout named by the subclass, caches the host and
 * a Handler bound to this fragment, then hands the view to initViews. The RequestCallback methods
 * default to doing nothing.
 */
public abstract class BaseFragment extends Fragment implements Handler.Callback, View.OnClickListener, RequestCallback {
    private View rootView;
    public FragmentActivity hostActivity;
    public Handler handler;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutResId();

        // The host and handler are assigned before initViews runs, so subclasses can use both
        // while building their views.
        hostActivity = getActivity();

        handler = new Handler(this);
        // Passing false for attachToRoot leaves attaching the view to the fragment machinery; the
        // container only supplies layout parameters.
        View view = inflater.inflate(layoutId, container, false);
        rootView = view;
        initViews(view);

        return rootView;
    }

    /**
     * Subclasses must implement this method to provide the layout resource ID for the fragment.
     * Example implementation:
     * <pre>
     *     {@code
     *     @Override
     *     public int getLayoutResId() {
     *         return R.layout.my_fragment_layout;
     *     }
     *     }
     * </pre>
     *
     * @return the layout resource ID
     */
    public abstract int getLayoutResId();

    public abstract void initViews(View rootView);

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }

    @Override
    public String onRequestDone(int type) {
        return null;
    }

    @Override
    public String onRequestFailed(int type, String message) {
        return null;
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
    }
}
