/*
 * Runs a two-tab screen that swaps a freshly created task or trade fragment into its frame
 * container. onCreateView binds the views after the base class inflates the layout, onViewCreated
 * opens the task tab, and button clicks switch tabs. The trade tab needs a logged-in user. The
 * button of the tab being shown is disabled so it can't be selected again.
 */
package com.melsatro.yugai.pxwk.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.melsatro.yugai.pxwk.R;
import com.melsatro.yugai.pxwk.util.App;
import com.melsatro.yugai.pxwk.util.Utils;

public class HomeFragment extends BaseFragment {

    @Bind(R.id.ib_task)
    ImageButton mIbTask;
    @Bind(R.id.ib_trade)
    ImageButton mIbTrade;
    @Bind(R.id.fragment)
    FrameLayout mFragment;

    @Override
    int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        switchTab(1);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = super.onCreateView(inflater,container,savedInstanceState);
        // Binding must come after inflation; because BaseFragment caches the root, a recreated
        // view binds the same widgets again.
        ButterKnife.bind(this,v);
        return v;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

    Fragment currentFragment;
    FragmentTransaction transaction;
    @OnClick({R.id.ib_task, R.id.ib_trade})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_task:
                switchTab(1);
                break;
            case R.id.ib_trade:
                // A null user bean means nobody is logged in, so the login screen opens and the
                // current tab stays.
                if(App.getInstance().getUserBean()==null){
                    Utils.toLogini(getActivity());
                }else {
                    switchTab(2);
                }
                break;
        }
    }

    /**
     * Flag 1 shows HomeTask and flag 2 shows HomeTrade. Both buttons are re-enabled first, then
     * only the chosen one is disabled, so exactly one tab button is inactive.
     */
    private void switchTab(int flag){
        // A new transaction is begun on each switch because a committed transaction can't be
        // reused.
        transaction = getFragmentManager().beginTransaction();
        mIbTask.setEnabled(true);
        mIbTrade.setEnabled(true);
        switch (flag){
            case 1:
                mIbTask.setEnabled(false);
                currentFragment = new HomeTask();
                break;
            case 2:
                mIbTrade.setEnabled(false);
                currentFragment = new HomeTrade();
                break;
        }
        // replace removes the fragment now in the container before adding the new instance, so
        // each switch starts the tab fresh.
        transaction.replace(R.id.fragment,currentFragment);
        transaction.commit();
    }
}
