/*
 * Stand-in for the outside library com.mcxtzhang.indexlib, which no registry serves: the members the
 * app calls. A row of a list grouped under headers: the tag of its group, and whether it is grouped.
 */
package com.mcxtzhang.indexlib.suspension;

public interface ISuspensionInterface {

    boolean isShowSuspension();

    String getSuspensionTag();
}
