/*
 * The two top corners where the banner can be placed.
 */
package com.zennoza.unions;

public enum JoyBannerAdPosition {
	POS_LEFT_TOP, POS_RIGHT_TOP
}
