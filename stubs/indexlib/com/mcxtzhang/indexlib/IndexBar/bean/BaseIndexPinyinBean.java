/*
 * Stand-in for the outside library com.mcxtzhang.indexlib, which no registry serves: the members the
 * app calls. A row the IndexBar sorts and tags: getTarget gives the text it is indexed by, in Latin
 * letters (a pinyin spelling for Chinese names; no conversion is done here). The tag is its upper-case
 * first letter, or "#", and is the row's group for the SuspensionDecoration.
 */
package com.mcxtzhang.indexlib.IndexBar.bean;

import com.mcxtzhang.indexlib.suspension.ISuspensionInterface;

public abstract class BaseIndexPinyinBean implements ISuspensionInterface {
    private String baseIndexTag;

    public abstract String getTarget();

    public String getBaseIndexTag() {
        return baseIndexTag;
    }

    public void setBaseIndexTag(String baseIndexTag) {
        this.baseIndexTag = baseIndexTag;
    }

    @Override
    public boolean isShowSuspension() {
        return true;
    }

    @Override
    public String getSuspensionTag() {
        return baseIndexTag;
    }
}
