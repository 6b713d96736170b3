/*
 * Callback the platform layer implements so shared game code can show or hide ads.
 */
package com.zenvovex.demo.View;

public interface IActivityRequestHandler {

	public  void showAds(boolean show);
}
