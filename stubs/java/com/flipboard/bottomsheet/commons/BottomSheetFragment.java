// Stand-in for the bottomsheet library (com.flipboard.bottomsheet): only what this app calls.
package com.flipboard.bottomsheet.commons;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import com.flipboard.bottomsheet.BottomSheetLayout;
import com.flipboard.bottomsheet.OnSheetDismissedListener;

public class BottomSheetFragment extends Fragment {
    private BottomSheetLayout bottomSheetLayout;
    private int bottomSheetLayoutId;
    private boolean dismissed;

    public void show(FragmentManager manager, int bottomSheetLayoutId) {
        this.bottomSheetLayoutId = bottomSheetLayoutId;
        dismissed = false;
        manager.beginTransaction().add(this, String.valueOf(bottomSheetLayoutId)).commit();
    }

    public void dismiss() {
        if (bottomSheetLayout != null && bottomSheetLayout.isSheetShowing() && bottomSheetLayout.getSheetView() == getView()) {
            bottomSheetLayout.dismissSheet();
        } else {
            removeSelf();
        }
    }

    private void removeSelf() {
        if (dismissed) return;
        dismissed = true;
        if (isAdded() && getFragmentManager() != null) getFragmentManager().beginTransaction().remove(this).commitAllowingStateLoss();
    }

    @Override
    public void onStart() {
        super.onStart();
        if (bottomSheetLayout == null && getActivity() != null) bottomSheetLayout = (BottomSheetLayout) getActivity().findViewById(bottomSheetLayoutId);
        if (bottomSheetLayout != null && getView() != null && getView().getParent() == null) {
            bottomSheetLayout.showWithSheetView(getView(), new OnSheetDismissedListener() {
                @Override
                public void onDismissed(BottomSheetLayout layout) {
                    removeSelf();
                }
            });
        }
    }
}
