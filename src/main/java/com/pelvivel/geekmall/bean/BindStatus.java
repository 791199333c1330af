/*
 * Mutable data holder for three counts, weibo, weixin and qq, with plain getters and setters.
 * Every count starts at 0.
 */
package com.pelvivel.geekmall.bean;

public class BindStatus
{
	private int weiboCount;
	
	private int weixinCount;
	
	private int qqCount;

	public int getWeiboCount() {
		return weiboCount;
	}

	public void setWeiboCount(int weiboCount) {
		this.weiboCount = weiboCount;
	}

	public int getWeixinCount() {
		return weixinCount;
	}

	public void setWeixinCount(int weixinCount) {
		this.weixinCount = weixinCount;
	}

	public int getQqCount() {
		return qqCount;
	}

	public void setQqCount(int qqCount) {
		this.qqCount = qqCount;
	}
	
}
