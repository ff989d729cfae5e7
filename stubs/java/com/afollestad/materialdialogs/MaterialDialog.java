// Stand-in for the material-dialogs library (com.afollestad.materialdialogs): only what this app calls.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

public class MaterialDialog {
    private final AlertDialog dialog;

    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int position, CharSequence text);
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    private MaterialDialog(final Builder b) {
        AlertDialog.Builder ab = new AlertDialog.Builder(b.context).setTitle(b.title).setMessage(b.content);
        if (b.positive != null) ab.setPositiveButton(b.positive, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface d, int which) {
                if (b.onPositive != null) b.onPositive.onClick(MaterialDialog.this, DialogAction.POSITIVE);
            }
        });
        if (b.negative != null) ab.setNegativeButton(b.negative, null);
        if (b.items != null) {
            ListView list = new ListView(b.context);
            list.setAdapter(new ArrayAdapter<>(b.context, android.R.layout.simple_list_item_1, b.items));
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    dialog.dismiss();
                    if (b.listCallback != null) b.listCallback.onSelection(MaterialDialog.this, view, position, b.items[position]);
                }
            });
            ab.setView(list);
        }
        dialog = ab.create();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title, content, positive, negative;
        private CharSequence[] items;
        private ListCallback listCallback;
        private SingleButtonCallback onPositive;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder items(CharSequence... items) {
            this.items = items;
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            listCallback = callback;
            return this;
        }

        public Builder positiveText(CharSequence text) {
            positive = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            negative = text;
            return this;
        }

        public Builder onPositive(SingleButtonCallback callback) {
            onPositive = callback;
            return this;
        }

        public MaterialDialog show() {
            MaterialDialog d = new MaterialDialog(this);
            d.dialog.show();
            return d;
        }
    }
}
