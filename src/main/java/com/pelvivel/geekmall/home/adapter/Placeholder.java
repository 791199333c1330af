package com.pelvivel.geekmall.home.adapter;

/**
 * 占位类
 */
class Placeholder {}
