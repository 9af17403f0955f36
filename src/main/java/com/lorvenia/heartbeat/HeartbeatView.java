package com.lorvenia.heartbeat;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.lorvenia.cardiographheartbeat.R;

/**
 * The beat view of the monitor's layout (R.id.image): it draws beat1 while the monitor's state is
 * GREEN and beat2 while it is RED. The monitor redraws it on each change.
 */
public class HeartbeatView extends View {

	private final Drawable green, red;

	public HeartbeatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		green = context.getDrawable(R.drawable.beat1);
		red = context.getDrawable(R.drawable.beat2);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Every state other than GREEN draws beat2.
		Drawable beat = (HeartRateMonitor.getCurrent() == HeartRateMonitor.TYPE.GREEN) ? green
				: red;
		// Bounds are set on each draw, so the beat always fills the view, even after a size
		// change.
		beat.setBounds(0, 0, getWidth(), getHeight());
		beat.draw(canvas);
	}
}
