/*
 * Event object holding one OtherToUserBean, set at construction and returned by getMsg.
 */
package com.landevik.wenjin.event;

public class OtherToUserEvent {

    private OtherToUserBean bean;

    public OtherToUserEvent(OtherToUserBean bean){
        this.bean = bean;
    }

    public OtherToUserBean getMsg(){
        return this.bean;
    }
}
