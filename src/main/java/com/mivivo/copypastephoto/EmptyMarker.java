/*
 * Declares a final class with no fields, methods or constructors of its own.
 */
package com.mivivo.copypastephoto;

public final class EmptyMarker {
}
