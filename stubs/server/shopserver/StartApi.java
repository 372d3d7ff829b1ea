/*
 * Stand-in for the shop server's start paths: the advert the app shows while it starts
 * (home/advertisingPage) and the app's latest release for the version check (CheckVersion),
 * both taken from shop.json.
 */
package shopserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

class StartApi {

    void routes(ShopServer s) {
        // The advert whose period holds today; none gives an empty result (the app then shows no advert).
        s.route("home/advertisingPage", call -> {
            String today = LocalDate.now().toString();
            JsonObject advert = new JsonObject();
            for (JsonElement element : s.data.getAsJsonArray("adverts")) {
                JsonObject a = element.getAsJsonObject();
                if (a.get("from").getAsString().compareTo(today) <= 0 && a.get("to").getAsString().compareTo(today) >= 0) {
                    advert.add("advertisingImg", a.get("advertisingImg"));
                    advert.add("advertisingType", a.get("advertisingType"));
                    advert.add("advertisingUrl", a.get("advertisingUrl"));
                    break;
                }
            }
            return advert;
        });
        // The newest release: the app compares its version with it and offers the download url.
        s.route("CheckVersion", call -> {
            JsonObject latest = null;
            for (JsonElement element : s.data.getAsJsonArray("versions")) {
                JsonObject v = element.getAsJsonObject();
                if (latest == null || compare(v.get("version").getAsString(), latest.get("version").getAsString()) > 0) {
                    latest = v;
                }
            }
            JsonObject reply = new JsonObject();
            reply.add("version", latest.get("version"));
            reply.add("url", latest.get("url"));
            return reply;
        });
    }

    /** Compares two versions such as "1.10.2" and "1.9" segment by segment as numbers. */
    static int compare(String a, String b) {
        String[] x = a.split("\\.");
        String[] y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i]) : 0;
            int q = i < y.length ? Integer.parseInt(y[i]) : 0;
            if (p != q) {
                return Integer.compare(p, q);
            }
        }
        return 0;
    }
}
