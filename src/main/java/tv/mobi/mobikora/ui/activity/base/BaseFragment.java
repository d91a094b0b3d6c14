/*
 * Base for android.app fragments: onCreate injects the navigator and preferences helper from the
 * app component and gives the navigator the host activity. getLayout inflates a layout and binds
 * this fragment's ButterKnife views to it, and onDestroyView releases that binding.
 */
package tv.mobi.mobikora.ui.activity.base;

import android.app.Fragment;
import android.os.Bundle;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import javax.inject.Inject;

import tv.mobi.mobikora.App;
import tv.mobi.mobikora.nav.Navigator;
import tv.mobi.mobikora.pref.SharedPreferencesHelper;

/**
 * The android.app.Fragment twin of BaseSupportFragment.
 */
public class BaseFragment extends Fragment {
    @Inject
    public Navigator mNavigator;
    @Inject
    public SharedPreferencesHelper mSharedPreferencesHelper;

    // Unbinder to hold onto the ButterKnife views and unbind them in onDestroyView
    private Unbinder unbinder;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Runs in onCreate, when getActivity() already returns the host, unlike the constructor.
        App.get(getActivity()).getAppComponent().inject(this);
        mNavigator.setContext(getActivity());
    }

    protected View getLayout(@LayoutRes int layoutRes, LayoutInflater inflater, ViewGroup container) {
        // False leaves adding the view to the container to the caller, as a view returned from
        // onCreateView needs.
        View layoutView = inflater.inflate(layoutRes, container, false);
        // Each call replaces the unbinder, so only the last bound layout is released in
        // onDestroyView; it stays null if getLayout never ran, hence the null check there.
        unbinder = ButterKnife.bind(this, layoutView);
        return layoutView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        //unbind the whole fragment's ButterKnife views
        if (unbinder != null)
            unbinder.unbind();
    }
}
