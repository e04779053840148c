/*
 * Holds the language state used to translate views and menus, and routes translation work to
 * ViewSwapper. The constructor reads project settings and the language list from WovnState, picks
 * the current language and copies optional permissions into ConfigFlags. It also registers a
 * TranslationRefreshTask on Translator, so that when translation data loads, updateTranslatedItems
 * reschedules every view and menu the swapper already tracks. translateView skips views that
 * ViewIgnoreChecker rejects and starts profile-image reporting when the current language is the
 * source language. It then schedules the translation. A null current language turns translateView
 * and updateTranslatedItems into no-ops.
 */
package app.data;

import android.util.Log;
import android.view.Menu;
import android.view.View;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

import autotranslate.AutoTranslationHelper;
import app.util.Dispatcher;
import app.config.LanguageList;
import app.config.ProjectData;
import app.selmelor.ViewSwapper;
import app.util.AppConfigs;

/**
 * Translate a View passed in.
 *
 */
public final class TranslationInstance {
    public final AutoTranslationHelper reportState = new AutoTranslationHelper();
    public final ViewSwapper swapper;
    /**
     * Not final: set by the constructor and read by each translate call.
     */
    public String currentLang;
    public final ProjectData projectData;
    public final LanguageList languageList;


    /**
     * Language priority is: WovnState.selectedLang, then the device language, then the secondary
     * language, then the source language.
     */
    public TranslationInstance() {
        new LinkedList<>();
        this.swapper = new ViewSwapper();
        // Starting value; it is kept only when none of the fallbacks below yields a language.
        this.currentLang = LanguageCode.currentLanguage();
        this.projectData = WovnState.projectSettings;
        this.languageList = WovnState.languageList;

        String lang = WovnState.selectedLang;
        // Example: no selected language and no device code, with secondary "fr", gives "fr". If
        // the secondary language is also null, the source language is used.
        if (lang == null) {
            if (this.languageList.getDeviceLangCode() != null) {
                lang = this.languageList.getDeviceLangCode();
            } else {
                String fallback = this.languageList.secondaryLanguage;
                if (fallback == null) {
                    fallback = this.languageList.sourceLanguage;
                }

                lang = fallback;
            }
        }

        // A null result keeps the locale-derived value from above rather than clearing it.
        if (lang != null) {
            String logMessage = "WovnInstance: setCurrentLang: " + lang;
            if (WovnState.logLevel <= 0) {
                Log.v("WOVN", logMessage);
            }
            this.currentLang = lang;
        }

        String logMessage = AppConfigs.concatTwo("WovnInstance: init Lang: ", lang);
        if (WovnState.logLevel <= 2) {
            Log.i("WOVN", logMessage);
        }

        logMessage = "WovnInstance: Init: Language data:\n" +
                "\t\tthis.currentLang: " + this.currentLang + "\n"
                + "\t\tlanguageList: " + this.languageList + "\n"
                + "\t\tConfig.initLanguage: " + WovnState.selectedLang + "\n"
                + "\t\tlanguageList.getDeviceLangCode(): " + this.languageList.getDeviceLangCode() + "\n"
                + "\t\tlanguageList.getSecondaryLanguage(): " + this.languageList.secondaryLanguage + "\n"
                + "\t\tlanguageList.getSourceLanguage(): " + this.languageList.sourceLanguage + "\n"
                + "\t\tLang.localeLangCode(): " + LanguageCode.currentLanguage();
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", logMessage);
        }

        // Reached only when the fallbacks and the locale-derived value are all null. The instance
        // is still built, and a report goes to UserAnalytics.
        if (this.currentLang == null) {
            if (WovnState.logLevel <= 3) {
                Log.w("WOVN", "WovnInstance: Init: this.currentLang is null, many features cannot function.");
            }

            HashMap params = new HashMap<>();
            params.put("function", "WovnInstance()");
            params.put("languageList", this.languageList);
            params.put("currentLang", this.currentLang);
            params.put("message", "WovnInstance: Init: this.currentLang is null, many features cannot function.");
            UserAnalytics.instance.report(params, true);
        }

        // Each permission is forwarded only when set, so null ones leave ConfigFlags unchanged.
        if (WovnState.dynamicLoadingPermission != null) {
            ConfigFlags.setPermission(3, WovnState.dynamicLoadingPermission);
        }

        if (WovnState.errorReportPermission != null) {
            ConfigFlags.setPermission(4, WovnState.errorReportPermission);
        }

        if (WovnState.reportPermission != null) {
            ConfigFlags.setPermission(2, WovnState.reportPermission);
        }

        // The listener keeps a reference to this instance, and each construction adds another one
        // to Translator's list.
        Translator.instance.loadListeners.add(new TranslationRefreshTask(this));
    }


    public static void runChangeLangCallback(String lang) {
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", "WovnInstance: runChangeLangCallbackInMainThread: lang: " + lang
                    + "; callback: null"
                    + "; Config.updateLocale: " + WovnState.updateLocale);
        }

        // With updateLocale off, only the log line is written and no locale task is posted.
        if (WovnState.updateLocale) {
            Dispatcher.post(new LocaleChangeTask(lang));
        }
    }

    public void translateView(View view, String screenName, TranslationType translationType) {
        if (this.currentLang == null) {
            return;
        }

        // ViewIgnoreChecker also treats a view as ignored when any ancestor is, and caches the
        // answer per view.
        boolean isViewIgnored = ViewIgnoreChecker.isViewIgnored(view, screenName);
        String logMessage = "WovnInstance: translateView: view: " + view + "; screenName: " + screenName + "; translation type: " + translationType + "; isViewIgnored: " + isViewIgnored;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", logMessage);
        }

        if (!isViewIgnored) {
            String currentLangLocal = this.currentLang;
            // Profile images are reported only while the source language is shown.
            if (currentLangLocal.equals(this.languageList.sourceLanguage)) {
                ImageViewReportService imageViewReportService = ImageViewReportService.INSTANCE;
                logMessage = "ImageViewReportService: reportProfileImage: screenName: " + screenName + ", delayMillisec: " + 500 + ", forceReport: " + false;
                if (WovnState.logLevel <= 1) {
                    Log.d("WOVN", logMessage);
                }

                ProjectData projectSettings;
                // Requires a view, shouldTranslate returning true, loaded settings and
                // reportPageProfileImage enabled.
                if (view != null && WovnState.shouldTranslate() && (projectSettings = WovnState.projectSettings) != null && projectSettings.reportPageProfileImage) {
                    // A screen already in reportedScreens is not reported again. The lock is
                    // registered before the thread starts, and putIfAbsent keeps any lock already
                    // present for that screen.
                    if (!imageViewReportService.reportedScreens.contains(screenName)) {
                        imageViewReportService.screenLocks.putIfAbsent(screenName, new ReentrantLock());
                        (new Thread(new ProfileImageReportTask(imageViewReportService, screenName, view))).start();
                    }
                } else {
                    StringBuilder messageBuilder = new StringBuilder();
                    messageBuilder.append("ImageViewReportService: reportProfileImage: Cannot report profile image: \n");
                    messageBuilder.append("\t\tscreenName: ").append(screenName);
                    messageBuilder.append("\n").append("\t\tview: ").append(view);
                    messageBuilder.append("\n").append("\t\tisRunningWithAppOperatorMode: ").append(WovnState.shouldTranslate());
                    messageBuilder.append("\n").append("\t\tprojectData: ").append(WovnState.projectSettings);
                    ProjectData currentSettings = WovnState.projectSettings;
                    messageBuilder.append("\n").append("\t\tprojectData.getReportPageProfileImage(): ").append(currentSettings == null ? "null" : (Object) Boolean.valueOf(currentSettings.reportPageProfileImage));
                    logMessage = messageBuilder.toString();
                    if (WovnState.logLevel <= 1) {
                        Log.d("WOVN", logMessage);
                    }
                }
            }

            // Scheduled whether or not profile reporting ran.
            this.swapper.scheduleTranslate(this.currentLang, view, screenName, true);
        }
    }

    public void updateTranslatedItems(TranslationType translationType) {
        String logMessage = "WovnInstance: updateTranslatedItems: type: " + translationType;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", logMessage);
        }

        String lang = this.currentLang;
        if (lang == null) {
            return;
        }

        ViewSwapper swapper = this.swapper;
        // attributeNames maps a ViewManager view id to the screen name that view was translated
        // for.
        for (Map.Entry entry : swapper.attributeNames.entrySet()) {
            int viewId = (Integer) entry.getKey();
            View view = ViewManager.instance.views.get(viewId);
            // A view no longer known to ViewManager has its swapper data removed and is not
            // rescheduled.
            if (view == null) {
                swapper.removeData(viewId);
            }

            String screenName = (String) entry.getValue();
            logMessage = "Swapper: retranslateTranslatedViewsAndMenus: viewId: " + entry.getKey() + "; view:" + view + "; screenName:" + screenName + "; lang:" + lang;
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", logMessage);
            }

            if (view != null && screenName != null) {
                // Passes false here, where translateView passes true.
                swapper.scheduleTranslate(lang, view, screenName, false);
            }
        }

        // Same pass for menus, keyed by menu id in menuLanguages.
        for (Map.Entry entry : swapper.menuLanguages.entrySet()) {
            int menuId = (Integer) entry.getKey();
            Menu menu = ViewManager.instance.menus.get(menuId);
            if (menu == null) {
                swapper.removeData(menuId);
            }

            String screenName = (String) entry.getValue();
            logMessage = "Swapper: retranslateTranslatedViewsAndMenus: menuId: " + entry.getKey() + "; menu:" + menu + "; screenName:" + screenName + "; lang:" + lang;
            if (WovnState.logLevel <= 1) {
                Log.d("WOVN", logMessage);
            }

            if (menu != null && screenName != null) {
                swapper.setMenuLanguage(lang, menu, screenName);
            }
        }
    }

    public void translateAndTrack(View view, String screenName) {
        String logMessage = "WovnInstance: translateImpl: view: " + view + "; screenName: " + screenName;
        if (WovnState.logLevel <= 1) {
            Log.d("WOVN", logMessage);
        }

        // translateView uses the type only in its log line. The AutoTranslateViewTask is posted
        // after this synchronous translation has been scheduled.
        this.translateView(view, screenName, TranslationType.EVENT);
        Dispatcher.post(new AutoTranslateViewTask(6, this, view, screenName));
    }
}
