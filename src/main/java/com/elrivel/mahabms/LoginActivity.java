package com.elrivel.mahabms;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.elrivel.mahabms.utils.CONSTANTS;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.safetynet.SafetyNet;
import com.google.android.gms.safetynet.SafetyNetApi;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity implements View.OnClickListener {


    Button btnLogin;

    EditText etAadharNo, etPassword;

    SpotsDialog loadingDialog;
    String captchaResponseToken;
    String page;

    Boolean showPass = false;

    SharedPreferences prefs;
    TextView tvApplicationReg, tvChangePassword;
    ImageView ivHideShowPass;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_login);
            // This keeps the keyboard closed when the screen opens, even though the first field
            // could take focus.
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

            ivHideShowPass = findViewById(R.id.ivHideShowPass);
            ivHideShowPass.setOnClickListener(this);

            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            setTitle("");

            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            tvApplicationReg = findViewById(R.id.tvApplicationReg);
            tvChangePassword = findViewById(R.id.tvChangePassword);

            btnLogin = findViewById(R.id.btnLogin);

            btnLogin.setOnClickListener(this);
            tvApplicationReg.setOnClickListener(this);
            tvChangePassword.setOnClickListener(this);

            etAadharNo= findViewById(R.id.etAadharNo);
            etPassword = findViewById(R.id.etPassword);

            // The "MAHABMS" file name must match wherever the farmer session is read.
            prefs = getSharedPreferences("MAHABMS", MODE_PRIVATE);

            page = getIntent().getStringExtra("page");

            // The "page" extra picks both the title here and the screen opened after login (see
            // onResponse). Keep the two branch lists in sync. A missing or unknown value falls
            // back to the plain login title and MainActivity.
            if(page != null && page.equalsIgnoreCase("application")) {
                setTitle("योजनेसाठी अर्ज करा ");
            }else  if(page != null && page.equalsIgnoreCase("document_upload")) {
                setTitle(" कागदपत्र अपलोड करा ");
            }else  if(page != null && page.equalsIgnoreCase("show_applications")) {
                setTitle(" केलेले अर्ज ");
            }else{
                setTitle(" लॉगिन ");
            }
            // The registration link is hidden, but its click handler stays wired in onClick.
            tvApplicationReg.setVisibility(View.GONE);
        }catch (Exception e){
            e.printStackTrace();
            CONSTANTS.showErrorMsg(this,CONSTANTS.COMMON_EXCEPTION_MSG);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.btnLogin) {
            if (CONSTANTS.haveNetworkConnection(this)) {
                if (isValidInput()) {
                    // Login runs only from the reCAPTCHA success callback, so captchaResponseToken
                    // is always set by the time loginNow builds the request body. A failed or
                    // cancelled check never starts a request.
                    SafetyNet.getClient(this).verifyWithRecaptcha(CONSTANTS.GOOGLE_CAPTHA_SITE_KEY)
                            .addOnSuccessListener(this,
                                    new OnSuccessListener<SafetyNetApi.RecaptchaTokenResponse>() {
                                        @Override
                                        public void onSuccess(SafetyNetApi.RecaptchaTokenResponse response) {
                                            // Indicates communication with reCAPTCHA service was
                                            // successful.
                                            captchaResponseToken =
                                                    response.getTokenResult();
                                            CONSTANTS.printLog("CAPTHAAAAAA " + captchaResponseToken);
                                            // An empty token stops the flow here, so no login
                                            // request is sent without a captcha value.
                                            if (!captchaResponseToken.isEmpty()) {
                                                loginNow();
                                            } else {
                                                CONSTANTS.showErrorMsg(LoginActivity.this, "Error in generating captcha");
                                            }
                                        }
                                    })
                            .addOnFailureListener(this, new OnFailureListener() {
                                @Override
                                public void onFailure(@NonNull Exception e) {
                                    // Failures are only logged. The loading dialog is created only
                                    // in loginNow, so there is nothing to dismiss on this path and
                                    // the user sees no message.
                                    if (e instanceof ApiException) {
                                        // An error occurred when communicating with the
                                        // reCAPTCHA service. Refer to the status code to
                                        // handle the error appropriately.
                                        ApiException apiException = (ApiException) e;
                                        int statusCode = apiException.getStatusCode();

                                        Log.d("APPLICATIONREG", "Error: " +
                                                CommonStatusCodes
                                                        .getStatusCodeString(statusCode));
                                    } else {
                                        // A different, unknown type of error occurred.
                                        Log.d("APPLICATIONREG", "Error: " + e.getMessage());
                                    }
                                }
                            });
                }
            } else {
                CONSTANTS.showErrorMsg(this, CONSTANTS.NO_INTERNET_MSG);
            }

        } else if (id == R.id.tvApplicationReg) {
                Intent intent = new Intent(LoginActivity.this,ApplicationRegActivity.class);
            startActivity(intent);
            // Both links replace the login screen instead of stacking on top of it.
            finish();

        } else if (id == R.id.tvChangePassword) {
            startActivity(new Intent(LoginActivity.this, ChangePasswordActivity.class));
            finish();
        } else if (id == R.id.ivHideShowPass) {
            if(!showPass){
                // showPass tracks the current state. The icon switches to "visibility off" while
                // the password is shown.
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                // Changing the input type resets the cursor, so it is moved back to the end of the
                // typed password.
                etPassword.setSelection(etPassword.getText().length());
                ivHideShowPass.setImageDrawable(getResources().getDrawable(R.drawable.baseline_visibility_off_black_24));
                showPass = true;
            }else{
                // TYPE_CLASS_TEXT has to be combined with the password variation for the field to
                // mask its text again.
                etPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                etPassword.setSelection(etPassword.getText().length());
                ivHideShowPass.setImageDrawable(getResources().getDrawable(R.drawable.baseline_remove_red_eye_black_24));
                showPass = false;
            }

        }
    }


    private boolean isValidInput() {
        if (etAadharNo.getText().toString().trim().isEmpty()) {
            etAadharNo.setError("आधारकार्ड क्रमांक लिहा");
            etAadharNo.requestFocus();
            return false;
        } else if (etAadharNo.getText().toString().trim().length() < 12) {
        etAadharNo.setError("आधारकार्ड क्रमांक लिहा");
        etAadharNo.requestFocus();
        return false;
        } else if (etPassword.getText().toString().trim().isEmpty()) {
        etPassword.setError("पासवर्ड लिहा");
        etPassword.requestFocus();
        return false;
        } else {
            return true;
        }
    }


    public void loginNow() {
        try {
            loadingDialog = new SpotsDialog(LoginActivity.this, "लॉग इन करीत आहोत ");
            loadingDialog.show();

            JSONObject jsonData = new JSONObject();
            jsonData.accumulate("aadharNumber", etAadharNo.getText().toString());
            jsonData.accumulate("password", etPassword.getText().toString());
            jsonData.accumulate("captcha", captchaResponseToken);
            // put is used here and accumulate above. For a new key, both just set the value.
            jsonData.put("androidWeb", "Android");

            CONSTANTS.printLog("login urll " + CONSTANTS.URL_FARMER_LOGIN);

            JsonObjectRequest jsonObjectRequest = new JsonObjectRequest(com.android.volley.Request.Method.POST, CONSTANTS.URL_FARMER_LOGIN, jsonData, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {
                    CONSTANTS.printLog("login response from server " + response.toString());
                    try {
                        // The dialog is dismissed before parsing so that it closes on every
                        // outcome, including a malformed response.
                        loadingDialog.dismiss();
                        int status = response.getInt("status");


                        // Success is read from the "status" field of the JSON body, not from the
                        // HTTP code. Any other value shows the server's "message". If either field
                        // is missing, the catch below shows the common message instead.
                        if (status == 200) {
                            // The session is saved before the next screen starts, so that screen
                            // can read the farmer data. apply() updates the in-memory preferences
                            // at once and writes to disk later.
                            saveRegFormInSession(response.getJSONObject("result"));
                            Intent intent;
                            // This maps the same "page" values as onCreate: application,
                            // document_upload, show_applications, otherwise MainActivity.
                            if(page != null && page.equalsIgnoreCase("application")) {
                                intent = new Intent(LoginActivity.this, ApplicationSchemeActivity.class);
                            }else  if(page != null && page.equalsIgnoreCase("document_upload")) {
                                intent = new Intent(LoginActivity.this, ApplicationStatusActivity.class);
                            }else  if(page != null && page.equalsIgnoreCase("show_applications")) {
                                intent = new Intent(LoginActivity.this, AllApplicationsActivity.class);
                            }else{
                                intent = new Intent(LoginActivity.this, MainActivity.class);
                            }

                            startActivity(intent);
                            // Finishing removes the login screen from the back stack, so Back from
                            // the next screen does not return here.
                            finish();
                        } else {
                            String msg = response.getString("message");
                            CONSTANTS.showErrorMsg(LoginActivity.this, msg);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        CONSTANTS.showErrorMsg(LoginActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);
                    }


                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    loadingDialog.dismiss();
                    CONSTANTS.showErrorMsg(LoginActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);
                }
            }) {
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<>();
                    // The body is sent as UTF-8 JSON because the field values can be non-ASCII.
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }
            };
            // Volley treats a zero timeout as no time limit on the connection. One retry with a
            // 1.0 multiplier means a failed request is sent at most twice in total.
            jsonObjectRequest.setRetryPolicy(new DefaultRetryPolicy(0, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            // Each login creates a new request queue rather than sharing one.
            RequestQueue requestQueue = Volley.newRequestQueue(LoginActivity.this);
            requestQueue.add(jsonObjectRequest);

        } catch (Exception e) {
            e.printStackTrace();
            loadingDialog.dismiss();
            CONSTANTS.showErrorMsg(LoginActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);
        }
    }

    private void saveRegFormInSession(JSONObject regObj) {
        try {
            SharedPreferences.Editor editor = prefs.edit();
            // The whole "result" object is stored as one JSON string under MAHABMS_FARMER, along
            // with the logged-in flag.
            editor.putString("MAHABMS_FARMER", String.valueOf(regObj));
            editor.putBoolean("FARMER_LOGGED_IN", true);
            editor.apply();
        } catch (Exception e) {
            e.printStackTrace();
            CONSTANTS.showErrorMsg(this, CONSTANTS.COMMON_EXCEPTION_MSG);
        }
    }

}
