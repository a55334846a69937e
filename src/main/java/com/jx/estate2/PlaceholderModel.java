/*
 * Declares an empty Serializable type with no fields or methods.
 */
package com.jx.estate2;

import java.io.Serializable;

public class PlaceholderModel implements Serializable {

}
