/*
 * Shows a row of pages side by side and moves between them by scrolling this container
 * horizontally, with page i visible when the scroll offset is width*i. Touch events reach onTouch,
 * which drags the row through move(). On release, up() decides whether to settle on the previous,
 * next or current page, animating with a Scroller that computeScroll steps each frame. An inner
 * Handler runs timed autoplay that swings back and forth between the ends. nowIndex is the shared
 * current page, and each change is mirrored to the LinePointLayout dots and the optional listener;
 * setLinePointLayout must be called before setImageView.
 */
package com.galnovik.widget.phone.ada;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import com.galnovik.base.Util;

import java.util.ArrayList;

public class ImageContainer extends ViewGroup implements View.OnTouchListener {
    public static final String TAG="ImageContainerSec";
    Context context;
    Scroller scroller;
    boolean isTouch;
    int width;
    int height;
    int firX;
    int firY;
    int Y;

    //滚动过渡时间 单位为毫秒
    int SCROLL_TIME;

    //当手指抬起时，如果x的位移小于这个值，就放回原来的位置
    int maxDistance;

    //是否是第一次移动
    boolean isFirMove;

    //是否是获取到了滑动事件
    boolean isGetTouch;


    //自动轮播是否向下一个滚动
    boolean isToNext = true;
    //自动轮播是否开启
    boolean isPlaying;
    //最底部的点布局
    LinePointLayout linePointLayout;

    //存放图片的列表
    ArrayList<View> imageViews;

    //按下时的时间
    long firstTime;

    //结束时的时间
    long endTime;
    //当前位置
    int nowIndex;

    //监听器
    ImageContainerListener listener;

    public ImageContainer(Context context) {
        super(context);
        this.context = context;
        init();
    }


    public ImageContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        init();
    }

    public ImageContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        init();
    }

    /**
     * Places child i at x = width*i, e.g. with width 1080 the third page spans 2160 to 3240, so
     * the scroll offset alone selects the visible page.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        for (int i = 0; i < imageViews.size(); i++) {
            imageViews.get(i).layout(width * i, 0, width * i + width, height);
        }

    }


    /**
     * Each child is measured with the container's own specs so it fills one page. The timing and
     * swipe threshold come from the width, e.g. width 1080 gives SCROLL_TIME 540 ms when
     * Util.isHighResolution is true (1080 otherwise) and maxDistance 216 px.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = MeasureSpec.getSize(widthMeasureSpec);
        height = MeasureSpec.getSize(heightMeasureSpec);
        if (Util.isHighResolution(context)) {
            SCROLL_TIME = width / 2;
        } else {
            SCROLL_TIME = width;
        }
        maxDistance = width / 5;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        Log.e(TAG, "img onInterceptTouchEvent");
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        Log.e(TAG, "img dispatchTouchEvent");
        return super.dispatchTouchEvent(ev);
    }

    //手指抬起时，判断 x的滑动距离，如果大于 maxDistance 就滚到下一个或者上一个  否则就返回原来的位置
    void up() {
        // This local moveX is the whole horizontal travel since ACTION_DOWN and shadows the
        // per-event field; positive means the finger went right, which asks for the previous page.
        int moveX = nowX - firX;
        if (moveX > 0) {
            if (moveX > maxDistance) {
                if (nowIndex != 0) {
                    nowIndex--;
                    linePointLayout.setIndex(nowIndex);
                    if (listener != null) {
                        listener.onIndexChange(nowIndex);
                    }
                    // The scroll duration in ms equals the remaining pixel distance, e.g. 800 px
                    // left to travel takes 800 ms.
                    scroller.startScroll(getScrollX(), getScrollY(), nowIndex * width - getScrollX(), getScrollY(), Math.abs((nowIndex * width - getScrollX())));
                } else {
                    // Already on the first page, so even a long right swipe springs back.
                    toOriginal();
                }
            } else {
                toOriginal();
            }
        } else {
            if (Math.abs(moveX) > maxDistance) {
                // A long left swipe moves to the next page unless the last page is already shown.
                if (nowIndex != imageViews.size() - 1) {
                    nowIndex++;
                    linePointLayout.setIndex(nowIndex);
                    if (listener != null) {
                        listener.onIndexChange(nowIndex);
                    }
                    scroller.startScroll(getScrollX(), 0, nowIndex * width - getScrollX(), 0, Math.abs((nowIndex * width - getScrollX())));
                } else {
                    toOriginal();
                }
            } else {
                toOriginal();
            }
        }
        invalidate();

    }

    //返回原位
    void toOriginal() {
        // Animates back to width*nowIndex over twice the pixel offset, e.g. a page 100 px out of
        // place returns in 200 ms.
        scroller.startScroll(getScrollX(), 0, (nowIndex * width - getScrollX()), 0, Math.abs(((nowIndex * width - getScrollX())) * 2));
    }


    /**
     * nowX and nowY are the latest touch coordinates and lastX is the x of the previous move
     * event, so the field moveX is the per-event delta that move() consumes.
     */
    int lastX, nowX, nowY;

    int moveX;

    /**
     * Cap in pixels on how far one move event can scroll; init raises it to 15 when
     * Util.isHighResolution is true.
     */
    int MAX_MOVE_DIS = 10;

    //随着x轴移动移动
    void move() {
        // A drag cancels the pending autoplay step; onTouch reposts it on release.
        handler.removeMessages(WHAT_PLAY);
        //位于0位置的时候；不允许往右继续移动
        if (!(moveX > 0 && nowIndex == 0 && getScrollX() <= 0)) {
            //位于0位置的时候：限制移动距离，不超出左边界
            if (moveX > 0 && nowIndex == 0 && getScrollX() - moveX < 0) {
                // Trims the drag so scrollX stops at exactly 0, e.g. scrollX 4 with moveX 7
                // becomes moveX 4.
                moveX = getScrollX();
            }
            //位于最大位置的时候：不允许向左继续移动
            if (!(moveX < 0 && nowIndex == imageViews.size() - 1 && getScrollX() == width * (imageViews.size() - 1))) {
                if (moveX < 0 && nowIndex == imageViews.size() - 1 && getScrollX() + Math.abs(moveX) > width * (imageViews.size() - 1)) {
                    // Likewise trims a left drag so scrollX stops at the last page's offset.
                    moveX = getScrollX() - width * (imageViews.size() - 1);
                }
                if (moveX > MAX_MOVE_DIS) {
                    moveX = MAX_MOVE_DIS;
                }

                if (moveX < -MAX_MOVE_DIS) {
                    moveX = -MAX_MOVE_DIS;
                }
                // Content scrolls opposite to the finger: a right drag of 10 px lowers scrollX by
                // 10.
                scrollBy(-moveX, 0);
            }
        }
    }


    //设置要填充入的内容
    public void setImageView(View... imageViews) {
        if (imageViews.length == 0) {
            Log.e(TAG, "there is no imageView");
            return;
        }
        // A second call is ignored once children exist, so the page set is fixed after the first
        // successful call.
        if (getChildCount() != 0) {
            Log.e(TAG, "there is has data");
            return;
        }
        // The dot count matches the page count; linePointLayout must already be set.
        linePointLayout.init(imageViews.length);
        for (int i = 0; i < imageViews.length; i++) {
            this.imageViews.add(imageViews[i]);
            LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            addView(imageViews[i], i, layoutParams);
        }
    }

    //初始化
    private void init() {
        imageViews = new ArrayList<View>();

        // The Scroller eases with the interpolator defined below.
        scroller = new Scroller(context, sInterpolator);

        setOnTouchListener(this);

        if (Util.isHighResolution(context)) {
            // The compound assignment truncates back to int: 10 * 1.5 gives 15.
            MAX_MOVE_DIS *= 1.5;
        }
    }

    //开始自动轮播
    public void startPlay() {
        // With no pages there is nothing to rotate; otherwise the first step runs PLAY_TIME ms
        // after starting.
        if (getChildCount() == 0) {
            return;
        }
        isPlaying = true;
        handler.sendEmptyMessageDelayed(WHAT_PLAY, PLAY_TIME);
    }

    //停止自动轮播
    public void stopPlay() {
        isPlaying = false;
        handler.removeMessages(WHAT_PLAY);
    }

    /**
     * Message codes for the handler. WHAT_NEXT and WHAT_LAST start a one-page animation,
     * WHAT_CHANGE_INDEX publishes the new index after it, and WHAT_PLAY is the recurring autoplay
     * tick.
     */
    final int WHAT_NEXT = 0;
    final int WHAT_LAST = 1;
    final int WHAT_PLAY = 2;
    final int WHAT_CHANGE_INDEX = 3;

    final int PLAY_TIME = 8000;

    @Override
    public void computeScroll() {
        super.computeScroll();
        // While the animation runs, this applies its current offset and requests another frame, so
        // computeScroll keeps being called until the animation finishes.
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            postInvalidate();
        }
    }

    //处理轮播消息
    Handler handler = new Handler() {

        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case WHAT_NEXT:
                    scroller.startScroll(getScrollX(), 0, width, 0, SCROLL_TIME);
                    invalidate();
                    // nowIndex changes at once, but the dots and listener update only when
                    // WHAT_CHANGE_INDEX arrives SCROLL_TIME ms later.
                    nowIndex++;
                    handler.sendEmptyMessageDelayed(WHAT_CHANGE_INDEX, SCROLL_TIME);
                    break;
                case WHAT_CHANGE_INDEX:
                    linePointLayout.setIndex(nowIndex);
                    if (listener != null) {
                        listener.onIndexChange(nowIndex);
                    }
                    // Forces the exact page offset if the animation has not landed there, e.g.
                    // after a touch aborted it.
                    if (width * nowIndex != getScrollX()) {
                        scrollTo(width * nowIndex, getScrollY());
                    }
                    break;
                case WHAT_LAST:
                    scroller.startScroll(getScrollX(), 0, -width, 0, SCROLL_TIME);
                    invalidate();
                    nowIndex--;
                    handler.sendEmptyMessageDelayed(WHAT_CHANGE_INDEX, SCROLL_TIME);
                    break;
                case WHAT_PLAY:
                    // Clearing pending ticks keeps only one queued; the tick reposts itself at the
                    // end, giving one step every 8000 ms.
                    handler.removeMessages(WHAT_PLAY);
                    if (imageViews.size() < 2) {
                        break;
                    }
                    // Direction flips at the ends, so with three pages the index goes 0, 1, 2, 1,
                    // 0, 1 and so on.
                    if (nowIndex == imageViews.size() - 1) {
                        isToNext = false;
                    }
                    if (nowIndex == 0) {
                        isToNext = true;
                    }
                    if (isToNext) {
                        handler.sendEmptyMessage(WHAT_NEXT);
                    } else {
                        handler.sendEmptyMessage(WHAT_LAST);
                    }
                    handler.sendEmptyMessageDelayed(WHAT_PLAY, PLAY_TIME);
                    break;
            }
        }
    };

    //动画插值器
    Interpolator sInterpolator = new Interpolator() {
        @Override
        public float getInterpolation(float input) {
            // Ease-out curve 1 + (input-1)^5: 0 maps to 0, 1 maps to 1 and 0.5 already maps to
            // 0.96875, so motion starts fast and settles slowly.
            float f = input - 1.0F;
            return f * f * f * f * f + 1.0F;
        }
    };

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public void setImageContainerListener(ImageContainerListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        nowX = (int) event.getX();
        nowY = (int) event.getY();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                Log.e(TAG, "down");
                firX = nowX;
                lastX = nowX;
                firY = nowY;
                isTouch = true;
                // The start time and position let ACTION_UP tell a tap from a swipe.
                firstTime = System.nanoTime();
                isFirMove = true;
                isGetTouch = false;
                // A touch stops any running settle or autoplay animation at its current offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                Log.e(TAG, "move");
                int y = Math.abs(nowY - firY);
                int x = Math.abs(nowX - firX);
                // The gesture is claimed only once horizontal travel from the down point exceeds
                // vertical travel and 3 px; until then the parent may still take the events. On
                // the claiming event lastX is reset, so the block below scrolls by 0.
                if (y - x < 0 && isFirMove && x > 3) {
                    isGetTouch = true;
                    // Keeps the parent from intercepting the rest of this gesture.
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    Log.i(TAG, "截取事件");
                    moveX = nowX - lastX;
                    lastX = nowX;
                    isFirMove = false;
                }

                if (isGetTouch && !isFirMove) {
                    v.getParent().requestDisallowInterceptTouchEvent(true);
                    moveX = nowX - lastX;
                    lastX = nowX;
                    move();
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                Log.e(TAG, "up");
                v.getParent().requestDisallowInterceptTouchEvent(false);
                endTime = System.nanoTime();
                int distance =Math.abs(firX - nowX);
                Log.e("distance",""+distance);
                // A tap is an UP within 200 ms of DOWN (nanoTime divided by 1,000,000) with under
                // 10 px of horizontal travel; CANCEL never counts as a tap.
                if (action == MotionEvent.ACTION_UP && (endTime - firstTime) / 1000000 < 200&&distance<10) {
                    if (listener != null) {
                        listener.onClickListener(nowIndex);
                    }
                }
                isTouch = false;
                // up() still runs after a tap; with so little travel it settles back onto the
                // current page.
                up();
                handler.removeMessages(WHAT_PLAY);
                if (isPlaying) {
                    // After a touch, autoplay waits twice as long, 16000 ms, before its next step.
                    handler.sendEmptyMessageDelayed(WHAT_PLAY, PLAY_TIME * 2);
                }
                break;

        }
        // Returning true consumes every event, including DOWN, so the rest of the gesture keeps
        // arriving here.
        return true;
    }


    public LinePointLayout getLinePointLayout() {
        return linePointLayout;
    }

    public void setLinePointLayout(LinePointLayout linePointLayout) {
        this.linePointLayout = linePointLayout;
    }

    /**
     * onIndexChange fires after swipes and after each autoplay step; onClickListener fires on taps
     * with the page then shown.
     */
    public interface ImageContainerListener {
        void onIndexChange(int index);

        void onClickListener(int index);
    }
}
