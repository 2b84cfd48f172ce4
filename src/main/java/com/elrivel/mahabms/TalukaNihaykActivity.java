package com.elrivel.mahabms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.VolleyLog;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.elrivel.mahabms.utils.CONSTANTS;
import com.elrivel.mahabms.utils.RegularTextView;

import dmax.dialog.SpotsDialog;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Screen for viewing targets by taluka. The user picks a district, then a taluka, a scheme and a
 * caste category from four popup lists. Picking a district loads the other three lists for that
 * district. The target list is fetched only when all four labels have moved off their placeholder
 * text.
 */
public class TalukaNihaykActivity extends AppCompatActivity implements View.OnClickListener {
    ListView lvTalukaLakshankList, lvTalukaList, lvDistrict, lvYojana, lvCast;
    SharedPreferences prefs;
    LinearLayout llDistri, llTaluka, llYojana, llCaste;
    TextView tvErrror, tvDistrictNameDialog, tvTalukaNamePopup, tvYojanaNamePopup, tvCasteNamePopup;
    Button btnTalukaSubmit;
    RegularTextView tvInternet;
    JSONArray talukaArr, yojanaArr, casteArr;
    TalukaAdpter talukaAdpter;
    YojanaAdpter yojanaAdpter;
    CastAdapter casteAdpter;
    /**
     * These ids are filled only by the list item click handlers. A district change does not clear
     * them. Submit is gated on the label text instead.
     */
    String districtNumber, talukaId, casteId, yojnaId;
    /**
     * Each popup gets its own Dialog, so each has its own ListView even though all four inflate
     * the same taluka_list_dialog layout.
     */
    Dialog talukaDialog = null;
    Dialog distriDialog = null;
    Dialog yojanaDialog = null;
    Dialog castDialog = null;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {
            setContentView(R.layout.activity_taluka_nihayk);
            Toolbar toolbar = findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("तालुका निहाय लक्षांक पहा");
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    finish();
                }
            });

            btnTalukaSubmit = findViewById(R.id.btnTalukaSubmit);
            btnTalukaSubmit.setOnClickListener(this);
            prefs = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
            tvErrror = findViewById(R.id.tvErrror);
            lvTalukaLakshankList = findViewById(R.id.lvTalukaLakshank);
            llDistri = findViewById(R.id.llDistri);
            llDistri.setOnClickListener(this);
            llTaluka = findViewById(R.id.llTaluka);
            llTaluka.setOnClickListener(this);
            llYojana = findViewById(R.id.llYojana);
            llYojana.setOnClickListener(this);
            llCaste = findViewById(R.id.llCaste);
            llCaste.setOnClickListener(this);
            tvDistrictNameDialog = findViewById(R.id.tvDistri);
            tvTalukaNamePopup = findViewById(R.id.tvTalukaName);
            tvCasteNamePopup = findViewById(R.id.tvCasteNamePopup);

            // The four dialogs are built up front. That way the click handlers and the adapters
            // can reach their ListViews and dismiss them before any data arrives.
            distriDialog = new Dialog(TalukaNihaykActivity.this);
            distriDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            distriDialog.setContentView(R.layout.taluka_list_dialog);
            distriDialog.setCancelable(true);
            lvDistrict = distriDialog.findViewById(R.id.lvTalukaList);

            talukaDialog = new Dialog(TalukaNihaykActivity.this);
            talukaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            talukaDialog.setContentView(R.layout.taluka_list_dialog);
            talukaDialog.setCancelable(true);
            lvTalukaList = talukaDialog.findViewById(R.id.lvTalukaList);

            yojanaDialog = new Dialog(TalukaNihaykActivity.this);
            yojanaDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            yojanaDialog.setContentView(R.layout.taluka_list_dialog);
            yojanaDialog.setCancelable(true);
            tvYojanaNamePopup = findViewById(R.id.tvYojanaName);
            lvYojana = yojanaDialog.findViewById(R.id.lvTalukaList);

            castDialog = new Dialog(TalukaNihaykActivity.this);
            castDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            castDialog.setContentView(R.layout.taluka_list_dialog);
            castDialog.setCancelable(true);
            lvCast = castDialog.findViewById(R.id.lvTalukaList);

            tvInternet = findViewById(R.id.tvInternet);
            // The district list is the root of every other list. Without a connection at start-up
            // nothing else can be loaded from this screen, and the user only sees the message.
            if (CONSTANTS.haveNetworkConnection(TalukaNihaykActivity.this)) {
                tvInternet.setVisibility(View.GONE);
                loadDistrictList();
            } else {
                tvInternet.setVisibility(View.VISIBLE);
                CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, CONSTANTS.NO_INTERNET_MSG);
            }
        } catch (Exception e) {
            e.printStackTrace();
            CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.llDistri:
                distriDialog.show();
                break;

            case R.id.llTaluka:
                talukaDialog.show();
                break;

            case R.id.llYojana:
                yojanaDialog.show();
                break;

            case R.id.llCaste:
                castDialog.show();
                break;

            case R.id.btnTalukaSubmit:
                // Validation compares the labels against their placeholder strings exactly,
                // trailing spaces included. The district adapter resets the labels to these same
                // literals, so both places must change together. A placeholder edited in one place
                // only would make a blank choice pass the check, or a real choice fail it.
                if (tvDistrictNameDialog.getText().toString().equals("जिल्हा ")) {
                    CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, "जिल्हा  निवडा");
                } else if (tvTalukaNamePopup.getText().toString().equals("तालुका")) {
                    CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, "तालुका निवडा ");
                } else if (tvYojanaNamePopup.getText().toString().equals("योजना ")) {
                    CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, "योजना निवडा ");
                } else if (tvCasteNamePopup.getText().toString().equals("प्रवर्ग ")) {
                    CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, "प्रवर्ग निवडा ");
                } else {
                    if (CONSTANTS.haveNetworkConnection(TalukaNihaykActivity.this)) {

                        // By this point all four labels hold a chosen name, so talukaId, yojnaId
                        // and casteId have each been set by a list click.
                        loadTalukaLakshankList();
                    } else {
                        CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, CONSTANTS.NO_INTERNET_MSG);
                    }
                }
                break;
        }
    }

    /**
     * Loads the districts into the district popup. An empty result shows a message and leaves the
     * popup list without an adapter.
     */
    private void loadDistrictList() {
        final SpotsDialog disLoadingDialog = new SpotsDialog(this, "");
        try {
            disLoadingDialog.show();

            // The body is an empty JSON object sent with a GET request. The district is not part
            // of this call.
            JSONObject jsonobj = new JSONObject();

            CONSTANTS.printLog("rending reuest " + jsonobj.toString());

            JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.GET, CONSTANTS.URL_GET_DISTRICT_LIST,
                    jsonobj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.d("response from server", response.toString());
                    try {

                        disLoadingDialog.dismiss();
                        // Success is judged by the "status" field in the body, not by the HTTP
                        // code. Any other value shows the server's "message". If "status" or
                        // "result" is missing, the JSONException is caught and only logged, so the
                        // spinner has already been dismissed.
                        if (response.getInt("status") == 200) {
                            if (response.getJSONArray("result").length() == 0) {
                                CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, "No Taluka found");
                            } else {

                                lvDistrict.setAdapter(new DistrictAdpter(TalukaNihaykActivity.this, response.getJSONArray("result")));
                            }
                        } else {
                            CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        error.printStackTrace();
                        VolleyLog.d(" Volley Error", "Error: " + error.getMessage());
                        // Volley delivers error callbacks on the main thread. This only posts the
                        // dismiss and the toast one step later.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                disLoadingDialog.dismiss();
                                Toast.makeText(TalukaNihaykActivity.this, "Unable to process try again later", Toast.LENGTH_SHORT).show();
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }
            };
            // A new RequestQueue is created for every call, and each call here does the same.
            RequestQueue queue = Volley.newRequestQueue(TalukaNihaykActivity.this);
            // The timeout comes from CONSTANTS.MAX_REQ_TIME. Retries and backoff keep the Volley
            // defaults.
            postReq.setRetryPolicy(new DefaultRetryPolicy(
                    CONSTANTS.MAX_REQ_TIME,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(postReq);
        } catch (Exception e) {
            e.printStackTrace();
            disLoadingDialog.dismiss();
        }
    }

    /**
     * Fetches the target list for the chosen taluka, scheme and caste. With talukaId "12", yojnaId
     * "5" and casteId "3", the URL is URL_LIST_TARGET + "12/5/3". The path order taluka, scheme,
     * caste is fixed by this concatenation.
     */
    private void loadTalukaLakshankList() {
        final SpotsDialog schemeLoadingDialog = new SpotsDialog(TalukaNihaykActivity.this, "");

        try {
            schemeLoadingDialog.show();

            CONSTANTS.printLog("Scheme_idd" + yojnaId);

            CONSTANTS.printLog("hittting " + CONSTANTS.URL_LIST_TARGET + talukaId + "/" + yojnaId + "/" + casteId);
            // No retry policy is set on this request, so Volley's default timeout applies rather
            // than MAX_REQ_TIME.
            JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.GET, CONSTANTS.URL_LIST_TARGET + talukaId + "/" + yojnaId + "/" + casteId, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        schemeLoadingDialog.dismiss();
                        if (response.getInt("status") == 200) {
                            // An empty result shows NO_DATA_MSG in place of the list, and the
                            // previous search's rows are cleared.
                            if (response.getJSONArray("result").length() == 0) {
                                CONSTANTS.printLog("ressssss  " + response);
                                lvTalukaLakshankList.setAdapter(null);
                                tvErrror.setText(CONSTANTS.NO_DATA_MSG);
                                tvErrror.setVisibility(View.VISIBLE);

                            } else {
                                // The error text is hidden again before a non-empty result is
                                // shown, so a message from an earlier empty search does not
                                // remain.
                                tvErrror.setVisibility(View.GONE);
                                lvTalukaLakshankList.setAdapter(new TalukaLakshankAdapter(TalukaNihaykActivity.this, response.getJSONArray("result")));
                            }

                        } else {
                            CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    Toast.makeText(TalukaNihaykActivity.this, "Unable to process try again later", Toast.LENGTH_SHORT).show();
                    VolleyLog.d(" Volley Error", "Error: " + error.getMessage());
                    schemeLoadingDialog.dismiss();
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }
            };
            RequestQueue queue = Volley.newRequestQueue(TalukaNihaykActivity.this);
            queue.add(postReq);
        } catch (Exception e) {
            e.printStackTrace();
            schemeLoadingDialog.dismiss();
        }
    }

    /**
     * Loads the talukas of one district into the taluka popup. The district number is appended
     * after a "/" separator.
     */
    private void fetchTaluka(String district_num) {
        final SpotsDialog talukeLoadingDialog = new SpotsDialog(this, "");
        try {
            talukeLoadingDialog.show();

            JSONObject jsonobj = new JSONObject();

            CONSTANTS.printLog("rending reuest " + jsonobj.toString());

            JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.GET, CONSTANTS.URL_GET_Taluka_LIST + "/" + district_num,
                    jsonobj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        talukeLoadingDialog.dismiss();
                        if (response.getInt("status") == 200) {
                            // On an empty result only the text of tvErrror changes, and its
                            // visibility is left as it was. The taluka popup keeps whatever
                            // adapter it had.
                            if (response.getJSONArray("result").length() == 0) {
                                tvErrror.setText(CONSTANTS.NO_DATA_MSG);
                            } else {
                                // talukaArr and the adapter field are replaced together. The
                                // district click handler nulls both before this response arrives.
                                talukaArr = response.getJSONArray("result");
                                talukaAdpter = new TalukaAdpter(TalukaNihaykActivity.this, talukaArr);
                                lvTalukaList.setAdapter(talukaAdpter);

                            }
                        } else {
                            CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    Toast.makeText(TalukaNihaykActivity.this, "Unable to process try again later", Toast.LENGTH_SHORT).show();
                    VolleyLog.d(" Volley Error", "Error: " + error.getMessage());
                    talukeLoadingDialog.dismiss();
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }
            };
            RequestQueue queue = Volley.newRequestQueue(TalukaNihaykActivity.this);
            queue.add(postReq);
        } catch (Exception e) {
            e.printStackTrace();
            talukeLoadingDialog.dismiss();
        }
    }

    /**
     * Loads the schemes available for a district.
     */
    private void loadYojanaList(String district_num) {
        final SpotsDialog yojnaLoadingDialog = new SpotsDialog(this, "");
        try {
            yojnaLoadingDialog.show();

            JSONObject jsonobj = new JSONObject();


            CONSTANTS.printLog("hittting " + CONSTANTS.URL_GET_YOJANA_LIST);
            // The district number is appended after "/". Each result item is read through its
            // nested "scheme" object by YojanaAdpter.
            JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.GET, CONSTANTS.URL_GET_YOJANA_LIST + "/" + district_num,
                    jsonobj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    try {
                        yojnaLoadingDialog.dismiss();
                        if (response.getInt("status") == 200) {
                            // As with talukas, an empty result only sets the text of tvErrror
                            // without changing its visibility.
                            if (response.getJSONArray("result").length() == 0) {
                                tvErrror.setText(CONSTANTS.NO_DATA_MSG);
                            } else {
                                yojanaArr = response.getJSONArray("result");
                                yojanaAdpter = new YojanaAdpter(TalukaNihaykActivity.this, yojanaArr);
                                lvYojana.setAdapter(yojanaAdpter);
                            }
                        } else {
                            CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    error.printStackTrace();
                    Toast.makeText(TalukaNihaykActivity.this, "Unable to process try again later", Toast.LENGTH_SHORT).show();
                    VolleyLog.d(" Volley Error", "Error: " + error.getMessage());
                    yojnaLoadingDialog.dismiss();
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }
            };
            RequestQueue queue = Volley.newRequestQueue(TalukaNihaykActivity.this);
            postReq.setRetryPolicy(new DefaultRetryPolicy(
                    CONSTANTS.MAX_REQ_TIME,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(postReq);
        } catch (Exception e) {
            e.printStackTrace();
            yojnaLoadingDialog.dismiss();
        }
    }

    /**
     * Loads the caste categories for a district. Unlike the taluka and scheme calls, no "/" is
     * added, so URL_DISTRICT_CASTE_LIST must already end with its separator.
     */
    private void loadDistrictCastList(String district_num) {
        final SpotsDialog casteLoadingDialog = new SpotsDialog(this, "");
        try {
            String uri = CONSTANTS.URL_DISTRICT_CASTE_LIST + district_num;
            casteLoadingDialog.show();
            CONSTANTS.printLog("loadinggg castt urlll " + uri);
            JsonObjectRequest postReq = new JsonObjectRequest(Request.Method.GET, uri, null, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    CONSTANTS.printLog("cast response from server " + response.toString());
                    try {
                        casteLoadingDialog.dismiss();
                        if (response.getInt("status") == 200) {
                            if (response.getJSONArray("result").length() == 0) {
                                CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, CONSTANTS.NO_DATA_MSG);
                            } else {
                                casteArr = response.getJSONArray("result");
                                casteAdpter = new CastAdapter(TalukaNihaykActivity.this, casteArr);
                                lvCast.setAdapter(casteAdpter);
                            }
                        } else {
                            CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        casteLoadingDialog.dismiss();
                        CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);
                    }
                }
            }, new Response.ErrorListener() {

                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        error.printStackTrace();
                        VolleyLog.d(" Volley Error", "Error: " + error.getMessage());
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                casteLoadingDialog.dismiss();
                                CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);
                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {

                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }
            };
            RequestQueue queue = Volley.newRequestQueue(TalukaNihaykActivity.this);
            postReq.setRetryPolicy(new DefaultRetryPolicy(
                    CONSTANTS.MAX_REQ_TIME,
                    DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                    DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            queue.add(postReq);
        } catch (Exception e) {
            e.printStackTrace();
            casteLoadingDialog.dismiss();
            CONSTANTS.showErrorMsg(TalukaNihaykActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);
        }
    }

    /**
     * Lists taluka names. Selecting one sets the label and talukaId and closes the popup. Items
     * are reached by position only, since getItem returns null and getItemId returns 0.
     */
    private class TalukaAdpter extends BaseAdapter {
        LayoutInflater inflater;
        JSONArray adptArr;
        Activity activity;

        public TalukaAdpter(TalukaNihaykActivity talukaNihaykActivity, JSONArray talukaArr) {
            this.activity = talukaNihaykActivity;
            this.adptArr = talukaArr;
        }

        @Override
        public int getCount() {
            return adptArr.length();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new row is inflated on every call and convertView is not reused. Each row's click
            // listener captures its own position.
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.district_list_item, parent, false);
            try {
                TextView textView = v.findViewById(R.id.tvDistrictName);
                // Each item needs "talukaName" and "talukaId". A missing key leaves the row blank
                // or the selection half applied. It is logged, not reported to the user.
                textView.setText(adptArr.getJSONObject(position).getString("talukaName"));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            tvTalukaNamePopup.setText(adptArr.getJSONObject(position).getString("talukaName"));
                            talukaDialog.dismiss();
                            talukaId = adptArr.getJSONObject(position).getString("talukaId");
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /**
     * Lists districts. Selecting one resets every dependent choice and starts three parallel loads
     * for the new district.
     */
    private class DistrictAdpter extends BaseAdapter {
        LayoutInflater inflater;
        JSONArray adptArr;
        Activity activity;

        public DistrictAdpter(TalukaNihaykActivity talukaNihaykActivity, JSONArray distArr) {
            this.adptArr = distArr;
            this.activity = talukaNihaykActivity;
        }

        @Override
        public int getCount() {
            return adptArr.length();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.district_list_item, parent, false);
            try {
                TextView textView = v.findViewById(R.id.tvDistrictName);
                textView.setText(adptArr.getJSONObject(position).getString("districtName"));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            tvDistrictNameDialog.setText(adptArr.getJSONObject(position).getString("districtName"));
                            // Reset the dependent selections for the newly chosen district
                            tvTalukaNamePopup.setText("तालुका");
                            // The old arrays and adapters are dropped, and the popups stay empty
                            // until each new response gives them an adapter.
                            talukaArr = null;
                            talukaAdpter = null;
                            lvTalukaList.setAdapter(null);
                            lvTalukaList.deferNotifyDataSetChanged();

                            tvYojanaNamePopup.setText("योजना ");
                            yojanaArr = null;
                            yojanaAdpter = null;
                            lvYojana.setAdapter(null);
                            lvYojana.deferNotifyDataSetChanged();

                            tvCasteNamePopup.setText("प्रवर्ग ");
                            casteArr = null;
                            casteAdpter = null;
                            lvCast.setAdapter(null);
                            lvCast.deferNotifyDataSetChanged();

                            distriDialog.dismiss();
                            // The taluka, scheme and caste requests run concurrently and may
                            // finish in any order. Each one writes only to its own popup.
                            fetchTaluka(adptArr.getJSONObject(position).getString("districtNumber"));
                            loadYojanaList(adptArr.getJSONObject(position).getString("districtNumber"));
                            loadDistrictCastList(adptArr.getJSONObject(position).getString("districtNumber"));
                            CONSTANTS.printLog(" district_num " +adptArr.getJSONObject(position).getString("districtNumber") );
                            // districtNumber is recorded only after all three requests have been
                            // queued. If the "districtNumber" lookup throws earlier, it keeps the
                            // previous value.
                            districtNumber = adptArr.getJSONObject(position).getString("districtNumber");
                            // Results for the earlier district are cleared, so they are not read
                            // as belonging to the new one.
                            lvTalukaLakshankList.setAdapter(null);

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /**
     * Lists schemes. The name and id are read from each item's nested "scheme" object, as
     * "schemeName" and "schemeId".
     */
    private class YojanaAdpter extends BaseAdapter {
        LayoutInflater inflater;
        JSONArray adptArr;
        Activity activity;

        public YojanaAdpter(TalukaNihaykActivity talukaNihaykActivity, JSONArray distArr) {
            this.adptArr = distArr;
            this.activity = talukaNihaykActivity;
        }

        @Override
        public int getCount() {
            return adptArr.length();
        }

        @Override
        public Object getItem(int position) {

            return null;
        }

        @Override
        public long getItemId(int position) {

            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.district_list_item, parent, false);
            try {
                TextView textView = v.findViewById(R.id.tvDistrictName);
                textView.setText(adptArr.getJSONObject(position).getJSONObject("scheme").getString("schemeName"));
                textView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            tvYojanaNamePopup.setText(adptArr.getJSONObject(position).getJSONObject("scheme").getString("schemeName"));
                            yojanaDialog.dismiss();
                            // yojnaId is assigned after the dialog is dismissed. If "schemeId" is
                            // missing, the label shows the new scheme while yojnaId keeps the old
                            // one.
                            yojnaId = adptArr.getJSONObject(position).getJSONObject("scheme").getString("schemeId");

                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /**
     * Lists caste categories. The name comes from "caste" and the id from "casteId" in each item's
     * nested "caste" object.
     */
    private class CastAdapter extends BaseAdapter {
        LayoutInflater inflater;
        JSONArray adptCast;

        public CastAdapter(TalukaNihaykActivity talukaNihaykActivity, JSONArray casteArr) {
            this.adptCast = casteArr;
            // The inflater is taken once from the activity. The other adapters look it up again
            // for every row.
            this.inflater = LayoutInflater.from(TalukaNihaykActivity.this);
        }

        @Override
        public int getCount() {
            return adptCast.length();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // Inflating with a null parent means the row's root layout parameters from the XML are
            // not applied.
            View v = inflater.inflate(R.layout.district_list_item, null);
            try {
                TextView tvDistrictName = v.findViewById(R.id.tvDistrictName);
                tvDistrictName.setText(adptCast.getJSONObject(position).getJSONObject("caste").getString("caste"));
                tvDistrictName.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            tvCasteNamePopup.setText(adptCast.getJSONObject(position).getJSONObject("caste").getString("caste"));
                            casteId = adptCast.getJSONObject(position).getJSONObject("caste").getString("casteId");
                            castDialog.dismiss();
                            // Changing the caste clears the shown results. Changing the taluka or
                            // scheme does not.
                            lvTalukaLakshankList.setAdapter(null);
                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
            return v;
        }
    }

    /**
     * Shows one row per target entry, with the scheme name, caste, item name and target value.
     * Each entry must have "scheme", "caste", "schemeItem.item" and "target". A missing key shows
     * a toast for that row and leaves its remaining fields empty.
     */
    private class TalukaLakshankAdapter extends BaseAdapter {
        LayoutInflater inflater;
        Activity activity;
        JSONArray adptArr;

        public TalukaLakshankAdapter(Activity activity, JSONArray lakshankList) {
            this.adptArr = lakshankList;
            this.activity = activity;
        }

        @Override
        public int getCount() {
            return adptArr.length();
        }

        @Override
        public Object getItem(int position) {
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v = inflater.inflate(R.layout.taluka_nihay_list_item, parent, false);
            try {
                RegularTextView tvyojana = v.findViewById(R.id.tvyojana);
                RegularTextView tvPravarg = v.findViewById(R.id.tvPravarg);
                RegularTextView tvBab = v.findViewById(R.id.tvBab);
                RegularTextView tvLakshank = v.findViewById(R.id.tvLakshank);

                tvyojana.setText(adptArr.getJSONObject(position).getJSONObject("scheme").getString("schemeName"));
                tvPravarg.setText(adptArr.getJSONObject(position).getJSONObject("caste").getString("caste"));
                tvBab.setText(adptArr.getJSONObject(position).getJSONObject("schemeItem").getJSONObject("item").getString("itemName"));

                // A target of "0" means no target has been allotted to the taluka yet
                if (adptArr.getJSONObject(position).getString("target").equalsIgnoreCase("0"))
                    tvLakshank.setText("तालुक्याला सध्या आर्थिक उध्दिष्ट नाही , उध्दिष्ट प्राप्त झाल्यास अर्ज स्वीकारला जाईल.");
                else
                    tvLakshank.setText(adptArr.getJSONObject(position).getString("target"));
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(TalukaNihaykActivity.this, "Unable to process try again later", Toast.LENGTH_SHORT).show();

            }
            return v;
        }
    }
}
