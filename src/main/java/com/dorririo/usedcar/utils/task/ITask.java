/*
 * Paged loader contract: excute fetches the next page, excuteReset restarts.
 */
package com.dorririo.usedcar.utils.task;

/**
 * 直接执行这个类的方法
 *
 * 重置列表，同时重新读取下一页的数据
 */
public interface ITask {
    public void excute();
    public void excuteReset();
}
