package com.elrivel.mahabms;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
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

public class NoticeActivity extends AppCompatActivity {

    ListView lvNotifications;
    SpotsDialog loadingDialog;
    RegularTextView tvInternet;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        try {

            setContentView(R.layout.activity_notice);
            Toolbar toolbar = findViewById(R.id.toolbar);
            lvNotifications = findViewById(R.id.lvNotifications);



            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle("सूचना ");
            // The toolbar's up arrow closes this screen.
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });


            tvInternet=findViewById(R.id.tvInternet);
            // The list is requested only when a connection is present; otherwise the banner stays
            // visible and nothing is fetched until the activity is created again.
            if (CONSTANTS.haveNetworkConnection(NoticeActivity.this)) {
                tvInternet.setVisibility(View.GONE);
                loadNotificationList();
            }
            else{
                tvInternet.setVisibility(View.VISIBLE);
                Toast.makeText(NoticeActivity.this, "You are offline", Toast.LENGTH_SHORT).show();
            }
        }catch (Exception ex){
            ex.printStackTrace();
            CONSTANTS.showErrorMsg(NoticeActivity.this,CONSTANTS.COMMON_EXCEPTION_MSG);
        }
    }

    private void loadNotificationList() {

        try {
            loadingDialog = new SpotsDialog(NoticeActivity.this, "");
            loadingDialog.show();

            JSONObject obj = new JSONObject();
            CONSTANTS.printLog("rending reuest " + obj.toString());

            // The JSON body is empty and is sent with a GET request.
            final JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, CONSTANTS.URL_NOTIFICATION,
                    obj, new Response.Listener<JSONObject>() {

                @Override
                public void onResponse(JSONObject response) {
                    Log.d("response from server", response.toString());
                    try {

                        // The loading dialog is dismissed before the status is read, so a
                        // malformed body that throws below still leaves the screen usable.
                        loadingDialog.dismiss();

                        // The HTTP request can succeed while the body reports failure, so the
                        // status field inside the JSON decides success, and only 200 counts.
                        if (response.getInt("status") == 200) {

                            // An empty result reuses the offline banner to show the "no
                            // notifications" text instead of showing an empty list.
                            if (response.getJSONArray("result").length() == 0){
                                Toast.makeText(NoticeActivity.this, "No notifications found", Toast.LENGTH_SHORT).show();
                                tvInternet.setVisibility(View.VISIBLE);
                                tvInternet.setText("No notifications found");
                            }
                            else {
                                tvInternet.setVisibility(View.GONE);
                                lvNotifications.setAdapter(new NotificationAdpter(NoticeActivity.this, response.getJSONArray("result")));
                            }

                        } else {
                            AlertDialog.Builder alert = new AlertDialog.Builder(NoticeActivity.this);
                            alert.setTitle("Request Failed");
                            // A non-200 body must carry a "message" field; without it getString
                            // throws and no alert is shown.
                            alert.setMessage(response.getString("message"));
                            alert.setPositiveButton("OK", null);
                            alert.show();
                        }
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try{
                        error.printStackTrace();
                        VolleyLog.d(" Volley Error", "Error: " + error.getMessage());
                        // Volley already delivers errors on the main thread, so posting to the UI
                        // thread only defers the dismissal and toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                Toast.makeText(NoticeActivity.this, "Unable to process try again later", Toast.LENGTH_SHORT).show();

                            }
                        });
                    }catch (Exception ex){
                        ex.printStackTrace();
                    }
                }
            }){
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }
            };

            //Creating a Request Queue
            RequestQueue requestQueue = Volley.newRequestQueue(NoticeActivity.this);
            // Volley takes the timeout in milliseconds from MAX_REQ_TIME, allows one retry and
            // keeps the same timeout on that retry because the backoff multiplier is 1.0.
            request.setRetryPolicy(new DefaultRetryPolicy(CONSTANTS.MAX_REQ_TIME, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
            //Adding request to request queue
            requestQueue.add(request);
        }catch (Exception ex){
            // This dismisses the dialog if building or queueing the request throws. If the
            // SpotsDialog constructor itself throws, loadingDialog can still be null and this line
            // then throws.
            loadingDialog.dismiss();
            ex.printStackTrace();
        }
    }


    private class NotificationAdpter extends BaseAdapter{

        Activity context;
        LayoutInflater inflater;
        JSONArray adptArr;
        public NotificationAdpter(NoticeActivity noticeActivity, JSONArray jArr) {
            adptArr=jArr;
            context=noticeActivity;
        }

        @Override
        public int getCount() {

            return adptArr.length();
        }

        @Override
        public Object getItem(int i) {
            // Items are read straight from adptArr in getView, so getItem and getItemId are not
            // used here.
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {
            // Every row is inflated fresh and the recycled view is ignored, so each row gets new
            // views with its number and text.
            inflater=(LayoutInflater)getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View v=inflater.inflate(R.layout.notification_list_item, viewGroup,false);
            try {

                RegularTextView tvPos=v.findViewById(R.id.tvPos);
                // Rows are numbered from 1, so position 0 shows as "1. ".
                tvPos.setText(String.valueOf(position+1)+". ");
                RegularTextView tv=v.findViewById(R.id.tvNotification);
                // A row whose item lacks a "notification" string throws here; the exception is
                // swallowed and the row keeps the layout's default text.
                tv.setText(adptArr.getJSONObject(position).getString("notification"));

            }catch (Exception ex){
                ex.printStackTrace();
            }
            return v;
        }
    }
}
