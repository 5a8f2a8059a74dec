/*
 * Declares an empty final class that has no fields or methods.
 */
package com.alrivia.pzh;

public final class UtilsHolder {
}
