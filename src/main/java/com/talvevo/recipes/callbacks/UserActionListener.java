package com.talvevo.recipes.callbacks;

import com.talvevo.recipes.old_data.old_model.User;

/**
 * Receives the sign-in screens' requests: register, log in, reset a password, and show the social,
 * log-in (onClear), forgot-password and registration screens.
 */
public interface UserActionListener {

	void onRegister(User user);
	void onLogin(String email, String password);
	void onResetPassword(String email);

	void onShowSocialLogin();
	void onClear();
	void onShowForgotPassword();
	void onShowRegistration();
}
