// Stand-in for a plus button style taken from a services package this host does not have:
// never available (see g).
package com.google.android.gms.plus;

import android.content.Context;

final class f extends g {
	f(Context context, byte unused) {
	}
}
