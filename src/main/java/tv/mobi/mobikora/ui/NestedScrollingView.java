/*
 * Extends NestedScrollView so a single listener can hear when nested scrolling starts and stops.
 * The start and stop overrides report the state as DRAGGING or IDLE. dispatchScrollState passes on
 * only real changes, so several start calls in a row produce a single callback.
 */
package tv.mobi.mobikora.ui;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;
import android.view.View;

public class NestedScrollingView extends NestedScrollView {

    // The support library dropped ViewCompat's scroll states; these keep their values.
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;

    public NestedScrollingView(Context context) {
        super(context);
    }

    public NestedScrollingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface NestedScrollViewScrollStateListener {

        void onNestedScrollViewStateChanged(int state);

    }

    /**
     * This is the last state delivered to the listener, and it is only updated while a listener is
     * set.
     */
    private int mState = SCROLL_STATE_IDLE;

    private NestedScrollViewScrollStateListener mScrollListener;

    public void setScrollListener(NestedScrollViewScrollStateListener listener) {
        this.mScrollListener = listener;
    }

    /**
     * The state is reported after the parent's work, so the listener hears IDLE only once the
     * scroll has actually stopped.
     */
    @Override
    public void stopNestedScroll(int type) {
        super.stopNestedScroll(type);

        // Notify our listener that we've stopped scrolling
        dispatchScrollState(SCROLL_STATE_IDLE);
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        dispatchScrollState(SCROLL_STATE_DRAGGING);
        return super.onStartNestedScroll(child, target, nestedScrollAxes);
    }

    @Override
    public boolean startNestedScroll(int axes, int type) {
        // DRAGGING is reported whether or not a nested scroll was started, and the parent's result
        // is still returned unchanged.
        final boolean startedNestedScroll = super.startNestedScroll(axes, type);

        // Notify our listener that we've started scrolling
        dispatchScrollState(SCROLL_STATE_DRAGGING);

        return startedNestedScroll;
    }

    /**
     * The listener is called only when the state differs from the last delivered one. For example,
     * DRAGGING, DRAGGING, IDLE produces two callbacks.
     */
    private void dispatchScrollState(int state) {
        if (mScrollListener != null) {
            if (mState != state) {
                mScrollListener.onNestedScrollViewStateChanged(state);
                mState = state;
            }
        }
    }
}
