/*
 * Declares a package-private class with no fields or methods.
 */
package com.pelvivel.geekmall.product.adapter;

class PlaceholderAdapterH {
}
