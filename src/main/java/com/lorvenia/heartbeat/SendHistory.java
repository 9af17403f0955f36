package com.lorvenia.heartbeat;

import android.content.Context;
import android.content.Intent;

/**
 * Mails the saved results: every row of the history goes into the text of one mail.
 */
public class SendHistory {

	Context context;

	public SendHistory(Context context) {
		this.context = context;
	}

	public void mailHistory() {
		HistoryDatabase hData = new HistoryDatabase(context);
		hData.open();
		StringBuilder text = new StringBuilder();
		for (String item : hData.getHistoryData()) {
			// A blank line separates rows in the mail.
			text.append(item).append("\n\n");
		}
		// Closed before the mail starts; an empty history still sends an empty text.
		hData.close();

		Intent emailIntent = new Intent(Intent.ACTION_SEND);
		emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Heart rate history");
		emailIntent.putExtra(Intent.EXTRA_TEXT, text.toString());
		emailIntent.setType("text/plain");
		context.startActivity(emailIntent);
	}
}
