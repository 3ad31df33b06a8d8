/*
 * Stand-in for skin-support's SkinCompatManager (skin.support), a library no registry serves.
 * Written from the app's callers (TowordsApp, SkinUtil, the skin listeners): it keeps the current skin name
 * (saved, and loaded again at start), loads a named skin from the app's assets (skins/<name>), reports the
 * load to a SkinLoaderListener, and then lets every view of the live activities that implements
 * SkinCompatSupportable apply the skin. The skin's values are read by SkinCompatResources.
 */
package skin.support;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import skin.support.app.SkinLayoutInflater;
import skin.support.content.res.SkinCompatResources;
import skin.support.widget.SkinCompatSupportable;

public class SkinCompatManager {

    /** Skins packed in the app's assets, under skins/. */
    public static final int SKIN_LOADER_STRATEGY_ASSETS = 0;

    private static final String PREFS = "skin-support";
    private static final String KEY_SKIN_NAME = "skin-name";

    private static volatile SkinCompatManager instance;

    private final Application application;
    private final List<SkinLayoutInflater> inflaters = new ArrayList<>();
    private final List<Activity> activities = new ArrayList<>();
    private boolean skinStatusBarColorEnable = true;
    private boolean skinWindowBackgroundEnable = true;
    private String curSkinName = "";

    private SkinCompatManager(Application application) {
        this.application = application;
        SkinCompatResources.init(application);
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activities.remove(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }
        });
    }

    /** Sets the library up for the whole application. */
    public static SkinCompatManager withoutActivity(Application application) {
        if (instance == null) {
            synchronized (SkinCompatManager.class) {
                if (instance == null) {
                    instance = new SkinCompatManager(application);
                }
            }
        }
        return instance;
    }

    public static SkinCompatManager getInstance() {
        return instance;
    }

    /** Adds an inflater for custom views (kept; this stand-in reaches views through applySkin). */
    public SkinCompatManager addInflater(SkinLayoutInflater inflater) {
        inflaters.add(inflater);
        return this;
    }

    public SkinCompatManager setSkinStatusBarColorEnable(boolean enable) {
        skinStatusBarColorEnable = enable;
        return this;
    }

    public SkinCompatManager setSkinWindowBackgroundEnable(boolean enable) {
        skinWindowBackgroundEnable = enable;
        return this;
    }

    /** The current skin's name; "" for the app's own look. */
    public String getCurSkinName() {
        return curSkinName;
    }

    /** Loads the skin saved by the last successful loadSkin. */
    public void loadSkin() {
        String saved = prefs().getString(KEY_SKIN_NAME, "");
        loadSkin(saved, null, SKIN_LOADER_STRATEGY_ASSETS);
    }

    /** Loads the named skin ("" restores the app's own look) and reports the result to listener. */
    public void loadSkin(String skinName, SkinLoaderListener listener, int strategy) {
        if (listener != null) {
            listener.onStart();
        }
        String name = skinName == null ? "" : skinName;
        String error = SkinCompatResources.getInstance().load(name);
        if (error != null) {
            if (listener != null) {
                listener.onFailed(error);
            }
            return;
        }
        curSkinName = name;
        prefs().edit().putString(KEY_SKIN_NAME, name).apply();
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getWindow() != null) {
                applySkin(activity.getWindow().getDecorView());
            }
        }
        if (listener != null) {
            listener.onSuccess();
        }
    }

    private static void applySkin(View view) {
        if (view instanceof SkinCompatSupportable) {
            ((SkinCompatSupportable) view).applySkin();
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                applySkin(group.getChildAt(i));
            }
        }
    }

    private SharedPreferences prefs() {
        return application.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public interface SkinLoaderListener {
        void onStart();

        void onSuccess();

        void onFailed(String errMsg);
    }
}
