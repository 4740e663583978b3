/*
 * Keeps one shared instance, created on the first getInstance call, that turns lists of Cityinfo
 * into parallel name and id lists. loadCities fills the full lists and loadCitiesByKey fills the
 * filtered lists from one map entry. In both, a city's id sits at the same index as its name, so a
 * position picked in the returned name list finds its id through getCityIds or getFilteredCityIds.
 * Each load clears and refills the list objects held at that moment, so references returned
 * earlier show the new contents.
 */
package com.cp.mylibrary.city;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CityManager {
    private Context context;
    /**
     * Returned by loadCities as the list object itself, so a caller's reference changes on the
     * next call.
     */
    private ArrayList<String> cityNames = new ArrayList<>();
    private ArrayList<String> filteredCityNames = new ArrayList<>();

    /**
     * Index i holds the id of the city whose name is at index i of the list loadCities last
     * returned.
     */
    public ArrayList<String> cityIds = new ArrayList<>();
    public ArrayList<String> filteredCityIds = new ArrayList<>();


    public ArrayList<String> getCityIds() {
        return cityIds;
    }

    public ArrayList<String> getFilteredCityIds() {
        return filteredCityIds;
    }

    /**
     * Replacing the list here makes later loadCitiesByKey calls clear and fill the passed list.
     */
    public void setFilteredCityIds(ArrayList<String> filteredCityIds) {
        this.filteredCityIds = filteredCityIds;
    }

    public void setCityIds(ArrayList<String> cityIds) {

        this.cityIds = cityIds;
    }

    private  CityManager(){}
    public static CityManager instance = null;
    public static CityManager getInstance() {
      if (instance == null)
         instance = new CityManager();
      return instance;
   }


  /**
   * Both lists are cleared first, so a call replaces earlier results rather than appending, and an
   * empty input leaves both empty. Example: cities A (id 1) and B (id 2) give names [A, B] and
   * cityIds [1, 2].
   */
  public ArrayList<String> loadCities (List<Cityinfo> cityLists) {
      if (cityIds.size() > 0)
          cityIds.clear();
      if (cityNames.size()>0)
          cityNames.clear();
      for (int i=0;i<cityLists.size();i++) {
          cityNames.add(cityLists.get(i).getCity_name());
          cityIds.add(cityLists.get(i).getId());
      }
      return cityNames;

  }
    public ArrayList<String> loadCitiesByKey (HashMap<String,List<Cityinfo>> cityMap,String key) {
        if (filteredCityIds.size() > 0)
            filteredCityIds.clear();
        if (filteredCityNames.size()>0)
            filteredCityNames.clear();
        ArrayList<Cityinfo> city = new ArrayList<>();
        // The key must map to a list in cityMap, since the result is used right away without a
        // null check.
        List<Cityinfo> myCity= cityMap.get(key);
        System.out.println("city--->"+myCity.toString());
        for (int i=0;i<myCity.size();i++) {
            filteredCityNames.add(myCity.get(i).getCity_name());
            filteredCityIds.add(myCity.get(i).getId());
        }
        return filteredCityNames;
    }




}
