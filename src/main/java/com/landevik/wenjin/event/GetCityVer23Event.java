/*
 * Event object holding one city name string, set at construction and returned by getCityName.
 */
package com.landevik.wenjin.event;

public class GetCityVer23Event {
    private String cityName;
    public GetCityVer23Event(String name){
        cityName = name;
    }

    public String getCityName(){
        return cityName;
    }
}
