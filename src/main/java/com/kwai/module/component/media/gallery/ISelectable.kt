package com.kwai.module.component.media.gallery

import java.util.ArrayList

interface ISelectable<T> {


    /**
     * 获取已选媒体相关信息的列表
     * @return 已选媒体相关信息的列表
     */
    fun getSelectList(): ArrayList<T>

    /**
     * By default this is the same list as getSelectList.
     */
    fun getAllSelectList():ArrayList<T>{
        return getSelectList()
    }


    /**
     * 更新选择相关信息的列表
     * @param selectedList 已选媒体相关信息的列表
     * @param target 需要更新的媒体信息
     */
    fun updateSelectList(selectedList: ArrayList<T>, target: T)


}
