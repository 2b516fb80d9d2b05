// Stand-in for a plus button style taken from a services package this host does not have:
// never available (see g).
package com.google.android.gms.plus;

import android.content.Context;

final class e extends g {
	e(Context context, byte unused) {
	}
}
