package com.elrivel.mahabms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TalukaNihaykActivityTest {

    private final TalukaNihaykActivity activity = Robolectric.buildActivity(TalukaNihaykActivity.class).setup().get();
    private final ListView lvTalukaLakshank = activity.findViewById(R.id.lvTalukaLakshank);

    @Test
    public void showsTheTargetsOfThePickedTalukaSchemeAndCaste() {
        // Every other list is loaded for the picked district.
        pick(open(R.id.llDistri), "पुणे");
        assertEquals(Arrays.asList("मुळशी", "हवेली"), names(open(R.id.llTaluka)));
        assertEquals(Arrays.asList("शेततळे", "कांदा चाळ"), names(open(R.id.llYojana)));
        assertEquals(Arrays.asList("अनुसूचित जाती", "सर्वसाधारण"), names(open(R.id.llCaste)));

        pick(open(R.id.llTaluka), "हवेली");
        pick(open(R.id.llYojana), "कांदा चाळ");
        pick(open(R.id.llCaste), "सर्वसाधारण");
        View submit = activity.findViewById(R.id.btnTalukaSubmit);
        assertEquals(View.VISIBLE, submit.getVisibility());
        submit.performClick();
        TestServer.until(() -> lvTalukaLakshank.getAdapter() != null);

        ListAdapter targets = lvTalukaLakshank.getAdapter();
        assertEquals(2, targets.getCount());
        View first = targets.getView(0, null, lvTalukaLakshank);
        assertEquals("कांदा चाळ", text(first, R.id.tvyojana));
        assertEquals("सर्वसाधारण", text(first, R.id.tvPravarg));
        assertEquals("कांदा चाळ २५ मे. टन", text(first, R.id.tvBab));
        assertEquals("12", text(first, R.id.tvLakshank));
        // The second target shows this notice in place of a number.
        assertEquals("तालुक्याला सध्या आर्थिक उध्दिष्ट नाही , उध्दिष्ट प्राप्त झाल्यास अर्ज स्वीकारला जाईल.",
                text(targets.getView(1, null, lvTalukaLakshank), R.id.tvLakshank));
    }

    @Test
    public void submitWithALabelOnItsPlaceholderAsksForItAndRequestsNothing() {
        // Each message is matched exactly, including its double or trailing space.
        assertSubmitAsksFor("जिल्हा  निवडा");
        pick(open(R.id.llDistri), "पुणे");
        assertSubmitAsksFor("तालुका निवडा ");
        pick(open(R.id.llTaluka), "हवेली");
        assertSubmitAsksFor("योजना निवडा ");
        pick(open(R.id.llYojana), "कांदा चाळ");
        assertSubmitAsksFor("प्रवर्ग निवडा ");
    }

    private void assertSubmitAsksFor(String message) {
        // Counted first, so that any popup or progress dialog opened by the click would show as a
        // rise.
        int dialogs = ShadowDialog.getShownDialogs().size();
        activity.findViewById(R.id.btnTalukaSubmit).performClick();

        assertEquals(message, ShadowToast.getTextOfLatestToast());
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size());
        assertNull(lvTalukaLakshank.getAdapter());
    }

    /** Opens a picker's popup and waits for its list to load. */
    private ListView open(int picker) {
        activity.findViewById(picker).performClick();
        // The popup just opened is the latest dialog.
        ListView list = ShadowDialog.getLatestDialog().findViewById(R.id.lvTalukaList);
        TestServer.until(() -> list.getAdapter() != null);
        return list;
    }

    private static List<String> names(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            names.add(text(list.getAdapter().getView(i, null, list), R.id.tvDistrictName));
        }
        return names;
    }

    private static void pick(ListView list, String name) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The row is built fresh by getView, so the click works only if the adapter sets the
            // listener there, on the name view.
            View row = list.getAdapter().getView(i, null, list).findViewById(R.id.tvDistrictName);
            if (((TextView) row).getText().toString().equals(name)) {
                row.performClick();
                return;
            }
        }
        fail(name + " is not in the list");
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
