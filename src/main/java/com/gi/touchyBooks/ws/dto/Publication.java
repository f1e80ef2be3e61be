/*
 * Wraps one catalogue publication received as JSON. Most getters read their key through the
 * inherited Extractor helpers on first call, keep the result in a field and return that field
 * afterwards. Setters overwrite the field, so a set value takes precedence over the JSON. Nested
 * data gets its own wrapper objects: each promo image becomes a PromoImage and the rating becomes
 * a Rating. No call order is required, since JSON values are fetched on demand.
 */
package com.gi.touchyBooks.ws.dto;

import com.gi.touchyBooks.ws.api.model.PublicationInfo;

import java.util.Date;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Publication extends Extractor implements PublicationInfo{
	
	/**
	 * Key names for list responses, exposed to callers; this class reads none of TOTAL,
	 * PUBLICATIONS or PUBLICATION itself.
	 */
	public static final String TOTAL = "total";
	
	public static final String PUBLICATIONS = "publications";
	public static final String PUBLICATION = "publication";
	private static final String ORDER_TYPE = "order_type";
	
	/**
	 * Non-static inner class, so it is created through a Publication instance, as getPromoImages
	 * does; each one wraps a single element of the promoImages array.
	 */
	public class PromoImage extends Extractor {
		
		public static final String IMAGE = "image";
		public static final String CERO = "0";
		public static final String TYPE = "type";

		public PromoImage(JSONObject jsonObject) {
			super(jsonObject);
		}

		@Override
		public String toString() {
			// Prints the wrapped JSON, not the cached fields, so values set through setType or
			// setImage do not appear here.
			return getjSonObject().toString();
		}

		private Integer type;
		private String image;

		public Integer getType() {
			// Same pattern as every cached getter in this file: read the key once, keep it and
			// return the field; if the read gives null, nothing is cached and the next call reads
			// again.
			if(type == null)
				type = getIntegerFromJSONObject(TYPE);
			return type;
		}

		public void setType(Integer type) {
			this.type = type;
		}

		public String getImage() {
			if (image == null) 
				image = getStringFromJSONObject(IMAGE);
			return image;
		}

		public void setImage(String image) {
			this.image = image;
		}
		

		
	}

	private static final String ID = "id";
	private static final String RATING = "rating";
	private static final String ENGINE_TYPE = "engineType";
	private static final String DEVICE = "device";
	private static final String AVAILABLE_LANGUAGES = "available_languages";
	private static final String PUBLICATION_DATE = "publicationDate";
	private static final String AVAILABLE_DEVICES = "available_devices";
	private static final String VERSION = "version";
	private static final String DISCOUNT = "discount";
	private static final String SCREENS = "screens";
	private static final String FREE = "free";
	private static final String COVER = "cover";
	private static final String PRICE = "price";
	private static final String APPLE_ID = "appleId";
	private static final String HAS_SAMPLE = "hasSample";
	private static final String LANGUAGE = "language";
	private static final String NAME = "name";
	private static final String DESCRIPTION = "description";
	private static final String PROMO_IMAGES = "promoImages";
	private static final String COMING_SOON = "comingSoon";
	private static final String PUBLISHER = "publisher";
	private static final String READINGS = "readings";
	private static final String USER_RATING = "user_rating";
	private static final String MD5 = "md5";
	private static final String TIER = "tier";
	private static final String AGE_RANGE = "ageRange";

	/**
	 * Integer codes that can be stored in status; setStatus accepts any Integer and does not check
	 * it against this set.
	 */
	public static final int NOT_PURCHASED = 0;
	public static final int PURCHASED = 1;
	public static final int DOWNLOADING = 2;
	public static final int DOWNLOADED = 3;
	public static final int INSTALLING = 4;
	public static final int INSTALLED = 5;
	public static final int NOT_DOWNLOADED = 6;
	public static final int DOWNLOAD_ERROR = 7;
	public static final int ENQUEUING = 8;

	
	private Long id;
	private String name;
	private String device;
	private Map<String, Integer> availableLanguages;
	private Map<String, Integer> availableDevices;
	private Date publicationDate;
	private String engineType;
	private String cover;
	private String language;
	private String appleId;
	private Boolean hasSample;
	private Double price;
	private Rating rating;
	private String version;
	private Boolean free;
	private Boolean comingSoon;
	private List<String> screens;
	private Integer discount;
	
	/**
	 * Built once by getPromoImages and then shared: callers get the same list object, so edits to
	 * it persist.
	 */
	private List<Publication.PromoImage> promoImages;
	private String description;
	private String publisher;
	private Integer readings;
	private Integer orderType;
	private String tier;
	private Integer userRating;
	private String md5;
	/**
	 * status and isNew are the only fields with no JSON key; they hold whatever was last set, or
	 * null.
	 */
	private Integer status;
	private Integer ageRange;
	
	/**
	 * Boxed Integer; compare it with equals, since == checks identity and depends on how the
	 * discount Integer was created.
	 */
	public static final Integer NO_DISCOUNT = 0;
	
	private Boolean isNew;

	public Publication(JSONObject jsonObject) {
		super(jsonObject);
	}

	public String getPublisher() {
		if(publisher == null)
			publisher = getStringFromJSONObject(PUBLISHER);
		return publisher;
	}

	public void setPublisher(String publisher) {
		// Setting null clears the cache, so the next getter call reads the JSON value again.
		this.publisher = publisher;
	}
	
	public Boolean isComingSoon() {
		if (comingSoon == null)
			comingSoon = getBooleanFromJSONObject(COMING_SOON);
		return comingSoon;
	}

	public void setComingSoon(Boolean comingSoon) {
		this.comingSoon = comingSoon;
	}

	public List<PromoImage> getPromoImages() {
		if(promoImages == null) {
			// Converts each JSON element into a PromoImage that wraps it; the images' own fields
			// are read lazily later, when their getters are called.
			LinkedList<JSONObject> promoImagesJsonObjectList = getLinkedJSONObjectFromJSONObject(PROMO_IMAGES);
			// The list is assigned before the loop fills it, so the cache is set even when the
			// array has no elements and later calls skip the lookup.
			promoImages = new LinkedList<PromoImage>();
			for (JSONObject promoImagesJSONObject : promoImagesJsonObjectList)  
				promoImages.add(new PromoImage(promoImagesJSONObject));
		}
		return promoImages;
	}
	
	public void setPromoImages(List<PromoImage> promoImages) {
		this.promoImages = promoImages;
	}

	@Override
	public String getName() {
		if(name == null)
			name = getStringFromJSONObject(NAME);
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}


	@Override
	public String getLanguage() {
		if(language == null)
			language = getStringFromJSONObject(LANGUAGE);
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	/**
	 * Returns a boxed Boolean, so a null read reaches the caller and unboxing it throws
	 * NullPointerException.
	 */
	public Boolean isHasSample() {
		if(hasSample == null)
			hasSample = getBooleanFromJSONObject(HAS_SAMPLE);
		return hasSample;
	}

	public void setHasSample(Boolean hasSample) {
		this.hasSample = hasSample;
	}

	@Override
	public String getAppleId() {
		if(appleId == null)
			appleId = getStringFromJSONObject(APPLE_ID);
		return appleId;
	}

	public void setAppleId(String appleId) {
		this.appleId = appleId;
	}

	@Override
	public Double getPrice() {
		if(price == null)
			price = getDoubleFromJSONObject(PRICE);
		return price;
	}

	public void setPrice(Double price) {
		this.price = price;
	}

	@Override
	public String getCover() {
		if(cover == null)
			cover = getStringFromJSONObject(COVER);
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	@Override
	public Boolean isFree() {
		if(free == null)
			free = getBooleanFromJSONObject(FREE);
		return free;
	}

	public void setFree(Boolean free) {
		this.free = free;
	}

	@Override
	public List<String> getScreens() {
		// The string list from the helper is kept by reference, so changes callers make to it stay
		// in the cache.
		if(screens == null)
			screens = getLinkedStringFromJSONObject(SCREENS);
		return screens;
	}

	public void setScreens(List<String> screens) {
		this.screens = screens;
	}
	
	public Integer getDiscount() {
		if(discount == null)
			discount = getIntegerFromJSONObject(DISCOUNT);
		return discount;
	}

	public void setDiscount(Integer discount) {
		this.discount = discount;
	}

	@Override
	public String getVersion() {
		if(version == null)
			version = getStringFromJSONObject(VERSION);
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public Map<String, Integer> getAvailableDevices() {
		// Read as a String-to-Integer map through the helper and cached by reference, so all
		// callers share one map.
		if(availableDevices == null) 
			availableDevices = getStringIntegerMapFromJSONObject(AVAILABLE_DEVICES);

		return availableDevices;
	}

	public void setAvailableDevices(Map<String, Integer> availableDevices) {
		this.availableDevices = availableDevices;
	}

	public Date getPublicationDate() {
		if(publicationDate == null)
			publicationDate = getDateFromJSONObject(PUBLICATION_DATE);
		return publicationDate;
	}

	public void setPublicationDate(Date publicationDate) {
		this.publicationDate = publicationDate;
	}

	public Map<String, Integer> getAvailableLanguages() {
		if(availableLanguages == null)
			availableLanguages = getStringIntegerMapFromJSONObject(AVAILABLE_LANGUAGES);
		return availableLanguages;
	}

	public void setAvailableLanguages(Map<String, Integer> availableLanguages) {
		this.availableLanguages = availableLanguages;
	}

	public String getDevice() {
		if(device == null)
			device = getStringFromJSONObject(DEVICE);
		return device;
	}

	public void setDevice(String device) {
		this.device = device;
	}

	public String getEngineType() {
		if(engineType == null)
			engineType = getStringFromJSONObject(ENGINE_TYPE);
		return engineType;
	}

	public void setEngineType(String engineType) {
		this.engineType = engineType;
	}

	@Override
	public Long getId() {
		if(id == null)
			id = getLongFromJSONObject(ID);
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	@Override
	public String getDescription() {
		if(description == null)
			description = getStringFromJSONObject(DESCRIPTION);
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setRating(Rating rating) {
		this.rating = rating;
	}

	public Rating getRating() {
		if (rating == null) {
			// rating is read with getJSONObject directly, not a helper, so a missing or non-object
			// key throws JSONException; the catch returns null without caching, and the next call
			// tries again.
			try {
				// The Rating wraps the nested object and reads its own values lazily.
				rating = new Rating(getjSonObject().getJSONObject(RATING));
			} catch (JSONException e) {
				return null;
			}
		}
		return rating;
	}
	
	public void setReadings(Integer readings) {
		this.readings = readings;
	}

	public Integer getReadings() {
		if (readings == null) 
			readings = getIntegerFromJSONObject(READINGS);
		return readings;
	}
	
	public void setUserRating(Integer userRating) {
		this.userRating = userRating;
	}

	@Override
	public Integer getUserRating() {
		if (userRating == null) 
			userRating = getIntegerFromJSONObject(USER_RATING);
		return userRating;
	}
	
	public void setMd5(String md5) {
		this.md5 = md5;
	}

	@Override
	public String getMd5() {
		if (md5 == null) 
			md5 = getStringFromJSONObject(MD5);
		return md5;
	}
	
	public void setOrderType(Integer orderType) {
		this.orderType = orderType;
	}

	@Override
	public Integer getOrderType() {
		if (orderType == null) 
			orderType = getIntegerFromJSONObject(ORDER_TYPE);
		return orderType;
	}

	public String getTier() {
		if (tier == null) 
			tier = getStringFromJSONObject(TIER);
		return tier;
	}

	public void setTier(String tier) {
		this.tier = tier;
	}
	public void setStatus(Integer status) {
		this.status = status;
	}

	@Override
	public Integer getStatus() {
		return status;
	}

	/**
	 * Returns the field as stored, null until setIsNew runs; unboxing it in a condition before
	 * then throws NullPointerException.
	 */
	public Boolean isNew() {
		return isNew;
	}
	
	public void setIsNew(Boolean isNew) {
		this.isNew = isNew;
	}

	public Integer getAgeRange() {
		// The integer is returned as the JSON gives it, with no range check.
		if (ageRange == null) 
			ageRange = getIntegerFromJSONObject(AGE_RANGE);
		return ageRange;
	}

	public void setAgeRange(Integer ageRange) {
		this.ageRange = ageRange;
	}
	

}
