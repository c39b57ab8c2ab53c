package joyme.support.multidex;

import android.content.Context;

/**
 * Stand-in for the multidex installer: on the JVM every class is already on the classpath, so
 * there is no secondary dex file to install.
 */
public class JMDex {

	public static void init(Context context) {
	}
}
