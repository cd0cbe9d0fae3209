/*
 * Event object carrying one CityChangeBean, fixed at construction and read back through getMsg.
 */
package com.landevik.wenjin.event;

public class ChannelChangeEvent {

    private CityChangeBean cityChangeBean;

    public ChannelChangeEvent(CityChangeBean cityChangeBean){
        this.cityChangeBean = cityChangeBean;
    }

    public CityChangeBean getMsg(){
        return this.cityChangeBean;
    }
}
