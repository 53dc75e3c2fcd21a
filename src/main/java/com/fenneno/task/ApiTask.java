/*
 * Runs doInBackground on a new thread. When started from a BaseActivity, it first shows that
 * activity's progress dialog and afterwards posts itself back to the activity's onApiResult on the
 * main thread. Any exception becomes an error message, so callers only need to check isError.
 * Started from any other Context, the task runs with no dialog and no callback.
 */
package com.fenneno.task;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.fenneno.activity.BaseActivity;
import com.fenneno.m.M;

/**
 * バックグラウンドで処理し、結果を BaseActivity.onApiResultMain に渡すタスク
 */
public abstract class ApiTask {

    protected final Context context;

    private String errorMessage;

    public ApiTask(Context context) {
        this.context = context;
    }

    // バックグラウンドスレッドで実行する処理
    protected abstract void doInBackground() throws Exception;

    public void startTask() {
        // Only a BaseActivity gets a dialog and a result; an Application context, as the
        // notification and token tasks use, runs silently.
        final BaseActivity activity = (context instanceof BaseActivity) ? (BaseActivity) context : null;
        if (activity != null) {
            activity.showProgressDialog();
        }
        final Handler handler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    doInBackground();
                } catch (Exception e) {
                    e.printStackTrace();
                    // A message set before the exception, for example by a subclass, wins over the
                    // generic network text.
                    if (errorMessage == null) {
                        errorMessage = context.getString(M.string.common_network_error);
                    }
                }
                if (activity == null) return;
                // Posting to the main looper puts the callback on the UI thread, where dialogs and
                // views may be touched.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.onApiResult(ApiTask.this);
                    }
                });
            }
        }).start();
    }

    public boolean isError() {
        return errorMessage != null;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    protected void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
