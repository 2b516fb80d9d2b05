/*
 * Declares an empty public final class with no fields or methods.
 */
package com.mivivo.copypastephoto;

public final class PhotoHelper {
}
