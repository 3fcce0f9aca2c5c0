package com.zenbebex.hindicaptions;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.zenbebex.hindicaptions.activity.MainActivity;

import io.paperdb.Paper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/** Test helper: starts the app as its launcher does and follows the screens it opens. */
public final class AppDriver {
    /** The splash screen of the last launch. */
    public static Activity splash;

    /**
     * Paper keeps its books across tests: empties the default one. Each test has new storage
     * dirs: drops the roots FileProvider cached in an earlier test.
     */
    public static void reset() throws Exception {
        Paper.init(RuntimeEnvironment.getApplication());
        Paper.book().destroy();
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /** The launcher activity of the manifest, after its splash time, gives MainActivity. */
    @SuppressWarnings("unchecked")
    public static MainActivity launch() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> cls =
                (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        splash = Robolectric.buildActivity(cls, launcher).setup().get();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        return follow(splash, MainActivity.class);
    }

    /** Builds the activity that from last started, checking its class. */
    public static <T extends Activity> T follow(Activity from, Class<T> cls) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !next.getComponent().getClassName().equals(cls.getName())) {
            throw new AssertionError("expected " + cls.getSimpleName() + ", got " + next);
        }
        return Robolectric.buildActivity(cls, next).setup().visible().get();
    }

    /** Lays out every row of a RecyclerView so that all of them can be read and tapped. */
    public static RecyclerView allRows(Activity activity, int id) {
        return allRows((RecyclerView) activity.findViewById(id));
    }

    public static RecyclerView allRows(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 100000);
        return rv;
    }
}
