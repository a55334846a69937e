/*
 * Package-private class with no fields or methods.
 */
package com.jx.estate2;

class EmptyHolder {
}
