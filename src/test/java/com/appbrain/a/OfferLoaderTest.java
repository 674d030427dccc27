/*
 * Checks, under Robolectric, the offer loading and choosing reached through z.a(). Loads started
 * with a request and a tag answer through n callbacks, and the tests record each answer in order
 * in a shared list. waitForAnswers keeps advancing the main looper until the expected number of
 * answers has arrived, so results posted back from background work are delivered. The second test
 * checks which index the chooser returns for a weighted list of packages.
 */
package com.appbrain.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import cmn.n;
import cmn.x;
import com.appbrain.f.c.b;
import com.appbrain.f.c.h;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

@RunWith(RobolectricTestRunner.class)
public class OfferLoaderTest {
	private final Context context = RuntimeEnvironment.getApplication();
	/**
	 * Every answer in arrival order; the assertions compare entries by index and by identity.
	 */
	private final List<Object> answers = new ArrayList<Object>();

	private n callback() {
		return new n() {
			@Override
			public void a(Object result) {
				// Fails the test if an answer is delivered off the main thread, for example
				// straight from background work.
				assertSame(Looper.getMainLooper(), Looper.myLooper());
				answers.add(result);
			}
		};
	}

	private void waitForAnswers(int count) throws InterruptedException {
		// Gives up after 10 s of real time; sleeping 5 ms lets background work run, and idling the
		// main looper delivers the answers it posted.
		long end = System.currentTimeMillis() + 10000;
		while (answers.size() < count) {
			assertTrue("no answer", System.currentTimeMillis() < end);
			Thread.sleep(5);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// Also fails if more answers came than expected, for example a load that answered twice.
		assertEquals(count, answers.size());
	}

	@Test
	public void oneLoadAnswersAllWaitingCallersAndTheCacheKeepsItSevenMinutes() throws Exception {
		z loader = z.a();
		assertSame(loader, z.a());
		h request = new h();

		loader.a(context, request, "tag", callback(), true);
		x load = loader.loadingTask;
		// A second caller during a running load must join it, not start another: loadingTask stays
		// the same object.
		loader.b(context, request, "tag", callback(), true); // while the first load runs
		assertSame(load, loader.loadingTask);
		assertTrue(answers.isEmpty());
		waitForAnswers(2);
		assertNotNull(answers.get(0));
		assertSame(answers.get(0), answers.get(1));

		// Answered synchronously: the third answer is there before any waiting.
		loader.a(context, request, "tag", callback(), true); // at once, from the cache
		assertSame(answers.get(0), answers.get(2));
		// Just past seven minutes the cached result is stale, so the next call starts a load and
		// adds no answer at once.
		ShadowSystemClock.advanceBy(Duration.ofMinutes(7).plusMillis(1));
		loader.a(context, request, "tag", callback(), true);
		assertEquals(3, answers.size());
		waitForAnswers(4);
		assertNotSame(answers.get(0), answers.get(3));

		loader.a(context, request, "tag", callback(), false); // the cache is not read
		assertEquals(4, answers.size());
		waitForAnswers(5);
		assertNotSame(answers.get(3), answers.get(4));
		h other = new h();
		loader.a(context, other, null, callback(), false);
		waitForAnswers(6);
		// The earlier call with false did not store its result, so this call must load again
		// instead of answering at once.
		loader.a(context, other, null, callback(), true); // nor written
		assertEquals(6, answers.size());
		waitForAnswers(7);
	}

	@Test
	public void theChoiceGoesByWeightAndNeverRepeatsTheLastOfferNorOffersAnInstalledApp() {
		String installed = context.getPackageName();
		b offers = new b(new String[] { installed, "com.example.one", "com.example.two", "com.example.none" },
				new int[] { 5, 1, 1, 0 });

		// The installed package (weight 5) and the zero-weight one are never picked, leaving index
		// 1 or 2. With first = 1 the next call must give 2 (3 - 1), and the one after that 1
		// again.
		int first = z.a().a(context, offers);
		assertTrue(first == 1 || first == 2);
		assertEquals(3 - first, z.a().a(context, offers));
		assertEquals(first, z.a().a(context, offers));
		// Only the installed package and the last chosen one remain, so no index may be returned.
		assertEquals(-1, z.a().a(context, new b(new String[] { installed, offers.a(first) }, new int[] { 1, 1 })));
	}
}
