/*
 * Forms per-project endpoint URLs on the translation server and sends POST requests through the
 * shared ConnectionManager. Every request carries app_type=Android in the query and the project's
 * access token. fetchProjectData returns the response text as is. uploadScreenshot adds the screen
 * name and sends the file's bytes Base64-encoded as a form body.
 */
package app.network;

import android.util.Base64;

import java.io.File;
import java.nio.file.Files;
import java.util.HashMap;

import app.data.ConnectionManager;
import request.ProjectConfig;

/**
 * The translation server's calls besides the value reports: the project data and the screenshot
 * upload. Both go through ConnectionManager.
 */
public final class ApiClientPool {
    public final int poolSize;
    public final ProjectConfig config;

    public ApiClientPool(int poolSize, ProjectConfig config) {
        this.poolSize = poolSize;
        this.config = config;
    }

    public String endpoint(String name) {
        // With baseUrl B, name screenshots and token T, the result is B/app/screenshots/T/ with a
        // trailing slash; a baseUrl already ending in '/' yields '//' in the path.
        return String.format("%s/app/%s/%s/", config.baseUrl, name, config.projectToken);
    }

    /** JSON text holding "settings", "languages" and "translation_data". */
    public String fetchProjectData() throws Exception {
        HashMap<String, String> query = new HashMap<>();
        query.put("app_type", "Android");
        // The null third argument means this request sends no form body, only the query.
        return ConnectionManager.instance.postRequest(endpoint("project_data"), query, null, config.accessToken);
    }

    /** Sends the PNG, Base64-encoded in the form field "image", for the screen. */
    public void uploadScreenshot(File png, String screenName) throws Exception {
        HashMap<String, String> query = new HashMap<>();
        query.put("app_type", "Android");
        query.put("screen", screenName);
        HashMap<String, String> fields = new HashMap<>();
        // The whole file is read into memory before encoding. NO_WRAP keeps the Base64 text on one
        // line without inserted newlines.
        fields.put("image", Base64.encodeToString(Files.readAllBytes(png.toPath()), Base64.NO_WRAP));
        ConnectionManager.instance.postRequest(endpoint("screenshots"), query, ConnectionManager.buildQuery(fields), config.accessToken);
    }
}
