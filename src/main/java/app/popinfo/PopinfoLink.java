/*
 * Adds or removes a link between this install's Popinfo id and a link id by sending a POST or
 * DELETE to a REST path, and turns the outcome into an integer code. The base URL comes from
 * POPINFO_IDLINK_ENDPOINT manifest metadata, with a built-in default, and the app id comes from
 * POPINFO_APP_ID. Results: 0 on success, 1 when the POST gets 409, -10 on 404, -11 for any other
 * status or an I/O failure, -20 when either id is missing, and -99 for encoding or URL errors,
 * other exceptions and unsupported actions.
 */
package app.popinfo;

import app.util.AppConfigs;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.MalformedURLException;
import java.net.URLEncoder;

import http.HttpClient;
import jp.iridge.popinfo.sdk.Popinfo;

public final class PopinfoLink {
    public static int updateLink(Context context, String linkId, int action) {
        String endpoint;
        String baseUrl = "https://copula.popinfo.jp/";
        try {
            // 128 is PackageManager.GET_META_DATA, needed for metaData to be filled in.
            endpoint = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData
                    .getString("POPINFO_IDLINK_ENDPOINT");
        } catch (PackageManager.NameNotFoundException unused) {
            endpoint = baseUrl;
        }
        // A missing metadata key gives null, in which case the default base URL is kept.
        if (endpoint != null) {
            baseUrl = endpoint;
        }
        // The path is joined without a separator, so a configured endpoint must end with '/'.
        String linkUrl = baseUrl.concat("api/3.0/link/");
        String appId = null;
        try {
            appId = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData
                    .getString("POPINFO_APP_ID");
        } catch (PackageManager.NameNotFoundException unused) {
        }
        final String popinfoId = Popinfo.getPopinfoId(context);
        if (popinfoId != null && appId != null) {
            String encodedAppId;
            String encodedPopinfoId;
            try {
                // URLEncoder leaves '*' as is, so it is replaced with %2a to escape it as well;
                // spaces become '+'.
                encodedAppId = URLEncoder.encode(appId, "UTF-8").replace("*", "%2a");
                encodedPopinfoId = URLEncoder.encode(popinfoId, "UTF-8").replace("*", "%2a");
            } catch (UnsupportedEncodingException e) {
                return -99;
            }
            String encodedLinkId = null;
            if (linkId != null) {
                try {
                    encodedLinkId = URLEncoder.encode(linkId, "UTF-8").replace("*", "%2a");
                } catch (UnsupportedEncodingException e) {
                    return -99;
                }
            }
            String url;
            // Example: action 1 with link id "a b" gives base + "api/3.0/link/add/" + app id +
            // "/1/" + popinfo id + "/a+b/".
            if (action == 1 && encodedLinkId != null) {
                StringBuilder builder = new StringBuilder(String.valueOf(linkUrl));
                AppConfigs.appendAll(builder, "add/", encodedAppId, "/1/", encodedPopinfoId);
                url = builder.append("/").append(encodedLinkId).append("/").toString();
            } else if (action == 2 && encodedLinkId != null) {
                StringBuilder builder = new StringBuilder(String.valueOf(linkUrl));
                AppConfigs.appendAll(builder, "remove/", encodedAppId, "/1/", encodedPopinfoId);
                url = builder.append("/").append(encodedLinkId).append("/").toString();
            } else if (action != 2) {
                return -99;
            } else {
                StringBuilder builder = new StringBuilder(String.valueOf(linkUrl));
                AppConfigs.appendAll(builder, "remove/", encodedAppId, "/1/", encodedPopinfoId);
                url = builder.append("/").toString();
            }
            // Only action 1 is sent as a POST; action 2 continues to the DELETE below.
            if (action == 1) {
                try {
                    int status = HttpClient.request("POST", url);
                    if (status == 201) {
                        return 0;
                    }
                    if (status == 404) {
                        return -10;
                    }
                    if (status == 409) {
                        return 1;
                    }
                } catch (MalformedURLException e) {
                    return -99;
                } catch (IOException e) {
                    // a failed request is reported below
                } catch (Exception e) {
                    return -99;
                }
                // Reached for a POST status other than 201, 404 or 409, or after an IOException.
                return -11;
            }
            try {
                int status = HttpClient.request("DELETE", url);
                if (status == 200) {
                    return 0;
                }
                if (status == 404) {
                    return -10;
                }
            } catch (MalformedURLException e) {
                return -99;
            } catch (IOException e) {
                // a failed request is reported below
            } catch (Exception e) {
                return -99;
            }
            // Reached for a DELETE status other than 200 or 404, or after an IOException.
            return -11;
        }
        // Reached when getPopinfoId returns null or the app id could not be read.
        return -20;
    }
}
