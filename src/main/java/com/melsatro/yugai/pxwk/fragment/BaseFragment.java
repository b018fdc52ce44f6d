/*
 * Gives subclasses a common fragment base. Each subclass names a layout resource; onCreateView
 * inflates it once into a cached root that is returned again whenever the view is recreated, and
 * startActivity is sent through the host activity.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class BaseFragment extends Fragment {

    private ViewGroup contentView;

    /**
     * Subclasses return the layout resource to inflate; its root must be a ViewGroup because of
     * the cast below.
     */
    abstract int getLayoutId();

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The layout is inflated once and reused on later calls
        if (contentView == null) {
            // attachToRoot is false because the fragment manager adds the returned view to the
            // container itself.
            contentView = (ViewGroup) inflater.inflate(getLayoutId(), container,
                    false);
        }

        return contentView != null ? contentView : super.onCreateView(inflater, container,
                savedInstanceState);
    }

    public ViewGroup getContentView() {
        return contentView;
    }

    @Override
    public void startActivity(Intent intent) {
        // Needs the fragment to be attached, since getActivity() is null otherwise and this call
        // would throw.
        super.getActivity().startActivity(intent);
    }

}
