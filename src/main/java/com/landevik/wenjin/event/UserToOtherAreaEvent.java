/*
 * Event object holding one UserToOtherBean, set at construction and returned by getBean.
 */
package com.landevik.wenjin.event;

public class UserToOtherAreaEvent {

    private UserToOtherBean bean;

    public UserToOtherAreaEvent(UserToOtherBean bean){
        this.bean = bean;
    }

    public UserToOtherBean getBean(){
        return bean;
    }
}
