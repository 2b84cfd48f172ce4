package com.elrivel.mahabms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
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

    private ApplicationQuestionsActivity activity;
    private ViewPager pager;

    @Test
    public void answersEveryPageThroughToTheRulesScreen() throws Exception {
        // Scheme 5 comes from the stub data with six questions, one per page.
        open(5, 6);

        // Next on an unanswered page shows the prompt and stays on the page.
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
        // Back keeps the answers already given, so Next goes straight on to page 5 again.
        activity.findViewById(R.id.btnLastAppQuest).performClick();
        assertEquals(4, pager.getCurrentItem());
        nextTo(5);

        // Cleared so that the prompt checked below must come from this click, not from the earlier
        // one with the same text.
        ShadowToast.reset();
        next();
        assertEquals(ANSWER_PLEASE, ShadowToast.getTextOfLatestToast());
        // Nothing starts while no box on the last page is ticked.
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
        // The "हो" button is sent as "YES", with the typed text as the description.
        assertEquals("YES गट क्र. ४५", answer(questions, 0, "questionOption") + " " + answer(questions, 0, "description"));
        assertEquals("NO", answer(questions, 1, "questionOption"));
        assertEquals("2.5", answer(questions, 2, "questionOption"));
        assertEquals("तुषार", answer(questions, 3, "questionOption"));
        // Options with a typed amount are sent as option and value pairs, in order; ticked boxes
        // carry the option alone.
        assertEquals("[{\"questionOption\":\"ऊस\",\"value\":\"10\"},{\"questionOption\":\"कांदा\",\"value\":\"5\"}]",
                answer(questions, 4, "appQueOptions"));
        assertEquals("[{\"questionOption\":\"गाय\"},{\"questionOption\":\"शेळी\"}]", answer(questions, 5, "appQueOptions"));
    }

    @Test
    public void backOnTheFirstPageLeaves() {
        open(5, 6);
        activity.findViewById(R.id.btnLastAppQuest).performClick();

        // Back on the first page leaves the screen instead of turning the page.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void swipingPastAnUnansweredQuestionComesBack() {
        open(5, 6);
        // The swipe is undone and the same prompt is shown.
        swipeLeft();
        assertEquals(0, pager.getCurrentItem());
        assertEquals(ANSWER_PLEASE, ShadowToast.getTextOfLatestToast());

        radio(0, "नाही").performClick();
        swipeLeft();
        assertEquals(1, pager.getCurrentItem());
    }

    @Test
    public void eachMultiChoiceWithTextPageKeepsItsOwnFields() throws Exception {
        open(7, 3);
        type(0, 3001, "12");
        type(0, 3002, "8");
        nextTo(1);
        // Page 1's fields are still empty, so Next stays there.
        next();
        assertEquals(1, pager.getCurrentItem());
        // Page 1's fields have ids of their own, apart from page 0's.
        type(1, 3011, "40");
        type(1, 3012, "150");
        nextTo(2);
        radio(2, "नाही").performClick();
        next();

        JSONArray questions = new JSONObject(shadowOf(activity).getNextStartedActivity().getStringExtra("applicationRequest"))
                .getJSONArray("questions");
        assertEquals("[{\"questionOption\":\"ऊस\",\"value\":\"12\"},{\"questionOption\":\"केळी\",\"value\":\"8\"}]",
                answer(questions, 0, "appQueOptions"));
        assertEquals("[{\"questionOption\":\"विहीर\",\"value\":\"40\"},{\"questionOption\":\"बोअरवेल\",\"value\":\"150\"}]",
                answer(questions, 1, "appQueOptions"));
    }

    @Test
    public void yesShowsTheDescriptionWhenAnotherPageUsesTheRadioButtonsId() {
        // Radio buttons get ids counted up by View.generateViewId, as from 1 in a new app process;
        // here the "हो" button's comes out as the first field's option id, 3001.
        while (View.generateViewId() < 3000) {
        }
        open(7, 3);
        RadioButton yes = radio(2, "हो");
        assertEquals(3001, yes.getId());

        // Page 0's first field also has id 3001; clicking must still show page 2's own description
        // field.
        yes.performClick();
        assertEquals(View.VISIBLE, page(2).findViewById(1203).getVisibility());
    }

    private void open(int schemeNo, int pages) {
        activity = Robolectric.buildActivity(ApplicationQuestionsActivity.class,
                new Intent().putExtra("applicationRequest", "{\"schemeNo\": " + schemeNo + "}")).setup().get();
        pager = activity.findViewById(R.id.vpQuestions);
        // Waits until every page is a child of the pager, which page() relies on.
        TestServer.until(() -> pager.getAdapter() != null && pager.getChildCount() == pages);
    }

    /** Drags a finger from the right edge to the left one along the bottom of the page. */
    private void swipeLeft() {
        // Width is 0 until the first layout pass.
        TestServer.until(() -> pager.getWidth() > 0);
        int width = pager.getWidth(), y = pager.getHeight() - 5;
        long time = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, width - 10, y, 0));
        for (int i = 1; i <= 10; i++) {
            // Ten moves, 20 ms apart, from width - 10 down to 10; at a width of 480 each step
            // covers 46 pixels.
            pager.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, width - 10 - i * (width - 20) / 10f, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(time, time + 220, MotionEvent.ACTION_UP, 10, y, 0));
    }

    private void next() {
        activity.findViewById(R.id.btnNextAppQuest).performClick();
    }

    private void nextTo(int page) {
        next();
        assertEquals(page, pager.getCurrentItem());
    }

    /**
     * The child index is taken as the page index, which holds only while the pager keeps every
     * page, in order.
     */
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
            // Labels are compared after trimming surrounding spaces.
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
