package com.solnevio.core.progress;

/**
 * 方法说明: dialog取消回调listener
 */
public interface ProgressCancelListener {
    /**
     * dialog 关闭回调
     */
    public void onCancelProgress();
}
