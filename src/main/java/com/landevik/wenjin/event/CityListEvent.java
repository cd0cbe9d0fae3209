/*
 * Event object wrapping one XinWenChannelItem city channel, fixed at construction and returned
 * unchanged by getMsg.
 */
package com.landevik.wenjin.event;

import com.landevik.wenjin.bean.XinWenChannelItem;

public class CityListEvent {

    private XinWenChannelItem cityChannel;

    public CityListEvent(XinWenChannelItem cityChannel){
        this.cityChannel = cityChannel;
    }

    public XinWenChannelItem getMsg(){
        return this.cityChannel;
    }
}
