/*
 * Shows scene screenshots in a paged grid, lets the user page through them, and returns the chosen
 * scene index to the parent tab activity. onCreate works out the starting page and highlighted
 * scene from getCurrentSceneIndex, and the page count from loadSceneFiles. onResume builds the
 * adapter for the current page, and onPause recycles the bitmaps and drops the adapter.
 * getPageSceneNames turns a page into six slots, each holding a file name, an empty string for a
 * missing screenshot, or null for a slot past the end. ScenesAdapter draws these as a real image,
 * the default image or a hidden cell, and caches loaded bitmaps by file name until a page change
 * or pause.
 */
package com.gi.touchyBooks.menu;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.gi.androidutilities.cache.Cacheable;
import com.gi.androidutilities.utils.bitmap.BitmapLoader;
import com.gi.androidutilities.utils.log.Logger;
import com.gi.touchyBooks.menu.exceptions.MenuException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

/**
 * Grid of scene screenshots, six per page. It stays registered in the options menu's activeScenes
 * so that release is called when the menu stops.
 */
public abstract class BaseScenes extends Activity implements Cacheable {

	/**
	 * 1-based number of the current scene, compared with each cell's label to pick the highlighted
	 * background.
	 */
	private int selectedScene; // La escena seleccionada actualmente;
	private int page;
	/**
	 * Stays 0 when there are no scene files.
	 */
	private int pageCount;
	protected Context context;

	private GridView scenesGrid;
	private ScenesAdapter adapter;
	private HashMap<String, String> sceneFiles; // Contiene los nombres de los
												// archivos de captura de pantalla
	HashMap<String, Bitmap> bitmapCache;
	private List<String> sceneNames; // Contiene los numeros de escenas a mostrar
	private Bitmap defaultScreenshot;

	private ImageView nextButton;
	private ImageView backButton;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(AppResources.Layout.scenes);
		context = this;
		
		// Requires the options menu's onCreate to have created activeScenes first.
		BaseOptionsMenuTabs.activeScenes.add(this);
		
		sceneNames = getSceneNames();
		
		scenesGrid = (GridView) findViewById(AppResources.Id.scenes_grid);
		
		nextButton = (ImageView) findViewById(AppResources.Id.scene_next_button);
		backButton = (ImageView) findViewById(AppResources.Id.scene_back_button);
		
		sceneFiles = new HashMap<String, String>();
		bitmapCache = new HashMap<String, Bitmap>();
		
		if (getCurrentSceneIndex() != 0) {
			// Integer division gives the page holding the current scene, e.g. index 13 is on page
			// 2, which covers indexes 12 to 17.
			page = getCurrentSceneIndex() / 6;
		} else {
			page = 0;
		}
		Logger.debug("tag", "actualPage " + page);
		
		// Stored 1-based: index 13 highlights the cell labelled 14.
		selectedScene = getCurrentSceneIndex() + 1;
		try {
			sceneFiles = loadSceneFiles();
			if (sceneFiles != null && sceneFiles.size() > 0) {
				// Ceiling of size / 6: 13 files give 2.17, truncated to 2 and bumped to 3.
				Float pc = (new Float(sceneFiles.size())) / 6;
				pageCount = pc.intValue();
				if (pageCount < pc)
					pageCount++;
				setupPagingButtons();
			} else {
				// An empty or null map is routed to the IOException branch, leaving the paging
				// buttons without listeners and pageCount at 0.
				throw new IOException();
			}
			
		} catch (IOException e) {
			// No scene files: paging buttons stay inactive
		} catch (MenuException me) {
			me.printStackTrace();
		}
	}


	// Metodos abstractos
	protected abstract int  getCurrentSceneIndex();
	protected abstract List<String> getSceneNames();
	protected abstract HashMap<String, String> loadSceneFiles() throws MenuException;
	/**
	 * Loads a screenshot bitmap.
	 * 
	 * @param fileName
	 *            Screenshot's filename.
	 * @param imageWidth
	 *            Width of a grid item.
	 * @param imageHeight
	 *            Height of a grid item.
	 * @return Loaded bitmap.
	 */
	protected abstract Bitmap loadScreenshot(String fileName, int imageWidth,
			int imageHeight);


	@Override
	protected void onResume() {
		super.onResume();

		// Decoded on each resume because onPause recycles it.
		defaultScreenshot = BitmapLoader.decodeResource(context.getResources(), AppResources.Drawable2.default_screenshot, (BitmapFactory.Options) null);
		adapter = new ScenesAdapter(this,getPageSceneNames());
		scenesGrid.setAdapter(adapter);
		
		scenesGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				try {
					Intent intent = new Intent();
					// Absolute index of the tapped cell, e.g. page 2, position 1 gives 13.
					intent.putExtra("goToSceneIndex", new Integer(page * 6 + position));
					// The result goes to the parent tab activity rather than this embedded one,
					// before this one finishes.
					getParent().setResult(RESULT_OK, intent);
				} catch (Exception e) {
					getParent().setResult(RESULT_CANCELED);
				}
				((Activity) context).finish();
			}
		});
	}

	@Override
	protected void onPause() {
		super.onPause();
		// The adapter is dropped here, together with the recycled default and cached bitmaps, and
		// rebuilt in onResume.
		adapter = null;
		scenesGrid.setAdapter(null);

		if (defaultScreenshot != null) {
			defaultScreenshot.recycle();
			defaultScreenshot = null;
		}
		recycleBitmaps();
		System.gc();
	}

	@Override
	public void release() {
		// En principio no hay que realizar tareas de carga aqui
		Logger.debug("TouchyBooksMenu", "BaseScenes", "cache destroy de la clase BaseScenes");
	}

	@Override
	public boolean isReleased() {
		// Always false, so the options menu's releaseScenes calls release but never removes this
		// entry from activeScenes.
		return false;
	}

	private void setupPagingButtons() {
		nextButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				LinkedList<String> data= null;
				// Null data leaves the grid unchanged.
				if(page+1<pageCount) data = nextPage();
				if (data != null) {
					// The cache only holds the outgoing page's bitmaps, so they are recycled
					// before the new file names are swapped into the adapter's list in place.
					recycleBitmaps();
					adapter.getItems().clear();
					adapter.getItems().addAll(data);	
					adapter.notifyDataSetChanged();
					
				}
			}
		});
		
		backButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				LinkedList<String> data= null;
				// Same swap as the next button, going back one page.
				if(page>0) data = previousPage();
				if (data != null) {
					recycleBitmaps();
					adapter.getItems().clear();
					adapter.getItems().addAll(data);	
					adapter.notifyDataSetChanged();
					
				}
			}
		});
	}

	public class ScenesAdapter extends BaseAdapter {

		private Context context;
		private LinkedList<String> items;
		private int itemWidth;
		private int itemHeight;


		public ScenesAdapter(Context _context,LinkedList<String> _items) {
			context = _context;
			items = _items;
			// Grid cell size in pixels, truncated to int and passed to loadScreenshot.
			itemWidth = (new Float(context.getResources().getDimension(
					AppResources.Dimen.screenshots_grid_item_width)))
					.intValue();
			itemHeight = (new Float(context.getResources().getDimension(
					AppResources.Dimen.screenshots_grid_item_height)))
					.intValue();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;

		
			LayoutInflater inflater = (LayoutInflater) context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// A null slot always gets a freshly inflated view; otherwise a recycled view's
			// ViewHolder is reused.
			if (convertView == null || items.get(position)==null) {
				convertView = inflater.inflate(
						AppResources.Layout.screenshots_grid_item, null, true);
				holder = new ViewHolder();
				holder.backgroundOff = (ImageView) convertView
						.findViewById(AppResources.Id.screenshots_grid_item_bg_off);
				holder.backgroundOn = (ImageView) convertView
						.findViewById(AppResources.Id.screenshots_grid_item_bg_on);
				holder.image = (ImageView) convertView
						.findViewById(AppResources.Id.screenshots_grid_item_image);
				holder.numberText = (TextView) convertView
						.findViewById(AppResources.Id.screenshots_grid_item_text_number);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			
			
			String screenshot = items.get(position);
			
				
				if(screenshot!=null)
				{	
					// An empty name means no screenshot file for that scene, so the default image
					// is shown.
					if(screenshot.equals(""))
					{
						holder.image.setImageBitmap(defaultScreenshot);
					}
					else
					{	
						// Loaded once per file name and kept until recycleBitmaps. A failed load
						// is not cached and falls back to the default image, as does a recycled
						// bitmap.
						Bitmap b = bitmapCache.get(screenshot);
						if (b == null) {
							b = loadScreenshot(items.get(position),
									itemWidth, itemHeight);
							if (b != null)
								bitmapCache.put(screenshot, b);
						}
						if (b == null || b.isRecycled()) {
						
							holder.image.setImageBitmap(defaultScreenshot);
						} else {
						
							holder.image.setImageBitmap(b);
						}
					}
				
				
				holder.image.setScaleType(ImageView.ScaleType.FIT_XY);

			
				// The label is the 1-based absolute scene number: page 1, position 2 shows 9.
				Integer sceneNumber = new Integer(page* 6 + position + 1);
				holder.numberText.setText(sceneNumber.toString());
				if (sceneNumber.intValue() != selectedScene) {
					holder.backgroundOff.setVisibility(View.VISIBLE);
					holder.backgroundOn.setVisibility(View.INVISIBLE);
				} else {
					holder.backgroundOff.setVisibility(View.INVISIBLE);
					holder.backgroundOn.setVisibility(View.VISIBLE);
				}
				convertView.setVisibility(View.VISIBLE);
			}else{
				// Null slots past the last scene file keep their grid cell but are hidden.
				convertView.setVisibility(View.INVISIBLE);
			}
			
			return convertView;
		
		}
		
		public LinkedList<String> getItems() {
			return items;
		}

		public class ViewHolder {
			ImageView backgroundOff;
			ImageView backgroundOn;
			ImageView image;
			TextView numberText;
		}
	}
	
	public LinkedList<String> getPageSceneNames() {
		LinkedList<String> pageSceneNames = new LinkedList<String>();
		// Covers indexes page*6 through page*6+5, e.g. page 1 covers 6 to 11.
		int limit = page * 6 + 6;
		for (int i = page * 6; i < limit; i++) {
			// With 8 files on page 1, indexes 6 and 7 get names or empty strings and 8 to 11 get
			// null.
			if (sceneFiles != null && i < sceneFiles.size()) {
				
				if (i < sceneNames.size()) {
					// Files are looked up by the scene name plus ".jpg".
					String fileName = sceneFiles.get(sceneNames.get(i)+ ".jpg");
					
					if (fileName != null) {
						pageSceneNames.add(fileName);
					} else {
						pageSceneNames.add("");
					}
				} else {
					pageSceneNames.add("");
				}

			} else {
				pageSceneNames.add(null);
			}
			
		}
		return pageSceneNames;
	}

	public LinkedList<String> nextPage() {
		LinkedList<String> result = null;
		// Returns null and keeps the page when the bound fails; otherwise moves and rebuilds the
		// slots for the new page.
		if (page + 1 <= pageCount) {
			page++;
			result = getPageSceneNames();
		}
		return result;
	}

	public LinkedList<String> previousPage() {
		LinkedList<String> result = null;
		// Null when already on page 0.
		if (page - 1 >= 0) {
			page--;
			result = getPageSceneNames();
		}
		return result;
	}

	private void recycleBitmaps() {

		if (bitmapCache != null) {
			Iterator<Bitmap> iterator = bitmapCache.values().iterator();
			while (iterator.hasNext()) {
				Bitmap b = (Bitmap) iterator.next();
				// Recycles every cached bitmap, then empties the map so getView reloads from file.
				b.recycle();
			}
			bitmapCache.clear();
		} 
	}

	

	
}
