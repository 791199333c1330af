/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.pelvivel.geekmall.category.adapter;

class KeywordListSupport {}
