/*
 * Resolves the server's base URL once, at construction, and keeps the two tokens exactly as given.
 */
package request;

import app.util.AppConfigs;

/**
 * Where and as whom the translation server is reached. env names an environment of AppConfigs
 * ("prod", "stg1".."stg10", "dev"); any other value is taken as the server's host[:port] itself.
 */
public final class ProjectConfig {
    public final String baseUrl;
    public final String projectToken;
    public final String accessToken;

    public ProjectConfig(String env, boolean useHttp, String token, String auth) {
        String host = env;
        // Every environment is checked with no break, so if names repeat, the last match wins;
        // with no match, env is used unchanged as the host.
        for (int i : AppConfigs._values()) {
            if (AppConfigs.environmentName(i).equals(env)) host = AppConfigs.getApiHost(i);
        }
        this.baseUrl = (useHttp ? "http://" : "https://") + host;
        this.projectToken = token;
        this.accessToken = auth;
    }
}
