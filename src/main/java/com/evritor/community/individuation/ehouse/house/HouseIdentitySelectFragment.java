/*
 * Bottom-sheet content with owner, family, renter and cancel buttons. Each button posts a
 * HouseIdentitySelectEvent on the default EventBus with a code: "1", "2", "3", or an empty string
 * for cancel. The sheet does not close itself; HouseIdentityFragment dismisses it when it receives
 * the event.
 */
package com.evritor.community.individuation.ehouse.house;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.flipboard.bottomsheet.commons.BottomSheetNoAnimationFragment;
import com.onecloudmall.wende.client.R;

import de.greenrobot.event.EventBus;

public class HouseIdentitySelectFragment extends BottomSheetNoAnimationFragment {

    private Unbinder mUnbinder;

    public static HouseIdentitySelectFragment getFragment() {
        // Returns a fresh instance with no arguments on each call.
        return new HouseIdentitySelectFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_house_identity_select, container, false);
        // The Unbinder is kept so the bindings can be released in onDestroyView.
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @OnClick({R.id.tv_owner, R.id.tv_family, R.id.tv_renter, R.id.tv_cancel})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_owner:
                EventBus.getDefault().post(new HouseIdentitySelectEvent("1"));
                break;

            case R.id.tv_family:
                EventBus.getDefault().post(new HouseIdentitySelectEvent("2"));
                break;

            case R.id.tv_renter:
                EventBus.getDefault().post(new HouseIdentitySelectEvent("3"));
                break;

            case R.id.tv_cancel:
                // Cancel still posts an event, with an empty code, so the receiver can dismiss the
                // sheet.
                EventBus.getDefault().post(new HouseIdentitySelectEvent(""));
                break;
        }


    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
