/*
 * Lets the user pick one item from a ListAdapter, under a title, with a content area that can be
 * hidden. The constructor inflates dialog_spinner and keeps the ListView, so setListView and
 * setOnClickListener can be called in either order before show.
 */
package com.jaldaza.NA1800011.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.jaldaza.NA1800011.R;

/**
 * 一覧から一つ選ぶダイアログ
 */
public class SpinnerDialog extends Dialog {

    public interface OnClickListener {
        void onClick(Object given, int which);
    }

    private final ListView listView;

    public SpinnerDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_spinner);
        // Kept in a field because both the adapter setter and the click setter work on it.
        listView = findViewById(R.id.spinner_list);
    }

    /**
     * A String argument selects this overload over Dialog.setTitle(CharSequence), so the text goes
     * into the layout's spinner_title view; the window's own title is turned off.
     */
    public SpinnerDialog setTitle(String title) {
        ((TextView) findViewById(R.id.spinner_title)).setText(title);
        return this;
    }

    public SpinnerDialog setContentVisibility(boolean visible) {
        findViewById(R.id.spinner_content).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public SpinnerDialog setListView(ListAdapter adapter) {
        listView.setAdapter(adapter);
        return this;
    }

    // 選んだ項目とその位置を listener に渡して閉じる
    public SpinnerDialog setOnClickListener(final OnClickListener listener) {
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismisses before calling the listener, which receives whatever getItemAtPosition
                // returns for that row, as reported by the adapter that was set.
                dismiss();
                listener.onClick(parent.getItemAtPosition(position), position);
            }
        });
        return this;
    }
}
