package com.elrivel.mahabms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class NoticeActivityTest {

    @Test
    public void listsTheNoticesNumbered() {
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();
        ListView list = activity.findViewById(R.id.lvNotifications);
        TestServer.until(() -> list.getAdapter() != null);

        ListAdapter adapter = list.getAdapter();
        // The stub data holds three notices.
        assertEquals(3, adapter.getCount());
        View second = adapter.getView(1, null, list);
        // Numbers start at 1, so position 1 shows "2. ".
        assertEquals("2. ", ((TextView) second.findViewById(R.id.tvPos)).getText().toString());
        assertEquals("सोडत जाहीर झाल्यावर निवड झालेल्या शेतकऱ्यांना संदेश पाठवला जाईल.",
                ((TextView) second.findViewById(R.id.tvNotification)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.tvInternet).getVisibility());
    }

    @Test
    public void offlineShowsTheBannerAndRequestsNothing() {
        Context app = RuntimeEnvironment.getApplication();
        // Set on the application before the screen is built, so the check during setup already
        // sees no network.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        NoticeActivity activity = Robolectric.buildActivity(NoticeActivity.class).setup().get();

        assertEquals(View.VISIBLE, activity.findViewById(R.id.tvInternet).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
        // No adapter means nothing was loaded.
        assertNull(((ListView) activity.findViewById(R.id.lvNotifications)).getAdapter());
    }
}
