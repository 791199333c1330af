package com.pelvivel.geekmall.order.adapter;

/**
 * Module:    占位类
 */
class Placeholder2 {
}
