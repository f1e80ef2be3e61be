/*
 * Reads a JSON ad configuration into default publisher lists, per-country publisher lists and a
 * map of publisher configs by id. It then picks a publisher for banners or interstitials by a
 * weighted random draw over those lists. parseConfig must run first; until then the country and
 * publisher maps are empty and every selection returns null. getPublisher and
 * getInterstitialPublisher check that the device country is known, draw an id from the country or
 * default list, and resolve that id in publishersById. All state lives in one lazily created
 * shared instance with a single Random.
 */
package com.gi.ad.config;

import com.gi.ad.model.CountryPublicity;
import com.gi.ad.model.DefaultPublicity;
import com.gi.ad.model.PublicityItem;
import com.gi.ad.model.PublisherConfig;
import com.gi.androidutilities.utils.locale.CountryUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Publicity Manager
 * <p/>
 * Gestiona la publicidad por defecto, por pais y la configuracion de los
 * publishers.
 */
public class PublicityManager {

    /**
     * Keys are iso_code values exactly as they appear in the JSON. Lookups lowercase the device
     * code first, so only lowercase keys can ever match. parseConfig replaces the whole map rather
     * than merging into it.
     */
    private Map<String, CountryPublicity> countryPublicity = new HashMap<String, CountryPublicity>();
    /**
     * Resolves ids chosen from the weighted lists; an id missing here makes getPublisher or
     * getInterstitialPublisher return null.
     */
    private Map<Integer, PublisherConfig> publishersById = new HashMap<Integer, PublisherConfig>();
    /**
     * Created once and only updated in place, so lists set by an earlier parseConfig call stay if
     * a later JSON lacks those keys.
     */
    private DefaultPublicity defaultPublicity = new DefaultPublicity();

    /**
     * Seeded with the current time and shared by both selection methods.
     */
    private Random r;

    private static PublicityManager instance;

    private PublicityManager() {
        r = new Random(System.currentTimeMillis());
    }

    /**
     * Creates the single shared instance on the first call and returns it on every later call.
     */
    public static PublicityManager getInstance() {
        if (instance == null) {
            instance = new PublicityManager();
        }
        return instance;
    }

    /**
     * Parse lo datos de publicidad
     *
     * @param json Todos los parametro de los providers
     */
    public void parseConfig(JSONObject json) throws Exception {
        // A null json leaves every field unchanged, and each missing key leaves its own part
        // unchanged. A key holding a non-array makes getJSONArray throw, and sections applied
        // before it stay applied.
        if (json != null) {
            if (json.has("publicityDefault")) {
                List<PublicityItem> publicidad = parsePublicityList(json.getJSONArray("publicityDefault"));
                defaultPublicity.setPublishers(publicidad);
            }
            if (json.has("publicityInterstitialDefault")) {
                List<PublicityItem> publicidad = parsePublicityList(json.getJSONArray("publicityInterstitialDefault"));
                defaultPublicity.setInterstitialPublishers(publicidad);
            }
            if (json.has("publicityByCountry")) {
                // Replaces the whole country map, so countries absent from the new JSON are
                // dropped.
                countryPublicity = parseCountryPublicity(json.getJSONArray("publicityByCountry"));
            }
            if (json.has("publicityPublishers")) {
                // Unlike the list parsers, parsePublishers does not skip bad entries; a malformed
                // entry throws out of parseConfig and leaves the previous map in place.
                publishersById = parsePublishers(json.getJSONArray("publicityPublishers"));
            }
        }
    }

    /**
     * Parsea los contries de los providers
     *
     * @param json the json
     * @return the map
     */
    private Map<String, CountryPublicity> parseCountryPublicity(JSONArray json) {
        Map<String, CountryPublicity> current = new HashMap<String, CountryPublicity>();

        if (json != null) {
            int size = json.length();
            for (int i = 0; i < size; i++) {
                // Each country is parsed in its own try, so a malformed entry is logged and
                // skipped while the others are kept.
                try {
                    JSONObject jsonCountry = json.getJSONObject(i);
                    CountryPublicity publicity = new CountryPublicity();
                    String country = null;
                    if (jsonCountry.has("iso_code")) {
                        country = jsonCountry.getString("iso_code");
                        publicity.setIsoCode(country);
                    }
                    if (jsonCountry.has("publisher")) {
                        publicity.setPublishers(parsePublicityList(jsonCountry.getJSONArray("publisher")));
                    }
                    if (jsonCountry.has("publisher_interstitial")) {
                        publicity.setInterstitialPublishers(parsePublicityList(jsonCountry.getJSONArray("publisher_interstitial")));
                    }
                    // Entries without iso_code are dropped; for a duplicate iso_code the later
                    // entry replaces the earlier one.
                    if (country != null) {
                        current.put(country, publicity);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Both paths return the same map, which is empty when json is null.
            return current;
        }
        return current;
    }

    /**
     * Metodo que lee la lista de publicidad con sus respectivos pesos
     *
     * @param json publisher
     * @return Lista de items ordenadas
     */
    private List<PublicityItem> parsePublicityList(JSONArray json) {
        List<PublicityItem> list = new ArrayList<PublicityItem>();
        if (json != null) {
            int size = json.length();
            for (int i = 0; i < size; i++) {
                try {
                    // A malformed item is logged and skipped; items without an id are dropped, and
                    // an item without a weight keeps whatever weight PublicityItem starts with.
                    JSONObject currentJSONItem = json.getJSONObject(i);
                    PublicityItem publisher = new PublicityItem();
                    Integer pubId = null;
                    if (currentJSONItem.has("id")) {
                        pubId = currentJSONItem.getInt("id");
                        publisher.setId(pubId);
                    }
                    if (currentJSONItem.has("weight")) {
                        publisher.setWeight(currentJSONItem.getInt("weight"));
                    }
                    if (pubId != null) {
                        list.add(publisher);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            if (list != null && list.size() > 0) {
                // Sorted with PublicityItem's own ordering. The selectors walk the list in this
                // order, so the order decides which id covers each range of draws.
                Collections.sort(list);
            }
            return list;
        }
        return list;
    }

    /**
     * Devuelve la publicidad del pais del usuario, o la publicidad por
     * defecto si el pais no esta configurado
     *
     * @return la publicidad, o null si no se conoce el pais
     */
    public CountryPublicity getCurrentCountryPublicity() {
        // Returns null only when CountryUtils gives no code. Otherwise the code is lowercased, for
        // example "ES" becomes "es", before the lookup.
        String countryCode = CountryUtils.getCountryCode();
        if (countryCode != null) {
            countryCode = countryCode.toLowerCase();
            CountryPublicity result = null;
            // An unconfigured country falls back to defaultPublicity, which is never reassigned.
            // Stored map values are never null, so a known country code always yields a non-null
            // result.
            if (countryPublicity != null && countryPublicity.containsKey(countryCode)) {
                result = countryPublicity.get(countryCode);
            } else {
                result = defaultPublicity;
            }
            if (result != null) {
                return result;
            }
        }
        return null;
    }

    /**
     * Metodo que devuelve Selcciona Publisher
     *
     * @param isDefault boolean si es Default
     * @return PublisherConfig
     */
    public PublisherConfig getPublisher(boolean isDefault) {
        PublisherConfig result = null;
        boolean defaultPublicity = isDefault;

        CountryPublicity badgePublicity = getCurrentCountryPublicity();

        // The country lookup acts as a gate even when isDefault is true, so an unknown country
        // gives null for default publicity too.
        if (badgePublicity != null && publishersById != null) {

            // selectPublisherId repeats the country lookup itself; the result above only decides
            // whether to try.
            Integer selectedPublisher = selectPublisherId(defaultPublicity);

            // -1 means no item was chosen; an id missing from publishersById also yields null.
            if (selectedPublisher.intValue() >= 0 && publishersById.containsKey(selectedPublisher)) {
                result = publishersById.get(selectedPublisher);
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Selecciona Interestcial Publisher
     *
     * @param isDefault boolean si es Default
     * @return PublisherConfig
     */
    public PublisherConfig getInterstitialPublisher(boolean isDefault) {
        PublisherConfig result = null;
        boolean defaultPublicity = isDefault;

        CountryPublicity badgePublicity = getCurrentCountryPublicity();

        // Same gate and resolution as getPublisher, but the id comes from the interstitial lists.
        if (badgePublicity != null && publishersById != null) {

            Integer selectedPublisher = selectInterstitialPublisherId(defaultPublicity);

            if (selectedPublisher.intValue() >= 0 && publishersById.containsKey(selectedPublisher)) {
                result = publishersById.get(selectedPublisher);
            }
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Selecciona un publisher segun los pesos
     *
     * @param isDefault boolean si es Default
     * @return Integer ID, o -1 si no hay ninguno
     */
    private Integer selectPublisherId(boolean isDefault) {
        boolean defaultPublicity = isDefault;
        Integer index = -1;

        CountryPublicity countryPublicity;

        // With isDefault set, the default lists are used directly and the country is ignored.
        if (!defaultPublicity) {
            countryPublicity = getCurrentCountryPublicity();
        } else {
            countryPublicity = this.defaultPublicity;
        }

        if (countryPublicity != null) {
            List<PublicityItem> listPublisher = countryPublicity.getPublishers();
            if (listPublisher != null && listPublisher.size() > 0) {
                // The draw is 0 to 99, so weights act as percentages. For example, with weights 30
                // (id 5) then 70 (id 9) and a draw of 42, the sum 30 is not above 42 and 100 is,
                // so id 9 wins. If the weights sum to 50 and the draw is 60, nothing is chosen and
                // -1 is returned.
                int rand = r.nextInt(100);
                int size = listPublisher.size();
                PublicityItem publisher;
                int sum = 0;
                // The loop stops as soon as an id is set, so only the first item whose running sum
                // exceeds the draw wins.
                for (int i = 0; i < size && index.intValue() == -1; i++) {
                    publisher = listPublisher.get(i);
                    sum += publisher.getWeight();
                    if (sum > rand) {
                        index = publisher.getId();
                    }
                }
            }
        }

        return index;
    }

    /**
     * Selecciona Interstial Publisher segun los pesos
     *
     * @param isDefault boolean si es Default
     * @return Integer ID, o -1 si no hay ninguno
     */
    private Integer selectInterstitialPublisherId(boolean isDefault) {
        boolean defaultPublicity = isDefault;
        Integer index = -1;

        CountryPublicity countryPublicity;

        // Mirrors selectPublisherId, including the 0 to 99 weighted draw, but reads the
        // interstitial list.
        if (!defaultPublicity) {
            countryPublicity = getCurrentCountryPublicity();
        } else {
            countryPublicity = this.defaultPublicity;
        }

        if (countryPublicity != null) {
            List<PublicityItem> listPublisher = countryPublicity.getInterstitialPublishers();
            if (listPublisher != null && listPublisher.size() > 0) {
                int rand = r.nextInt(100);
                int size = listPublisher.size();
                PublicityItem publisher;
                int sum = 0;
                for (int i = 0; i < size && index.intValue() == -1; i++) {
                    publisher = listPublisher.get(i);
                    sum += publisher.getWeight();
                    if (sum > rand) {
                        index = publisher.getId();
                    }
                }
            }
        }
        return index;
    }

    /**
     * Builds a fresh map, so parseConfig swaps it in only after every entry has parsed.
     */
    private Map<Integer, PublisherConfig> parsePublishers(JSONArray array) throws JSONException {
        Map<Integer, PublisherConfig> current = new HashMap<Integer, PublisherConfig>();

        if (array != null) {
            for (int index = 0; index < array.length(); index++) {
                JSONObject json = array.getJSONObject(index);

                PublisherConfig publisher = new PublisherConfig();
                if (json.has("id")) {
                    publisher.setId(json.getInt("id"));
                }
                if (json.has("name")) {
                    publisher.setName(json.getString("name"));
                }
                if (json.has("publisherID")) {
                    publisher.setPublisherId(json.getString("publisherID"));
                }
                if (json.has("hasInterstitial")) {
                    // hasInterstitial defaults to false and weight to 0 when absent.
                    publisher.setHasInterstitial(json.getBoolean("hasInterstitial"));
                } else {
                    publisher.setHasInterstitial(false);
                }
                if (json.has("weight")) {
                    publisher.setWeight(json.getInt("weight"));
                } else {
                    publisher.setWeight(0);
                }

                // parameters is left unset when the key is absent. Entries lacking either key or
                // value are skipped, and for a duplicate key the last value wins.
                if (json.has("parameters")) {
                    HashMap<String, String> parameters = new HashMap<String, String>();
                    JSONArray parameterArray = json.getJSONArray("parameters");

                    for (int iParameter = 0; iParameter < parameterArray.length(); iParameter++) {
                        JSONObject parameter = parameterArray.getJSONObject(iParameter);
                        if(parameter.has("key")&&parameter.has("value")) {
                            parameters.put(parameter.getString("key"), parameter.getString("value"));
                        }
                    }

                    publisher.setParameters(parameters);
                }
                // For a duplicate id, the later publisher replaces the earlier one.
                current.put(publisher.getId(), publisher);
            }
        }

        return current;
    }
}
