/*
 * An empty Serializable type, so its instances carry no data of their own.
 */
package com.brirovio.hxp.bean.hBean;

import java.io.Serializable;

public class HComProDetailToPayBean implements Serializable {
}
