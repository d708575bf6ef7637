package android.a.a.a;

import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Stand-in for the fragment base of the fragment library the app was built with (shrunk names).
 * It hands the work on to the platform's android.app.Fragment and calls the shrunk hooks at the
 * platform's lifecycle steps.
 */
public class d extends Fragment {

    /** Attach hook. */
    public void a(Activity activity) {
    }

    /** Create hook. */
    public void c(Bundle bundle) {
    }

    /** Create-view hook. */
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    /** Menu visibility hook. */
    public void c(boolean menuVisible) {
    }

    /** Start hook. */
    public void i() {
    }

    /** Resume hook. */
    public void j() {
    }

    /** Detach hook. */
    public void p() {
    }

    /** Host activity. */
    public final e b() {
        return (e) getActivity();
    }

    public final Resources c() {
        return getResources();
    }

    /** Child fragment manager. */
    public final g d() {
        return new g(getChildFragmentManager());
    }

    /** User-visible hint. */
    public final boolean g() {
        return getUserVisibleHint();
    }

    public void a(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        a(activity);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        c(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return a(inflater, container, savedInstanceState);
    }

    @Override
    public void setMenuVisibility(boolean menuVisible) {
        super.setMenuVisibility(menuVisible);
        c(menuVisible);
    }

    @Override
    public void onStart() {
        super.onStart();
        i();
    }

    @Override
    public void onResume() {
        super.onResume();
        j();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        p();
    }
}
