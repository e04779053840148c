/*
 * Ready callback that applies log level 1 with logging enabled through LogSettings.
 */
package app.data;

public final class ConfigTask implements Wovn.ReadyCallback {

    public final int level;
    public final boolean enabled;

    public ConfigTask() {
        this.level = 1;
        this.enabled = true;
    }

    @Override
    public void onReady(TranslationInstance wovnInstance) {
        LogSettings.setLogLevel(this.level, this.enabled);
    }
}
