/*
 * Launches Start_app four times under Robolectric, checks that each launch starts MainActivity,
 * and records the outgoing HTTP calls through a local proxy.
 */
package com.fs.pip.camera.effect;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.provider.Settings;
import com.sun.net.httpserver.HttpServer;
import java.net.InetSocketAddress;
import java.util.List;
import java.util.Vector;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class Start_appTest {
	@Test public void opensMainAndRegistersThreeTimes() throws Exception {
		List<String> sent = new Vector<>();
		// Port 0 lets the system pick a free port, which the proxy setting reads back.
		HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		// Proxied requests carry the absolute URL, so the full address is recorded; length -1
		// answers 200 with no body.
		server.createContext("/", x -> { sent.add("" + x.getRequestURI()); x.sendResponseHeaders(200, -1); });
		server.start();
		System.setProperty("http.proxyHost", "localhost");
		System.setProperty("http.proxyPort", "" + server.getAddress().getPort());
		Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(), Settings.Secure.ANDROID_ID, "d1");
		// Runs AsyncTask work inline so requests finish before the assertions.
		ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
		for (int i = 0; i < 4; i++) {
			Start_app app = Robolectric.buildActivity(Start_app.class).setup().get();
			assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		}
		server.stop(0);
		String url = "http://push-server.example/GCM/gcm.php?&regID=d1&app_id=PIP_Photo_Effect(TopStar)";
		// "d1" reappears as regID; four launches but three requests means one launch sends none.
		assertEquals(List.of(url, url, url), sent);
	}
}
