package com.mivorio.dev440028.app480333;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Header for pull-to-refresh lists. It holds a label, an arrow that flips between the pull and
 * release states, and a progress bar shown while refreshing. The show methods read the label
 * fields when they are called.
 */
@SuppressWarnings("WeakerAccess")
public final class PullToRefreshHeader extends FrameLayout {

    private String pullLabel;
    private String releaseLabel;
    private String refreshingLabel;

    private final TextView labelView;
    private final ImageView arrowView;
    private final ProgressBar progressView;

    private final Animation flipUpAnimation;
    private final Animation flipDownAnimation;

    public PullToRefreshHeader(Context context, int mode, String releaseLabel, String pullLabel, String refreshingLabel) {
        super(context);

        LayoutInflater inflater = LayoutInflater.from(context);
        // Passing this as the root attaches the layout to this FrameLayout and returns this, so
        // the lookups below search the inflated children.
        ViewGroup header = (ViewGroup) inflater.inflate(R.layout.pull_to_refresh_header, this);

        labelView = (TextView) header.findViewById(R.id.pull_to_refresh_text);
        arrowView = (ImageView) header.findViewById(R.id.pull_to_refresh_image);
        progressView = (ProgressBar) header.findViewById(R.id.pull_to_refresh_progress);

        LinearInterpolator interpolator = new LinearInterpolator();

        // Pivots of 0.5 relative to self turn the arrow about its own centre.
        flipUpAnimation = new RotateAnimation(0, -180, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipUpAnimation.setInterpolator(interpolator);
        flipUpAnimation.setDuration(150L);
        // fillAfter keeps the arrow at its end angle after the 150 ms flip; without it the arrow
        // would spring back at once.
        flipUpAnimation.setFillAfter(true);

        // Exact reverse of flipUp (-180 to 0), so playing it after flipUp brings the arrow back to
        // its starting angle.
        flipDownAnimation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        flipDownAnimation.setInterpolator(interpolator);
        flipDownAnimation.setDuration(150L);
        flipDownAnimation.setFillAfter(true);

        this.releaseLabel = releaseLabel;
        this.pullLabel = pullLabel;
        this.refreshingLabel = refreshingLabel;

        // mode 2 pulls up, everything else pulls down
        switch (mode) {
            case 2:
                arrowView.setImageResource(R.drawable.pulltorefresh_up_arrow);
                break;
            default:
                arrowView.setImageResource(R.drawable.pulltorefresh_down_arrow);
                break;
        }
    }

    /**
     * Shows the pull label and the arrow, hides the progress bar.
     */
    public final void showPullLabel() {
        // No animation is cleared here, so an arrow left flipped by showReleaseLabel stays
        // flipped. showPullLabelFlipped turns it back.
        labelView.setText(this.pullLabel);
        arrowView.setVisibility(View.VISIBLE);
        progressView.setVisibility(GONE);
    }

    /**
     * Shows the release label and flips the arrow.
     */
    public final void showReleaseLabel() {
        labelView.setText(this.releaseLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(this.flipUpAnimation);
    }

    /**
     * Shows the refreshing label, hides the arrow and shows the progress bar.
     */
    public final void showRefreshing() {
        labelView.setText(this.refreshingLabel);
        arrowView.clearAnimation();
        // INVISIBLE keeps the arrow's space in the layout. showPullLabel makes it visible again.
        arrowView.setVisibility(View.INVISIBLE);
        progressView.setVisibility(View.VISIBLE);
    }

    /**
     * Shows the pull label and flips the arrow back.
     */
    public final void showPullLabelFlipped() {
        labelView.setText(this.pullLabel);
        arrowView.clearAnimation();
        arrowView.startAnimation(this.flipDownAnimation);
    }

    /**
     * Sets the default pull label.
     *
     * @param pullLabel Default pull label.
     */
    public final void setPullLabel(String pullLabel) {
        // New labels take effect on the next show call; the text on screen is not updated.
        this.pullLabel = pullLabel;
    }

    /**
     * Sets the refreshing label.
     *
     * @param refreshingLabel Refreshing label.
     */
    public final void setRefreshingLabel(String refreshingLabel) {
        this.refreshingLabel = refreshingLabel;
    }

    /**
     * Sets the release label.
     *
     * @param releaseLabel Release label.
     */
    public final void setReleaseLabel(String releaseLabel) {
        this.releaseLabel = releaseLabel;
    }

    /**
     * Sets the text label color.
     *
     * @param color New text color.
     */
    public final void setTextColor(int color) {
        labelView.setTextColor(color);
    }

}
