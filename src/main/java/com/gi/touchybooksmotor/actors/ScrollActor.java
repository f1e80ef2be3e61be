package com.gi.touchybooksmotor.actors;

import android.util.Log;

import com.gi.touchybooksmotor.events.TouchEvent;
import com.gi.touchybooksmotor.managers.PathManager;
import com.gi.touchybooksmotor.nodes.Node;
import com.gi.touchybooksmotor.nodes.ScrollNode;
import com.gi.touchybooksmotor.utils.GeometryUtils;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.actions.CCScheduler;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGRect;
import org.cocos2d.types.CGSize;

public class ScrollActor extends Actor
{
    // A fling keeps this part of its velocity each 1/25 s and stops below FLING_STOP points per ms.
    private static final double FLING_FRICTION = 0.9;
    private static final float FLING_STOP = 0.01f;
    private static final CGPoint farPoint = CGPoint.make(2.1474836E09F, 2.1474836E09F);

    //\cond
    private long dragStartTime;
    private long touchDownTime;
    private CGPoint flingVelocity;
    //\endcond

	public ScrollActor(String id, HashMap<String, Object> properties)
	{
		super(id, properties);
		
		this.locked = true;
	}
	
	public void setScrollRect(CGRect rect)
	{
		ScrollNode scroll = (ScrollNode)this.node;
		// A locked scroll has its rect clamped by PathManager, the same as in createNode.
		scroll.setScrollRect(scroll.isLocked() ? PathManager.getInstance().clampRect(rect) : rect);
	}
	
	@Override
	public Node createNode(HashMap<String, Object> properties) 
	{
		//initialize our node
		ScrollNode scroll = new ScrollNode(properties);
		
		Object locked = properties.get("scrollLocked");
		if (locked != null) {
			scroll.setLocked((Boolean)locked);
		}
		
		// optional, scroll area
		CGRect scrollRect;
		String scrollArea = (String)properties.get("scrollArea");
		// "w,h" gives a w by h area at the node position, for example "800,600". Anything else is
		// parsed as a full rect, with a zero rect when absent or unparsable.
		if (scrollArea != null && scrollArea.split(",").length==2) 
		{
			CGSize size = GeometryUtils.parseSize(scrollArea);
			scrollRect = CGRect.make(scroll.getPosition().x, scroll.getPosition().y, size.width, size.height);
		}
		else 
		{
			scrollRect = GeometryUtils.parseRect( scrollArea );
			if (scrollRect==null) {
				scrollRect = CGRect.getZero();
			}
		}
		scroll.setScrollRect(scroll.isLocked() ? PathManager.getInstance().clampRect(scrollRect) : scrollRect );
		
		return scroll;
	}
	
	@Override
	public void runAction(String name)
	{
        if ("lockScroll".equalsIgnoreCase(name)) 
        {
        	((ScrollNode)this.node).setLocked(true);
        }
        else if ("unlockScroll".equalsIgnoreCase(name)) 
        {
        	((ScrollNode)this.node).setLocked(false);
        }
        else 
        {
        	super.runAction(name);
        }
	}
	
	@Override
	public void handleTouchEvent(TouchEvent event) 
	{
		if (touchable && !event.isConsumed())
		{
			//stop running fling movement
			CCScheduler.sharedScheduler().unscheduleUpdate(this);
			
			// While locked, only the first pointer's action 4 is forwarded, and touchDownTime is
			// refreshed on each one for the fling timing.
			if (4 == event.getType() && this.locked)
			{
				if (firstTouchId==null) {
					firstTouchId = event.getPointerId();
				}
				if (firstTouchId==event.getPointerId()) {
					// in order to calculate fling speed
					touchDownTime = Calendar.getInstance().getTimeInMillis();
					super.handleTouchEvent( event );
				}
			}
			else if (5 == event.getType())
			{
				long delta = (Calendar.getInstance().getTimeInMillis() - dragStartTime);
				// A release within 200 ms of drag start, or from another pointer, is turned back
				// into an unconsumed, untargeted action 3 and dispatched again.
				if (event.getPointerId() != firstTouchId || delta<=200L)
				{
					// quick release or another pointer: reset the event and pass it on
					event.setType( 3 );
					event.setConsumed( false );
					event.setDraggedActor( null );
					for (CGPoint point : event.getPoints()) {
						Log.i( ScrollActor.class.getSimpleName(), point.toString() );
					}
					super.handleTouchEvent( event );
				}
				else
				{
					// fling velocity from the last two points
					long duration = Math.max(1L, Calendar.getInstance().getTimeInMillis() - touchDownTime);
					
					List<CGPoint> points = event.getPoints();
					Integer count = points.size();
					if (count >= 2)
					{
						CGPoint endPoint   = points.get(count - 1);
						CGPoint startPoint = points.get(count - 2);
						
						// Velocity is the last step over the ms since the last move: 30 px in 10
						// ms gives 3 px/ms.
						Float dx = (Float.valueOf(endPoint.x - startPoint.x)) / duration;
						Float dy = (Float.valueOf(endPoint.y - startPoint.y)) / duration;

						this.flingVelocity = CGPoint.make(dx, dy);
						// A fling starts only when both axes move; purely horizontal or vertical
						// releases stop dead.
						if (!(this.flingVelocity.x==0 || this.flingVelocity.y==0))
						{
							CCScheduler.sharedScheduler().scheduleUpdate(this, 0, false);
						}
					}
				}
				firstTouchId = null;
			}
			else
			{
				// A drag begins on action 3 only when locked and the start point is inside the
				// node; the event is then claimed.
				if (3 == event.getType() && this.node.containsPoint( event.getStartPoint() ) && this.locked)
				{
					dragStartTime = Calendar.getInstance().getTimeInMillis();
					
					event.setDraggedActor( this );
					event.setConsumed( true );
					this.runAction( "dragBegin" );
				}
				else
				{
					super.handleTouchEvent( event );
				}
				firstTouchId = null;
			}
		}
		else
		{
			super.handleTouchEvent( event );
		}
	}

	/**
	 * One step of a fling, called by the scheduler once a drag is released: the content glides
	 * on at the release velocity (points per ms), slowing down, and stays inside the scroll rect
	 * (the range its position may take; a width or height below 0 reaches left or down).
	 */
	public void update(float dt)
	{
		ScrollNode scroll = (ScrollNode)this.node;
		CGRect rect = scroll.getScrollRect();
		CGPoint position = scroll.getPosition();
		float x = position.x + this.flingVelocity.x * dt * 1000;
		float y = position.y + this.flingVelocity.y * dt * 1000;
		if (rect.size.width != 0 || rect.size.height != 0)
		{
			x = clamp(x, rect.origin.x, rect.origin.x + rect.size.width);
			y = clamp(y, rect.origin.y, rect.origin.y + rect.size.height);
		}
		scroll.setPosition(CGPoint.make(x, y));
		float friction = (float)Math.pow(FLING_FRICTION, dt * 25);
		this.flingVelocity = CGPoint.make(this.flingVelocity.x * friction, this.flingVelocity.y * friction);
		if (Math.abs(this.flingVelocity.x) < FLING_STOP && Math.abs(this.flingVelocity.y) < FLING_STOP)
		{
			CCScheduler.sharedScheduler().unscheduleUpdate(this);
		}
	}

	private static float clamp(float value, float a, float b)
	{
		return Math.max(Math.min(a, b), Math.min(Math.max(a, b), value));
	}

	/**
	 * Shows the indicator of each side where content lies beyond the scroll rect's view: left
	 * when the content has moved left of its start, right while it can still move left.
	 */
	public void showIndicators(Actor left, Actor right)
	{
		CGRect rect = ((ScrollNode)this.node).getScrollRect();
		float x = this.node.getPosition().x;
		float start = Math.max(rect.origin.x, rect.origin.x + rect.size.width);
		float end = Math.min(rect.origin.x, rect.origin.x + rect.size.width);
		if (left != null)
		{
			left.getNode().setVisible(x < start);
		}
		if (right != null)
		{
			right.getNode().setVisible(x > end);
		}
	}

	public void setContentSize(CGSize contentSize)
	{
		((ScrollNode)this.node).setContentSize(contentSize);
	}
    
    /**
     * Static, so the first-pointer tracking is shared by all scroll actors.
     */
    private static Integer firstTouchId = null;
    
}
