package com.elrivel.mahabms;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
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
import com.elrivel.mahabms.model.AnswerOptionBean;
import com.elrivel.mahabms.model.OptionsBean;
import com.elrivel.mahabms.model.QuestionBean;
import com.elrivel.mahabms.utils.CONSTANTS;
import com.elrivel.mahabms.utils.SemiBoldTextView;

import dmax.dialog.SpotsDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApplicationQuestionsActivity extends AppCompatActivity implements View.OnClickListener {


    ViewPager viewPager;
    TextView btnNextAppQuest, btnLastAppQuest, tvQuestnCount;
    JSONObject applicationRequest;
    ImageView ivShowQGrid;
    GridView jumpGrid;
    ArrayList<QuestionBean> questBeanList;
    ArrayList<OptionsBean> optionsBeanArrayList;
    HashMap<Long, Long> answerMap;
    int position = 0;
    HashMap<Integer, List<EditText>> allEts = new HashMap<>();
    Dialog jumpDialog;
    ArrayList<QuestionBean> questionList;
    SharedPreferences prefs;
    SpotsDialog loadingDialog;

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {

            setContentView(R.layout.activity_application_questions);
            this.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            Toolbar toolbar = findViewById(R.id.toolbar);
            this.setSupportActionBar(toolbar);
            btnLastAppQuest = findViewById(R.id.btnLastAppQuest);
            btnNextAppQuest = findViewById(R.id.btnNextAppQuest);
            tvQuestnCount = findViewById(R.id.tvQuestnCount);
            btnNextAppQuest.setOnClickListener(this);
            btnLastAppQuest.setOnClickListener(this);
            ivShowQGrid = findViewById(R.id.ivShowQGrid);
            ivShowQGrid.setOnClickListener(this);

            answerMap = new HashMap<>();

            this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            this.setTitle("");
            toolbar.setTitleTextColor(getResources().getColor(R.color.colorWhite));
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });

            prefs = getSharedPreferences("MAHABMS", MODE_PRIVATE);

            // The caller must pass "applicationRequest" as a JSON object string containing
            // "schemeNo". If the extra is missing or malformed, the exception is caught below and
            // only the common error message is shown.
            applicationRequest = new JSONObject(getIntent().getStringExtra("applicationRequest"));
            viewPager = findViewById(R.id.vpQuestions);
            // A high offscreen limit keeps every page's views, listeners and typed text alive
            // across swipes. Questions are rebuilt in code with no saved state, so a destroyed
            // page would come back empty on screen even though its answer stays in the bean.
            viewPager.setOffscreenPageLimit(30);


            if (CONSTANTS.haveNetworkConnection(ApplicationQuestionsActivity.this)) {
                loadSchemeQuestions(applicationRequest.getString("schemeNo"));
            } else {
                CONSTANTS.showErrorMsg(ApplicationQuestionsActivity.this, CONSTANTS.NO_INTERNET_MSG);
            }

            // Page counter and button text are refreshed on every scroll callback. questBeanList
            // is only set after the server responds, and the pager has no adapter before then, so
            // no callback arrives earlier.
            viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    tvQuestnCount.setText("प्रश्न : " + String.valueOf(position + 1) + " / " + String.valueOf(questBeanList.size()));
                    // Both branches set the same label, so the last page looks the same as the
                    // others. The difference is in onClick, where the last page triggers saveData.
                    if (position + 1 == questBeanList.size()) {
                        btnNextAppQuest.setText("पुढे चला");
                    } else {
                        btnNextAppQuest.setText("पुढे चला");
                    }
                }

                @Override
                public void onPageSelected(int position) {
                    // A swipe past an unanswered question is undone, with the message Next shows.
                    try {
                        if (position > 0 && !checkIfAnswered(position - 1)) {
                            viewPager.setCurrentItem(position - 1);
                            CONSTANTS.showErrorMsg(ApplicationQuestionsActivity.this, "कृपया उत्तर द्या");
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });

            jumpDialog = new Dialog(ApplicationQuestionsActivity.this);
            jumpDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            jumpDialog.setContentView(R.layout.jump_to_question);
            jumpDialog.setCancelable(true);
            jumpGrid = jumpDialog.findViewById(R.id.jumpGrid);
            // The grid position maps one-to-one to the pager index because both adapters share the
            // same questBeanList.
            jumpGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int vPos, long id) {
                    viewPager.setCurrentItem(vPos);
                    jumpDialog.dismiss();
                }
            });

            // The jump grid stays hidden, so questions can only be reached in order through Next,
            // Back or a swipe. The answer check gates every forward step, in onClick and in
            // onPageSelected.
            ivShowQGrid.setVisibility(View.GONE);
            // Removing the touch listener leaves the ViewPager's own swipe handling in place.
            viewPager.setOnTouchListener(null);
        } catch (Exception e) {
            e.printStackTrace();
            CONSTANTS.showErrorMsg(ApplicationQuestionsActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btnNextAppQuest:
                try {
                    CONSTANTS.printLog("sizeee " + questBeanList.size() + " posss " + position);
                    // The pager's current item is the source of truth. The field is refreshed here
                    // before it is used, and the log line above prints the old value.
                    position = viewPager.getCurrentItem();
                    // On the last page saveData runs only once its question is answered, and
                    // setCurrentItem(size) below is then ignored by the pager.
                    if (position + 1 == questBeanList.size() && checkIfAnswered(position)) {
                        saveData();
                    } else {
                        btnNextAppQuest.setText("पुढे चला ");
                    }

                    // position comes from getCurrentItem, which is always below size, so this
                    // condition always holds.
                    if (position != questBeanList.size()) {
                        if (checkIfAnswered(position)) {
                            viewPager.setCurrentItem(position + 1);
                        } else {
                            CONSTANTS.showErrorMsg(ApplicationQuestionsActivity.this, "कृपया उत्तर द्या");
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                break;

            case R.id.btnLastAppQuest:
                CONSTANTS.printLog("previousss " + position + " vvvv " + viewPager.getCurrentItem());
                // On the first question, Back leaves the screen without saving. Answers live only
                // in this activity's beans.
                if (viewPager.getCurrentItem() == 0) {
                    finish();
                } else {
                    position = viewPager.getCurrentItem();
                    viewPager.setCurrentItem(position - 1);
                }
                break;

            case R.id.ivShowQGrid:
                jumpDialog.show();
                break;
        }
    }


    /**
     * Decides whether the question at pos may be left. Each type has its own rule: "YES-NO With
     * Text" needs a choice, and if the choice is YES it also needs a non-blank description.
     * "YES-NO", "Text" and "MultiChoice Select" need a non-null option. "MultiChoice With Text"
     * needs every field of its page in allEts filled. "MultiChoice With Checkbox" needs a
     * non-empty first checked option. Any other type returns false, so an unknown type blocks the
     * Next button.
     */
    public boolean checkIfAnswered(int pos) {
        CONSTANTS.printLog("check answer offf pos  " + pos);
        //if question is yesno with text and option is yes and description is empty then return false
        if (questBeanList.get(pos).getQuestionType().equalsIgnoreCase("YES-NO With Text")) {

            CONSTANTS.printLog("yes no with textt ans " + questBeanList.get(pos).getQuestionOption());
            // A null option means neither radio button has been pressed yet. The text watcher and
            // the radio clicks are the only places that set it.
            if (questBeanList.get(pos).getQuestionOption() == null) {
                return false;
            } else {
                if (questBeanList.get(pos).getQuestionOption().equalsIgnoreCase("YES")) {
                    // The description only matters for YES. A NO answer passes even with an empty
                    // description.
                    if (questBeanList.get(pos).getDescription() == null || questBeanList.get(pos).getDescription().trim().isEmpty()) {
                        return false;
                    }
                }
                return true;
            }

        }
        //if question it yesno but no option is selected then return false
        else if (questBeanList.get(pos).getQuestionType().equalsIgnoreCase("YES-NO")) {
            return (questBeanList.get(pos).getQuestionOption() != null);
        } else if (questBeanList.get(pos).getQuestionType().equalsIgnoreCase("Text")) {
            return (questBeanList.get(pos).getQuestionOption() != null);
        } else if (questBeanList.get(pos).getQuestionType().equalsIgnoreCase("MultiChoice Select")) {
            return (questBeanList.get(pos).getQuestionOption() != null);
        } else if (questBeanList.get(pos).getQuestionType().equalsIgnoreCase("MultiChoice With Text")) {
            boolean isAnswered = true;
            // allEts holds each "MultiChoice With Text" page's fields under its position, so only
            // the fields of the page at pos are checked.
            for (int j = 0; j < allEts.get(pos).size(); j++) {
                if (allEts.get(pos).get(j).getText().toString() == null || allEts.get(pos).get(j).getText().toString().isEmpty())
                    isAnswered = false;
            }

            return isAnswered;

        } else if (questBeanList.get(pos).getQuestionType().equalsIgnoreCase("MultiChoice With Checkbox")) {
            // Only the first entry of surQueOptions is checked. One checked box with non-empty
            // text is enough to count as answered.
            if (questBeanList.get(pos).getSurQueOptions().size() > 0) {
                if (questBeanList.get(pos).getSurQueOptions().size() > 0) {
                    if (questBeanList.get(pos).getSurQueOptions().get(0).getQuestionOption() != null
                            && !questBeanList.get(pos).getSurQueOptions().get(0).getQuestionOption().isEmpty()) {
                        return true;
                    }
                    CONSTANTS.printLog("printtt " + questBeanList.get(pos).getSurQueOptions().get(0).getQuestionOption());
                }
            }
        }
        return false;

    }

    /**
     * Serialises every question's answer into a JSON array under "questions" in
     * applicationRequest. It then starts ApplicationRulesActivity with the whole request as a
     * string extra. It runs only from the Next button on the last page. With an empty list it
     * shows a toast and does not navigate.
     */
    private void saveData() {

        try {
            JSONArray jsonArray = new JSONArray();
            if (questBeanList.size() > 0) {

                for (int i = 0; i < questBeanList.size(); i++) {

                    //YES-NO with text
                    if (questBeanList.get(i).getQuestionType().equalsIgnoreCase("YES-NO With Text")) {

                        JSONObject qJsonObject = new JSONObject();
                        // JSONObject.accumulate turns a repeated key into an array. Each key is
                        // written once per object here, so every value stays a plain field.
                        qJsonObject.accumulate("questionId", questBeanList.get(i).getQuestionId());
                        qJsonObject.accumulate("question", questBeanList.get(i).getQuestion());
                        qJsonObject.accumulate("questionType", questBeanList.get(i).getQuestionType());
                        qJsonObject.accumulate("yesNoText", questBeanList.get(i).getYesNoText());
                        qJsonObject.accumulate("questionOption", questBeanList.get(i).getQuestionOption());//yes or no
                        qJsonObject.accumulate("questionCategory", questBeanList.get(i).getQuestionCategory());
                        // The description is written even for a NO answer. It then holds whatever
                        // text was typed before NO was chosen, or nothing if none was typed.
                        qJsonObject.accumulate("description", questBeanList.get(i).getDescription());//if yes then text given
                        jsonArray.put(qJsonObject);
                    }


                    if (questBeanList.get(i).getQuestionType().equalsIgnoreCase("YES-NO")) {
                        // A YES-NO question with no or an empty option is left out of the array and
                        // only shows a toast. Navigation still continues after the loop.
                        if (questBeanList.get(i).getQuestionOption() == null || questBeanList.get(i).getQuestionOption().isEmpty()) {

                            Toast.makeText(ApplicationQuestionsActivity.this, "Please enter", Toast.LENGTH_SHORT).show();
                        } else {
                            JSONObject qJsonObject = new JSONObject();
                            qJsonObject.accumulate("questionId", questBeanList.get(i).getQuestionId());
                            qJsonObject.accumulate("question", questBeanList.get(i).getQuestion());
                            qJsonObject.accumulate("questionType", questBeanList.get(i).getQuestionType());
                            qJsonObject.accumulate("questionOption", questBeanList.get(i).getQuestionOption());
                            qJsonObject.accumulate("questionCategory", questBeanList.get(i).getQuestionCategory());

                            jsonArray.put(qJsonObject);
                        }


                    }


                    if (questBeanList.get(i).getQuestionType().equalsIgnoreCase("Text")) {
                        JSONObject qJsonObject = new JSONObject();

                        // Text questions with a null option are skipped with a toast. An empty
                        // string is still sent.
                        if (questBeanList.get(i).getQuestionOption() == null) {

                            Toast.makeText(ApplicationQuestionsActivity.this, "Please enter", Toast.LENGTH_SHORT).show();
                        } else {
                            qJsonObject.accumulate("questionId", questBeanList.get(i).getQuestionId());
                            qJsonObject.accumulate("question", questBeanList.get(i).getQuestion());
                            qJsonObject.accumulate("questionType", questBeanList.get(i).getQuestionType());
                            qJsonObject.accumulate("questionOption", questBeanList.get(i).getQuestionOption());
                            qJsonObject.accumulate("questionCategory", questBeanList.get(i).getQuestionCategory());

                            jsonArray.put(qJsonObject);
                        }


                    }

                    if (questBeanList.get(i).getQuestionType().equalsIgnoreCase("MultiChoice Select")) {
                        JSONObject qJsonObject = new JSONObject();

                        if (questBeanList.get(i).getQuestionOption() == null || questBeanList.get(i).getQuestionOption().isEmpty()) {

                            Toast.makeText(ApplicationQuestionsActivity.this, "Please enter", Toast.LENGTH_SHORT).show();
                        } else {

                            qJsonObject.accumulate("questionId", questBeanList.get(i).getQuestionId());
                            qJsonObject.accumulate("question", questBeanList.get(i).getQuestion());
                            qJsonObject.accumulate("questionType", questBeanList.get(i).getQuestionType());
                            qJsonObject.accumulate("questionOption", questBeanList.get(i).getQuestionOption());
                            qJsonObject.accumulate("questionCategory", questBeanList.get(i).getQuestionCategory());


                            jsonArray.put(qJsonObject);
                        }

                    }


                    if (questBeanList.get(i).getQuestionType().equalsIgnoreCase("MultiChoice With Text")) {
                        JSONObject qJsonObject = new JSONObject();

                        qJsonObject.accumulate("questionId", questBeanList.get(i).getQuestionId());
                        qJsonObject.accumulate("question", questBeanList.get(i).getQuestion());
                        qJsonObject.accumulate("questionType", questBeanList.get(i).getQuestionType());
                        qJsonObject.accumulate("questionCategory", questBeanList.get(i).getQuestionCategory());


                        // Each field's hint becomes "questionOption" and its typed number becomes
                        // "value". Each question sends the fields of its own page.
                        JSONArray jsonArray1 = new JSONArray();
                        for (int k = 0; k < allEts.get(i).size(); k++) {
                            JSONObject qJsonObject2 = new JSONObject();

                            qJsonObject2.accumulate("questionOption", allEts.get(i).get(k).getHint().toString());
                            qJsonObject2.accumulate("value", allEts.get(i).get(k).getText().toString());


                            jsonArray1.put(qJsonObject2);
                        }

                        qJsonObject.accumulate("appQueOptions", jsonArray1);
                        jsonArray.put(qJsonObject);
                    }

                    if (questBeanList.get(i).getQuestionType().equalsIgnoreCase("MultiChoice With Checkbox")) {
                        JSONObject qJsonObject = new JSONObject();

                        qJsonObject.accumulate("questionId", questBeanList.get(i).getQuestionId());
                        qJsonObject.accumulate("question", questBeanList.get(i).getQuestion());
                        qJsonObject.accumulate("questionType", questBeanList.get(i).getQuestionType());
                        qJsonObject.accumulate("questionCategory", questBeanList.get(i).getQuestionCategory());


                        // "appQueOptions" is present only when at least one box is checked. With
                        // none checked, the object carries just the four base keys.
                        if (questBeanList.get(i).getSurQueOptions().size() > 0) {
                            JSONArray jsonArray1 = new JSONArray();
                            for (int k = 0; k < questBeanList.get(i).getSurQueOptions().size(); k++) {
                                JSONObject qJsonObject2 = new JSONObject();
                                qJsonObject2.accumulate("questionOption", questBeanList.get(i).getSurQueOptions().get(k).getQuestionOption());

                                jsonArray1.put(qJsonObject2);
                            }
                            qJsonObject.accumulate("appQueOptions", jsonArray1);
                        }
                        jsonArray.put(qJsonObject);
                    }


                }

                // put replaces any earlier "questions" array. Pressing Next again after returning
                // from the rules screen rebuilds the list from the current answers.
                applicationRequest.put("questions", jsonArray);

                CONSTANTS.printLog("final answered values " + jsonArray.toString());
                Intent i = new Intent(ApplicationQuestionsActivity.this, ApplicationRulesActivity.class);
                // The request travels as a JSON string because the intent extra is a plain String.
                // The next activity has to parse it again.
                i.putExtra("applicationRequest", applicationRequest.toString());

                startActivity(i);
            } else {
                Toast.makeText(ApplicationQuestionsActivity.this, "No questions available ", Toast.LENGTH_SHORT).show();
            }


        } catch (Exception ex) {
            ex.printStackTrace();
            CONSTANTS.showErrorMsg(ApplicationQuestionsActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);
        }

    }

    /**
     * Fetches the scheme's questions with a GET to URL_SCHEME_QUESTION_LIST followed by the scheme
     * number. It builds a QuestionBean per entry and attaches the pager and jump-grid adapters. A
     * fresh RequestQueue is created on every call.
     */
    private void loadSchemeQuestions(String schemeNo) {

        try {
            loadingDialog = new SpotsDialog(ApplicationQuestionsActivity.this, "प्रश्न लोड करीत आहे...");
            loadingDialog.show();
            CONSTANTS.printLog("questions loadinggg urlll " + CONSTANTS.URL_SCHEME_QUESTION_LIST + schemeNo);

            JsonObjectRequest postRequest = new JsonObjectRequest(Request.Method.GET, CONSTANTS.URL_SCHEME_QUESTION_LIST +
                    schemeNo, null, new Response.Listener<JSONObject>() {
                @Override
                public void onResponse(JSONObject response) {

                    try {
                        CONSTANTS.printLog("questions response from server " + response.toString());
                        loadingDialog.dismiss();
                        // The server reports success with a "status" field inside the body,
                        // separate from the HTTP code. Any other value shows the server's
                        // "message".
                        if (response.getInt("status") == 200) {
                            if (response.getJSONArray("result").length() > 0) {
                                JSONArray jsonArray = response.getJSONArray("result");
                                questionList = new ArrayList<>();

                                if (jsonArray.length() > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        QuestionBean questionBeanObj = new QuestionBean();
                                        // Every question must carry schemeQuestionId,
                                        // questionType, question, yesNoText, dependantPriority,
                                        // priority and queOptions. getString and getInt throw if a
                                        // key is missing, which aborts the whole list and shows
                                        // the common error.
                                        questionBeanObj.setQuestionId(jsonArray.getJSONObject(i).getInt("schemeQuestionId"));
                                        questionBeanObj.setQuestionType(jsonArray.getJSONObject(i).getString("questionType"));
                                        questionBeanObj.setQuestion(jsonArray.getJSONObject(i).getString("question"));
                                        questionBeanObj.setYesNoText(jsonArray.getJSONObject(i).getString("yesNoText"));
                                        questionBeanObj.setDependantPriority(jsonArray.getJSONObject(i).getString("dependantPriority"));
                                        questionBeanObj.setPriority(jsonArray.getJSONObject(i).getInt("priority"));

                                        questionBeanObj.setNoOfOptions(jsonArray.getJSONObject(i).getJSONArray("queOptions").length());

                                        // A new options list is made per question, so questions do
                                        // not share options. setOptionsBeanList is called only
                                        // inside the loop, so a question with zero options keeps a
                                        // null list. instantiateItem checks for that null.
                                        optionsBeanArrayList = new ArrayList<>();
                                        for (int j = 0; j < jsonArray.getJSONObject(i).getJSONArray("queOptions").length(); j++) {

                                            OptionsBean optionsBeanobj = new OptionsBean();
                                            optionsBeanobj.setObjectiveId(jsonArray.getJSONObject(i).getJSONArray("queOptions").getJSONObject(j).getInt("optionId"));
                                            optionsBeanobj.setObjective(jsonArray.getJSONObject(i).getJSONArray("queOptions").getJSONObject(j).getString("questionOption"));
                                            optionsBeanArrayList.add(optionsBeanobj);
                                            questionBeanObj.setOptionsBeanList(optionsBeanArrayList);
                                        }
                                        // Each question starts with an empty, non-null
                                        // surQueOptions list. The checkbox handlers and
                                        // checkIfAnswered call size() on it without a null check.
                                        questionBeanObj.setSurQueOptions(new ArrayList<AnswerOptionBean>());
                                        questionList.add(questionBeanObj);

                                    }
                                    // questBeanList and questionList point to the same list
                                    // object, and both adapters read from it. Answers written
                                    // through questBeanList are what saveData sends.
                                    questBeanList = questionList;

                                    QuestionAdapter questAdapter = new QuestionAdapter(ApplicationQuestionsActivity.this, questBeanList);
                                    viewPager.setAdapter(questAdapter);

                                    tvQuestnCount.setText("प्रश्न : " + (viewPager.getCurrentItem() + 1) + " / " + questBeanList.size());
                                    jumpGrid.setAdapter(new JumpViewAdapter(ApplicationQuestionsActivity.this, questBeanList));

                                    CONSTANTS.printLog("qqqqqqq" + questionList.size());
                                }

                            } else {
                                CONSTANTS.showErrorMsg(ApplicationQuestionsActivity.this, CONSTANTS.NO_DATA_MSG);
                            }
                        } else {
                            CONSTANTS.showErrorMsg(ApplicationQuestionsActivity.this, response.getString("message"));
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        loadingDialog.dismiss();
                        CONSTANTS.showErrorMsg(ApplicationQuestionsActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);
                    }
                }
            }, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    try {
                        error.printStackTrace();
                        VolleyLog.d(" Volley Error", "Error: " + error.getMessage());
                        // Volley already delivers errors on the main thread, so the extra posting
                        // only delays the dismissal until the next loop turn.
                        ApplicationQuestionsActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                loadingDialog.dismiss();
                                CONSTANTS.showErrorMsg(ApplicationQuestionsActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);

                            }
                        });
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }) {
                /**
                 * Passing some request headers
                 * */
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    HashMap<String, String> headers = new HashMap<String, String>();
                    headers.put("Content-Type", "application/json; charset=utf-8");
                    return headers;
                }
            };

            RequestQueue requestQueue = Volley.newRequestQueue(ApplicationQuestionsActivity.this);
            // Only the timeout is changed. Retry count and backoff keep Volley's defaults, so a
            // slow server may receive the GET more than once.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(CONSTANTS.MAX_REQ_TIME, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));

            requestQueue.add(postRequest);
        } catch (Exception e) {
            e.printStackTrace();
            // If the SpotsDialog constructor itself throws, loadingDialog is still null here.
            loadingDialog.dismiss();
            CONSTANTS.showErrorMsg(ApplicationQuestionsActivity.this, CONSTANTS.COMMON_EXCEPTION_MSG);
        }

    }


    /*jump to question adapter*/
    private class JumpViewAdapter extends BaseAdapter {
        ArrayList<QuestionBean> adptAllQuest;
        LayoutInflater inflater;
        private Activity mContext;

        public JumpViewAdapter(Activity context, ArrayList<QuestionBean> questionList) {
            mContext = context;
            adptAllQuest = questionList;
        }

        @Override
        public int getCount() {
            return adptAllQuest.size();
        }

        public Object getItem(int pos) {
            return null;
        }

        public long getItemId(int pos) {
            return 0;
        }


        @Override
        public View getView(int pos, View convertView, ViewGroup parent) {
            // A new view is inflated for every cell, ignoring convertView. The green colour then
            // never carries over between recycled cells.
            inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.jump_grid_item, parent, false);
            try {

                TextView tvNumber = convertView.findViewById(R.id.tvQuestion);
                tvNumber.setText(String.valueOf(pos + 1));
                // answerMap is created empty and nothing in this class adds to it, so cells keep
                // their default background.
                if (answerMap.containsKey(adptAllQuest.get(pos).getQuestionId())) {
                    tvNumber.setBackgroundColor(getResources().getColor(R.color.colorGreen));

                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return convertView;

        }

    }


    /*ViewPager Adapter*/
    private class QuestionAdapter extends PagerAdapter {
        ArrayList<QuestionBean> adptQuestionBeanArrayList;
        Activity activity;

        public QuestionAdapter(ApplicationQuestionsActivity applicationQuestionsActivity, ArrayList<QuestionBean> questionBeanArrayList) {
            this.adptQuestionBeanArrayList = questionBeanArrayList;
            this.activity = applicationQuestionsActivity;
        }

        /**
         * position is the adapter position. The listeners built below capture it, so each widget
         * writes only to its own question's bean.
         */
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = LayoutInflater.from(activity).inflate(R.layout.question_list_item, container, false);

            LinearLayout llQstnAns = view.findViewById(R.id.llQstnAns);
            try {
                if (questBeanList.get(position).getQuestionType().equals("MultiChoice Select")) {
                    try {


                        SemiBoldTextView tvQuestion = new SemiBoldTextView(activity);
                        tvQuestion.setTextColor(Color.BLACK);

                        tvQuestion.setText(questBeanList.get(position).getQuestion());
                        tvQuestion.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params2.setMargins(20, 20, 20, 20);
                        tvQuestion.setLayoutParams(params2);
                        llQstnAns.addView(tvQuestion);


                        if (questBeanList.get(position).getOptionsBeanList() != null) {
                            if (questBeanList.get(position).getOptionsBeanList().size() > 0) {
                                final RadioButton[] rb = new RadioButton[questBeanList.get(position).getOptionsBeanList().size()];
                                RadioGroup rg = new RadioGroup(activity); //create the RadioGroup
                                rg.setOrientation(RadioGroup.VERTICAL);
                                for (int t = 0; t < questBeanList.get(position).getOptionsBeanList().size(); t++) {

                                    rb[t] = new RadioButton(activity);
                                    LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                                            LinearLayout.LayoutParams.MATCH_PARENT,
                                            LinearLayout.LayoutParams.WRAP_CONTENT);
                                    // This resets the margins of the question title's params, not
                                    // params3. The radio buttons get no margins.
                                    params2.setMargins(20, 20, 20, 20);
                                    rb[t].setLayoutParams(params3);
                                    rb[t].setTextColor(Color.BLACK);
                                    rb[t].setText(questBeanList.get(position).getOptionsBeanList().get(t).getObjective());
                                    // The option's objective id becomes the view id, so two
                                    // options with equal ids on one page give duplicate view ids.
                                    rb[t].setId(questBeanList.get(position).getOptionsBeanList().get(t).getObjectiveId());

                                    rb[t].setOnClickListener(getOnClickMultiselectValues(rb[t], position));

                                    rg.addView(rb[t]);
                                }
                                llQstnAns.addView(rg);
                            }
                        }


                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (questBeanList.get(position).getQuestionType().equals("MultiChoice With Checkbox")) {
                    try {


                        SemiBoldTextView tvQuestion = new SemiBoldTextView(activity);
                        tvQuestion.setTextColor(Color.BLACK);

                        tvQuestion.setText(questBeanList.get(position).getQuestion());
                        tvQuestion.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));

                        LinearLayout.LayoutParams params2 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        // setMargins right after overwrites this left margin with 20.
                        params2.leftMargin = 123;
                        params2.setMargins(20, 30, 10, 10);
                        tvQuestion.setLayoutParams(params2);
                        llQstnAns.addView(tvQuestion);


                        if (questBeanList.get(position).getOptionsBeanList() != null) {
                            if (questBeanList.get(position).getOptionsBeanList().size() > 0) {
                                for (int t = 0; t < questBeanList.get(position).getOptionsBeanList().size(); t++) {

                                    CheckBox cb1 = new CheckBox(activity);
                                    cb1.setPadding(50, 10, 0, 0);
                                    cb1.setText(questBeanList.get(position).getOptionsBeanList().get(t).getObjective());
                                    cb1.setId(questBeanList.get(position).getOptionsBeanList().get(t).getObjectiveId());

                                    cb1.setOnClickListener(getOnClickFoValues(cb1, position));
                                    // Every checkbox shares the params2 instance, so changing it
                                    // later would move all of them together.
                                    llQstnAns.addView(cb1, params2);

                                }


                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }

                EditText etQuest = null;
                if (questBeanList.get(position).getQuestionType().equals("Text")) {

                    try {
                        etQuest = new EditText(activity);
                        etQuest.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));

                        LinearLayout.LayoutParams params3 = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        params3.setMargins(10, 10, 10, 10);
                        etQuest.setLayoutParams(params3);
                        etQuest.setTextSize(14);
                        etQuest.setPadding(30, 30, 30, 30);
                        etQuest.setHint(questBeanList.get(position).getQuestion());
                        // The question id becomes the view id, and the params set next replace
                        // the margined params3 above.
                        etQuest.setId(questBeanList.get(position).getQuestionId());
                        etQuest.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));


                        TextInputLayout titl = new TextInputLayout(ApplicationQuestionsActivity.this);
                        RelativeLayout.LayoutParams tilparams = new RelativeLayout.LayoutParams(
                                RelativeLayout.LayoutParams.MATCH_PARENT,
                                RelativeLayout.LayoutParams.WRAP_CONTENT);
                        tilparams.setMargins(0, 20, 0, 20);
                        titl.setLayoutParams(tilparams);
                        // The TextInputLayout wraps the field so the hint (the question text)
                        // floats above the typed answer.
                        titl.addView(etQuest);

                        final EditText finalEtQuest = etQuest;
                        etQuest.addTextChangedListener(new TextWatcher() {
                            @Override
                            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

                            }

                            @Override
                            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                                // Runs on each keystroke instead of afterTextChanged. The bean is
                                // updated before the text is committed to Editable, and getText
                                // already reflects the change at this point.
                                getOnClickEditTextValues(finalEtQuest, position);
                            }

                            @Override
                            public void afterTextChanged(Editable editable) {

                            }
                        });
                        llQstnAns.addView(titl, tilparams);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (questBeanList.get(position).getQuestionType().equals("MultiChoice With Text")) {

                    try {

                        SemiBoldTextView tvQuestion = new SemiBoldTextView(activity);
                        tvQuestion.setTextColor(Color.BLACK);

                        tvQuestion.setText(questBeanList.get(position).getQuestion());
                        tvQuestion.setLayoutParams(new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT));

                        LinearLayout.LayoutParams tvQuestParams = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                LinearLayout.LayoutParams.WRAP_CONTENT);
                        tvQuestParams.leftMargin = 123;
                        tvQuestParams.setMargins(10, 10, 10, 10);
                        tvQuestion.setLayoutParams(tvQuestParams);
                        llQstnAns.addView(tvQuestion);

                        EditText et = new EditText(activity);

                        if (questBeanList.get(position).getOptionsBeanList() != null) {
                            if (questBeanList.get(position).getOptionsBeanList().size() > 0) {
                                // The page's fields are kept under its position, replacing those
                                // of an earlier build. checkIfAnswered and saveData read them.
                                allEts.put(position, new ArrayList<>());

                                for (int j = 0; j < questBeanList.get(position).getOptionsBeanList().size(); j++) {
                                    et = new EditText(ApplicationQuestionsActivity.this);
                                    allEts.get(position).add(et);
                                    et.setHint(questBeanList.get(position).getOptionsBeanList().get(j).getObjective());
                                    et.setId(questBeanList.get(position).getOptionsBeanList().get(j).getObjectiveId());
                                    et.setPadding(30, 30, 30, 30);
                                    et.setBackgroundResource(R.drawable.round_corner_edittext);
                                    et.setTextSize(14);
                                    // Only digits are accepted, and the values are sent as
                                    // strings.
                                    et.setInputType(InputType.TYPE_CLASS_NUMBER);

                                    llQstnAns.addView(et, tvQuestParams);

                                }

                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                if (questBeanList.get(position).getQuestionType().equals("YES-NO With Text")) {

                    SemiBoldTextView tvQuestion = new SemiBoldTextView(activity);
                    tvQuestion.setTextColor(Color.BLACK);

                    tvQuestion.setText(questBeanList.get(position).getQuestion());
                    tvQuestion.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));

                    LinearLayout.LayoutParams tvQuestParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    tvQuestParams.setMargins(20, 20, 20, 20);
                    tvQuestion.setLayoutParams(tvQuestParams);
                    llQstnAns.addView(tvQuestion);

                    RadioGroup rg = new RadioGroup(activity); //create the RadioGroup
                    llQstnAns.addView(rg);
                    rg.setOrientation(RadioGroup.VERTICAL);
                    RadioButton rbYes = new RadioButton(activity);
                    rbYes.setText("हो");
                    rbYes.setTextColor(Color.BLACK);
                    rbYes.setHighlightColor(getResources().getColor(R.color.colorBlack));
                    rg.addView(rbYes);
                    RadioButton rbNo = new RadioButton(activity);
                    rbNo.setText("नाही");
                    rbNo.setTextColor(Color.BLACK);
                    rbNo.setHighlightColor(getResources().getColor(R.color.colorBlack));
                    rg.addView(rbNo);

                    // The description field starts hidden. It only becomes visible once "हो" is
                    // chosen, and choosing "नाही" afterwards collapses it to 0×0 params rather
                    // than hiding it.
                    final EditText finalEtyesno = new EditText(activity);
                    finalEtyesno.setHint(questBeanList.get(position).getYesNoText());
                    finalEtyesno.setId(questBeanList.get(position).getQuestionId());
                    finalEtyesno.setVisibility(View.GONE);
                    finalEtyesno.setBackgroundResource(R.drawable.round_corner_edittext);
                    finalEtyesno.setPadding(30, 20, 10, 20);
                    finalEtyesno.setTextSize(14);
                    finalEtyesno.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

                    rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(RadioGroup group, int checkedId) {
                            int selId = group.getCheckedRadioButtonId();
                            // The button is looked up in its own group, since another page may use
                            // the same id for another view. checkedId is the same id as selId.
                            RadioButton btn = group.findViewById(selId);

                            // The match is on the displayed text "हो", so changing that label also
                            // changes this check.
                            if (btn.getText().toString().equalsIgnoreCase("हो")) {
                                finalEtyesno.setVisibility(View.VISIBLE);
                            }
                        }
                    });

                    TextWatcher yesnotextchanges = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence c, int start, int beforeCount, int afterCount) {
                        }

                        @Override
                        public void onTextChanged(CharSequence c, int start, int beforeCount, int afterCount) {
                        }

                        @Override
                        public void afterTextChanged(Editable e) {
                            // The description is saved with the currently checked choice. Text
                            // typed while neither button is checked is not stored.
                            if (rbYes.isChecked())
                                getEditTextValuesForYesNoText(finalEtyesno, "YES", position);

                            if (rbNo.isChecked())
                                getEditTextValuesForYesNoText(finalEtyesno, "NO", position);
                        }
                    };

                    finalEtyesno.addTextChangedListener(yesnotextchanges);

                    llQstnAns.addView(finalEtyesno);
                    rbYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The description field is restored to full width here, because the NO
                            // handler shrinks it to zero size.
                            finalEtyesno.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                            // The buttons are in the same RadioGroup, so this unchecking repeats
                            // what the group already does.
                            rbNo.setChecked(false);
                            getEditTextValuesForYesNo("YES", position);
                        }
                    });
                    rbNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finalEtyesno.setLayoutParams(new LinearLayout.LayoutParams(0, 0));
                            rbYes.setChecked(false);
                            getEditTextValuesForYesNo("NO", position);
                        }
                    });
                }

                if (questBeanList.get(position).getQuestionType().equals("YES-NO")) {
                    SemiBoldTextView tvQuestion = new SemiBoldTextView(activity);
                    tvQuestion.setTextColor(Color.BLACK);

                    tvQuestion.setText(questBeanList.get(position).getQuestion());
                    tvQuestion.setLayoutParams(new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT));

                    LinearLayout.LayoutParams tvQuestParams = new LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT);
                    tvQuestParams.setMargins(20, 20, 20, 20);
                    tvQuestion.setLayoutParams(tvQuestParams);
                    llQstnAns.addView(tvQuestion);
                    tvQuestion.setPadding(0, 5, 0, 10);


                    RadioGroup rg = new RadioGroup(activity); //create the RadioGroup
                    // A RadioGroup's toString is never empty, so this branch never runs.
                    if (rg.toString().isEmpty()) {
                        etQuest.setError("Please select");
                    }
                    llQstnAns.addView(rg);
                    rg.setOrientation(RadioGroup.VERTICAL);
                    RadioButton rbYes = new RadioButton(activity);
                    // This label has a trailing space, unlike the one in "YES-NO With Text".
                    // Comparisons by text need to account for it.
                    rbYes.setText("हो ");
                    rbYes.setTextColor(Color.BLACK);
                    rbYes.setHighlightColor(getResources().getColor(R.color.colorBlack));
                    rg.addView(rbYes);
                    RadioButton rbNo = new RadioButton(activity);
                    rbNo.setText("नाही");
                    rbNo.setTextColor(Color.BLACK);
                    rbNo.setHighlightColor(getResources().getColor(R.color.colorBlack));
                    rg.addView(rbNo);
                    rbYes.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getEditTextValuesForYesNo("YES", position);
                        }
                    });
                    rbNo.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            getEditTextValuesForYesNo("NO", position);
                        }
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
                Toast.makeText(ApplicationQuestionsActivity.this, "Unable to process try again later", Toast.LENGTH_SHORT).show();
            }
            // The page is added even after an exception, so a failed question shows as a partly
            // built or empty page instead of leaving a gap in the pager.
            container.addView(view);
            return view;
        }


        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return adptQuestionBeanArrayList.size();
        }

        @Override
        public boolean isViewFromObject(View v, Object obj) {
            // Pages are identified by their own root view, which instantiateItem returns and
            // destroyItem removes.
            return v == obj;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return adptQuestionBeanArrayList.get(position).getQuestion();
        }

    }

    /*to display options of a question*/
    private class OuestionOptions extends BaseAdapter {
        LayoutInflater layoutInflater;
        List<OptionsBean> adptOptionBeanList;
        Activity activity;

        public OuestionOptions(ApplicationQuestionsActivity applicationQuestionsActivity, List<OptionsBean> optionsList) {
            this.adptOptionBeanList = optionsList;
            this.activity = applicationQuestionsActivity;

            layoutInflater = LayoutInflater.from(applicationQuestionsActivity);
        }

        @Override
        public int getCount() {
            return adptOptionBeanList.size();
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
        public View getView(int pos, View convertView, ViewGroup parent) {
            // Inflating with a null parent drops the layout params declared on the row's root.
            View view = layoutInflater.inflate(R.layout.option_list_item, null);
            ((RadioButton) view.findViewById(R.id.rbOption)).setText(adptOptionBeanList.get(pos).getObjective());
            return view;
        }
    }

    /**
     * Records only the yes/no choice ("YES" or "NO") for a question. Any description stored
     * earlier is left unchanged.
     */
    private void getEditTextValuesForYesNo(String questionOption, int position) {

        questBeanList.get(position).setQuestionOption(questionOption);
        CONSTANTS.printLog("Yes-No with text id " + questionOption + " textt " + questBeanList.toString());
    }

    /**
     * Stores both the description text and the yes/no choice for a "YES-NO With Text" question. It
     * runs from the text watcher, so typing also records which radio button is checked at that
     * moment.
     */
    private void getEditTextValuesForYesNoText(EditText et, String questionOption, int position) {

        questBeanList.get(position).setDescription(et.getText().toString());
        questBeanList.get(position).setQuestionOption(questionOption);
        CONSTANTS.printLog("Yes-No with text  idd " + et.getId() + " ett vlaal " + et.getText().toString() + " text " + questBeanList.toString());
    }

    /**
     * Appends one answer per call to surQueOptions. The hint is used as the option label, so the
     * hint must hold the option text set in instantiateItem.
     */
    private void getEditTextValuesForMultiChoice(EditText et, int position, int etPos) {

        AnswerOptionBean answerOptionBean = new AnswerOptionBean();
        answerOptionBean.setValue(et.getText().toString());
        answerOptionBean.setQuestionOption(et.getHint().toString());

        questBeanList.get(position).getSurQueOptions().add(answerOptionBean);
        CONSTANTS.printLog("questt  " + answerOptionBean.getQuestionOption() + " valuee    " + answerOptionBean.getValue() + "  idddd " + answerOptionBean.getObjectiveId() + "positionnnn " + position + " etposs " + etPos);
    }

    /**
     * Stores the full current text of a "Text" question's field as its answer. It runs on every
     * keystroke, so the stored answer always matches the field. Clearing the field stores an empty
     * string, not null.
     */
    private void getOnClickEditTextValues(EditText et, int position) {

        questBeanList.get(position).setQuestionOption(et.getText().toString());
        CONSTANTS.printLog("Only texttt " + position + " answer saving " + et.getText().toString());
    }

    /**
     * Builds the click handler for one checkbox of a "MultiChoice With Checkbox" question. A check
     * appends an AnswerOptionBean with the checkbox text and id to the question's surQueOptions.
     * An uncheck looks for entries whose objective id equals the checkbox id.
     */
    private View.OnClickListener getOnClickFoValues(CheckBox cb, int position) {

        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                AnswerOptionBean objectivesBean = new AnswerOptionBean();

                // The checkbox has already toggled when onClick runs, so isChecked() gives the new
                // state.
                if (cb.isChecked()) {

                    objectivesBean.setQuestionOption(cb.getText().toString());
                    // The checkbox id was set to the option's objective id in instantiateItem.
                    // That id is what links this entry back to the checkbox when it is unchecked.
                    objectivesBean.setObjectiveId(cb.getId());
                    questBeanList.get(position).getSurQueOptions().add(objectivesBean);
                    CONSTANTS.printLog("added in arrr checbk iddd " + cb.getId() + " - " + cb.getText().toString());
                } else {

                    if (questBeanList.get(position).getSurQueOptions().size() > 0) {
                        for (int i = 0; i < questBeanList.get(position).getSurQueOptions().size(); i++) {
                            CONSTANTS.printLog("arrr idd " + questBeanList.get(position).getSurQueOptions().get(i).getObjectiveId() + " - " + questBeanList.get(position).getSurQueOptions().get(i).getQuestionOption() + "  checbk iddd " + cb.getId() + " - " + cb.getText().toString());
                            // Ids are compared as ints. The removal shifts later entries down by
                            // one while i still advances.
                            if (questBeanList.get(position).getSurQueOptions().get(i).getObjectiveId() == cb.getId())
                                questBeanList.get(position).getSurQueOptions().remove(i);
                        }
                    }
                }


            }
        };
    }

    /**
     * Builds the click handler for one "MultiChoice Select" radio button. The chosen option's
     * visible text, not its id, becomes the question's answer, and each click overwrites the
     * previous choice.
     */
    private View.OnClickListener getOnClickMultiselectValues(RadioButton rb, int position) {

        return new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                questBeanList.get(position).setQuestionOption(rb.getText().toString());
                CONSTANTS.printLog("Multichoice select   idd " + rb.getText().toString() + "and idddd ***" + rb.getId() + "and text***" + questBeanList.toString());
            }
        };
    }
}
