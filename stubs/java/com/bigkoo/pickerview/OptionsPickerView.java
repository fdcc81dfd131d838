// Stand-in for the Android-PickerView option picker (com.bigkoo.pickerview.OptionsPickerView, 2.x API;
// jcenter only). A dialog with a title and a one-column list; tapping an entry reports its index
// (the second and third columns are unused: 0) and closes the picker.
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;

public class OptionsPickerView<T> {
    private final Context context;
    private final Dialog dialog;
    private final TextView titleView;
    private final ListView listView;
    private ArrayList<T> items = new ArrayList<>();
    private String label = "";
    private float contentTextSize = 18;
    private int submitColor;
    private int selected;
    private OnOptionsSelectListener listener;

    public OptionsPickerView(Context context) {
        this.context = context;
        dialog = new Dialog(context);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        titleView = new TextView(context);
        listView = new ListView(context);
        root.addView(titleView);
        root.addView(listView);
        dialog.setContentView(root);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (listener != null) {
                listener.onOptionsSelect(position, 0, 0);
            }
            dismiss();
        });
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void setPicker(ArrayList<T> options) {
        items = options;
    }

    /** Text shown after each entry. */
    public void setLabels(String label) {
        this.label = label == null ? "" : label;
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setTitleSize(float sizeSp) {
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
    }

    public void setContentTextSize(float sizeSp) {
        contentTextSize = sizeSp;
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    /** Colour of the entries that can be chosen. */
    public void setSubmitColor(int color) {
        submitColor = color;
    }

    /** A single list does not wrap round, so only false has an effect. */
    public void setCyclic(boolean cyclic) {
    }

    /** Entry shown first when the picker opens. */
    public void setSelectOptions(int option1) {
        selected = option1;
    }

    public void setOnoptionsSelectListener(OnOptionsSelectListener listener) {
        this.listener = listener;
    }

    public void show() {
        ArrayList<String> rows = new ArrayList<>();
        for (T item : items) {
            rows.add(item + label);
        }
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, rows) {
            @Override
            public View getView(int position, View convertView, android.view.ViewGroup parent) {
                TextView row = (TextView) super.getView(position, convertView, parent);
                row.setTextSize(TypedValue.COMPLEX_UNIT_SP, contentTextSize);
                if (submitColor != 0) {
                    row.setTextColor(submitColor);
                }
                return row;
            }
        });
        listView.setSelection(selected);
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int option2, int options3);
    }
}
