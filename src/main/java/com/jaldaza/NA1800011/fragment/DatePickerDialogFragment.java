/*
 * Date picker that opens a set number of years before today and writes the chosen date into an
 * EditText; both settings survive recreation through the saved state.
 */
package com.jaldaza.NA1800011.fragment;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import java.util.Calendar;
import java.util.Locale;

/**
 * 日付を選び、入力欄に yyyy-MM-dd で設定するダイアログ
 */
public class DatePickerDialogFragment extends DialogFragment implements DatePickerDialog.OnDateSetListener {

    private int yearminus;// 今年から何年前を最初に表示するか
    /**
     * setView must be called before the dialog is shown, because saving state reads this view's
     * id.
     */
    private EditText target;

    public void setYearminus(int yearminus) {
        this.yearminus = yearminus;
    }

    public void setView(EditText target) {
        this.target = target;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if (savedInstanceState != null) {// 画面の作り直し後は、保存した値と入力欄に戻す
            yearminus = savedInstanceState.getInt("yearminus");
            // Looked up by id in the activity, so the target needs an id and must be inside that
            // activity.
            target = requireActivity().findViewById(savedInstanceState.getInt("target"));
        }
        Calendar calendar = Calendar.getInstance();
        // Only the year moves back: yearminus 20 opens on today's month and day twenty years ago,
        // and 0 opens on today.
        return new DatePickerDialog(requireActivity(), this,
                calendar.get(Calendar.YEAR) - yearminus, calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("yearminus", yearminus);
        outState.putInt("target", target.getId());
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month starts at 0, hence the +1: year 1990, month 0, day 5 becomes
        // 1990-01-05; Locale.US keeps the digits ASCII.
        target.setText(String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, dayOfMonth));
    }
}
