/*
 * Base for the app's screens: it owns one progress dialog, gives shared helpers for preferences,
 * dialogs and navigation, and receives every ApiTask result on the main thread. A task started
 * from a BaseActivity shows the progress dialog first. Its result comes back through onApiResult,
 * which closes the dialog and then calls onApiResultMain; by default that shows any error in an OK
 * dialog. gotoFunction sends every feature through MainActivity as an enum plus an optional
 * bundle.
 */
package com.fenneno.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.fenneno.application.BaseApplication;
import com.fenneno.application.Config;
import com.fenneno.enums.Function;
import com.fenneno.m.M;
import com.fenneno.task.ApiTask;
import com.fenneno.view.YesNoDialog;
import com.fenneno.viewholder.BaseActivityViewHolder;

public abstract class BaseActivity<T extends BaseActivityViewHolder> extends AppCompatActivity {

    /**
     * Stays null until a subclass calls setViewHolder.
     */
    protected T holder;

    /**
     * showProgressDialog replaces this with a new dialog whenever none is showing.
     */
    private Dialog progressDialog;

    protected void setViewHolder(T holder) {
        this.holder = holder;
    }

    public Config getConfig() {
        return ((BaseApplication) getApplication()).getConfig();
    }

    public BaseActivity getBaseActivity() {
        return this;
    }

    public SharedPreferences getSharedPreferences() {
        return getSharedPreferences(this);
    }

    /**
     * Static, so code holding any Context, such as JSONTask, reads the same private preferences.
     */
    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences(M.share.PREF_JALDAZA, Context.MODE_PRIVATE);
    }

    public boolean isLogin() {
        // With no member number stored, the default is returned and the user counts as logged out.
        return !getSharedPreferences().getString(M.share.MEMBER_NO, "").isEmpty();
    }

    @Override
    public void onBackPressed() {
        // Routed through doBack so subclasses can change back behaviour by overriding one method.
        doBack();
    }

    public void doBack() {
        finish();
    }

    /**
     * ApiTask の結果を受け取る（メインスレッド）
     */
    public final void onApiResult(ApiTask task) {
        // The dialog is closed before the hook runs, and this method is final, so no override can
        // leave it on screen.
        dismissProgressDialog();
        onApiResultMain(task);
    }

    protected void onApiResultMain(ApiTask task) {
        // Subclasses that call super get this error dialog; MainActivity relies on this before
        // forwarding a result.
        if (task.isError()) {
            showOkDialog(task.getErrorMessage());
        }
    }

    public void showProgressDialog() {
        // If a dialog is already showing, it returns, so nested tasks share one dialog instead of
        // stacking them.
        if (isShowProgressDialog()) return;
        progressDialog = new Dialog(this);
        progressDialog.setContentView(new ProgressBar(this));
        // Not cancelable, so the back key cannot close it while a task runs.
        progressDialog.setCancelable(false);
        progressDialog.show();
    }

    public void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    public boolean isShowProgressDialog() {
        return progressDialog != null && progressDialog.isShowing();
    }

    public void showOkDialog(String message) {
        showOkDialog(message, null);
    }

    public void showOkDialog(String message, DialogInterface.OnDismissListener listener) {
        new AlertDialog.Builder(this)
                .setMessage(message)
                .setPositiveButton("OK", null)
                .setOnDismissListener(listener)
                .show();
    }

    public void showYesNoDialog(String message, YesNoDialog.OnClickListener listener) {
        new YesNoDialog(this)
                .setTitleVisibility(false)
                .setContent(message)
                .setNegativeButton(getString(M.string.common_cancel), null)
                .setPositiveButton("OK", listener)
                .show();
    }

    public void showExitDialog() {
        showYesNoDialog(getString(M.string.common_exit_app), new YesNoDialog.OnClickListener() {
            @Override
            public void onClick() {
                // finishAffinity closes this activity and those below it in the task that share
                // its affinity.
                finishAffinity();
            }
        });
    }

    public void gotoFunction(Function function) {
        gotoFunction(function, null);
    }

    /**
     * MainActivity でその機能を開く
     */
    public void gotoFunction(Function function, Bundle bundle) {
        Intent intent = new Intent(this, MainActivity.class);
        // If a MainActivity already exists in the task, the screens above it are finished and it
        // receives the intent in onNewIntent instead of being recreated.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra(M.bundle.FUNCTION_CODE, function);
        // A null bundle is still put, and MainActivity then shows home even for WEB_SITE.
        intent.putExtra(M.bundle.BUNDLE, bundle);
        startActivity(intent);
    }

    public Bundle getWebInfoBundle(String url, String title) {
        Bundle bundle = new Bundle();
        // MainActivity reads these same keys in its WEB_SITE branch.
        bundle.putString(M.bundle.URL, url);
        bundle.putString(M.bundle.TITLE, title);
        return bundle;
    }

    /**
     * 許可済みなら true。未許可なら許可を求めて false
     */
    public boolean isGrantedPermission(String permission) {
        if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        // The user's answer arrives later in onRequestPermissionsResult with request code 0, while
        // this call returns false at once.
        ActivityCompat.requestPermissions(this, new String[]{permission}, 0);
        return false;
    }
}
