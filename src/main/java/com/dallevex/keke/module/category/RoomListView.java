package com.dallevex.keke.module.category;

import com.dallevex.MaiMai.RoomElem;

import java.util.List;

// RoomListFragment的View接口，RoomListFragment会处理加载
// 错误状态，空的状态，没有更多的状态和Ptr Indictor的状态
public interface RoomListView {

    /**
     * 切换页面状态视图
     * @param state 页面状态
     */
    void showEmpty(int state);

    /**
     * 显示房间列表，替换当前显示的列表
     *
     * @param rooms 房间列表
     */
    void setRooms(List<RoomElem> rooms);

    /**
     * 根据返回的房间数量更新是否还有更多房间
     *
     * @param rooms 房间列表
     * @param pageSize 每页数量
     */
    void updateHasMore(List<RoomElem> rooms, int pageSize);

    /**
     * 向当前显示的房间列表添加更多房间
     *
     * @param rooms 房间列表
     */
    void appendRooms(List<RoomElem> rooms);

    /**
     * Fragment停止刷新
     */
    void stopRefresh();

    /**
     * 房间列表加载全部
     */
    void showNoMore();

    /**
     * 显示房间列表加载错误
     */
    void showLoadError();
}
