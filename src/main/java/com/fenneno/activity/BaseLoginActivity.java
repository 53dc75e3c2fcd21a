/*
 * Base for login and signup screens that tracks which of the two is showing and decides what Back
 * does. A logged-in user always just finishes. Otherwise signup asks before returning to login.
 * Login either finishes or, when the config requires login, shows an exit dialog. With login
 * required, onResume also swaps the caution text and hides the close control.
 */
package com.fenneno.activity;

import android.view.View;

import com.fenneno.m.M;
import com.fenneno.view.YesNoDialog;
import com.fenneno.viewholder.BaseLoginActivityViewHolder;

public abstract class BaseLoginActivity<T extends BaseLoginActivityViewHolder> extends BaseActivity<T> {
	public enum Mode {
		LOGIN,
		SIGNUP
	}

	/**
	 * Starts at LOGIN. Only subclasses change it, through setMode, and doBack reads it to pick a
	 * branch.
	 */
	private Mode mode = Mode.LOGIN;

	@Override
	protected void onResume() {
		super.onResume();
		if(getConfig().isRequiredLoginApp){
			holder.caution_require_signin.setText(M.string.login_caution_required_app);
			holder.login_close.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void doBack() {
		// Back does nothing while the progress dialog shows, so the screen is neither left nor
		// reset mid-operation.
		boolean isShow = isShowProgressDialog();
		if (isShow) return;

		if(getConfig().isRequiredLoginApp) {
			if(isLogin()){
				finish();
			}else{
				switch (mode) {
					case LOGIN:
						// With login required, backing out of LOGIN goes through the exit dialog
						// instead of finish().
						showExitDialog();
						break;
					case SIGNUP:
						// Leaving SIGNUP asks first using the caution_clear_data text. Only a
						// confirm calls the subclass's moveToLoginPage, and mode is left for that
						// code to update.
						showYesNoDialog(
								getString(M.string.caution_clear_data),
								new YesNoDialog.OnClickListener() {
									@Override
									public void onClick() {
										moveToLoginPage();
									}
								}
						);
						break;
				}
			}
		}else {
			if(isLogin()){
				finish();
			}else {
					switch (mode) {
						case LOGIN:
							finish();
							break;
						case SIGNUP:
							showYesNoDialog(
									getString(M.string.caution_clear_data),
									new YesNoDialog.OnClickListener() {
										@Override
										public void onClick() {
											moveToLoginPage();
										}
									}
							);
							break;

					}
				}
			}
	}

	protected abstract void moveToLoginPage();
	protected abstract void moveToSignUpPage();
	protected final void setMode(Mode mode) {
		this.mode = mode;
	}
	protected final Mode getMode() {
		return this.mode;
	}
}
