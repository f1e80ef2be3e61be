package com.gi.playtales.store.controller;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.gi.androidutilities.utils.log.Logger;
import com.gi.androidutilities.utils.bitmap.BitmapLoader;
import com.gi.androidutilities.utils.storage.StorageMonitor;
import com.gi.playtales.store.AppResources;
import com.gi.playtales.store.common.StoreConstants;
import com.gi.playtales.store.common.adapter.ItemViewFactory;
import com.gi.playtales.store.loader.PublicationSource;
import com.gi.touchyBooks.core.DataCache;
import com.gi.touchyBooks.core.services.DownloadCoverService;
import com.gi.touchyBooks.core.util.FlagPair;
import com.gi.touchyBooks.core.util.PriceFormatter;
import com.gi.touchyBooks.core.util.ScreenLayoutUtils;
import com.gi.touchyBooks.ws.dto.Publication;

import java.io.File;
import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.LinkedList;

public class PTSPublicationLoaderController {
	
    
    private static final String LOG_TAG = PTSPublicationLoaderController.class.getSimpleName();
    protected static final Integer[] discountResources = {null, AppResources.Drawables.off_25, AppResources.Drawables.off_50, AppResources.Drawables.off_75};

    private FlagPair storageHelper;
	protected NewCoverDownloadedReceiver newCoverReceiver;
	protected CoverNotDownloadedReceiver coverNotDownloadedReceiver;
	protected NewBannerDownloadedReceiver newBannerReceiver;
	protected BannerNotDownloadedReceiver bannerNotDownloadedReceiver;
    protected StorageMonitor downloadManager;
	
    protected PublicationSource storeData;
    protected Context context;
    protected boolean smallScreen;
	public Integer pageStart, pageLimit;
	protected boolean pagingReset;
	public LayoutInflater inflater;
	public Bitmap defaultCover;
	public Bitmap defaultBanner;
	
    public HashMap<Long, ImageView> pendingViews;
    /**
     * Ids whose download the service reported as finished. loadCover removes an id when it
     * requests that cover again.
     */
    protected static LinkedList<Long> pendingCoverIds;  // Lista de identificadores de cartula que estan siendo descargados
    protected static LinkedList<Long> pendingBannerIds;
	
	protected DecimalFormat priceFormat;
	public Drawable comingSoonBackground;
	protected Drawable freeBackground;
	protected Drawable priceBackground;
	public Drawable readsIcon, readBackground;
	
	protected ItemViewFactory itemDelegate;
	private boolean receiversRegistered;
	
	// Para que tambien muestre la sombra el item de una publicacion que se acaba de cargar y ella sola esta visible
	public int highlightedPosition;
	
	
    public PTSPublicationLoaderController(Context context, PublicationSource storeData) {
    	
    	this.context = context;
    	this.storeData = storeData;
    	this.smallScreen = !ScreenLayoutUtils.isTabletLayout(this.context);

    	this.pagingReset = false;

    	this.inflater = LayoutInflater.from(this.context);
    	this.priceFormat = new DecimalFormat("0.##");
    	this.comingSoonBackground = this.context.getResources().getDrawable(AppResources.Drawables.list_item_prox_selector_background);
    	this.freeBackground = this.context.getResources().getDrawable(AppResources.Drawables.list_item_free_selector_background);
    	this.priceBackground = this.context.getResources().getDrawable(AppResources.Drawables.list_item_price_selector_background);
    	this.readsIcon = this.context.getResources().getDrawable(AppResources.Drawables.reads);
    	this.readBackground = this.context.getResources().getDrawable(AppResources.Drawables.list_item_read_selector_background);
    	this.inflater = LayoutInflater.from(this.context);
    	

    	////////////////////////////////////
    	// TODO: super chapucillas
    	if (DataCache.coverBitmaps == null){
    		DataCache.coverBitmaps = new HashMap<Long, Bitmap>();
    	}
    	if (PTSPublicationLoaderController.pendingCoverIds == null){
    		PTSPublicationLoaderController.pendingCoverIds = new LinkedList<Long>();
    	}
    	if (DataCache.pageBitmaps == null){
    		DataCache.pageBitmaps = new HashMap<Long, Bitmap>();
    	}
    	if (PTSPublicationLoaderController.pendingBannerIds == null){
    		PTSPublicationLoaderController.pendingBannerIds = new LinkedList<Long>();
    	}
    	////////////////////////////////////
    	
    	this.pendingViews = new HashMap<Long, ImageView>();                
    	// Decoded once here, so every row always has a bitmap to show while its own cover loads.
    	this.loadDefaultCover(context);  // Nunca nos dara null, si la cartulita no la esten dando, sera esta
    	this.loadDefaultBanner(context);
    }
	

	public void resetPaging() {
		
		this.pageStart = 0;
		// The first page spans from 0 to 8. pagingReset records that paging restarted.
		this.pageLimit = this.pageStart + 8;
		this.pagingReset = true;

	}
    
	

    /**
     * View generica del item en la lista de publicaciones.
     */
    public View createItemView(int position, Publication publication, View convertView, ViewGroup parent) {

    	Logger.debug("PlayTalesStore", LOG_TAG, "Creando el item: " + position);
    	
    	
    	// When a delegate is set it builds the whole row, and none of the binding below runs.
    	if (this.itemDelegate != null) {
        	
    		convertView = this.itemDelegate.createItemView(position, convertView, parent);
            
    	}else {
        	// Reset on every bind, so with the default path only position 0 shows the shadow.
        	this.highlightedPosition = 0;
        	
        	View customView = getCustomView(position, convertView);
        	if (customView != null) {
        		convertView = customView;
        	}else {


        		// TODO Esto va a jugar con las animaciones!!!
        		if (publication.getId().equals(new Long(-1))) {
        			convertView = this.inflater.inflate(AppResources.Layouts.pt_more_result, null);
        		} else {
        			PublicationItemHolder holder;
        			// Only views tagged with a PublicationItemHolder are reused; anything else,
        			// including the "more results" row, gets a new layout.
        			if(convertView == null || (convertView != null && (convertView.getTag() == null || !(convertView.getTag() instanceof PublicationItemHolder)))) {
        				// Si es un nuevo item para la lista hay que crearlo
        				convertView = this.inflater.inflate(AppResources.Layouts.pt_store_list_item, null);

        				holder = new PublicationItemHolder();
        				bindHolder(convertView, holder);

        				convertView.setTag(holder);
        			}else {
        				// SIno lo reciclo y le cambio lo necesario
        				holder = (PublicationItemHolder)convertView.getTag();
        			}

        			// Drops the recycled view's previous publication from pendingViews. A late
        			// download for that publication must not paint into this row.
        			if (holder.publicationId != null) {
        				pendingViews.remove(holder.publicationId);
        			}

        			////////////////////////
        			if (holder.shadow != null) {
        				holder.shadow.setVisibility(position==this.highlightedPosition ? View.VISIBLE : View.GONE);
        			}

        			holder.publicationId = publication.getId();

        			// Cargo la cartula (de cache, de disco o de la pool de descargas) y los textos
        			holder.cover.setImageBitmap(defaultCover);
        			publication.setIsNew(hideCover(position, holder.newIcon));
        			holder.name.setText(publication.getName());

        			// A null age range uses index 0 of the icon table.
        			holder.ageRangeIcon.setImageResource(BasePTSDetailsFragment.ageRangeIcons[publication.getAgeRange() != null ? publication.getAgeRange() : 0]);
        			String reads;
        			// Null or zero readings both show "--".
        			if (publication.getReadings() != null && publication.getReadings() != 0) {
        				reads = publication.getReadings().toString();
        			} else {
        				reads = "--";
        			}
        			holder.numReads.setText(reads);

        			// Si no hay rating se muestra el mensaje "por votar"
        			if (publication.getRating() != null && publication.getRating().getRating() != null && publication.getRating().getRating() > 0) {
        				holder.ratingBar.setVisibility(View.VISIBLE);
        				// The rating is truncated to whole stars, e.g. 3.7 shows 3.
        				holder.ratingBar.setRating(publication.getRating().getRating().intValue());
        				holder.votes.setVisibility(View.GONE);
        			} else {
        				holder.ratingBar.setVisibility(View.GONE);
        				holder.votes.setVisibility(View.VISIBLE);
        				holder.votes.setText(AppResources.Strings.NotEnoughRatings);
        			}

        			// Precio o proximamente en los casos en que no se muestre el estado, que sera cuando ya este descargado, instalado...
        			// existiendo la opcion downloading
        			if (publication.isComingSoon()) {
        				holder.priceOff.setVisibility(View.GONE);
        				holder.price.setText(AppResources.Strings.comming);
        				holder.price.setBackgroundDrawable(this.comingSoonBackground);
        			} else if (publication.isFree() && publication.getOrderType() == null) {

        				// Cuando se va a mostrar el free (no contiene status de descargado)
        				// solo se muestra cuando ya se haya obtenido precio porque en otro 
        				// caso se sabrá que es free porque  esté descargado

        				holder.priceOff.setVisibility(View.GONE);
        				holder.price.setText(AppResources.Strings.free);
        				holder.price.setBackgroundDrawable(this.freeBackground);
        			} else if (publication.getOrderType() != null && publication.getOrderType() != 1){

        				
        				holder.priceOff.setVisibility(View.GONE);
        				// Only statuses 1 to 8 change the text; several of them share the same
        				// label.
        				if (publication.getStatus() != null) {
        					switch (publication.getStatus()) {
        						case 1 : holder.price.setText(AppResources.Strings.purchased); break; // Comprando
        						case 2 : holder.price.setText(AppResources.Strings.downloading); break;
        						case 3 : holder.price.setText(AppResources.Strings.downloaded); break;
        						case 4 : holder.price.setText(AppResources.Strings.installing); break;  
        						case 5 : holder.price.setText(AppResources.Strings.installed); break;
        						case 6 : holder.price.setText(AppResources.Strings.purchased); break; // Comprada
        						case 7 : holder.price.setText(AppResources.Strings.purchased); break; // Manual
        						case 8 : holder.price.setText(AppResources.Strings.downloading); break; // descarga manual
        					}
        				}
        				holder.price.setBackgroundResource(AppResources.Drawables.list_item_free_selector_background);

        			} else {

        				// Si se muestra el precio el descuento, en caso de eque tenga, se dibujara en base al pvp

        					// Obtengo el tier y establezco el precio quedondo un nuemro parseable para el DecimalFormat
        					Double priceValue = PriceFormatter.getTierPrice(publication.getTier());
        					if (priceValue != null) {
        						holder.price.setText(PriceFormatter.currencyPrefix + this.priceFormat.format(priceValue));
        					} else {
        						holder.price.setText("$ " + this.priceFormat.format(publication.getPrice()));
        					}
        					holder.price.setBackgroundDrawable(priceBackground);
        					
        					if (publication.getDiscount() != null && publication.getDiscount() != Publication.NO_DISCOUNT) {
                				holder.priceOff.setVisibility(View.VISIBLE);
                				// The discount value is used directly as the index: 1, 2 and 3
                				// pick the 25, 50 and 75 percent badges, and index 0 holds null.
                				holder.priceOff.setImageResource(discountResources[publication.getDiscount()]);
                			} else {
                				holder.priceOff.setVisibility(View.GONE);
                			}
        			}

        			// El color de fondo sera uno o di ente en funcion de si la posicion es par o no
	    			// TODO Con el selector, tal vez necesite uno para el LinearLayout y otro para la RelativeLayout interior, los que no tiene cartula
	    			// unos con la imagen transparente otros con la del degradado...

        			// TODO por ahora siempre cargo en el array de vistas pendientes
	    			this.pendingViews.put(holder.publicationId, holder.cover);
        			this.loadCover(publication, holder.cover);

        			// Odd and even positions get alternating backgrounds, e.g. position 3 uses
        			// background_1.
        			convertView.setBackgroundResource((position&1)==1 ? AppResources.Drawables.list_item_selector_background_1 : AppResources.Drawables.list_item_selector_background_0);
        			
        			
        		}
        	}
        }
                
        return convertView;
    }
        
    
    
	public void loadDefaultCover(Context context) {
		
		this.defaultCover = BitmapLoader.decodeSampledResource(context.getResources(), AppResources.Drawables.default_cover, new Float(context.getResources().getDimension(AppResources.Dimens.store_list_item_cover_width)).intValue(), new Float(context.getResources().getDimension(AppResources.Dimens.store_list_item_cover_height)).intValue());
        
	}
    
	public void loadDefaultBanner(Context context) {
		
		Bitmap temp = BitmapLoader.decodeSampledResource(context.getResources(), AppResources.Drawables.no_banner_hor_maxi, new Float(context.getResources().getDimension(AppResources.Dimens.store_list_banner_width)).intValue(), new Float(context.getResources().getDimension(AppResources.Dimens.store_list_banner_height)).intValue());
		// The rounded result is what is kept. temp is recycled right after, so it must not be used
		// past this line.
		this.defaultBanner = com.gi.androidutilities.gui.BitmapEffects.roundCorners(temp, context.getResources().getInteger(AppResources.Integers.banner_radious));
		temp.recycle();
	}
	
	
	/**
	 * Hook for subclasses. Returning null keeps the default row layout built below.
	 */
	public View getCustomView(int position, View convertView) {
		
		return null;

	}

	
	
	/**
	 * Para que al reciclar la vista al iterar sobre la lista vaya cargando bien los datos edefecto. La idea es salvar al maximo el acceso a los recursos.
	 */
	protected void bindHolder(View convertView, PublicationItemHolder holder) {
		
		// Found once per inflated row and kept in the holder, so recycling avoids repeated
		// lookups. shadow and readsBook may be absent from the layout and are null-checked.
		// readsContainer is used unchecked, so the layout must contain it.
		holder.shadow = (LinearLayout)convertView.findViewById(AppResources.Ids.featured_item_shadow);
		
		holder.cover = (ImageView)convertView.findViewById(AppResources.Ids.cover);
		holder.newIcon = (ImageView)convertView.findViewById(AppResources.Ids.new_icon);
		holder.name = (TextView)convertView.findViewById(AppResources.Ids.name) ;
		holder.readsContainer =  (LinearLayout)convertView.findViewById(AppResources.Ids.reads_container);
		holder.readsBook = (ImageView)convertView.findViewById(AppResources.Ids.reads_book);
		holder.ageRangeIcon = (ImageView)convertView.findViewById(AppResources.Ids.age_range_icon);
		holder.numReads = (TextView)convertView.findViewById(AppResources.Ids.num_reads);
		holder.ratingBar = (RatingBar)convertView.findViewById(AppResources.Ids.small_ratingbar);
		holder.votes = (TextView)convertView.findViewById(AppResources.Ids.votes);
		holder.price = (TextView)convertView.findViewById(AppResources.Ids.price);
		holder.priceOff = (ImageView)convertView.findViewById(AppResources.Ids.price_off);
		
        holder.readsContainer.setBackgroundDrawable(this.readBackground);
        if (holder.readsBook != null) {
        	holder.readsBook.setImageDrawable(this.readsIcon);
        }
        
	}

	
	/**
	 * 
	 * @param position Posicion del item en la lista
	 * @param newIcon El icono de visible o no
	 * @return true si el item debe mostrarse como nuevo
	 */
	public boolean hideCover(int position, ImageView newIcon) {
		
		// The base version always hides the "new" icon and reports not new; createItemView stores
		// the result with setIsNew.
		newIcon.setVisibility(View.GONE);
		return false;
	}
		
		
	public void loadCover(Publication publication, ImageView image) {
		
			// Hay que notificar en central o no hace falta ????
			Long publicationId = publication.getId();
			if (DataCache.coverBitmaps.containsKey(publicationId) && DataCache.coverBitmaps.get(publicationId) != null) {
				image.setImageBitmap(DataCache.coverBitmaps.get(publicationId));
			}else {

				
				// Needs register() to have run first, because storageHelper is only created there.
				// The file name is id + size suffix + URL extension, e.g. id 42 on a small screen
				// with a ".png" cover URL gives "42.75x110.png".
				File coverFile = this.storageHelper.getFirstFlag() ?
						BitmapLoader.findExternalFile("/.BTbook/covers/mini", new StringBuilder(String.valueOf(publication.getId())).append(this.getCoverExtension()).append(this.getUrlExtension(publication)).toString())
						:
						BitmapLoader.findInternalFile((Activity)this.context, "/.BTbook/covers/mini", new StringBuilder(String.valueOf(publication.getId())).append(this.getCoverExtension()).append(this.getUrlExtension(publication)).toString())

				;

				if (coverFile != null) {

					Bitmap b = this.decodeCover(this.context, coverFile);
					if (b != null) {
						image.setImageBitmap(b);
						DataCache.coverBitmaps.put(publicationId, b);
					} else {
						// A file that cannot be decoded is deleted and its cache key dropped, so
						// the next call finds neither and requests a new download.
						coverFile.delete();
						DataCache.coverBitmaps.remove(publicationId);
					}

				} else if (!DataCache.coverBitmaps.containsKey(publicationId) || PTSPublicationLoaderController.getPendingCoverIds().contains(publicationId)) {

					// Chapu para solucionar problemas extraños que parece que tiene a veces el servicio
					// Si se pidió y no se obtuvo no volverá a pedirse
					PTSPublicationLoaderController.getPendingCoverIds().remove(publicationId);

					Intent coverIntent = new Intent((Activity)this.context, DownloadCoverService.class);
					coverIntent.putExtra("coverUrl", publication.getCover());
					coverIntent.putExtra("coverId", publication.getId());
					coverIntent.putExtra("coverName", publication.getId().toString());
					coverIntent.putExtra("coverPath", "/.BTbook/covers/mini");
					coverIntent.putExtra("coverExtension", this.getCoverExtension());
					((Activity)this.context).startService(coverIntent);

					// Poner a null en el cache para saber que se está descargando. Es posible que la descarga no exista en realidad asiq ue la descaraga llevara en cuenta
					// si en su momento la cartula en cache ya existia. Aun asi no habra problemas igualmente porque si existe en cache la llamada al servicio es ignorada,
					// de lo contrario se pasa a cargar a
					DataCache.coverBitmaps.put(publicationId, null);

				}

			}
			
			
	}
	
	
	protected void loadBanner(Publication publication, ImageView image) {
		
		// Si ya hay un descargado para el mismo objeto lo quito, no tiene sentido mantenerlo
		this.pendingViews.remove(publication.getId());

		if (publication.getPromoImages() != null && !publication.getPromoImages().isEmpty()) {
			// Hay que notificar en central o no hace falta ????
			Long publicationId = publication.getId();
			String bannerUrl = publication.getPromoImages().get(0).getImage();
			if (DataCache.pageBitmaps.containsKey(publicationId) && DataCache.pageBitmaps.get(publicationId) != null) {
				image.setImageBitmap(DataCache.pageBitmaps.get(publicationId));
			}else {

				// Las banners siempre se nombran con el identificador de la publicacion y la extension del lugar donde se alojan,
				// eso nos permitira reconocerlas luego, al saber para que publicacion es 
				String urlExtension = bannerUrl.substring(bannerUrl.lastIndexOf('.'));

				File bannerFile = this.storageHelper.getFirstFlag() ? 
						BitmapLoader.findExternalFile("/.BTbook/banners", new StringBuilder(String.valueOf(publication.getId())).append(urlExtension).toString())
						:
						BitmapLoader.findInternalFile((Activity)this.context, "/.BTbook/banners", new StringBuilder(String.valueOf(publication.getId())).append(urlExtension).toString())
				;

				if (bannerFile != null) {

					// TODO Lo suyo seria sacar el tamaño de la vista, pero parece que luego no se siempre funciona
					
					Bitmap b = decodeImage(this.context, bannerFile, false);
					if (b != null) {
						// Lo añado con las esquinas redondeadas
						int radious = this.context.getResources().getInteger(AppResources.Integers.banner_radious);
						// The cache holds the rounded copy; the unrounded source is recycled once
						// rounding is done.
						Bitmap rounded = com.gi.androidutilities.gui.BitmapEffects.roundCorners(b, radious);
						image.setImageBitmap(rounded);
						b.recycle();
						DataCache.pageBitmaps.put(publicationId, rounded);
					}else {
						bannerFile.delete();
						DataCache.pageBitmaps.remove(publicationId);
					}


				} else if (!DataCache.pageBitmaps.containsKey(publicationId) || PTSPublicationLoaderController.getPendingBannerIds().contains(publicationId)) {

					// Chapu para solucionar problemas extraños que parece que tiene a veces el servicio
					// Si se pidió y no se obtuvo no volverá a pedirse
					PTSPublicationLoaderController.getPendingBannerIds().remove(publicationId);

					Intent bannerIntent = new Intent((Activity)this.context, DownloadCoverService.class);
					bannerIntent.putExtra("Cover_Downloaded", "Store_Banner_Downloaded");
					bannerIntent.putExtra("Cover_Not_Downloaded", "Store_Banner_Not_Downloaded");
					bannerIntent.putExtra("coverUrl", bannerUrl);
					bannerIntent.putExtra("coverId", publication.getId());
					bannerIntent.putExtra("coverName", publication.getId().toString());
					bannerIntent.putExtra("coverPath", "/.BTbook/banners");
					((Activity)this.context).startService(bannerIntent);
					// The default banner is shown until the download receiver replaces it through
					// pendingViews.
					image.setImageBitmap(this.defaultBanner);
				
					// Mantenemos una referencia a la vista para que cuando se descargue la banner se pueda establecer directamente como imagen de la misma,
					// la carga posterior que se haga de banners (que partira ya de que la banner esta en disco, no habra peticion de descarga, por tanto sera
					// como un loadBanner normal y se añadira año en cache
					// A tener en cuenta que la vista pueda tener insertada ya otra banners por el reciclaje, por eso quitamos el item anterior 
					this.pendingViews.put(publication.getId(), image);

					// Cuando se marca una cartula para descargar se pone a null en el cache. De esta forma se sabe que si no esat y se encuentra a null es por esta existe
					// pero se está descargando y no habrá que volver a pedirla. Bien por si justo al entrar en el if anterior ya se habia pedido, bien porque luego su 
					// descarga fue correcta. De esta forma tambien sabremos si existe algun fallo y no se a descargado bien en su momento y no estará en cache. Entones habra que volver a pedirla, no se pondrá a null en su momento
					// y se poner ano en la lista visual de cartulas para descargar 
					DataCache.pageBitmaps.put(publicationId, null);



				}

			}
		}else {
			// Publications without promo images always show the default banner.
			image.setImageBitmap(this.defaultBanner);
		}

	}

	
	
    
    protected String getCoverExtension() {
    	
		// The size suffix makes small-screen and tablet covers separate files.
		return this.smallScreen ? ".75x110" : ".120x150";
	}
    
    protected String getUrlExtension(Publication publication) {
    	
    	String urlExtension = "";
		if (publication.getCover() != null && !publication.getCover().equals("")) {
			try {
				// Takes everything from the last '.'. A null or empty cover gives "", and a URL
				// with no '.' makes substring throw, which is caught and also gives "".
				urlExtension = publication.getCover().substring(publication.getCover().lastIndexOf('.'));
			} catch (Exception e) {
			}
		}
		return urlExtension;
    }
    
    
    private Bitmap decodeCover(Context context, File coverFile) {
    	
    	return this.decodeImage(context, coverFile, true);
    }
    
    private Bitmap decodeImage(Context context, File coverFile, boolean cover) {
    	
		// Only covers on small screens are downsampled to the list item size; banners and tablet
		// covers are decoded at full size.
		if (this.smallScreen && cover) {

			return BitmapLoader.decodeSampledFile(context, coverFile.getAbsolutePath(), new Float(context.getResources().getDimension(AppResources.Dimens.store_list_item_cover_width)).intValue(), new Float(context.getResources().getDimension(AppResources.Dimens.store_list_item_cover_height)).intValue());

		}else {

			return BitmapFactory.decodeFile(coverFile.getAbsolutePath());

		}
    }
        
    
    
    
    
    
    /**
     * Metodo para sacar el cache de bitmaps de las cartulas de publicaciones
     */
    public HashMap<Long, Bitmap> getCoverCache() {
    	
    	if (DataCache.coverBitmaps == null) {
    		DataCache.coverBitmaps = new HashMap<Long, Bitmap>();
    	}
    	return DataCache.coverBitmaps;
    }

    /**
     * Metodo para sacar el cache de las imagenes mostradas por el Banner
     */
    public HashMap<Long, Bitmap> getBannerCache() {
    	if (DataCache.pageBitmaps == null) {
    		DataCache.pageBitmaps = new HashMap<Long, Bitmap>();
    	}
    	return DataCache.pageBitmaps;
    }

    public void register() {
    	
 		this.storageHelper = new FlagPair();
 		// storageHelper must exist before any loadCover or loadBanner call and before any download
 		// broadcast arrives.
 		this.downloadManager = new StorageMonitor(this.context, this.storageHelper);
 		this.downloadManager.start();

		// Nueva cartula descargada
		IntentFilter coverFilter = new IntentFilter("Cover_Downloaded");
		this.newCoverReceiver = new NewCoverDownloadedReceiver();
		this.context.registerReceiver(this.newCoverReceiver, coverFilter);

		// Cartula no descargada bien
		IntentFilter coverNotFilter = new IntentFilter("Cover_Not_Downloaded");
		this.coverNotDownloadedReceiver = new CoverNotDownloadedReceiver();
		this.context.registerReceiver(this.coverNotDownloadedReceiver, coverNotFilter);

		// Banner descargada
		IntentFilter bannerFilter = new IntentFilter("Store_Banner_Downloaded");
		this.newBannerReceiver = new NewBannerDownloadedReceiver();
		this.context.registerReceiver(this.newBannerReceiver, bannerFilter);

		// Banner no descargada bien
		IntentFilter bannerNotFilter = new IntentFilter("Store_Banner_Not_Downloaded");
		this.bannerNotDownloadedReceiver = new BannerNotDownloadedReceiver();
		this.context.registerReceiver(this.bannerNotDownloadedReceiver, bannerNotFilter);
		
		// Lets unregister run only after a register, since Android throws when unregistering a
		// receiver that is not registered.
		this.receiversRegistered = true;
		
 		
    }
    
    public void unregister() {
		
    	// Safe to call repeatedly; after the first call the flag is false and nothing more
    	// happens.
    	if (this.receiversRegistered) {
    		
    		if (this.downloadManager != null) {
    			this.downloadManager.stop();
    		}
    		this.context.unregisterReceiver(this.newCoverReceiver);
    		this.context.unregisterReceiver(this.coverNotDownloadedReceiver);
    		this.context.unregisterReceiver(this.newBannerReceiver);
    		this.context.unregisterReceiver(this.bannerNotDownloadedReceiver);
    		
    		this.receiversRegistered = false;
    		
    	}
    	
    }
    
    
	protected class NewCoverDownloadedReceiver extends BroadcastReceiver {

		@Override
		public synchronized void onReceive(Context context, Intent intent) {

		    // Descarga finalizada
			Long coverId = intent.getExtras().getLong("coverId");
			String coverName = intent.getExtras().getString("coverName");
			int coverLocation = intent.getExtras().getInt("coverLocation");
			String coverPath = intent.getExtras().getString("coverPath");
			String coverExtension = intent.getExtras().getString("coverExtension");

			// Marks the id as reported finished even if the file turns out to be missing or
			// unreadable. loadCover relies on this to request it once more.
			PTSPublicationLoaderController.getPendingCoverIds().add(coverId);
	    	
			// A missing "coverLocation" extra reads as 0. External storage is used only when the
			// location is 0 and the first storage flag is set; otherwise the file is looked up
			// internally.
			File coverFile = coverLocation == 0 && PTSPublicationLoaderController.this.storageHelper.getFirstFlag() ? BitmapLoader.findExternalFile(coverPath, coverName + coverExtension) : BitmapLoader.findInternalFile(context, coverPath, coverName + coverExtension);
			if (coverFile != null) {
		    	Bitmap bmp = PTSPublicationLoaderController.this.decodeCover(context, coverFile);
		    	if (bmp != null) {
			    	getCoverCache().put(coverId, bmp);
	
				    // Si estamos por ejemplo en otras actividades la lista puede que sea null
				    if (PTSPublicationLoaderController.this.pendingViews != null) {
					    ImageView view = PTSPublicationLoaderController.this.pendingViews.get(coverId);
					    // The view is found only if no rebind has since removed this id from
					    // pendingViews. A recycled row therefore never receives a cover meant for
					    // its previous publication.
					    if (view != null) {
					        view.setImageBitmap(bmp);
					        view.invalidate();
					    }
				    }
		    	}
			}

			
			Logger.debug(StoreConstants.TAG, LOG_TAG, "Descargada cartula -> " + intent.getExtras().getLong("coverId"));

	    }
	    
	}
	
	
	protected class CoverNotDownloadedReceiver extends BroadcastReceiver {

		@Override
	    public synchronized void onReceive(Context context, Intent intent) {

			// Removing the key, rather than leaving it null, makes the next loadCover for this id
			// request the download again.
			getCoverCache().remove(intent.getExtras().getLong("coverId"));

			Logger.debug(StoreConstants.TAG, LOG_TAG, "Cartula no descargada bien -> " + intent.getExtras().getLong("coverId"));

	    }
		
	}
	
	
	
	protected class NewBannerDownloadedReceiver extends BroadcastReceiver {

		@Override
	    public synchronized void onReceive(Context context, Intent intent) {

		    // Descarga finalizada
			Long coverId = intent.getExtras().getLong("coverId");
			String coverName = intent.getExtras().getString("coverName");
			int coverLocation = intent.getExtras().getInt("coverLocation");
			String coverPath = intent.getExtras().getString("coverPath");
			String coverExtension = intent.getExtras().getString("coverExtension");

			// Same pending marker as for covers, read by loadBanner to request a banner once more
			// when its file is not found.
			PTSPublicationLoaderController.getPendingBannerIds().add(coverId);

			File coverFile = coverLocation == 0 && PTSPublicationLoaderController.this.storageHelper.getFirstFlag() ? BitmapLoader.findExternalFile(coverPath, coverName + coverExtension) : BitmapLoader.findInternalFile(context, coverPath, coverName + coverExtension);
			if (coverFile != null) {
		    	Bitmap b = decodeImage(context, coverFile, false);
		    	

		    	if (b != null) {
		    		
		    		// Lo añado con las esquinas redondeadas
		    		int radious = context.getResources().getInteger(AppResources.Integers.banner_radious);
		    		// Rounded before caching, and the source recycled only after the rounded copy
		    		// exists.
		    		Bitmap rounded = com.gi.androidutilities.gui.BitmapEffects.roundCorners(b, radious);
		    		getBannerCache().put(coverId, rounded);
		    		b.recycle();

		    		// Lo muestro en caso de que este en la vista visible
		    		ImageView view = PTSPublicationLoaderController.this.pendingViews.get(coverId);

		    		if (view != null) {
		    			view.setImageBitmap(rounded);
		    			view.invalidate();
		    		}
		    	}
			}

			Logger.debug(StoreConstants.TAG, LOG_TAG, "Descargado banner -> " + intent.getExtras().getLong("coverId"));

	    }
	    
	}
	
	
	

	protected class BannerNotDownloadedReceiver extends BroadcastReceiver {

		@Override
	    public synchronized void onReceive(Context context, Intent intent) {

			// Dropping the key lets the next loadBanner request this banner again.
			getBannerCache().remove(intent.getExtras().getLong("coverId"));

			Logger.debug(StoreConstants.TAG, LOG_TAG, "Banner no descargada bien -> " + intent.getExtras().getLong("coverId"));

	    }
	    
	}
	
	
	/////////////////////////////////////////////////////
	
	
	public static class PublicationItemHolder {
		
        public LinearLayout shadow;
		public ImageView cover;
		public ImageView newIcon;
		public TextView name;
		public LinearLayout readsContainer;
		public ImageView readsBook;
		public ImageView ageRangeIcon;
		public TextView numReads;
		public RatingBar ratingBar;
		public TextView votes;
		public TextView price;
		public ImageView priceOff;
		public Long publicationId;
		
	}

	
	public static LinkedList<Long> getPendingCoverIds() {

		return PTSPublicationLoaderController.pendingCoverIds;
	}
	
	
	public static LinkedList<Long> getPendingBannerIds() {

		return PTSPublicationLoaderController.pendingBannerIds;
	}
	
	
	
}
