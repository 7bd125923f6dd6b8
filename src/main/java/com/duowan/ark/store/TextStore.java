package com.duowan.ark.store;

/**
 * 获取或者存储文本
 */
public interface TextStore {

    /**
     * 取得文本
     */
    String get() throws Exception;

    /**
     * 保存数据
     * @param value 保存的数据值
     * @return 成功与否
     * @throws Exception 保存出现异常
     */
    boolean save(String value) throws Exception;
}
