package com.brirovio.hxp.utils;

/**
 * 版本号比较
 */

public class VersionUpdateUtil {

    /**
     * 判断是否新版本
     *
     * @param Splice_version  //第二版本
     * @param local_splice_version    //本地版本
     * @return true 或者 false
     */
    public static boolean compareVersionCode(String Splice_version, String local_splice_version) {
        // Returns true only when Splice_version is newer than local_splice_version. A null
        // Splice_version gives false, while a null local version throws.
        boolean flag = false;

        //比较"."
        if (Splice_version != null) {
            String[] local = local_splice_version.split("\\.");
            String[] splice = Splice_version.split("\\.");
            int lengh = Math.min(splice.length, local.length);//取最小长度值
            int i = 0;
            boolean setIsFlag = true;

            for (i = 0; i < lengh; i++) {//逐段比较
                // Segments that are equal as text are skipped. "01" against "1" differs as text
                // but is numerically equal, so the result is false and the loop stops.
                if (!local[i].equals(splice[i])) {//按数值比较不同的段
                    // Non-numeric segments count as 0. For example, "1.10" against "1.9" gives 10
                    // > 9, so true.
                    if (StrToInt(splice[i]) > StrToInt(local[i])) {
                        flag = true;
                    } else {
                        flag = false;
                    }
                    setIsFlag = false;
                    break;
                }
            }
            // All shared segments match, so the longer version counts as newer. "1.2.1" against
            // "1.2" is true, and equal versions give false.
            if (setIsFlag) {//未判断出版本大小
                if (splice.length > local.length) {
                    flag = true;
                } else {
                    flag = false;
                }
            }
        } else {
            flag = false;
        }
        return flag;
    }


    //字符串转换int
    public static int StrToInt(String Int) {
        // Null, empty, non-numeric or overflowing input all give 0.
        int IntStr = 0;
        try {
            IntStr = Integer.parseInt(Int);
        } catch (Exception e) {
        }

        return IntStr;
    }


    /**
     * compare two version string.
     *
     * @return int 0: if version string 1 = version string 2.<br>
     *             positive: if version string 1 > version string 2.<br>
     *             negative: if version string 1 < version string 2.<br>
     * @throws Exception if the params are null
     */
    public static int compareVersion(String version1, String version2) throws Exception {
        if (version1 == null || version2 == null) {
            throw new Exception("compareVersion error:illegal params.");
        }
        String[] versionArray1 = version1.split("\\.");//注意此处为正则匹配，不能用".";
        String[] versionArray2 = version2.split("\\.");
        int idx = 0;
        int minLength = Math.min(versionArray1.length, versionArray2.length);//取最小长度值
        int diff = 0;
        // Segment length is compared first, so "10" beats "9" even though "9" > "1" as text. "01"
        // counts as larger than "1".
        while (idx < minLength
                && (diff = versionArray1[idx].length() - versionArray2[idx].length()) == 0//先比较长度
                && (diff = versionArray1[idx].compareTo(versionArray2[idx])) == 0) {//再比较字符
            ++idx;
        }
        //如果已经分出大小，则直接返回，如果未分出大小，则再比较位数，有子版本的为大；
        diff = (diff != 0) ? diff : versionArray1.length - versionArray2.length;
        return diff;
    }
}
