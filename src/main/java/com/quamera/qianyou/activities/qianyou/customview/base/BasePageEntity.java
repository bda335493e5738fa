package com.quamera.qianyou.activities.qianyou.customview.base;

/**
 * The base of the entities the custom adapters hand to their item clicks.
 */
public class BasePageEntity {
}
