/*
 * Lets the reader paint on a canvas node by touch, either with brush strokes or by filling a
 * coloured region. The constructor reads the image, brush, colour and drawing mode from the
 * properties. setScene then loads the canvas image's pixels and a plist that maps each region
 * colour to its outline points, both of which fillByColor needs. handleTouchEvent sends events of
 * types 1 and 2 to Actor and routes other events to brushStroke or fillByColor by drawing mode,
 * passing them on to Actor when they are not consumed.
 */
package com.gi.touchybooksmotor.actors;

import com.gi.cocos2dgenera.images.ColorSource;
import com.gi.touchybooksmotor.engine.ActionUtils;
import com.gi.touchybooksmotor.engine.GameState;
import com.gi.touchybooksmotor.events.TouchEvent;
import com.gi.touchybooksmotor.facade.Facade.ResourceType;
import com.gi.touchybooksmotor.factory.NodeFactory;
import com.gi.touchybooksmotor.graphics.TextureLoader;
import com.gi.touchybooksmotor.nodes.CanvasNode;
import com.gi.touchybooksmotor.nodes.Node;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.cocos2d.opengl.CCTexture2D;
import org.cocos2d.types.CGPoint;
import org.cocos2d.types.CGSize;
import org.cocos2d.types.ccColor3B;
import org.cocos2d.types.ccColor4B;
import org.cocos2d.types.ccColor4F;
import org.cocos2d.utils.PlistParser;

public class CanvasActor extends Actor 
{
	/**
	 * parseDrawingMode maps the strings that share these names to these values; None paints
	 * nothing.
	 */
	public enum DrawingMode
    {
        TBMActorCanvasDrawingModeNone,
        TBMActorCanvasDrawingModeBrush,
        TBMActorCanvasDrawingModeFill,
        TBMActorCanvasDrawingModeReveal,
    }
	
    private CanvasNode canvas;
    private Float brushSize;
    private ccColor3B brushColor;
    
    private DrawingMode drawingMode;
    
    private HashMap<String, Object> colorsMap;
    private String imagePath;
    private String imageName;
    private ColorSource colorSource;
    /**
     * Content size of the brush image set by setImage; brushStroke uses it to space stroke points.
     */
    private CGSize imageSize;
    private Boolean fillEnabled;
    
    /**
     * Per pointer id, the stroke in progress: first the last drawn point, then at most one control
     * point for the next curve.
     */
    private HashMap<Integer, List<CGPoint>> strokePoints = new HashMap<Integer, List<CGPoint>>();

	public CanvasActor(String id, HashMap<String, Object> properties)
	{
		super(id, properties);
		
		this.locked = true;
		this.imagePath = null;
		
		this.drawingMode = DrawingMode.TBMActorCanvasDrawingModeNone;
		this.imageName = null;
		this.brushColor = ccColor3B.ccBLACK;
		this.fillEnabled = true;
		this.brushSize = 1.0f;
		
		// Optional properties; each default setter takes a one-element list, so the single string
		// is wrapped before the call.
		Object image = properties.get("image");
		if (image != null) {
			this.imagePath = (String)image;
		}
		
		Object defaultBrush = properties.get("defaultBrush");
		if (defaultBrush != null) {
			List<String> brush = new ArrayList<String>();
			brush.add((String)defaultBrush);
			this.setDefaultBrush(brush);
		}
		
		Object defaultColor = properties.get("defaultColor");
		if (defaultColor != null) {
			List<String> color = new ArrayList<String>();
			color.add((String)defaultColor);
			this.setDefaultColor(color);
		}
		
		Object defaultDrawingMode = properties.get("defaultDrawingMode");
		if (defaultDrawingMode != null) {
			List<String> drawingMode = new ArrayList<String>();
			drawingMode.add((String)defaultDrawingMode);
			this.setDefaultDrawingMode(drawingMode);
		}
	}

	@Override
	public Node createNode(HashMap<String, Object> properties) 
	{
		// The created node is kept as a CanvasNode so reset, strokes and fills can reach it
		// directly.
		this.canvas = (CanvasNode)NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeCanvas, properties);
		return this.canvas;
	}
	
	public void runAction(String name)
	{
		// reset clears the painting, and the name is still passed to Actor.runAction afterwards.
		if ("reset".equalsIgnoreCase(name))
		{
			this.canvas.clear();
		}
		super.runAction(name);
	}
	
	@Override
	public void setScene(MusicHighlightActor scene) 
	{
		super.setScene(scene);
		
		if (scene != null)
		{
			// Cleared first so that a failed load leaves no map from an earlier scene.
			this.colorsMap = null;
			try
			{
				GameState gs = GameState.getInstance();
				// For scene "page1" and actor "canvas", the base name is
				// "page1_canvas_colors_map"; buildFileName adds the plist extension.
				String fname = gs.buildFileName(String.format("%s_%s_colors_map", scene.name, this.name), "plist");
				String fpath = gs.resolvePath(fname, ResourceType.TBMFacadeResourceTypeData);
				
				// The colours are read from the canvas's image, whose regions the map names.
				CCTexture2D texture = TextureLoader.loadTexture(gs.resolvePath(this.imagePath, ResourceType.TBMFacadeResourceTypeImage));
				// The texture is loaded before the map path is checked, so colorSource can be set
				// even when the map is missing.
				if (texture != null) {
					this.colorSource = new ColorSource(texture.getBitmap());
				}
				// A missing path is thrown as FileNotFoundException and, like other IOExceptions,
				// only printed, which leaves colorsMap null.
				if (fpath == null) {
					throw new FileNotFoundException(fname);
				}
				InputStream is = new FileInputStream(fpath);
				try {
					this.colorsMap = PlistParser.parse(is);
				} finally {
					is.close();
				}
			}
			catch (IOException e)
			{
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void handleTouchEvent(TouchEvent event) 
	{
		if (event.isConsumed() || !touchable) {
			return;
		}
		
		// Events of types 1 and 2 never paint; other types go to the handler of the current
		// drawing mode.
		if (event.getType()==1 || event.getType()==2) {
			super.handleTouchEvent(event);
		} else {
			// Mode None counts as consumed, so such events do not reach Actor.
			boolean consumed = true;
			switch (this.drawingMode)
			{
				case TBMActorCanvasDrawingModeNone:
					break;
	                
				case TBMActorCanvasDrawingModeBrush:
				case TBMActorCanvasDrawingModeReveal:
					consumed = this.brushStroke(event);
					break;
	                
				case TBMActorCanvasDrawingModeFill:
					consumed = this.fillByColor(event);
					break;
	                
				default:
					consumed = false;
					break;
			}
	        
			// An event the painting handler did not use goes on to Actor's handling.
			if (!consumed)
			{
				super.handleTouchEvent(event);
			}
		}
	}
	
	public void setDefaultBrush(List<String> values) 
	{
		if (values != null)
		{
			setImage(values.get(0));
		}
	}
	
	public void setDefaultColor(List<String> values) 
	{
		if (values != null)
		{
			// Parses "r,g,b" text: for example, "255,128,0" gives r 255, g 128 and b 0.
			String[] rgb = values.get(0).split(",");
			Integer r = Integer.valueOf(rgb[0]);
			Integer g = Integer.valueOf(rgb[1]);
			Integer b = Integer.valueOf(rgb[2]);
			this.brushColor = ccColor3B.ccc3(r, g, b);
		}
	}
	
	public void setDefaultDrawingMode(List<String> values) 
	{
		if (values != null)
		{
			this.drawingMode = parseDrawingMode(values.get(0));
		}
	}
	
	@SuppressWarnings("unchecked")
	public Boolean fillByColor(TouchEvent event)
	{
		Boolean found = false;
		
		CGPoint pos = event.getLocation();
		// Fills only on type 3 events that land inside the node.
		if (node.containsPoint(pos) && 3 == event.getType())
		{
			pos = node.convertToLocal(pos);
			// Flips y against the colour source height: local y 10 in a 768-high image becomes
			// 758.
			pos = CGPoint.make(pos.x, colorSource.getContentSize().height - pos.y);
			
			ccColor4B color = this.colorSource.colorAt(pos);
			// Black pixels are never filled and leave the event unconsumed.
			if (!ccColor4F.ccc4FEqual(ccColor4F.ccc4FFromccc4B(color), blackColor))
			{
				assert this.colorsMap != null : "Colors map doesn't exist";
				
				// The key is the sampled colour as "r,g,b", for example "12,200,40", and must
				// match a key in the colours map, whose value lists the region's outline as "x,y"
				// points of the canvas.
				String key = String.format("%d,%d,%d", color.r, color.g, color.b);
				List<Object> region = (List<Object>)this.colorsMap.get(key);
				// A colour with no entry in the map returns false, so the touch passes on to
				// Actor.
				if (region == null) {
					return found;
				}
				CGPoint[] points = new CGPoint[region.size()];
				for (int i = 0; i < points.length; i++) {
					points[i] = Node.parsePoint(region.get(i));
				}
				
				this.canvas.fillRegion(points, this.brushColor, this.drawingMode);
				found = true;
			}
		}
		
		return found;
	}
	
	public Boolean brushStroke(TouchEvent event)
	{
		CGPoint pos = (CGPoint)event.getPoints().get(0);
		Boolean consumed = false;
		if (node.containsPoint(pos))
		{
			// Any event inside the node counts as consumed, even when it draws nothing.
			consumed = true;
			
			if (this.drawingMode != DrawingMode.TBMActorCanvasDrawingModeNone)
			{
				// Type 4 events with filling enabled continue the pointer's stroke; a pointer
				// without a stroke list is ignored.
				if (4 == event.getType() && this.fillEnabled)
				{
					List<CGPoint> points = strokePoints.get(event.getPointerId());
					if (points != null)
					{
						// eps is a quarter of the smaller scaled brush side: a 32x24 brush at size
						// 1 gives 6. A move closer than eps to the last drawn point draws one dab
						// there and moves that point.
						Float eps = Math.min(this.imageSize.width * this.brushSize, this.imageSize.height * this.brushSize) / 4;
						CGPoint startPoint = points.get(0);
						CGPoint endPoint = event.getLocation();
						if (CGPoint.ccpFuzzyEqual(startPoint, endPoint, eps))
						{
							List<CGPoint> cgpoints = new ArrayList<CGPoint>();
							cgpoints.add(endPoint);
							this.canvas.drawStroke(this.imageName, cgpoints, this.brushColor, this.brushSize, this.drawingMode);
							points.set(0, endPoint);
						}
						else
						{
							// The first far move only stores a control point. The second draws a
							// curve from the start through that point to the current location, and
							// then the list restarts.
							if (2 == points.size())
							{
								// quadratic Bezier curve through the stored control point
								float dt = 0;
								CGPoint controlPoint = points.get(1);
								List<CGPoint> cgpoints = new ArrayList<CGPoint>();
								// Curve points are spaced about eps apart along the larger axis.
								// For example, start (0,0), control (10,20), end (20,0) and eps 5
								// give count 4 and the points (0,0), (5,7.5), (10,10) and
								// (15,7.5); the end point itself is left out.
								Integer count = (int)(Math.max(Math.abs(startPoint.x - endPoint.x), Math.abs(startPoint.y - endPoint.y)) / eps);
								for (int i = 0; i < count; ++i)
								{
									CGPoint point = CGPoint.make(
											(float)(Math.pow(1.0f - dt, 2) * startPoint.x + 2.0f * (1.0f - dt) * dt * controlPoint.x + dt * dt * endPoint.x), 
											(float)(Math.pow(1.0f - dt, 2) * startPoint.y + 2.0f * (1.0f - dt) * dt * controlPoint.y + dt * dt * endPoint.y));
									cgpoints.add(point);
									dt += 1.0f / count;
								}
								this.canvas.drawStroke(this.imageName, cgpoints, this.brushColor, this.brushSize, this.drawingMode);
								
								points.clear();
							}
							// After a curve, this point starts the next segment; without a curve,
							// it becomes the control point.
							points.add((CGPoint)event.getPoints().get(event.getPoints().size() - 1));
						}
					}
				}
				else if (3 == event.getType())
				{
					// Type 3 starts a new stroke for the pointer, replacing any old one, and draws
					// its first dab.
					List<CGPoint> cgpoints = new ArrayList<CGPoint>();
					cgpoints.add(pos);
					strokePoints.put(event.getPointerId(), cgpoints);
					this.canvas.drawStroke(this.imageName, cgpoints, this.brushColor, this.brushSize, this.drawingMode);
				}
				else 
				{
					// Every other event type drops the pointer's stroke.
					strokePoints.remove(event.getPointerId());
				}
			}
		}
        
		return consumed;
	}
	
	//conversion method for draw mode, coming from xml
    public static DrawingMode parseDrawingMode(String drawing) 
    {
    	// Matching ignores case; null or any other text gives None.
    	DrawingMode drawingMode = DrawingMode.TBMActorCanvasDrawingModeNone;
    	if ("TBMActorCanvasDrawingModeBrush".equalsIgnoreCase(drawing))
    	{
    		drawingMode = DrawingMode.TBMActorCanvasDrawingModeBrush;
    	}
    	else if ("TBMActorCanvasDrawingModeFill".equalsIgnoreCase(drawing))
    	{
    		drawingMode = DrawingMode.TBMActorCanvasDrawingModeFill;
    	}
    	else if ("TBMActorCanvasDrawingModeReveal".equalsIgnoreCase(drawing))
    	{
    		drawingMode = DrawingMode.TBMActorCanvasDrawingModeReveal;
    	}
    	return drawingMode;
    }

	public void setImage(String image) 
	{
		// Builds a sprite from the image only to read its content size for stroke spacing; the
		// sprite is not kept.
		if (image != null && this.imageName!=image) 
		{
			this.imageName = null;
			this.imageName = image;
			
			HashMap<String, Object> properties = new HashMap<String, Object>();
			properties.put("image", image);
			Node spr = NodeFactory.getInstance().createNode(NodeFactory.NodeType.TBMNodeFactorytNodeTypeSprite, properties);
			this.imageSize = spr.getContentSize();
		}
	}
	
	public void setBrushSize(Float size)
	{
		this.brushSize = size;
	}
	
	public void setFillEnabled(Boolean en)
	{
		this.fillEnabled = en;
	}
	
	public static final CGPoint origin = CGPoint.make(ActionUtils.originCoordinate, ActionUtils.originCoordinate);
    /**
     * Opaque black; fillByColor treats pixels of this colour as not fillable.
     */
    public static final ccColor4F blackColor = ccColor4F.ccc4FFromccc4B(ccColor4B.ccc4(0, 0, 0, 255));
}
