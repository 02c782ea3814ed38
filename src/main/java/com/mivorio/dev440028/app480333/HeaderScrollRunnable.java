/*
 * Animates a PullToRefreshBase header from one scroll offset to another by posting itself to a
 * Handler about every 16 ms. Each run after the first turns elapsed time into a 0 to 1000 scale
 * over 190 ms and eases it with an accelerate-decelerate curve. It then passes the offset to
 * setHeaderScroll. It stops posting once the target offset is reached or stop() is called.
 */
package com.mivorio.dev440028.app480333;

import android.os.Handler;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Interpolator;

final class HeaderScrollRunnable implements Runnable {

    final PullToRefreshBase owner;
    private long startTime;
    private int currentScroll;
    private boolean running;

    private final int fromScroll;
    private final int toScroll;
    private final Handler handler;
    private final Interpolator interpolator;

    public HeaderScrollRunnable(PullToRefreshBase owner, Handler handler, int fromScroll, int toScroll) {
        this.owner = owner;
        this.running = true;
        this.startTime = -1L;
        this.currentScroll = -1;
        this.handler = handler;
        this.fromScroll = fromScroll;
        this.toScroll = toScroll;
        this.interpolator = new AccelerateDecelerateInterpolator();
    }

    public final void stop() {
        this.running = false;
        // Removing the pending post stops the next frame as well as later ones.
        this.handler.removeCallbacks(this);
    }

    @Override
    public final void run() {
        // The first run only records the start time, so the header does not move on that frame.
        if (this.startTime == -1) {
            this.startTime = System.currentTimeMillis();
        } else {
            // For example, 95 ms elapsed gives 500, which is halfway. The clamp to 1000 after 190
            // ms makes the last frame land exactly on toScroll and end the loop.
            long elapsedTime = (System.currentTimeMillis() - this.startTime) * 1000L / 190L;
            elapsedTime = Math.max(Math.min(elapsedTime, 1000L), 0L);
            int deltaY = Math.round((this.fromScroll - this.toScroll) * this.interpolator.getInterpolation(elapsedTime / 1000.0F));
            this.currentScroll = this.fromScroll - deltaY;
            this.owner.setHeaderScroll(this.currentScroll);
        }

        if (this.running && this.toScroll != this.currentScroll) {
            this.handler.postDelayed(this, 16L);
        }

    }
}
