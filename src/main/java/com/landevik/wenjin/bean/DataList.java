/*
 * Generic callback whose single method receives a list of T.
 */
package com.landevik.wenjin.bean;

import java.util.List;

public interface DataList <T> {

    public void getList(List<T> list);

}
