package com.elnodor.thai.leight.ad;

/**
 * The ad screens' base (the banner lives in BaseAdActivity).
 */
public abstract class AdActivity extends BaseAdActivity {
}
