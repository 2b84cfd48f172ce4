package com.elrivel.mahabms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ApplicationQuestionsActivityTest {

    private static final String ANSWER_PLEASE = "कृपया उत्तर द्या";

    private final ApplicationQuestionsActivity activity = Robolectric.buildActivity(ApplicationQuestionsActivity.class,
            new Intent().putExtra("applicationRequest", "{\"schemeNo\": 5}")).setup().get();
    private final ViewPager pager = activity.findViewById(R.id.vpQuestions);

    @Test
    public void answersEveryPageThroughToTheRulesScreen() throws Exception {
        TestServer.until(() -> pager.getAdapter() != null && pager.getChildCount() == 6);

        next();
        assertEquals(ANSWER_PLEASE, ShadowToast.getTextOfLatestToast());
        assertEquals(0, pager.getCurrentItem());

        radio(0, "हो").performClick();
        type(0, 1001, "गट क्र. ४५");
        nextTo(1);
        radio(1, "नाही").performClick();
        nextTo(2);
        type(2, 1003, "2.5");
        nextTo(3);
        radio(3, "तुषार").performClick();
        nextTo(4);
        type(4, 2011, "10");
        type(4, 2012, "5");
        nextTo(5);
        activity.findViewById(R.id.btnLastAppQuest).performClick();
        assertEquals(4, pager.getCurrentItem());
        nextTo(5);

        ShadowToast.reset();
        next();
        assertEquals(ANSWER_PLEASE, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        page(5).findViewById(2021).performClick();
        page(5).findViewById(2023).performClick();
        next();

        Intent rules = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplicationRulesActivity.class.getName(), rules.getComponent().getClassName());
        JSONObject request = new JSONObject(rules.getStringExtra("applicationRequest"));
        assertEquals(5, request.getInt("schemeNo"));
        JSONArray questions = request.getJSONArray("questions");
        assertEquals(6, questions.length());
        assertEquals("YES गट क्र. ४५", answer(questions, 0, "questionOption") + " " + answer(questions, 0, "description"));
        assertEquals("NO", answer(questions, 1, "questionOption"));
        assertEquals("2.5", answer(questions, 2, "questionOption"));
        assertEquals("तुषार", answer(questions, 3, "questionOption"));
        assertEquals("[{\"questionOption\":\"ऊस\",\"value\":\"10\"},{\"questionOption\":\"कांदा\",\"value\":\"5\"}]",
                answer(questions, 4, "appQueOptions"));
        assertEquals("[{\"questionOption\":\"गाय\"},{\"questionOption\":\"शेळी\"}]", answer(questions, 5, "appQueOptions"));
    }

    @Test
    public void backOnTheFirstPageLeaves() {
        TestServer.until(() -> pager.getAdapter() != null);
        activity.findViewById(R.id.btnLastAppQuest).performClick();

        assertTrue(activity.isFinishing());
    }

    private void next() {
        activity.findViewById(R.id.btnNextAppQuest).performClick();
    }

    private void nextTo(int page) {
        next();
        assertEquals(page, pager.getCurrentItem());
    }

    private View page(int index) {
        return pager.getChildAt(index);
    }

    private void type(int page, int fieldId, String text) {
        ((EditText) page(page).findViewById(fieldId)).setText(text);
    }

    private RadioButton radio(int page, String text) {
        return find((ViewGroup) page(page), text);
    }

    private static RadioButton find(ViewGroup group, String text) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof RadioButton && ((TextView) child).getText().toString().trim().equals(text)) {
                return (RadioButton) child;
            } else if (child instanceof ViewGroup && find((ViewGroup) child, text) != null) {
                return find((ViewGroup) child, text);
            }
        }
        return null;
    }

    private static String answer(JSONArray questions, int index, String key) throws Exception {
        return questions.getJSONObject(index).getString(key);
    }
}
