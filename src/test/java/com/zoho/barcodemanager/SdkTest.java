/*
 * Checks device registration and token handling. The first upload registers the device and fetches
 * a token, which is stored in the SDK database under the device's mapid. The next upload reuses
 * that token, and after a single refusal the token is refreshed rather than fetched again. The
 * server's lists and call counters are reset before each test, so every count starts at zero.
 */
package com.zoho.barcodemanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.permission.AnalyticsHelper;
import coregraph.ZennonixContext;
import java.util.concurrent.TimeUnit;
import jwt.JwtInfo;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;
import org.junit.Before;
import org.junit.Test;

/** The device registers once, the token is fetched, stored and reused, a refused token refreshed. */
public class SdkTest extends AppTestBase {
    @Before
    public void clear() {
        server.engagements.clear();
        server.devices.clear();
        server.tokens.clear();
        server.tokenCalls = 0;
        server.refreshCalls = 0;
    }

    JwtInfo storedToken(String mapid) throws Exception {
        return (JwtInfo) BuildersKt.runBlocking(Dispatchers.getIO(), (scope, c) ->
                ZennonixContext.INSTANCE.getDbWrapper().withDb((db, c2) -> db.jwtDao().getJwtInfo(mapid, c2), c));
    }

    void leaveAndWait() throws Exception {
        // Without removing the last sync time, the second upload could fall inside the window left
        // by the first and be skipped.
        ZennonixContext.getPrefs().edit().remove("lastEngagementsSyncedTime").apply();
        controller.pause();
        // Waits at most 40 settle rounds and stops as soon as any payload has arrived.
        for (int i = 0; i < 40 && server.engagements.isEmpty(); i++) settle();
    }

    @Test
    public void registersOnceAndKeepsAndRefreshesTheToken() throws Exception {
        startApp();
        AnalyticsHelper.trackEvent("copy_data", "details");
        leaveAndWait();
        assertEquals(1, server.devices.size());
        assertEquals(1, server.tokenCalls);
        // The mapid sent at registration is the key under which the token is stored and under
        // which the server keeps its token.
        String mapid = server.devices.get(0).getJSONObject("ids").getString("mapid");
        JwtInfo stored = storedToken(mapid);
        assertNotNull(stored);
        assertEquals(server.tokens.get(mapid), stored.authToken);

        // Next upload: the stored token is reused; then the server refuses it once and it is refreshed.
        server.engagements.clear();
        // Resuming first makes the next pause a fresh departure from the app.
        controller.resume();
        settle();
        server.refuseTokenOnce();
        AnalyticsHelper.trackEvent("share_app", "settings");
        leaveAndWait();
        assertEquals(1, server.devices.size());
        // Still a single token fetch: the refusal was answered with a refresh, counted separately
        // below.
        assertEquals(1, server.tokenCalls);
        assertEquals(1, server.refreshCalls);
        assertTrue(!server.engagements.isEmpty());
        // The stored token has been replaced by the refreshed value that the server now holds.
        assertEquals(server.tokens.get(mapid), storedToken(mapid).authToken);
    }
}
