package com.elrivel.mahabms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    private final EditText etAadharNo = activity.findViewById(R.id.etAadharNo);
    private final EditText etPassword = activity.findViewById(R.id.etPassword);

    @Test
    public void eyeIconShowsThenHidesThePassword() {
        ImageView eye = activity.findViewById(R.id.ivHideShowPass);
        etPassword.setText("secret");

        eye.performClick();
        assertFalse(etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.baseline_visibility_off_black_24, shadowOf(eye.getDrawable()).getCreatedFromResId());
        assertEquals(6, etPassword.getSelectionStart());

        eye.performClick();
        assertTrue(etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.baseline_remove_red_eye_black_24, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void invalidInputPutsTheErrorOnItsFieldAndSendsNothing() {
        assertLoginRefused("", "secret", etAadharNo);
        assertLoginRefused("12345678901", "secret", etAadharNo);
        assertLoginRefused("123456789012", " ", etPassword);
    }

    private void assertLoginRefused(String aadhar, String password, EditText fieldInError) {
        etAadharNo.setError(null);
        etPassword.setError(null);
        etAadharNo.setText(aadhar);
        etPassword.setText(password);
        activity.findViewById(R.id.btnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(fieldInError.getError() != null);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void changePasswordLinkReplacesTheLoginScreen() {
        activity.findViewById(R.id.tvChangePassword).performClick();

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ChangePasswordActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
