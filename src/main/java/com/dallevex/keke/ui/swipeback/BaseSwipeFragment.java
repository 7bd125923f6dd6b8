/*
 * Base for content fragments that can open further fragments through their host activity. onAttach
 * keeps the context as the add listener when it implements OnAddFragmentListener, and onDetach
 * clears it. Every add method sets the arguments on the new fragment and hands it to that
 * listener, so nothing happens while no listener is attached. onCreateView delegates to the
 * abstract createContentView.
 */
package com.dallevex.keke.ui.swipeback;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseSwipeFragment extends SwipeBackFragment {


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read once at creation, so an override of isSwipeEnabled whose answer changes later is
        // not reapplied.
        setSwipeEnabled(isSwipeEnabled());
    }

    public boolean isSwipeEnabled() {
        return true;
    }

    protected OnAddFragmentListener listener;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (context instanceof OnAddFragmentListener)
            listener = (OnAddFragmentListener) context;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createContentView(inflater, container, savedInstanceState);
    }

    public abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public void addFragment(Fragment fragment) {
        // An empty Bundle is passed so the new fragment always gets non-null arguments.
        addFragmentWithArgs(fragment, new Bundle());
    }

    public void addFragmentWithArgs(Fragment fragment, Bundle bundle) {
        if (listener != null) {
            fragment.setArguments(bundle);
            listener.onAddFragment(this, fragment);
        }
    }

    /**
     * Builds the fragment by reflection, so the class needs an accessible no-argument constructor;
     * if construction fails the error is only printed and nothing is added.
     */
    public void addFragmentClassWithArgs(Class<? extends Fragment> fragment, Bundle bundle) {
        if (listener != null) {
            try {
                addFragmentWithArgs(fragment.newInstance(), bundle);
            } catch (java.lang.InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    public void addFragmentClass(Class<? extends Fragment> fragment) {
        addFragmentClassWithArgs(fragment, new Bundle());
    }

    public interface OnAddFragmentListener {
        void onAddFragment(Fragment currentFragment, Fragment newFragment);
    }
}
