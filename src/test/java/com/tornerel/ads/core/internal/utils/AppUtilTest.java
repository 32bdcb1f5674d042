/*
 * Robolectric tests for the package queries in AppUtil. Most tests register a PackageInfo for the
 * app itself, or a launcher activity for another package, through the shadow PackageManager, then
 * check what AppUtil reads back. The last test uses a context naming an unregistered package and
 * checks the fallback values.
 */
package com.tornerel.ads.core.internal.utils;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.*;
import android.content.pm.PackageInfo;
import android.text.SpannableString;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppUtilTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void installSelf(CharSequence label) throws Exception {
        // Reuses the PackageInfo Robolectric already holds for the app, so applicationInfo exists
        // before its label is set.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        info.versionCode = 42;
        info.versionName = "4.2";
        info.firstInstallTime = 1234L;
        info.applicationInfo.nonLocalizedLabel = label;
        // Installing the changed info makes later AppUtil calls see 42, "4.2", 1234 and the given
        // label.
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    @Test
    public void version() throws Exception {
        installSelf("Ads");
        assertEquals(42, AppUtil.getVersionCode(app));
        assertEquals("4.2", AppUtil.getVersionName(app));
    }

    @Test
    public void appName() throws Exception {
        installSelf("Ads");
        assertEquals("Ads", AppUtil.getAppName(app));
    }

    @Test
    public void firstInstallTime() throws Exception {
        installSelf("Ads");
        assertEquals(1234L, AppUtil.getFirstInstallTime(app));
    }

    @Test
    public void hasInstalled() {
        var pm = shadowOf(app.getPackageManager());
        ComponentName main = new ComponentName("com.other", "com.other.Main");
        pm.addActivityIfNotPresent(main);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        // The MAIN/LAUNCHER filter makes com.other count as installed. The asserts expect false
        // for the test's own package and for an unregistered one.
        pm.addIntentFilterForActivity(main, filter);
        assertTrue(AppUtil.hasInstalled(app, "com.other"));
        assertFalse(AppUtil.hasInstalled(app, app.getPackageName()));
        assertFalse(AppUtil.hasInstalled(app, "com.unknown"));
    }

    @Test
    public void failuresGiveDefaults() throws Exception {
        // Overriding only getPackageName sends every lookup to a package that was never installed,
        // so AppUtil returns its defaults.
        ContextWrapper gone = new ContextWrapper(app) {
            @Override public String getPackageName() { return "com.unknown"; }
        };
        assertEquals(0, AppUtil.getVersionCode(gone));
        assertNull(AppUtil.getVersionName(gone));
        assertEquals("", AppUtil.getAppName(gone));
        assertEquals(0L, AppUtil.getFirstInstallTime(gone));
        // Per the assert, a SpannableString label still makes getAppName return "" rather than the
        // text "Ads".
        installSelf(new SpannableString("Ads"));
        assertEquals("", AppUtil.getAppName(app));
    }
}
