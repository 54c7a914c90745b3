/*
 * Shows a loading overlay whose progress bar fills over a fixed 6000 ms and then either hands off
 * to a start ad or hides the overlay. The constructor starts the fill timer at once, with no
 * separate start call. When that timer finishes, it calls hideLoading only if the ad manager
 * exists and declines to show a start ad. hideForAd and hideLoading can also be called from
 * outside, and they share the same views and the showAppStart flag.
 */
package com.Valtarel.Template;

import CustomComponents.CountDownTimer;

import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.Manager.WebelinxAdManager;

public class LoadingHelper
{
    boolean showAppStart = true;
    TextView loadingText;
    RelativeLayout loadingContainerR;
    public ProgressBar progressBar;
    CountDownTimer loadingTimer1;
    CountDownTimer loadingTimer2;
    int pStatus = 0;
    int loadingDuration = 6000;
    int loadingTick = 250;

    public LoadingHelper (final RelativeLayout loadingContainerR, final ProgressBar progressBar1)
    {
        // The container's first child is taken as the loading label.
        loadingText = (TextView) loadingContainerR.getChildAt(0);
        this.loadingContainerR = loadingContainerR;
        this.progressBar = progressBar1;
        // If either view is null, no click blocker is set and no timer starts, so the overlay
        // never advances or hides on its own.
        if (progressBar == null || loadingContainerR == null)
            return;
        // The maximum is in milliseconds, so progress equals elapsed time: 24 ticks of 250 ms
        // reach 6000.
        progressBar.setMax(loadingDuration);
        // Swallow clicks so nothing underneath the loading screen reacts
        loadingContainerR.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }

        });
        loadingTimer1 = new CountDownTimer(loadingDuration, loadingTick)
        {
            @Override
            public void onTick(long millisUntilFinished)
            {
                // Progress is counted by adding one tick each time rather than read from
                // millisUntilFinished.
                pStatus = pStatus + loadingTick;
                if (pStatus <= loadingDuration && progressBar != null)
                {
                    progressBar.setProgress(pStatus);
                    // With under 500 ms left the bar is forced full, because the counted ticks may
                    // stop short of 6000.
                    if (millisUntilFinished < loadingTick*2)
                        progressBar.setProgress(loadingDuration);
                }
            }

            @Override
            public void onFinish()
            {
                showAppStart = false;
                if (WebelinxAdManager.getInstance()!= null)
                    if (!WebelinxAdManager.getInstance().showStartAd())
                        hideLoading();
                loadingTimer1 = null;
                Log.e("LOADINGTIMER","FINISH");
            }
        }.start();
    }

    /**
     * Sets progress to 100 out of 6000 and hides the label and bar, but only when both exist; the
     * container stays visible.
     */
    public void hideForAd()
    {
        if (progressBar !=null)
        {
            progressBar.setProgress(100);
            if (loadingText !=null)
            {
                loadingText.setVisibility(View.GONE);
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Waits one second, doing nothing on each tick, then clears the click blocker and hides the
     * container.
     */
    public void hideLoading()
    {
        new CountDownTimer(1000,50)
        {

            @Override
            public void onTick(long millisUntilFinished)
            {
            }

            @Override
            public void onFinish()
            {
                showAppStart = false;
                if (loadingContainerR!=null)
                {
                    loadingContainerR.setOnClickListener(null);
                    loadingContainerR.setVisibility(View.GONE);
                }
            }
        }.start();
    }
}
