package com.elvator.common.view;

/**
 * 监听列表项目被绑定事件，
 * 如果要在大列表滚动时提高响应速度，请尽量减少逻辑判断、异步加载内容
 * 此方法在主线程中被调用，切勿进行性能要求高的操作！
 */
public interface ItemBindListener {
    /**
     * 项被绑定或更新，调用此方法
     * @param index 项在列表中的序号（0～ItemCount - 1）
     * @param isScrollView 列表是否处于滚动状态
     */
    public void onItemBind(int index, boolean isScrollView);
}
