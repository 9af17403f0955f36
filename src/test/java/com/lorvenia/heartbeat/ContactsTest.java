/*
 * Drives the contact screen the way a user reaches it, from a result's contact entry, and checks
 * what each of its links starts. Each getNextStartedActivity call takes the oldest intent not yet
 * read, so reading one right after each click ties that intent to that click.
 */
package com.lorvenia.heartbeat;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.lorvenia.cardiographheartbeat.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ContactsTest {

	@Test
	public void reachedFromTheResultEachLinkStartsWhatItShould() {
		Result result = ResultTest.open("72");
		// Result starts the contact screen and finishes itself; the intent it started is used to
		// build the screen under test.
		result.findViewById(R.id.menu_contact).performClick();
		Contacts screen = Robolectric
				.buildActivity(Contacts.class, shadowOf(result).getNextStartedActivity()).setup()
				.get();

		screen.findViewById(R.id.fb).performClick();
		Intent started = shadowOf(screen).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, started.getAction());
		assertTrue(started.getDataString().contains("facebook"));
		screen.findViewById(R.id.twitter).performClick();
		assertTrue(shadowOf(screen).getNextStartedActivity().getDataString().contains("twitter"));
		screen.findViewById(R.id.tMail1).performClick();
		started = shadowOf(screen).getNextStartedActivity();
		// The mail link wraps its ACTION_SEND intent in a chooser, so the mail itself is read from
		// the chooser's EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, started.getAction());
		Intent mail = started.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, mail.getAction());
		assertEquals("text/plain", mail.getType());
		assertEquals("feedback@studio.example", mail.getStringArrayExtra(Intent.EXTRA_EMAIL)[0]);
		// Home both starts the monitor and finishes the contact screen.
		screen.findViewById(R.id.tvHome1).performClick();
		assertEquals(HeartRateMonitor.class.getName(),
				shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
		assertTrue(screen.isFinishing());
	}
}
