package com.weldanex.magnum.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.weldanex.magnum.gesture.UrlProvider;

/**
 * Base for the app's fragments. It inflates the layout named by the subclass, caches the host and
 * a Handler bound to this fragment, then hands the view to initViews. The UrlProvider callbacks
 * default to doing nothing.
 */
public abstract class BaseFragment extends android.a.a.a.d implements Handler.Callback, View.OnClickListener, UrlProvider {
    private View rootView;
    public android.a.a.a.e hostActivity;
    public Handler handler;

    @Override
    public void a(Activity activity) {
        super.a(activity);
    }

    @Override
    public void c(Bundle bundle) {
        super.c(bundle);
    }

    @Override
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        int layoutId = getLayoutResId();

        // The host and handler are assigned before initViews runs, so subclasses can use both
        // while building their views.
        hostActivity = b();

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
    public String buildUrl(int requestId) {
        return null;
    }

    @Override
    public String buildUrl(int requestCode, String titleName) {
        return null;
    }

    @Override
    public void c(boolean menuVisible) {
        super.c(menuVisible);
    }
}
