/*
 * Callback a task fires when a load ends, including on failures.
 */
package com.dorririo.usedcar.utils.task;

public interface ITaskListener {
    /**
     * 任务所有事情都做了的情况下，才调用该方法
     */
    public void onCompleted();
}
