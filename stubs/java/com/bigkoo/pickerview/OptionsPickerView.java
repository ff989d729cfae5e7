// Stand-in for the Android-PickerView library (com.bigkoo.pickerview, 2.x API): only what this app calls.
package com.bigkoo.pickerview;

import android.content.Context;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.view.BasePickerView;

import java.util.ArrayList;
import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private ArrayList<T> items1;
    private ArrayList<ArrayList<T>> items2;
    private ArrayList<ArrayList<ArrayList<T>>> items3;
    private boolean linkage;
    private final boolean[] cyclic = new boolean[3];
    private final int[] selected = new int[3];
    /**
     * Platform NumberPicker widgets take the place of the library's own WheelView, so the
     * library's wheel styling options have no counterpart here.
     */
    private NumberPicker wheel1, wheel2, wheel3;
    private OnOptionsSelectListener listener;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }

    public OptionsPickerView(Context context) {
        super(context);
    }

    public void setPicker(ArrayList<T> optionsItems) {
        setPicker(optionsItems, null, null, false);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items, boolean linkage) {
        setPicker(options1Items, options2Items, null, linkage);
    }

    public void setPicker(ArrayList<T> options1Items, ArrayList<ArrayList<T>> options2Items,
                          ArrayList<ArrayList<ArrayList<T>>> options3Items, boolean linkage) {
        items1 = options1Items;
        items2 = options2Items;
        items3 = options3Items;
        this.linkage = linkage;
        wheels.removeAllViews();
        wheel1 = wheel();
        wheel2 = items2 == null ? null : wheel();
        wheel3 = items3 == null ? null : wheel();
        NumberPicker.OnValueChangeListener change = new NumberPicker.OnValueChangeListener() {
            @Override
            public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                if (picker == wheel1) {
                    selected[0] = newVal;
                    selected[1] = selected[2] = 0;
                } else if (picker == wheel2) {
                    selected[1] = newVal;
                    selected[2] = 0;
                } else {
                    selected[2] = newVal;
                }
                refresh();
            }
        };
        wheel1.setOnValueChangedListener(change);
        if (wheel2 != null) wheel2.setOnValueChangedListener(change);
        if (wheel3 != null) wheel3.setOnValueChangedListener(change);
        refresh();
    }

    private void refresh() {
        if (wheel1 == null) return;
        fill(wheel1, texts(items1), selected[0], cyclic[0]);
        if (wheel2 != null) {
            List<T> l2 = linkage ? at(items2, selected[0]) : at(items2, 0);
            fill(wheel2, texts(l2), selected[1], cyclic[1]);
        }
        if (wheel3 != null) {
            List<ArrayList<T>> l3 = linkage ? at(items3, selected[0]) : at(items3, 0);
            fill(wheel3, texts(linkage ? at(l3, selected[1]) : at(l3, 0)), selected[2], cyclic[2]);
        }
    }

    private static <E> E at(List<E> list, int i) {
        return list == null || list.isEmpty() ? null : list.get(Math.min(i, list.size() - 1));
    }

    private static String[] texts(List<?> list) {
        if (list == null) return new String[0];
        String[] out = new String[list.size()];
        for (int i = 0; i < out.length; i++) out[i] = String.valueOf(list.get(i));
        return out;
    }

    public void setSelectOptions(int option1) {
        setSelectOptions(option1, 0, 0);
    }

    public void setSelectOptions(int option1, int option2) {
        setSelectOptions(option1, option2, 0);
    }

    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh();
    }

    public void setCyclic(boolean cyclic) {
        setCyclic(cyclic, cyclic, cyclic);
    }

    public void setCyclic(boolean cyclic1, boolean cyclic2, boolean cyclic3) {
        cyclic[0] = cyclic1;
        cyclic[1] = cyclic2;
        cyclic[2] = cyclic3;
        refresh();
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSubmit() {
        if (listener != null) {
            listener.onOptionsSelect(wheel1.getValue(), wheel2 == null ? 0 : wheel2.getValue(), wheel3 == null ? 0 : wheel3.getValue());
        }
    }
}
