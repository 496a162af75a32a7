/*
 * Declares an empty Activity that adds nothing to the platform defaults.
 */
package com.fs.pip.camera.effect;

import android.app.Activity;

public class MainActivity extends Activity {
}
