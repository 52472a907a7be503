/*
 * Holds the area group menu id as one shared string constant.
 */
package com.zenrelix.system.base.constants;

public class AreaGroupConstants {
    //区域组菜单id
    public static final String MENU_ID = "692012326936644869";
}
