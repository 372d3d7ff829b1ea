package com.brirovio.hxp.utils;

import android.webkit.MimeTypeMap;

/**
 * MIME type of a web resource from the extension in its address.
 */
public class MimeTypeMapUtils {

    /**
     * e.g. "https://host/a/b.png?x=1" gives "image/png"; null when the extension is unknown.
     */
    public static String getMimeTypeFromUrl(String url) {
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension == null) {
            return null;
        }
        return MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
    }
}
