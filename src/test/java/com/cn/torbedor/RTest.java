/*
 * Robolectric tests that check the generated resource class against the packaged manifest and
 * resources. They cover the manifest's label, icon, banner, theme and one meta-data integer; that
 * each resource id maps back to its own name; which window flags each theme sets; and that the ads
 * styleable reads values from a built attribute set. All tests share one application from the
 * Robolectric runtime.
 */
package com.cn.torbedor;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void appLoadsFromManifest() throws Exception {
        PackageManager pm = app.getPackageManager();
        ApplicationInfo info = pm.getApplicationInfo("com.cn.torbedor", PackageManager.GET_META_DATA);
        assertEquals("Program", info.loadLabel(pm).toString());
        assertNotNull(app.getDrawable(info.icon));
        assertNotNull(app.getDrawable(info.banner));
        assertEquals(R.style.UnityThemeSelector, info.theme);
        assertEquals(12451000, info.metaData.getInt("com.google.android.gms.version"));
    }

    @Test
    public void idsResolveToTheirNames() throws Exception {
        for (Class<?> type : R.class.getClasses()) {
            // Styleable fields are int arrays and index values rather than resource ids, so getInt
            // would fail on the arrays.
            if (type == R.styleable.class) continue;
            for (Field field : type.getFields()) {
                String name = app.getResources().getResourceName(field.getInt(null));
                // Resource names keep dots that field names turn into underscores, so
                // "com.cn.torbedor:style/UnityThemeSelector.Translucent" becomes
                // "com_cn_torbedor:style/UnityThemeSelector_Translucent".
                assertEquals("com_cn_torbedor:" + type.getSimpleName() + "/" + field.getName(), name.replace('.', '_'));
            }
        }
    }

    @Test
    public void themesApplyById() {
        int[] attrs = {android.R.attr.windowNoTitle, android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen};
        TypedArray plain = app.obtainStyledAttributes(R.style.UnityThemeSelector, attrs);
        TypedArray clear = app.obtainStyledAttributes(R.style.UnityThemeSelector_Translucent, attrs);
        for (int i = 0; i < attrs.length; i++) {
            // Index 1 is windowIsTranslucent, so the plain theme must yield true, false, true. An
            // attribute that is not set reads as the false default.
            assertEquals(i != 1, plain.getBoolean(i, false));
            assertTrue(clear.getBoolean(i, false));
        }
    }

    @Test
    public void adViewReadsAdsAttrs() {
        // The returned values are indexed through the styleable index constants, not through the
        // attribute ids.
        TypedArray ad = app.obtainStyledAttributes(Robolectric.buildAttributeSet()
                .addAttribute(R.attr.adSize, "BANNER")
                .addAttribute(R.attr.adSizes, "BANNER,FLUID")
                .addAttribute(R.attr.adUnitId, "unit").build(), R.styleable.AdsAttrs);
        assertEquals("BANNER", ad.getString(R.styleable.AdsAttrs_adSize));
        assertEquals("BANNER,FLUID", ad.getString(R.styleable.AdsAttrs_adSizes));
        assertEquals("unit", ad.getString(R.styleable.AdsAttrs_adUnitId));
    }
}
