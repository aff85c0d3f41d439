/*
 * Robolectric tests that drive the SDK against the local SdkServer stub. Each test points
 * cmmusic.server at a fresh server, then either starts an ordering screen and clicks its confirm
 * button, or calls the request methods directly. Background replies arrive through main-looper
 * posts, so helpers sleep and idle the looper until the policy or callback result shows up.
 */
package com.cmsc.cmmusic.common;

import static com.cmsc.cmmusic.common.DigitalAlbumManagerInterface.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;
import static sdkserver.SdkServer.*;

import android.app.Application;
import android.os.*;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cmsc.cmmusic.common.data.OrderResult;

import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class SdkTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private OrderResult result;
	/**
	 * Holds the last delivered result; answer clears it so each wait sees a fresh reply.
	 */
	private final CMMusicCallback<OrderResult> callback = r -> result = r;

	@Test
	public void orderAlbum() throws Exception {
		System.setProperty("cmmusic.server", start());
		PRICES.put("album1", "1500");
		orderDigitalAlbum(app, "album1", callback);
		OrderView screen = started();
		String text = text(screen);
		// Child 3 is the confirm button, after baseView, the tip line and the phone field.
		screen.getChildAt(3).performClick();
		OrderResult result = answer();
		String info = getDigitalAlbumInfo(app, "album1");
		System.out.println(text + "\n" + result.getResCode() + " " + result.getResMsg() + "\n" + info);
		// The stub uses the id as the description and PRICES gives "1500", so the text is
		// "album1\n15.00元" followed by an empty phone field.
		assertEquals("album1\n15.00元", text);
		// paid is false, so the order is rejected with 300001 and no album order is counted.
		assertTrue(result.getResCode().equals("300001") && info.contains("<orderCount>0<"));
	}

	@Test
	public void directCalls() throws Exception {
		System.setProperty("cmmusic.server", start());
		// Makes GetAppInfo return "138", which post sends as msisdn.
		shadowOf(app.getSystemService(TelephonyManager.class)).setLine1Number("138");
		assertEquals("B无优惠",
				BusinessManagerInterface.queryBusinessPromotion(app, "1", "c", "m", "B", "2", "9").getResMsg());
		bugDigitalAlbum(app, "a3", "B", "100", null, null, callback);
		assertEquals("300001", answer().getResCode());
		assertTrue(lastRequest.contains("<msisdn>138<")
				&& lastRequest.contains("<transactionId>" + MiguSdkUtil.TL.transactionId + "<"));
		// paid is static and shared across tests, so it is reset right after the paid call.
		paid = true;
		giveDigitalAlbum(app, "a3", "139", "B", "100", null, null, callback);
		assertEquals("000000", answer().getResCode());
		paid = false;
		assertTrue(getDigitalAlbumInfo(app, "a3").contains("<orderCount>1<"));
		// Nothing listens on port 1, so the request fails and null is expected.
		System.setProperty("cmmusic.server", "http://127.0.0.1:1");
		assertNull(getDigitalAlbumInfo(app, "a3"));
	}

	@Test
	public void orderScreens() throws Exception {
		System.setProperty("cmmusic.server", start());
		PRICES.put("c21", "1500");
		PRICES.put("c25", "2000");
		// Pairs per screen: text expected on screen, then the request path the click must send.
		String[] expected = { "15.00元", "vip/open", "10.00元", "crbt/openMonth", "8.00元", "ring/openMonth",
				"20.00元", "album/give" };
		int[] codes = { 21, 22, 23, 25 };
		Bundle info = new Bundle();
		for (int i = 0; i < 4; i++) {
			info.putString("MusicId", "c" + codes[i]);
			CMMusicActivity.showActivityDefault(app, info, codes[i], callback);
			OrderView screen = started();
			assertTrue(text(screen).contains(expected[2 * i]));
			if (codes[i] == 25)
				((TextView) screen.getChildAt(2)).setText("139");
			screen.getChildAt(3).performClick();
			assertEquals("300001", answer().getResCode());
			assertTrue(lastRequest.startsWith(expected[2 * i + 1]) && screen.mCurActivity.isFinishing());
		}
		assertTrue(lastRequest.contains("<phoneNum>139<"));
	}

	private OrderView started() throws InterruptedException {
		ViewGroup content = Robolectric.buildActivity(CMMusicActivity.class, shadowOf(app).getNextStartedActivity())
				.setup().get().findViewById(android.R.id.content);
		OrderView screen = (OrderView) content.getChildAt(0);
		idle(() -> screen.policyObj != null);
		return screen;
	}

	private OrderResult answer() throws InterruptedException {
		idle(() -> result != null);
		OrderResult answer = result;
		result = null;
		return answer;
	}

	private static void idle(BooleanSupplier until) throws InterruptedException {
		// Waits at most 250 rounds of 20 ms, about 5 seconds, idling the main looper so posted
		// callbacks run. It returns even if the condition never holds, leaving the assertions to
		// fail.
		for (int i = 0; i < 250 && !until.getAsBoolean(); i++) {
			Thread.sleep(20);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String text(OrderView screen) {
		return screen.baseView.getText() + "" + ((TextView) screen.getChildAt(2)).getText();
	}
}
