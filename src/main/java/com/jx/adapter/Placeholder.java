/*
 * Declares an empty package-private class with no members.
 */
package com.jx.adapter;

class Placeholder {
}
