/*
 * Runs on the main looper. start() resets the time left to the full span and calls resume(), which
 * fixes an end time on the elapsed-realtime clock and posts the tick. Each tick reports the time
 * still left and reposts itself until that reaches 0, then calls onFinish. pause() saves what
 * remains and removes the pending tick, so a later resume() continues from there.
 */
package CustomComponents;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

// A countdown like android.os.CountDownTimer that can also pause and resume from the time left
public abstract class CountDownTimer
{
	private final long _MillisInFuture;
	private final long _CountdownInterval;
	private long _StopTimeInFuture;
	private long _MillisLeft;
	private boolean _Paused;
	private final Handler _Handler = new Handler(Looper.getMainLooper());

	private final Runnable _Tick = new Runnable()
	{
		@Override
		public void run()
		{
			long millisLeft = _StopTimeInFuture - SystemClock.elapsedRealtime();
			if (millisLeft <= 0)
			{
				onFinish();
			} else
			{
				onTick(millisLeft);
				// Waits the smaller of time left and interval so the last wait ends at the finish
				// time; e.g. 2500 ms left with a 1000 ms interval gives ticks near 2500, 1500 and
				// 500, then onFinish.
				_Handler.postDelayed(this, Math.min(millisLeft, _CountdownInterval));
			}
		}
	};

	public CountDownTimer(long millisInFuture, long countDownInterval)
	{
		_MillisInFuture = millisInFuture;
		_CountdownInterval = countDownInterval;
	}

	public abstract void onTick(long millisUntilFinished);

	public abstract void onFinish();

	public CountDownTimer start()
	{
		_MillisLeft = _MillisInFuture;
		// Set to paused so that resume() passes its guard and starts the countdown.
		_Paused = true;
		resume();
		return this;
	}

	public void pause()
	{
		if (!_Paused)
		{
			_Paused = true;
			_MillisLeft = _StopTimeInFuture - SystemClock.elapsedRealtime();
			_Handler.removeCallbacks(_Tick);
		}
	}

	public void resume()
	{
		if (_Paused)
		{
			_Paused = false;
			_StopTimeInFuture = SystemClock.elapsedRealtime() + _MillisLeft;
			_Handler.post(_Tick);
		}
	}
}
