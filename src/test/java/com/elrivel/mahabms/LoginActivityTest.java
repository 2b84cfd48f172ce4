package com.elrivel.mahabms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.widget.EditText;
import android.widget.ImageView;

import com.elrivel.mahabms.utils.CONSTANTS;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh, set-up screen.
     */
    private final LoginActivity activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    private final EditText etAadharNo = activity.findViewById(R.id.etAadharNo);
    private final EditText etPassword = activity.findViewById(R.id.etPassword);

    @Test
    public void loginSavesTheFarmerAndOpensTheMainScreen() throws Exception {
        // This farmer and password are in the stub server's data.
        logIn(activity, "123456789012", "shet@123");
        TestServer.until(activity::isFinishing);

        SharedPreferences prefs = activity.getSharedPreferences("MAHABMS", Context.MODE_PRIVATE);
        JSONObject farmer = new JSONObject(prefs.getString("MAHABMS_FARMER", "{}"));
        assertEquals("123456789012", farmer.getString("aadharNumber"));
        assertEquals("रामचंद्र पाटील", farmer.getString("farmerName"));
        // The saved farmer must not keep the password.
        assertFalse(farmer.has("password"));
        assertTrue(prefs.getBoolean("FARMER_LOGGED_IN", false));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loginToApplyOpensTheSchemeScreen() {
        Intent intent = new Intent().putExtra("page", "application");
        LoginActivity toApply = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // The trailing space is part of the title, and the check is exact.
        assertEquals("योजनेसाठी अर्ज करा ", toApply.getTitle().toString());

        logIn(toApply, "987654321098", "pik@456");
        TestServer.until(toApply::isFinishing);

        assertEquals(ApplicationSchemeActivity.class.getName(), shadowOf(toApply).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wrongPasswordShowsTheServersMessageAndSavesNothing() {
        // One character off the right password.
        logIn(activity, "123456789012", "shet@124");
        TestServer.until(() -> ShadowToast.getTextOfLatestToast() != null);

        assertEquals("आधार क्रमांक किंवा पासवर्ड चुकीचा आहे", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.getSharedPreferences("MAHABMS", Context.MODE_PRIVATE).contains("MAHABMS_FARMER"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void offlineLoginShowsTheNoInternetMessage() {
        // A null active network is how the app sees being offline.
        shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        logIn(activity, "123456789012", "shet@123");
        // Runs the queued main-thread work once; no reply is waited for, as none should be
        // requested.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(CONSTANTS.NO_INTERNET_MSG, ShadowToast.getTextOfLatestToast());
        // Checks that no progress dialog was opened for a request.
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void logIn(LoginActivity screen, String aadhar, String password) {
        ((EditText) screen.findViewById(R.id.etAadharNo)).setText(aadhar);
        ((EditText) screen.findViewById(R.id.etPassword)).setText(password);
        screen.findViewById(R.id.btnLogin).performClick();
    }

    @Test
    public void eyeIconShowsThenHidesThePassword() {
        ImageView eye = activity.findViewById(R.id.ivHideShowPass);
        etPassword.setText("secret");

        eye.performClick();
        assertFalse(etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.baseline_visibility_off_black_24, shadowOf(eye.getDrawable()).getCreatedFromResId());
        // 6 is the length of "secret": the cursor stays at the end after the switch.
        assertEquals(6, etPassword.getSelectionStart());

        eye.performClick();
        assertTrue(etPassword.getTransformationMethod() instanceof PasswordTransformationMethod);
        assertEquals(R.drawable.baseline_remove_red_eye_black_24, shadowOf(eye.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void invalidInputPutsTheErrorOnItsFieldAndSendsNothing() {
        // An empty number, then 11 digits (one short of 12), then a blank password.
        assertLoginRefused("", "secret", etAadharNo);
        assertLoginRefused("12345678901", "secret", etAadharNo);
        assertLoginRefused("123456789012", " ", etPassword);
    }

    private void assertLoginRefused(String aadhar, String password, EditText fieldInError) {
        // Cleared so that an error left by the previous call cannot pass the check.
        etAadharNo.setError(null);
        etPassword.setError(null);
        logIn(activity, aadhar, password);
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
        // Finishing shows that the login screen is replaced, not kept under the new one.
        assertTrue(activity.isFinishing());
    }
}
