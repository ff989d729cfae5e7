// Stand-in for the R class of the TimePickerDialog (com.jzxiang.pickerview) library: the ids of its resources that this app reads (linked from stubs/res and the app's res).
package com.jzxiang.pickerview;

public final class R {
    public static final class color {
        public static final int timepicker_dialog_bg = com.onecloudmall.wende.client.R.color.timepicker_dialog_bg;
    }
}
