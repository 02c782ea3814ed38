package com.mivorio.dev440028.app480333;

import android.content.Context;

/**
 * Simple interface for providing a set of class names.
 */
public interface ClassNamesProvider {

	public String[] getClassNamesArray(final Context context);

}
