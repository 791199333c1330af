/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.pelvivel.geekmall.home.adapter;

class UnusedAdapterStub5 {
}
