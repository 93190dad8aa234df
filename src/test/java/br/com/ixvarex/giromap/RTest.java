/*
 * Robolectric tests, run against SDK 34, check the app's generated resource table and packaged
 * resources. They share one Resources object from the test application and check four things: that
 * each R constant resolves back to its own name, the application's label, icon and theme, the
 * fixed string, integer, colour and splash-theme values, and that every drawable, mipmap and raw
 * file can be loaded.
 */
package br.com.ixvarex.giromap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.content.res.TypedArray;
import java.io.InputStream;
import java.lang.reflect.Field;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 34)
public class RTest {
  private final Resources res = RuntimeEnvironment.getApplication().getResources();

  @Test
  public void everyFieldNamesItsOwnResource() throws Exception {
    for (Class<?> type : R.class.getDeclaredClasses()) {
      for (Field field : type.getDeclaredFields()) {
        String name = type.getSimpleName() + "/" + field.getName();
        // R field names use underscores where style names use dots, so Theme_App_SplashScreen must
        // resolve to style/Theme.App.SplashScreen.
        if (type == R.style.class) name = name.replace('_', '.');
        // getInt(null) reads the static field's resource id.
        assertEquals("br.com.ixvarex.giromap:" + name, res.getResourceName(field.getInt(null)));
      }
    }
  }

  @Test
  public void applicationHasLabelIconAndTheme() {
    ApplicationInfo app = RuntimeEnvironment.getApplication().getApplicationInfo();
    assertEquals(R.string.app_name, app.labelRes);
    assertEquals(R.mipmap.ic_launcher, app.icon);
    assertEquals(R.style.AppTheme, app.theme);
  }

  @Test
  public void stringsAndIntegerHoldTheSettings() {
    assertEquals("GiroMap", res.getString(R.string.app_name));
    assertEquals("contain", res.getString(R.string.expo_splash_screen_resize_mode));
    assertEquals("light", res.getString(R.string.expo_system_ui_user_interface_style));
    assertEquals("localhost", res.getString(R.string.react_native_dev_server_ip));
    assertEquals(8081, res.getInteger(R.integer.react_native_dev_server_port));
  }

  @Test
  public void colours() {
    assertEquals(0xff023c69, res.getColor(R.color.colorPrimary, null));
    assertEquals(0xffffffff, res.getColor(R.color.iconBackground, null));
    assertEquals(0xffffffff, res.getColor(R.color.splashscreen_background, null));
  }

  @Test
  public void themes() {
    // The TypedArray below returns values in this array's order, so indices 0, 1 and 2 refer to
    // these three attributes.
    int[] attrs = {android.R.attr.colorPrimary, android.R.attr.editTextBackground, android.R.attr.windowBackground};
    Resources.Theme theme = res.newTheme();
    // The second argument, true, lets this style override anything already set on the fresh theme.
    theme.applyStyle(R.style.Theme_App_SplashScreen, true);
    TypedArray values = theme.obtainStyledAttributes(attrs);
    assertEquals(0xff023c69, values.getColor(0, 0));
    assertEquals(R.drawable.rn_edit_text_material, values.getResourceId(1, 0));
    assertEquals(0xffffffff, values.getColor(2, 0));
  }

  @Test
  public void imagesLoad() throws Exception {
    for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
      for (Field field : type.getDeclaredFields()) {
        // The field name is the failure message, so a drawable that won't load is named in the
        // report.
        assertNotNull(field.getName(), res.getDrawable(field.getInt(null), null));
      }
    }
  }

  @Test
  public void rawFilesOpen() throws Exception {
    for (Field field : R.raw.class.getDeclaredFields()) {
      try (InputStream in = res.openRawResource(field.getInt(null))) {
        // The raw file named keep must start with the byte '<'; every other raw file must start
        // with a zero byte.
        assertEquals(field.getName(), field.getName().equals("keep") ? '<' : 0, in.read());
      }
    }
  }
}
