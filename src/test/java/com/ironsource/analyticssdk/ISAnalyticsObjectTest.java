/*
 * Robolectric tests run the analytics SDK against a local HTTP server and check what lands in its
 * event storage and what the server receives. Before each test, setUp clears a private static init
 * flag through reflection, creates the storage table, starts the server on a free port and points
 * the SDK at it through a system property. The tests poll storage instead of reading it at once.
 * The st, hb and bs properties set the values in the server's init reply, and tearDown removes
 * them again.
 */
package com.ironsource.analyticssdk;

import static org.junit.Assert.*;
import android.app.*;
import android.content.*;
import com.ironsource.analyticssdk.appProgress.*;
import com.ironsource.analyticssdk.appResources.*;
import com.ironsource.analyticssdk.iap.*;
import com.ironsource.analyticssdkeventsmodule.*;
import org.json.*;
import org.junit.*;
import org.junit.runner.*;
import org.robolectric.*;
import org.robolectric.android.controller.*;
import org.robolectric.shadows.*;
import java.lang.reflect.*;
import java.time.*;
import java.util.*;
import java.util.function.*;
import stubs.*;

@RunWith(RobolectricTestRunner.class)
public class ISAnalyticsObjectTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final ISAnalyticsObject sdk = new ISAnalyticsObject();
    private final ISAnalyticsUserProgress progress =
            new ISAnalyticsUserProgress(null, "w1", null, null, 1, 1);
    private final IEventsDataBaseStorage storage = new ISAnalyticsEventsDataBaseStorageManager(
            new ISAnalyticsEventsStorage(new ISAnalyticsDbHelper(app)));
    private AnalyticsServer server;

    @Before
    public void setUp() throws Exception {
        Field initialized = ISAnalyticsObject.class.getDeclaredField("isInitialized");
        initialized.setAccessible(true);
        // The field is static, so the receiver is null; without this reset each test would start
        // with the flag left by the one before.
        initialized.set(null, false);
        storage.count(); // creates the table first
        // Port 0 lets the system pick a free port, which getPort then reads back.
        server = new AnalyticsServer(0);
        System.setProperty("isanalytics.server.url", "http://localhost:" + server.getPort());
    }

    @After
    public void tearDown() {
        server.stop();
        // With these keys removed, later tests get the server defaults of 30, 60 and 10.
        System.getProperties().keySet().removeAll(Arrays.asList("st", "hb", "bs"));
    }

    @Test
    public void hostAppCallsReachInitRequestAndEveryEvent() throws Exception {
        IronSourceAnalytics.init(null, "appKey1");
        IronSourceAnalytics.init(app, "app key!");
        IronSourceAnalytics.updateProgress(progress);
        ExampleApp.play(app);
        IronSourceAnalytics.setAppUserId("user_2");
        IronSourceAnalytics.updateUserPurchase(new ISAnalyticsInAppPurchase("shield", null, null, 1, "USD"));
        IronSourceAnalytics.updateUserResources(new ISAnalyticsResourceUpdate(null, "gems", 1, 0, null, null));

        // This waits for at least eight rows and then reads up to the 100 oldest, so events come
        // back in the order they were stored.
        List<JSONObject> events = stored(8);
        String eids = "";
        for (JSONObject event : events) {
            eids += event.getInt("eid") + " ";
            assertEquals("player_42", event.getJSONObject("base").getString("uid"));
        }
        // Every id is followed by a space, so the expected string ends with one.
        assertEquals("100 300 400 500 600 700 501 301 ", eids);
        // Index 3 holds eid 500 and index 6 holds eid 501, so pft is expected to be true only on
        // the first of the two.
        assertTrue(events.get(3).getBoolean("pft"));
        assertFalse(events.get(6).getBoolean("pft"));
        JSONObject base = events.get(7).getJSONObject("base");
        assertEquals("{\"tier\":\"gold\"}", base.getString("md"));
        assertTrue(base.getJSONObject("prv").has("GDPR"));
        // The server records only bodies that carry a non-empty "ak" value as init requests, so
        // this is the first accepted init.
        JSONObject request = new JSONObject(server.inits.get(0));
        assertEquals("player_42", request.getString("uid"));
        assertEquals("{\"CURRENCY\":[\"coins\"]}", request.getString("res"));
        assertEquals("0.2.0.0", IronSourceAnalytics.getSdkVersion());
    }

    @Test
    public void newSessionAfterLongBackgroundAndHeartbeatOnlyInForeground() throws Exception {
        System.setProperty("hb", "1");
        System.setProperty("st", "20");
        sdk.init(app, "appKey1");
        ActivityController<Activity> activity = Robolectric.buildActivity(Activity.class).setup();
        // This waits for a second stored event and expects it to be eid 200 once the activity is
        // set up.
        assertEquals(200, stored(2).get(1).getInt("eid"));

        activity.pause().stop();
        // The pause lets any pending writes finish before the baseline count is taken.
        Thread.sleep(200);
        int count = storage.count();
        // Two real seconds pass the 1 second heartbeat while the app is backgrounded.
        Thread.sleep(2000);
        ShadowSystemClock.advanceBy(Duration.ofSeconds(19));
        activity.restart().resume();
        activity.pause().stop();
        Thread.sleep(200);
        assertEquals(count, storage.count());
        // Twenty-one seconds exceed st 20, so restarting is expected to store eid 100 right after
        // the baseline rows.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(21));
        activity.restart();
        assertEquals(100, stored(count + 1).get(count).getInt("eid"));
    }

    @Test
    public void batchIsDeletedOnlyAfterTheBackendTookIt() throws Exception {
        System.setProperty("bs", "2");
        sdk.init(app, "appKey1");
        // This waits until the saved init reply reports a batch size of 2.
        await(() -> new ISAnalyticsConfigFile(app, "", null).getSavedInitResponse()
                .getEventsBatchSize() == 2);
        server.stop();
        sdk.updateProgress(progress);
        Thread.sleep(500);
        // With the server down, both stored events are expected to stay.
        assertEquals(2, storage.count());

        // Reusing the port keeps the URL the SDK was given valid.
        server = new AnalyticsServer(server.getPort());
        sdk.updateProgress(progress);
        // Once the server accepts the batch of two, only the newest event should be left.
        await(() -> storage.count() == 1);
        assertEquals(2, new JSONObject(server.batches.get(0)).getJSONArray("events").length());
        assertEquals(1, storage.count());
    }

    private static void await(BooleanSupplier condition) throws Exception {
        // After 200 polls, about ten seconds, this gives up without failing, so a timeout shows up
        // in the caller's next assertion.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
        }
    }

    private List<JSONObject> stored(int atLeast) throws Exception {
        await(() -> storage.count() >= atLeast);
        return storage.getOldest(100);
    }
}
