// Stand-in for Bigkoo's Android-PickerView (com.bigkoo.pickerview.TimePickerView): a dialog with a
// year and a month wheel (Android's NumberPicker), built in code, that hands the picked Date on.
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Date;

public class TimePickerView {

    public enum Type {
        /** Year and month. */
        YEAR_MONTH
    }

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date);
    }

    private final Context mContext;
    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final LinearLayout mWheels;
    private String mTitle;
    private OnTimeSelectListener mListener;

    public TimePickerView(Context context, Type type) {
        mContext = context;
        Calendar now = Calendar.getInstance();
        mYear = new NumberPicker(context);
        mYear.setMinValue(1900);
        mYear.setMaxValue(2100);
        mYear.setValue(now.get(Calendar.YEAR));
        mMonth = new NumberPicker(context);
        mMonth.setMinValue(1);
        mMonth.setMaxValue(12);
        mMonth.setValue(now.get(Calendar.MONTH) + 1);
        mWheels = new LinearLayout(context);
        mWheels.setGravity(Gravity.CENTER);
        mWheels.addView(mYear);
        mWheels.addView(mMonth);
    }

    public void setTitle(String title) {
        mTitle = title;
    }

    /** Whether the wheels wrap around from the last value to the first. */
    public void setCyclic(boolean cyclic) {
        mYear.setWrapSelectorWheel(cyclic);
        mMonth.setWrapSelectorWheel(cyclic);
    }

    public void setOnTimeSelectListener(OnTimeSelectListener listener) {
        mListener = listener;
    }

    /** Opens the dialog; "确定" hands the first day of the picked month, 00:00 local time, to the listener. */
    public void show() {
        new AlertDialog.Builder(mContext)
                .setTitle(mTitle)
                .setView(mWheels)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (mListener != null) {
                            Calendar picked = Calendar.getInstance();
                            picked.clear();
                            picked.set(mYear.getValue(), mMonth.getValue() - 1, 1);
                            mListener.onTimeSelect(picked.getTime());
                        }
                    }
                })
                .show();
    }
}
