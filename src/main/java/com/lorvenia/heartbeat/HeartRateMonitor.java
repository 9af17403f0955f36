package com.lorvenia.heartbeat;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.PowerManager;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorvenia.cardiographheartbeat.R;

import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * This class extends activity and implements an activity that captures images
 * from the camera and performs calculations to get heart rate and displays
 * various other information whichever is available such as peak points.
 */
public class HeartRateMonitor extends Activity implements View.OnClickListener {
	// state of the red average: RED while it is below the rolling average,
	// GREEN while it is above
	public static enum TYPE {
		GREEN, RED
	};
	private static final String TAG = "HeartRateMonitor";
	/**
	 * Guards the preview callback: a frame that arrives while another is still being processed is
	 * dropped, not queued. Both branches clear it again at the end.
	 */
	private static final AtomicBoolean processing = new AtomicBoolean(false);
	private static Activity activity;// represents the current context or
										// application
	public static TextView bpm, cardio, tvHome2;// bpm-displays beats per
												// minute,cardio-displays the
												// cardiograph,
												// tvHome2-displays history
	public static ImageView ivSettings;// opens the settings
	public static boolean statusPlay; // checks the preference setting
	private static SurfaceView preview = null;// displays camera feed
	private static SurfaceHolder previewHolder = null;// supports preview
	private static Camera camera = null;// camera object
	private static View image = null;// to display RED image
	private static TextView pulse = null;// displays current beats
	private static TextView head = null;// header of the screen displaying
										// scanning.
	static int detectFlag = 0;// set once the first 4 second period has
								// elapsed, after which beats are measured
	static int detectCount = 12;// decreasing count which starts from 12 and
								// keeps on decreasing after every pulse of 4
								// seconds to display elapsed time.
	private static PowerManager.WakeLock wakeLock = null;// holds the lock
	private static long startTime = 0;// delay time
	// Array to store average calculated values.These values are used to perform
	// further operations.
	private static final int averageArraySize = 4;
	private static int averageIndex = 0;
	private static final int averageArray[] = new int[averageArraySize];
	// Array storing heart beats to calculate average beats and find deviation
	private static final int averageBeatArraySize = 4;
	private static int averageBeatIndex = 0;
	private static final int averageBeatArray[] = new int[averageBeatArraySize];
	// probable values can be red and green
	private static TYPE currentType = TYPE.GREEN;
	// Variables to store history values
	private static int[] graphArray = new int[5];
	private static ImageView[] ivgraph = new ImageView[5]; // ImageViews
	private static int[] ivGraphId = new int[6];// stores drawable ids of the
												// graph images 0 to 5
	static double graphTime = 0;// time at which the graph was started
	static double graphTimeSecs = 0;
	static Random random = new Random();
	public static SoundPool beep; // to provide beep sound
	public static int beepId;// id of the loaded beep sound

	Typeface tf, tf1, tf2;// font type
	public static boolean isPeakStarted = false;// set while waiting for the
												// end of the current peak
	public static long peakStartTime = 0;// start time for the current peak

	public static ArrayList<Integer> bpmList = new ArrayList<Integer>();

	public static TYPE getCurrent() {
		return currentType;
	}

	public SharedPreferences sp;// variable to store the settings

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.main);
		// to provide font type
		tf = Typeface.createFromAsset(getAssets(), "font/dsdigi.ttf");
		tf1 = Typeface.createFromAsset(getAssets(),
				"font/Roboto-Condensed.ttf");
		tf2 = Typeface.createFromAsset(getAssets(), "font/Roboto-Light.ttf");
		sp = PreferenceManager.getDefaultSharedPreferences(getBaseContext());
		image = findViewById(R.id.image);
		head = (TextView) findViewById(R.id.head);
		pulse = (TextView) findViewById(R.id.pulse);
		bpm = (TextView) findViewById(R.id.bpm);
		cardio = (TextView) findViewById(R.id.cardio);
		tvHome2 = (TextView) findViewById(R.id.tvHome2);
		ivgraph[0] = (ImageView) findViewById(R.id.ivgraph0);
		ivgraph[1] = (ImageView) findViewById(R.id.ivgraph1);
		ivgraph[2] = (ImageView) findViewById(R.id.ivgraph2);
		ivgraph[3] = (ImageView) findViewById(R.id.ivgraph3);
		ivgraph[4] = (ImageView) findViewById(R.id.ivgraph4);
		ivSettings = (ImageView) findViewById(R.id.ivSettings);
		ivGraphId[0] = getResources().getIdentifier("graph0", "drawable",
				getPackageName());
		ivGraphId[1] = getResources().getIdentifier("graph1", "drawable",
				getPackageName());
		ivGraphId[2] = getResources().getIdentifier("graph2", "drawable",
				getPackageName());
		ivGraphId[3] = getResources().getIdentifier("graph3", "drawable",
				getPackageName());
		ivGraphId[4] = getResources().getIdentifier("graph4", "drawable",
				getPackageName());
		ivGraphId[5] = getResources().getIdentifier("graph5", "drawable",
				getPackageName());
		// define color for displaying the information
		head.setTextColor(0xFF4F4F4F);
		pulse.setTextColor(0xFF4F4F4F);
		bpm.setTextColor(0xFF4F4F4F);
		cardio.setTextColor(0xFF4F4F4F);
		activity = this;
		pulse.setTypeface(tf);
		bpm.setTypeface(tf);
		tvHome2.setTypeface(tf2);
		cardio.setTypeface(tf2);
		head.setTypeface(tf2);
		// open history and settings on click
		tvHome2.setOnClickListener(this);
		ivSettings.setOnClickListener(this);

		// initial graph state
		graphArray[0] = graphArray[1] = graphArray[2] = graphArray[3] = 0;
		// The newest slot starts at 4 and the older slots at 0. Each value indexes ivGraphId.
		graphArray[4] = 4;
		PowerManager pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
		wakeLock = pm.newWakeLock(PowerManager.FULL_WAKE_LOCK,
				"DoNotDimScreen");
		beep = new SoundPool(5, AudioManager.STREAM_MUSIC, 0);
		beepId = beep.load(this, R.raw.beep, 1);
	}

	@Override
	public void onResume() {

		super.onResume();
		wakeLock.acquire();
		preview = (SurfaceView) findViewById(R.id.preview);
		previewHolder = preview.getHolder();
		previewHolder.addCallback(surfaceCallback);
		previewHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		camera = Camera.open();
		startTime = System.currentTimeMillis(); // store current time
		graphTime = System.currentTimeMillis();// get current time of graph
		// The first graph step happens once more than one second has passed since graphTime.
		graphTimeSecs = 1;// consider a delay of a second between the two points
		detectFlag = 0;
		detectCount = 12;

		// Initialise all counters and variables

		startTime = System.currentTimeMillis();
		averageIndex = 0;
		isPeakStarted = false;
		bpmList.clear();
		currentType = HeartRateMonitor.TYPE.GREEN;

		statusPlay = sp.getBoolean("statusPlay", true);// if beep sound is to be
														// played or not from
														// preferences

	}

	// override the OnClick listener
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.tvHome2:
			startActivity(new Intent(this, HistoryDisplay.class));
			// This screen is finished. Back from history reopens the monitor explicitly.
			finish();
			break;
		case R.id.ivSettings:
			startActivity(new Intent(this, Preferences.class));
			break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		beep.release();
	}

	@Override
	public void onPause() {
		super.onPause();
		startTime = System.currentTimeMillis();
		wakeLock.release();
		Camera.Parameters params = camera.getParameters();
		params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
		camera.setParameters(params);
		// The preview callback is removed before stopping and releasing the camera, so no frame
		// reaches the static callback after the camera is gone.
		camera.setPreviewCallback(null);
		camera.stopPreview();
		camera.release();
		camera = null;
	}

	private static Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

		/**
		 * {@inheritDoc}
		 * 
		 * 
		 * The image capture is done on a fixed interval on the basis of which
		 * certain graphical information related to the cardiograph is drawn
		 * depending on the result of red average. All calculations are done
		 * within this method.
		 */

		public void onPreviewFrame(byte[] data, Camera cam) {
			if (data == null)
				throw new NullPointerException();
			Camera.Size size = cam.getParameters().getPreviewSize();
			if (size == null)
				throw new NullPointerException();
			// Only one frame is analysed at a time. The flag is set here and must be reset on
			// every path below, or no later frame is ever processed.
			if (!processing.compareAndSet(false, true))
				return;
			int width = size.width;
			int height = size.height;

			// The average is computed on a copy of the frame buffer, so the camera's array is left
			// as delivered.
			int imgAvg = ImageProcessing.decodeYUV420SPtoRedAvg(data.clone(),
					height, width);

			// While notification is in measuring state
			// ************************Graph Calculation and Image
			// variation*******************************************
			if (imgAvg >= 180) {

				// A red average of at least 180 is taken as a finger covering the lens. The newest
				// graph slot gets a random value from 1 to 3, which selects drawable graph1 to
				// graph3.
				graphArray[4] = random.nextInt(3) + 1;
				long currentGraphTime = System.currentTimeMillis();
				// calculate the time since the graph was started
				double totalTimeInSecsGraph = (currentGraphTime - graphTime) / 1000.0;
				// The graph advances about once per second, counted from graphTime. Example: at
				// 3.2 s elapsed with graphTimeSecs = 3 it steps once, and graphTimeSecs becomes 4.
				if (totalTimeInSecsGraph > graphTimeSecs) {
					if (statusPlay)
						beep.play(beepId, 0.1f, 0.1f, 0, 0, 1);
					stepAdvanceGraph();
					graphTimeSecs = graphTimeSecs + 1;
				}

				// algorithm for deciding color positioning
				int averageArraySum = 0;
				int averageArrayCnt = 0;
				int i = 0;
				// Zero slots are skipped, so unfilled entries do not pull the average down. Until
				// a frame is stored the average is 0, and any positive reading counts as GREEN.
				for (i = 0; i < averageArray.length; i++) {
					if (averageArray[i] > 0) {
						averageArraySum += averageArray[i];
						averageArrayCnt++;
					}
				}
				int rollingAverage = (averageArrayCnt > 0) ? (averageArraySum / averageArrayCnt)
						: 0;
				TYPE newType = currentType;
				// A drop below the rolling average marks a GREEN to RED transition. A beat is
				// timed from one such transition to the next, and only once detectFlag is 1.
				if (imgAvg < rollingAverage) {
					newType = TYPE.RED;
					if (newType != currentType) {
						if (isPeakStarted == false && detectFlag == 1) {
							peakStartTime = System.currentTimeMillis();
							isPeakStarted = true;
						} else if (isPeakStarted == true && detectFlag == 1) {
							long beatInterval = System.currentTimeMillis() - peakStartTime;
							// Converts the interval between two RED transitions into beats per
							// minute. Example: 800 ms gives 60000 / 800 = 75.
							int bpm = (int) (60000 / beatInterval);

							// Circular buffer of the last four beat values. The index wraps to 0
							// after the write, so it always stays in 0..3.
							averageBeatArray[averageBeatIndex] = bpm;
							averageBeatIndex = averageBeatIndex + 1;
							if (averageBeatIndex == averageBeatArraySize)
								averageBeatIndex = 0;

							int averageBeatArraySum = 0;
							int averageBeatArrayCnt = 0;
							for (i = 0; i < averageBeatArray.length; i++) {
								if (averageBeatArray[i] > 0) {
									averageBeatArraySum += averageBeatArray[i];
									averageBeatArrayCnt++;
								}
							}
							int rollingBeatAverage = (averageBeatArrayCnt > 0) ? (averageBeatArraySum / averageBeatArrayCnt)
									: 0;
							// Accepts beats within plus or minus 10% of the rolling beat average,
							// truncated to int. Example: an average of 75 gives an upper bound of
							// 82 and a lower bound of 67.
							int rollingUpper = (int) (rollingBeatAverage * 1.1);// deviation of beats or allowed bpm is 10 percent
							int rollingLower = (int) (rollingBeatAverage * 0.9);// deviation of beats or allowed bpm is 10 percent

							if (bpm >= 45 && bpm <= 180) {
								// An out-of-range or deviating beat is discarded, and startTime
								// moves forward by its interval. This lengthens the current 4
								// second window instead of counting the rejected time.
								if (bpm > rollingUpper || bpm < rollingLower) {
									startTime = startTime + beatInterval;
								} else {
									Log.d(TAG, bpm + "");
									bpmList.add(bpm);
									// The displayed pulse is refreshed only when the accepted
									// count is even. It shows the mean of all accepted beats so
									// far.
									if (bpmList.size() % 2 == 0) {
										int avg = 0;
										for (int beat : bpmList) {
											avg += beat;
										}
										avg = avg / bpmList.size();
										pulse.setText(avg + "");
									}

								}
							} else {
								startTime = startTime + beatInterval;
							}
							isPeakStarted = false;
							peakStartTime = 0;
						}
					}
				} else if (imgAvg > rollingAverage) {
					newType = TYPE.GREEN;
				}

				// Wraps before writing, so averageIndex may briefly equal the size but the write
				// index is always 0..3.
				if (averageIndex == averageArraySize)
					averageIndex = 0;
				averageArray[averageIndex] = imgAvg;
				averageIndex = averageIndex + 1;

				// Transitioned from one state to another
				if (newType != currentType) {
					currentType = newType;
					image.postInvalidate();
				}

				// if measurement period expired, therefore its time to display
				// the result screen which displays the avg bpm of the
				// corresponding user
				long endTime = System.currentTimeMillis();
				double totalTimeInSecs = (endTime - startTime) / 1000.0;
				// Work is done in 4 second windows. detectCount goes 12, 8, 4, 0 over three
				// windows after the first window arms detectFlag, and the result is shown at 0.
				if (totalTimeInSecs >= 4) {

					if (detectCount > 0 && detectFlag == 1) {
						detectCount = detectCount - 4;
						head.setText("Measuring " + detectCount + "s left. .");
					}
					// With no accepted beat yet the countdown stays at 0 until one is accepted.
					if (detectCount == 0 && detectFlag == 1 && bpmList.size() > 0) {
						int avg = 0;

						for (int beat : bpmList) {
							avg += beat;
						}
						avg = avg / bpmList.size();
						showResult(avg);
					}

					detectFlag = 1;

					// True only on the window that first sets detectFlag. It shows the starting
					// "12s left" before any countdown.
					if (detectCount == 12 && detectFlag == 1) {
						head.setText("Measuring " + detectCount + "s left. .");
					}
					// Restarts the window. Rejected beats added earlier only affect the window
					// they occurred in.
					startTime = System.currentTimeMillis();
				}
				processing.set(false);
			} else {
				// While notification is dormant state
				startTime = System.currentTimeMillis();
				processing.set(false);
				// Value 5 selects drawable graph5 for the newest slot while no finger is detected.
				graphArray[4] = 5;
				long currentGraphTime = System.currentTimeMillis();
				// calculate the time since the graph was started
				double totalTimeInSecsGraph = (currentGraphTime - graphTime) / 1000.0;
				if (totalTimeInSecsGraph > graphTimeSecs) {
					stepAdvanceGraph();
					graphTimeSecs = graphTimeSecs + 1;
				}
			}
		}
	};

	private static SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {

		public void surfaceCreated(SurfaceHolder holder) {
			try {
				camera.setPreviewDisplay(previewHolder);
				camera.setPreviewCallback(previewCallback);
			} catch (Throwable t) {
				Log.e("PreviewDemo-surfaceCallback",
						"Exception in setPreviewDisplay()", t);
			}
		}

		public void surfaceChanged(SurfaceHolder holder, int format, int width,
				int height) {
			Camera.Parameters parameters = camera.getParameters();
			// The torch lights the finger pressed over the lens, which the red-average reading
			// depends on.
			parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
			Camera.Size size = getSmallestPreviewSize(width, height, parameters);
			if (size != null) {
				parameters.setPreviewSize(size.width, size.height);
				Log.d(TAG, "Using width=" + size.width + " height="
						+ size.height);
			}
			camera.setParameters(parameters);
			camera.startPreview();

		}

		public void surfaceDestroyed(SurfaceHolder holder) {
			// Ignore
		}
	};

	// find the smallest supported preview size that fits into the surface
	private static Camera.Size getSmallestPreviewSize(int width, int height,
			Camera.Parameters parameters) {
		Camera.Size result = null;

		// Picks the supported size with the smallest area that fits the surface. If none fits it
		// returns null, and the camera's current size is kept.
		for (Camera.Size size : parameters.getSupportedPreviewSizes()) {
			if (size.width <= width && size.height <= height) {
				if (result == null) {
					result = size;
				} else {
					int resultArea = result.width * result.height;
					int newArea = size.width * size.height;

					if (newArea < resultArea)
						result = size;
				}
			}
		}

		return result;
	}

	// Attach the result to Result.java which displays the final result of
	// heart rate
	public static void showResult(int beatsAvg) {
		Intent intent = new Intent(activity, Result.class);
		intent.putExtra("result", beatsAvg + "");
		// The intent is started from the stored static activity reference, with NEW_TASK set on
		// it.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		activity.startActivity(intent);
		activity.finish();
	}

	// Function to display the graph with its variations
	public static void stepAdvanceGraph() {
		// Shifts the history one slot left and redraws it, then draws the newest value at slot 4.
		// All values must be 0..5 to index ivGraphId.
		for (int i = 0; i < 4; i++) {
			graphArray[i] = graphArray[i + 1];
			ivgraph[i].setImageResource(ivGraphId[graphArray[i]]);
		}
		ivgraph[4].setImageResource(ivGraphId[graphArray[4]]);
	}
}
