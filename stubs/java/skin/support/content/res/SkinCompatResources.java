/*
 * Stand-in for skin-support's SkinCompatResources (skin.support.content.res), a library no registry serves.
 * Written from the app's callers: getColor / getDrawable by resource id, answered from the current skin when
 * it defines that resource name, else from the app's own resources.
 * A skin is the asset skins/<name>, read here in the plainest form: a values XML (<resources>) whose
 * <color name="..."> items give colours, and whose <drawable name="..."> items give either a colour or
 * "@drawable/other" (another drawable of the app), each under the name of the app resource it replaces.
 */
package skin.support.content.res;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

public class SkinCompatResources {

    private static volatile SkinCompatResources instance;

    private final Context context;
    private final Map<String, Integer> skinColors = new HashMap<>();
    private final Map<String, String> skinDrawables = new HashMap<>();

    private SkinCompatResources(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void init(Context context) {
        if (instance == null) {
            synchronized (SkinCompatResources.class) {
                if (instance == null) {
                    instance = new SkinCompatResources(context);
                }
            }
        }
    }

    public static SkinCompatResources getInstance() {
        return instance;
    }

    /** Reads the named skin ("" = none); returns null on success, else why it failed. */
    public String load(String skinName) {
        Map<String, Integer> colors = new HashMap<>();
        Map<String, String> drawables = new HashMap<>();
        if (skinName.length() > 0) {
            try (InputStream in = context.getAssets().open("skins/" + skinName)) {
                XmlPullParser parser = Xml.newPullParser();
                parser.setInput(in, "UTF-8");
                for (int ev = parser.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = parser.next()) {
                    if (ev != XmlPullParser.START_TAG) {
                        continue;
                    }
                    String tag = parser.getName();
                    String name = parser.getAttributeValue(null, "name");
                    if (name == null || !("color".equals(tag) || "drawable".equals(tag))) {
                        continue;
                    }
                    String value = parser.nextText().trim();
                    if ("color".equals(tag)) {
                        colors.put(name, Color.parseColor(value));
                    } else {
                        drawables.put(name, value);
                    }
                }
            } catch (Exception e) {
                return "skin " + skinName + " could not be loaded: " + e;
            }
        }
        synchronized (this) {
            skinColors.clear();
            skinColors.putAll(colors);
            skinDrawables.clear();
            skinDrawables.putAll(drawables);
        }
        return null;
    }

    public int getColor(int resId) {
        Integer skinned = skinColors.get(entryName(resId));
        return skinned != null ? skinned : ContextCompat.getColor(context, resId);
    }

    public Drawable getDrawable(int resId) {
        return drawable(context, resId);
    }

    public static Drawable getDrawableCompat(Context context, int resId) {
        return instance != null ? instance.drawable(context, resId) : ContextCompat.getDrawable(context, resId);
    }

    private Drawable drawable(Context ctx, int resId) {
        String value = skinDrawables.get(entryName(resId));
        if (value != null) {
            if (value.startsWith("#")) {
                return new ColorDrawable(Color.parseColor(value));
            }
            String name = value.startsWith("@drawable/") ? value.substring("@drawable/".length()) : value;
            int id = ctx.getResources().getIdentifier(name, "drawable", ctx.getPackageName());
            if (id != 0) {
                return ContextCompat.getDrawable(ctx, id);
            }
        }
        return ContextCompat.getDrawable(ctx, resId);
    }

    private String entryName(int resId) {
        if (skinColors.isEmpty() && skinDrawables.isEmpty()) {
            return null;
        }
        try {
            return context.getResources().getResourceEntryName(resId);
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
