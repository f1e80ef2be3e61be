/*
 * Puts an inflated header above the child ListView and, once the first layout gives the header a
 * height, hides it with a negative top margin of that height. Touches on the list move a status
 * from pull-to-refresh through release-to-refresh to refreshing, and each change moves the header
 * margin and updates its arrow, spinner and texts. The status stays refreshing until
 * finishRefreshing, which stores the time under "updated_at" plus the view id and hides the header
 * again. Scroll callbacks are watched on their own to report when the last row is visible.
 */
package com.galnovik.toolkit.pulldownlistview;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.galnovik.tbook.R;

/**
 * Wraps a ListView (its child in the layout). Pulling the list down past the header's height while
 * it shows its first row and letting go calls onRefresh; the header then says it is refreshing
 * until finishRefreshing. Scrolling to the last row calls onLoadMore. The time of the last refresh
 * is kept per view id.
 */
public class PullDownRefreshView extends LinearLayout implements View.OnTouchListener, AbsListView.OnScrollListener {
	/**
	 * Values held in currentStatus; refresh-finished is the resting state.
	 */
	static final int STATUS_PULL_TO_REFRESH = 0;
	static final int STATUS_RELEASE_TO_REFRESH = 1;
	static final int STATUS_REFRESHING = 2;
	static final int STATUS_REFRESH_FINISHED = 3;
	static final String UPDATED_AT = "updated_at";

	public boolean isCanRefresh = true;

	View header;
	View footer;
	ImageView arrow;
	ProgressBar progressBar;
	TextView description;
	TextView updateAt;
	ListView listView;
	LayoutParams headerLayoutParams;
	/**
	 * The header's height as a negative number once measured; 0 means not measured yet.
	 */
	int hideHeaderHeight;
	int currentStatus = STATUS_REFRESH_FINISHED;
	float yDown;
	boolean ableToPull;
	/**
	 * Suffix of the stored time key: views given the same id share one last-refresh time, and 0 is
	 * used until setOnRefreshListener runs.
	 */
	int viewId;
	SharedPreferences preferences;
	pullToRefreshListener refreshListener;
	onLoadMoreListener loadMoreListener;

	public PullDownRefreshView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		preferences = context.getSharedPreferences("pulldown_refresh", Context.MODE_PRIVATE);
		header = LayoutInflater.from(context).inflate(R.layout.pulldown_headview, this, false);
		arrow = (ImageView) header.findViewById(R.id.pulldown_arrow);
		progressBar = (ProgressBar) header.findViewById(R.id.pulldown_progress_bar);
		description = (TextView) header.findViewById(R.id.pulldown_description);
		updateAt = (TextView) header.findViewById(R.id.pulldown_updated_at);
		// Not added to any parent here; callers fetch it with getListFootView.
		footer = LayoutInflater.from(context).inflate(R.layout.loading_foot_view, null);
		// Index 0 puts the header above the ListView declared in the layout.
		addView(header, 0);
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		for (int i = 0; i < getChildCount(); i++) {
			// The layout must contain a ListView child; if it has several, the last one is used.
			if (getChildAt(i) instanceof ListView) {
				listView = (ListView) getChildAt(i);
			}
		}
		listView.setOnTouchListener(this);
		listView.setOnScrollListener(this);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		// This runs once: after it hideHeaderHeight is no longer 0, and before it
		// headerLayoutParams stays null, so onTouch ignores touches.
		if (changed && hideHeaderHeight == 0 && header.getHeight() > 0) {
			hideHeaderHeight = -header.getHeight();
			headerLayoutParams = (LayoutParams) header.getLayoutParams();
			headerLayoutParams.topMargin = hideHeaderHeight;
			header.setLayoutParams(headerLayoutParams);
		}
	}

	public void setOnRefreshListener(pullToRefreshListener listener, int viewId) {
		this.refreshListener = listener;
		this.viewId = viewId;
	}

	public void setOnLoadMoreListener(onLoadMoreListener listener) {
		this.loadMoreListener = listener;
	}

	public View getListFootView() {
		return footer;
	}

	public View getHeadView() {
		return header;
	}

	public void finishRefreshing() {
		currentStatus = STATUS_REFRESH_FINISHED;
		preferences.edit().putLong(UPDATED_AT + viewId, System.currentTimeMillis()).commit();
		setHeaderMargin(hideHeaderHeight);
		updateHeaderView();
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (!isCanRefresh || headerLayoutParams == null) {
			return false;
		}
		// A pull may only start while the first row is shown with its top not scrolled above the
		// list.
		ableToPull = listView.getFirstVisiblePosition() == 0
				&& (listView.getChildCount() == 0 || listView.getChildAt(0).getTop() >= 0);
		if (!ableToPull) {
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			yDown = event.getRawY();
			break;
		case MotionEvent.ACTION_MOVE:
			int distance = (int) (event.getRawY() - yDown);
			// Upward drags fall through so the list still scrolls, and during a refresh the header
			// stays where it is.
			if (distance <= 0 || currentStatus == STATUS_REFRESHING) {
				return false;
			}
			// The finger distance is halved: with a 120 px header, a 300 px drag gives margin 30,
			// which is past 0, so release-to-refresh; a 200 px drag gives -20, which is still
			// pull-to-refresh.
			currentStatus = distance / 2 + hideHeaderHeight > 0 ? STATUS_RELEASE_TO_REFRESH : STATUS_PULL_TO_REFRESH;
			setHeaderMargin(distance / 2 + hideHeaderHeight);
			updateHeaderView();
			return true;
		// Any action other than down or move, such as up or cancel, counts as letting go.
		default:
			if (currentStatus == STATUS_RELEASE_TO_REFRESH) {
				currentStatus = STATUS_REFRESHING;
				// Margin 0 shows the whole header for the length of the refresh.
				setHeaderMargin(0);
				updateHeaderView();
				if (refreshListener != null) {
					refreshListener.onRefresh();
				}
			} else if (currentStatus == STATUS_PULL_TO_REFRESH) {
				currentStatus = STATUS_REFRESH_FINISHED;
				setHeaderMargin(hideHeaderHeight);
			}
		}
		// While refreshing, touches are consumed so the list does not react to them.
		return currentStatus == STATUS_REFRESHING;
	}

	void setHeaderMargin(int margin) {
		// Does nothing until the first layout has measured the header.
		if (headerLayoutParams != null) {
			headerLayoutParams.topMargin = margin;
			header.setLayoutParams(headerLayoutParams);
		}
	}

	void updateHeaderView() {
		boolean refreshing = currentStatus == STATUS_REFRESHING;
		description.setText(refreshing ? R.string.pulldown_refreshing
				: currentStatus == STATUS_RELEASE_TO_REFRESH ? R.string.pulldown_release_to_refresh
				: R.string.pulldown_to_refresh);
		arrow.setVisibility(refreshing ? View.GONE : View.VISIBLE);
		// The arrow flips to point up once letting go would start a refresh.
		arrow.setRotation(currentStatus == STATUS_RELEASE_TO_REFRESH ? 180 : 0);
		progressBar.setVisibility(refreshing ? View.VISIBLE : View.GONE);
		long last = preferences.getLong(UPDATED_AT + viewId, -1);
		long passed = System.currentTimeMillis() - last;
		if (last == -1) {
			updateAt.setText(R.string.pulldown_not_updated_yet);
		} else if (passed < 0) {
			updateAt.setText(R.string.pulldown_time_error);
		} else if (passed < 60 * 1000) {
			updateAt.setText(R.string.pulldown_updated_just_now);
		} else {
			// An age of a minute or more shows whole minutes, e.g. 150000 ms shows "2分钟".
			updateAt.setText(getResources().getString(R.string.pulldown_updated_at, passed / 60000 + "分钟"));
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Fires on every scroll callback while the last row is in view, so one page can call the
		// listener several times; the counts include the list's header and footer views.
		if (loadMoreListener != null && totalItemCount > 0 && visibleItemCount > 0
				&& firstVisibleItem + visibleItemCount >= totalItemCount) {
			loadMoreListener.onLoadMore();
		}
	}

	public interface pullToRefreshListener {
		void onRefresh();
	}

	public interface onLoadMoreListener {
		void onLoadMore();
	}
}
