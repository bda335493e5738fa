/*
 * Callback that hands a listener the tapped row's position and its model, which must extend
 * BasePageEntity.
 */
package com.quamera.qianyou.activities.qianyou.customview.recyclerview.callback;

import com.quamera.qianyou.activities.qianyou.customview.base.BasePageEntity;

/*
   自定义adapter点击事件
*/

public interface OnAdapterItemClick<BEAN extends BasePageEntity>{

    public void itemClick(Integer position, BEAN model);
}
