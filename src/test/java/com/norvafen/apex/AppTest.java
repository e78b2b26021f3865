/*
 * Checks under Robolectric that the app's package metadata and resources match their generated
 * constants. It compares package identity with BuildConfig, checks every R id against its resource
 * type and entry name, and checks a few concrete values, including the splash theme.
 */
package com.norvafen.apex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.drawable.LayerDrawable;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest {
  private final Context context = RuntimeEnvironment.getApplication();

  @Test
  public void androidReportsTheIdentityOfBuildConfig() throws Exception {
    PackageInfo info = context.getPackageManager().getPackageInfo(BuildConfig.APPLICATION_ID, 0);
    assertEquals(BuildConfig.APPLICATION_ID, context.getPackageName());
    assertEquals(BuildConfig.VERSION_CODE, info.getLongVersionCode());
    assertEquals(BuildConfig.VERSION_NAME, info.versionName);
  }

  @Test
  public void everyIdOfRResolvesToItsResource() throws Exception {
    Resources res = context.getResources();
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getFields()) {
        // R's nested fields are static, so a null receiver reads them.
        int id = field.getInt(null);
        assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
        // Resource names may contain dots, which field names cannot, so Theme.App.SplashScreen
        // must map to Theme_App_SplashScreen.
        assertEquals(field.getName(), res.getResourceEntryName(id).replace('.', '_'));
      }
    }
    assertEquals("Apex", context.getString(R.string.app_name));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
    assertTrue(context.getDrawable(R.drawable.splashscreen) instanceof LayerDrawable);
    // Opening and closing only proves the raw resource exists and is readable.
    res.openRawResource(R.raw.node_modules_expogooglefonts_inter_inter_400regular).close();
    context.setTheme(R.style.Theme_App_SplashScreen);
    // This resolves against the theme set just above, so that call must come first; the default 0
    // means unresolved.
    TypedArray theme = context.obtainStyledAttributes(new int[] {android.R.attr.windowBackground});
    assertEquals(R.drawable.splashscreen, theme.getResourceId(0, 0));
    theme.recycle();
  }
}
