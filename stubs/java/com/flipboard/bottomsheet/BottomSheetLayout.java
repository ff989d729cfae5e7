// Stand-in for the bottomsheet library (com.flipboard.bottomsheet): only what this app calls.
package com.flipboard.bottomsheet;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class BottomSheetLayout extends FrameLayout {
    private final List<OnSheetDismissedListener> listeners = new ArrayList<>();
    private OnSheetDismissedListener sheetListener;
    private View dim, sheetView;

    public BottomSheetLayout(Context context) {
        super(context);
    }

    public BottomSheetLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void showWithSheetView(View sheetView) {
        showWithSheetView(sheetView, null);
    }

    public void showWithSheetView(View view, OnSheetDismissedListener onDismissed) {
        if (sheetView != null) dismissSheet();
        sheetListener = onDismissed;
        dim = new View(getContext());
        dim.setBackgroundColor(Color.argb(80, 0, 0, 0));
        dim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissSheet();
            }
        });
        addView(dim, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (view.getParent() instanceof ViewGroup) ((ViewGroup) view.getParent()).removeView(view);
        LayoutParams lp = new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        addView(view, lp);
        sheetView = view;
    }

    public boolean isSheetShowing() {
        return sheetView != null;
    }

    public View getSheetView() {
        return sheetView;
    }

    public void dismissSheet() {
        if (sheetView == null) return;
        removeView(sheetView);
        removeView(dim);
        sheetView = null;
        dim = null;
        OnSheetDismissedListener once = sheetListener;
        sheetListener = null;
        if (once != null) once.onDismissed(this);
        for (OnSheetDismissedListener l : new ArrayList<>(listeners)) l.onDismissed(this);
    }

    public void addOnSheetDismissedListener(OnSheetDismissedListener listener) {
        listeners.add(listener);
    }

    public void removeOnSheetDismissedListener(OnSheetDismissedListener listener) {
        listeners.remove(listener);
    }
}
